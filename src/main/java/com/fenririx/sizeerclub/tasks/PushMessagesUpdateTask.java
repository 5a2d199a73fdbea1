/*
 * Replaces the stored area messages with the server's list. doTask fetches JSON from a URL that
 * carries email and card number only when the user is logged in. It turns each area_messages entry
 * into a PushMessage, clears the PushMessage table and saves the new rows. On RESULT_OK,
 * onPostExecute records the current time in milliseconds after the listener has been called.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;
import android.util.Log;

import co.uk.rushorm.core.RushCore;

import com.cedarsoftware.util.io.JsonObject;
import com.cedarsoftware.util.io.JsonReader;
import com.fenririx.sizeerclub.dbmodels.PushMessage;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.ConvertsHelper;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.thefinestartist.utils.content.Ctx;
import com.thefinestartist.utils.log.L;
import com.thefinestartist.utils.preferences.Pref;

import java.util.ArrayList;
import java.util.List;

public class PushMessagesUpdateTask extends BaseSizeerTask<Integer>  {
	protected static final String TAG = PushMessagesUpdateTask.class.getSimpleName();
	protected Context _context;

	/**
	 * Takes the listener before the context, the reverse of CheckUpdateTask and LoginDataTask.
	 */
	public PushMessagesUpdateTask(ISizeerTask task, Context context) {
		super(task);
		_context = context;
	}

	@Override
	protected int doTask(Integer params) {
		try {
			updatePushMessages();
			return RESULT_OK;
		} catch (Exception e) {
			Log.e(TAG, "PushMessagesUpdateTask error", e);
			return RESULT_ERROR;
		}
	}
	
	 
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result == RESULT_OK) {
			Pref.put("PREF.PREF_LAST_CHECK_UPDATE_MESSAGES", System.currentTimeMillis());
		}
	}
	
	private void updatePushMessages(){
		// Uses the application context from Ctx, not the _context given to the constructor.
		String deviceId = DeviceHelper.getDeviceId(Ctx.getApplicationContext());
		String lang = DeviceHelper.getDeviceLanguage();
		String urlStr = "";
		
		if(true == CardHelper.isLogged()){
			urlStr = String.format("https://update.clubapp.example/get_area_message.php?did=%s&sce=%s&scc=%s&scl=%s&fv=2",
						deviceId, CardHelper.getEmail(), CardHelper.getCardNumber(), lang);			
		}else{
			urlStr = String.format("https://update.clubapp.example/get_area_message.php?did=%s&scl=%s&fv=2", deviceId, lang);
		}
		
		String jsonStr = InternetHelper.downloadJson(urlStr);
		JsonObject jsonObject = (JsonObject) JsonReader.jsonToJava(jsonStr);
		// A missing area_messages key leaves array null, so the loop throws and doTask reports
		// RESULT_ERROR.
		Object[] array = (Object[])jsonObject.get("area_messages");
	
		
		List<PushMessage> messages = new ArrayList<>();
		for(Object obj : array){
			jsonObject = (JsonObject)obj;
			PushMessage pushMsg = new PushMessage();
			// String.valueOf turns an absent field into the text "null" rather than a null
			// reference.
			pushMsg.set_messageId(String.valueOf(jsonObject.get("message_id")));
			pushMsg.set_messageIn(String.valueOf(jsonObject.get("message_in")));
			pushMsg.set_messageOut(String.valueOf(jsonObject.get("message_out")));
			pushMsg.set_personalMessageIn(String.valueOf(jsonObject.get("personal_message_in")));
			pushMsg.set_personalMessageOut(String.valueOf(jsonObject.get("personal_message_out")));
			pushMsg.set_dateFrom(ConvertsHelper.stringJsonDateToDate(String.valueOf(jsonObject.get("date_from"))));   
			pushMsg.set_uuid(String.valueOf(jsonObject.get("uuid")));
			messages.add(pushMsg);
		}		
		// Deletion happens only after every entry has parsed, so a malformed reply leaves the old
		// messages in place.
		RushCore.getInstance().deleteAll(PushMessage.class);
		for (PushMessage pushMsg : messages)
			pushMsg.save();
		
		L.tag(TAG).showDivider(true).i("PUSH MESSAGES UPDATED");
	}


}
