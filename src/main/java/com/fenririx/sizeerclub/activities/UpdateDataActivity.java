/*
 * Shows a member's registration or update form, fills it from _registerData, checks the input and
 * sends it on as a map of named fields. onCreate binds the views and picks the header text.
 * checkResponse copies the user data into the fields and the gender spinner, then showRegulations
 * places each server regulation, by its number, into fixed consent views, an information list or
 * two promotion id slots. checkData holds the validation rules. On the next button, onClick builds
 * the field map, and acceptedRegs joins the ids of the approved regulations with the promotion ids
 * chosen through the subject spinner.
 */
package com.fenririx.sizeerclub.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.retrofit.models.UserRegulation;
import com.fenririx.sizeerclub.views.UserRegulationInformationView;
import com.fenririx.sizeerclub.views.UserRegulationView;
import com.tellybug.talent.poland.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateDataActivity extends BaseRegisterUpdateActivity implements DatePickerDialog.OnDateSetListener
{
	@BindView(R.id.update_text_header) TextView _textHeader;
	@BindView(R.id.update_next_button) ViewGroup _nextButton;
	@BindView(R.id.update_back_button) ViewGroup _prevButton;
	@BindView(R.id.update_telephone) EditText _telephoneEdit;
	@BindView(R.id.update_email) EditText _emailEdit;
	@BindView(R.id.update_cardno) TextView _cardEdit;
	@BindView(R.id.update_regulations_list) LinearLayout _regulationList;
	@BindView(R.id.register_first_name) EditText _nameEdit;
	@BindView(R.id.register_second_name) EditText _surnameEdit;
	@BindView(R.id.register_zip_code) EditText _zipCodeEdit;
	@BindView(R.id.register_birthday) EditText _birthEdit;
	@BindView(R.id.regulations_information) LinearLayout _regulatioInformation;
	@BindView(R.id.regulation_1) UserRegulationView _regulation1;
	@BindView(R.id.regulation_2) UserRegulationView _regulation2;
	@BindView(R.id.regulation_3) UserRegulationView _regulation3;
	@BindView(R.id.regulation_6) UserRegulationView _regulation6;
	@BindView(R.id.regulation_7) UserRegulationView _regulation7;
	@BindView(R.id.regulation_spinner) Spinner _subject;
	@BindView(R.id.regulation_gender) Spinner _gender;
	@BindView(R.id.regulations_promo_layout) LinearLayout _promoLayout;
	
	/**
	 * Slot 0 holds the id of regulation number 4 and slot 1 the id of number 5; a slot stays null
	 * when the server lists no such regulation.
	 */
	String[] _promotionRegulations;
	private List< UserRegulationView > _regulationViews = new ArrayList<>();
	/**
	 * Title for every validation alert: the register string, or update_data when the UPDATE extra
	 * is set.
	 */
	String _header;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_update_data );
		ButterKnife.bind( this );
		_step = "2";
		
		_nextButton.setOnClickListener( this );
		_prevButton.setOnClickListener( this );
		_birthEdit.setOnClickListener( this );
		
		_header = getString( R.string.register );
		
		// In update mode the email field is locked, so the email sent later is whatever
		// checkResponse wrote into it.
		if( getIntent().getBooleanExtra( "UPDATE", false ) )
		{
			_textHeader.setText( getString( R.string.update_data ) );
			_emailEdit.setEnabled( false );
			_header = getString( R.string.update_data );
		}
	}
	
	@Override protected void onStart()
	{
		super.onStart();
		_noRefresh = true;
	}
	
	@Override
	protected void checkResponse()
	{
		super.checkResponse();
		
		if( null != _registerData )
		{
			_cardEdit.setText( _registerData.getUserData().getCardNo() );
			_telephoneEdit.setText( _registerData.getUserData().getNewMobile() );
			_emailEdit.setText( _registerData.getUserData().getNewEmail() );
			_nameEdit.setText( _registerData.getUserData().getName() );
			_surnameEdit.setText( _registerData.getUserData().getLastName() );
			_zipCodeEdit.setText( _registerData.getUserData().getPostCode() );
			// The value 0000-00-00 becomes an empty field, so checkData treats it as no birthday
			// given.
			if( _registerData.getUserData().getBirthday().equals( "0000-00-00" ) )
				_birthEdit.setText( "" );
			else
				_birthEdit.setText( _registerData.getUserData().getBirthday() );
			
			ArrayAdapter<CharSequence> genders = ArrayAdapter.createFromResource(
					this, R.array.regulations_gender, R.layout.item_spinner_gender );
			
			genders.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
			_gender.setAdapter( genders );
			// Position 0 is set first, so an empty gender leaves the spinner at 0, which checkData
			// treats as unset.
			_gender.setSelection( 0 );
			if( ! TextUtils.isEmpty( _registerData.getUserData().getGender() ) )
				_gender.setSelection( genderToInt(_registerData.getUserData().getGender()) );
		}
		
		showRegulations();
	}
	
	@Override
	public void onClick( View view )
	{
		if( _nextButton == view )
		{
			// Every key is always put; an empty field is sent as an empty string rather than left
			// out.
			Map< String,String > dataMap = new HashMap<>();
			dataMap.put( "field_new_telephone", _telephoneEdit.getText().toString() );
			dataMap.put( "field_new_email", _emailEdit.getText().toString() );
			dataMap.put( "field_regulations", acceptedRegs() );
			dataMap.put( "field_name", _nameEdit.getText().toString() );
			dataMap.put( "field_birthday", _birthEdit.getText().toString() );
			dataMap.put( "field_surname", _surnameEdit.getText().toString() );
			dataMap.put( "field_gender", intToGender(_gender.getSelectedItemPosition()) );
			dataMap.put( "field_post_code", _zipCodeEdit.getText().toString() );
			nextStep( dataMap, TelephoneVerificationActivity.class );
		}
		else if( _prevButton == view )
			finish();
		else if( _birthEdit == view )
		{
			// The picker always opens on year 2000, month index 1, day 1, not on the date already
			// in the field.
			new DatePickerDialog( this, this, 2000, 1, 1 ).show();
		}
		else
			super.onClick( view );
	}
	
	/**
	 * Rules run in order, and the first failure shows one alert titled with _header and returns
	 * false. A phone number may be empty only when the device language is de. Regulations 1 and 2
	 * are mandatory. Approving 3 also needs 6 or 7 approved, plus a birthday, a zip code and a
	 * gender position other than 0. Example: with 1, 2, 3 and 6 approved but no birthday, the
	 * check fails with need_promotion_2.
	 */
	@Override
	protected boolean checkData()
	{
		if( TextUtils.isEmpty( _nameEdit.getText() ) )
		{
			showAlert( getString( R.string.need_name ), _header );
			return false;
		}
		
		if( TextUtils.isEmpty( _surnameEdit.getText() ) )
		{
			showAlert( getString( R.string.need_surname ), _header );
			return false;
		}
		
		if( TextUtils.isEmpty( _emailEdit.getText() ) )
		{
			showAlert( getString( R.string.need_email ), _header );
			return false;
		}
		
		if( TextUtils.isEmpty( _telephoneEdit.getText() ) && !"de".equals( DeviceHelper.getDeviceLanguage() ) )
		{
			showAlert( getString( R.string.need_phone_number ), _header );
			return false;
		}
		
		if( ! _regulation1.isApproved() || ! _regulation2.isApproved() )
		{
			showAlert( getString( R.string.need_regulations ), _header );
			return false;
		}
		
		if( _regulation3.isApproved() && !_regulation6.isApproved() && !_regulation7.isApproved() )
		{
			showAlert( getString( R.string.need_promotion_1 ), _header );
			return false;
		}
		
		if( _regulation3.isApproved() )
		{
			if( true == TextUtils.isEmpty( _birthEdit.getText() )
					|| true == TextUtils.isEmpty( _zipCodeEdit.getText() )
					|| _gender.getSelectedItemPosition()==0 )
			{
				showAlert( getString( R.string.need_promotion_2 ), _header );
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * removeAllViews and a fresh array on each call keep old information views and promotion ids
	 * from piling up. Numbers outside 0 to 7 are ignored. A repeated number 0 adds one more
	 * information view, while a repeat of any other number overwrites the earlier one.
	 */
	private void showRegulations()
	{
		_regulatioInformation.removeAllViews();
		if( null == _registerData ) return;
		_promotionRegulations = new String[2];
		
		for( UserRegulation regulation: _registerData.getUserRegulations() )
		{
			if( regulation.getRegulationNo().equals( "0" ) )
			{
				UserRegulationInformationView informationView = new UserRegulationInformationView( this, regulation );
				_regulatioInformation.addView( informationView );
			}
			else if( regulation.getRegulationNo().equals( "1" ) )
				_regulation1.setRegulation( regulation );
			else if( regulation.getRegulationNo().equals( "2" ) )
				_regulation2.setRegulation( regulation );
			else if( regulation.getRegulationNo().equals( "3" ) )
			{
				_regulation3.setRegulation( regulation );
				// Toggling regulation 3 enables or disables the promotion layout; the if below
				// sets the starting state from the server's confirmed status.
				_regulation3.setCheckedLister( new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
						promoEnabled( isChecked );
					}
				} );
				if( regulation.getConfirmedStatus() )
					promoEnabled( true );
				else
					promoEnabled( false );
			}
			else if( regulation.getRegulationNo().equals( "6" ) )
				_regulation6.setRegulation( regulation );
			else if( regulation.getRegulationNo().equals( "7" ) )
				_regulation7.setRegulation( regulation );
			else if( regulation.getRegulationNo().equals( "4" ) )
			{
				_promotionRegulations[0]=regulation.getRegulationsId();
			}
			else if( regulation.getRegulationNo().equals( "5" ) )
			{
				_promotionRegulations[1]=regulation.getRegulationsId();
			}
		}
		// acceptedRegs reads this spinner's position to choose which promotion ids to send; it
		// starts at 0 on every call.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.regulations_subjects, R.layout.item_spinner );
		
		adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		_subject.setAdapter( adapter );
		_subject.setSelection( 0 );
	}
	
	private void promoEnabled( boolean enabled )
	{
		for( int i=0; i<_promoLayout.getChildCount(); ++i )
			_promoLayout.getChildAt( i ).setEnabled( enabled );
	}
	
	private void hideKeyboard()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
	}
	
	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );
	}
	
	/**
	 * DatePicker and Calendar both use zero-based months, so month goes in unchanged. For example,
	 * year=2000, month=1, dayOfMonth=1 is shown as "2000-02-01".
	 */
	@Override
	public void onDateSet( DatePicker view, int year, int month, int dayOfMonth )
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR,year);
		cal.set(Calendar.MONTH,month);
		cal.set(Calendar.DAY_OF_MONTH,dayOfMonth);
		// The pattern prints only the date, so the time of day left over from getInstance has no
		// effect.
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
		_birthEdit.setText( sdf.format( cal.getTime() ) );
	}
	
	/**
	 * Case-insensitive first letter: k... gives 1 and m... gives 2. Anything else gives 0,
	 * including an empty string, which shows up as an exception in toUpperCase only for null.
	 */
	private int genderToInt(String gender)
	{
		if(gender.toUpperCase().startsWith("K")) return 1;
		if(gender.toUpperCase().startsWith("M")) return 2;
		return 0;
	}
	
	/**
	 * Ids go in a fixed order: 1, 2, 3, the promotion ids, 6, 7. With 3 approved, subject position
	 * 0 adds both slots, 1 adds only regulation 4's id and 2 adds only regulation 5's id. Example:
	 * 1, 2 and 3 approved at position 1, with ids a, b, c, d for 1 to 4, gives a,b,c,d.
	 */
	private String acceptedRegs()
	{
		List<String> accepted = new ArrayList<>( 10 );
		
		if( _regulation1.isApproved() )
			accepted.add( _regulation1.getRegulation().getRegulationsId() );
		if( _regulation2.isApproved() )
			accepted.add( _regulation2.getRegulation().getRegulationsId() );
		if( _regulation3.isApproved() )
		{
			accepted.add( _regulation3.getRegulation().getRegulationsId() );
			if(_subject.getSelectedItemPosition() == 0) {
				accepted.add(_promotionRegulations[0]);
				accepted.add(_promotionRegulations[1]);
			}
			else if(_subject.getSelectedItemPosition() == 1) {
				accepted.add(_promotionRegulations[0]);
			}
			else if(_subject.getSelectedItemPosition() == 2) {
				accepted.add(_promotionRegulations[1]);
			}
		}
		if( _regulation6.isApproved() )
			accepted.add( _regulation6.getRegulation().getRegulationsId() );
		if( _regulation7.isApproved() )
			accepted.add( _regulation7.getRegulation().getRegulationsId() );
		// A regulation 4 or 5 the server did not list has no id.
		accepted.removeAll( Collections.singleton( null ) );
		return TextUtils.join( ",",accepted );
	}
	
	/**
	 * Reverses genderToInt, but as a single letter, so a longer server value starting with k is
	 * sent back as K.
	 */
	private String intToGender(int position)
	{
		if(position==1) return "K";
		if(position==2) return "M";
		return "";
	}
}
