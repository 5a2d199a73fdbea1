/*
 * Logs in against a registration service in the background, optionally followed by a SOAP lookup
 * of the card owner. garyLogin sends the card number with either an email or a phone number and
 * returns the parsed reply. afterGaryLogin maps that reply to BAD_LOGIN_DATA, to NEED_ACCEPT_REG
 * with the reply, to RESULT_ONLY_GARY with the user data, or to RESULT_OK with a CardOwner built
 * from the SOAP contact. A missing contact gives RESULT_ERROR; network and parsing failures give
 * RESULT_SERVER_FAIL.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;
import android.util.Log;

import com.norrovio.exception.NotFoundRequiredPropertiesException;
import com.norrovio.lib.AmMonitor;
import com.norrovio.lib.AmMonitoring;
import com.norrovio.lib.AmProperties;
import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.dataobjects.CardOwner;
import com.fenririx.sizeerclub.dataobjects.LoginData;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.ConvertsHelper;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.retrofit.ServiceGenerator;
import com.fenririx.sizeerclub.retrofit.SizeerRetrofit;
import com.fenririx.sizeerclub.retrofit.models.RegisterJson;
import com.fenririx.sizeerclub.soap.MigWebService;
import com.fenririx.sizeerclub.soap.contactSimpleDataDTO;
import com.fenririx.sizeerclub.soap.usersWSDTO;
import com.orhanobut.hawk.Hawk;
import com.tellybug.talent.poland.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class LoginDataTask extends BaseSizeerTask<LoginData> {
	
	private Context _context;
	private LoginData _loginData;
	/**
	 * These values do not collide with the base codes 0, 1 and 100.
	 */
	public static final int RESULT_SERVER_FAIL = 1002;
	public static final int RESULT_ONLY_GARY = 1000;
	public static final int NEED_ACCEPT_REG = 1001;
	public static final int BAD_LOGIN_DATA = 1003;	


	public LoginDataTask(Context context, ISizeerTask task) {
		super(task);
		_context = context;
	}

	@Override
	protected int doTask(LoginData loginData) {
		int result = RESULT_SERVER_FAIL;
		 
		
		try {
			_loginData = loginData;
			RegisterJson reg = garyLogin(loginData.CardNo,
					loginData.TelephoneNoOrEmail);
			// A null reply, from an IOException or an empty response body, leaves
			// RESULT_SERVER_FAIL.
			if (reg != null) {
				result = afterGaryLogin(reg);
			}
		} catch (Exception e) {
			Log.e("LoginDataTask", "login failed", e);
		}
		return result;
	}
	
	private int afterGaryLogin(RegisterJson reg) {
		int result = RESULT_SERVER_FAIL;
		
		// Only a failure described exactly as "login failed" stops here. Other failed registration
		// states still go on to the regulation and confirmation check.
		if( !reg.getRegistrationProcess().equals("success") && reg.getRegistrationProcessDesc() != null){
			if( reg.getRegistrationProcessDesc().equals("login failed")){
				result = BAD_LOGIN_DATA;
				return result;
			}
		}	
		
			
		// Continuing needs accepted regulations plus both a confirmed email and a confirmed
		// mobile. Missing any one logs the user out and returns the reply with NEED_ACCEPT_REG.
		if (CardHelper.checkReglations(reg.getUserRegulations())&& reg.getUserData().getConfirmedEmail() && reg.getUserData().getConfirmedMobile() ) {
			
			
			try {
				// For German, the email is stored under the PREF.TELEPHONE key; otherwise the
				// mobile number is.
				if (DeviceHelper.getDeviceLanguage().equals("de")) {
					Hawk.put("PREF.TELEPHONE", reg.getUserData().getEmail());
				} else {
					Hawk.put("PREF.TELEPHONE",reg.getUserData().getMobile());
				}
				// SOAP credentials come from string resources. The lookup uses the card number the
				// user entered and the email from the registration reply.
				if (true==reg.getUserData().getAuthMigDb()) {
					MigWebService mig = new MigWebService();			
					contactSimpleDataDTO response = null;
					
					usersWSDTO sauth = new usersWSDTO();
					sauth.username = _context.getString(R.string.mig_login_username);
					sauth.password = _context.getString(R.string.mig_login_password);
					response = mig.getContactByCardNoEmail(sauth, _loginData.CardNo, reg.getUserData().getEmail(), null );	
					
					// A missing contact gives the base RESULT_ERROR, 0, and leaves _resultObject
					// unset.
					if (response == null) {
						result = RESULT_ERROR;
						return result;
					}
					
					CardOwner owner = new CardOwner();
					owner.discount = response.discount;
					owner.cardNo = response.cardNo;
					owner.name = ConvertsHelper.upperCaseFirstLetter(response.name);
					owner.eMail = response.eMail;
					owner.discountSpecified = response.discountSpecified;
					owner.renewDate = response.renewReceiptDate;	
					
					// Sale history is written before the result is set, so it stays stored even if
					// a later step throws and the outer catch reports RESULT_SERVER_FAIL.
					DbHelper.saveSaleHistory(response.contactsalesList);

					
					_resultObject = owner;
					
					
					
					// Only this monitoring setup exception is swallowed, and the result still
					// becomes RESULT_OK. Other exceptions reach the outer catch.
					try {
						AmMonitoring amMonitor = AmMonitor
								.initLibrary(_context);
						amMonitor.syncEmail(response.eMail);
						AmProperties amProperties = new AmProperties();
						amProperties.addProperty("language",
								DeviceHelper.getDeviceLanguage());
						amMonitor.sendUserProperties(amProperties);
					} catch (NotFoundRequiredPropertiesException e) {
						Log.e("NorroVio", "Couldn't initialize norrovio ", e);
					}
					result = RESULT_OK;
					
				} else {
					_resultObject = reg.getUserData();
					result = RESULT_ONLY_GARY;
				}

			} catch (Exception e1) {
				result = RESULT_SERVER_FAIL;
			}

		} else { // Wymagana ponowna akceptacja regulaminu
			CardHelper.logout();
			result = NEED_ACCEPT_REG;
			_resultObject = reg;
		}
		return result;
	}

	private RegisterJson garyLogin(String code, String telOrEmail) {

		String email = null;
		String phoneNumber = null;
		
		// A value containing "@" is sent as the email and anything else as the phone number, so
		// exactly one of the two is non-null.
		if (telOrEmail.contains("@"))
			email = telOrEmail;
		else
			phoneNumber = telOrEmail;

		SizeerRetrofit service = ServiceGenerator
				.createService(SizeerRetrofit.class);

		Call<RegisterJson> call = service.registerUserSync(Constants.DEVICE_ID,
				code, null, null, phoneNumber, email, null, null, null, null,
				"1", DeviceHelper.getDeviceLanguage(),"0",null,null,null);

		try {
			// Runs synchronously on the task's worker thread. body() is null for a non-success
			// HTTP status, and an IOException also yields null.
			Response<RegisterJson> response = call.execute();
			return response.body();

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

}
