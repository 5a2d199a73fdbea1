package com.fenririx.sizeerclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenririx.sizeerclub.adapters.SaleHistoryArrayAdapter;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.retrofit.models.RegisterJson;
import com.fenririx.sizeerclub.retrofit.models.UserData;
import com.tellybug.talent.poland.R;

import org.parceler.Parcels;

/**
 * Loyalty card screen: card number, name, discount with its date and the purchase history, all
 * read from what the login stored. Log out returns to the main screen; update data opens the
 * update form for the stored card.
 */
public class CardActivity extends BaseSizeerClubActivity
{
    @BindView(R.id.card_number)
    TextView _cardNumber;
    @BindView(R.id.card_name)
    TextView _name;
    @BindView(R.id.card_discount_value)
    ImageView _discountValue;
    @BindView(R.id.card_discount_date)
    TextView _discountDate;
    @BindView(R.id.card_history_list)
    ListView _historyList;
    @BindView(R.id.card_history_empty)
    TextView _historyEmpty;
    @BindView(R.id.card_logout_button)
    View _logoutButton;
    @BindView(R.id.card_update_button)
    View _updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        _amId = "sizeerClub";
        _gaScreen = "Sizeer Club - karta";

        _logoutButton.setOnClickListener(this);
        _updateButton.setOnClickListener(this);
        _historyList.setEmptyView(_historyEmpty);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Read on every resume, because the login screen brings an existing card screen to the
        // front with REORDER_TO_FRONT, which skips onCreate.
        showCard();
    }

    @Override
    public void onClick(View v)
    {
        if (_logoutButton == v)
        {
            logout();
        }
        else if (_updateButton == v)
        {
            showUpdateData();
        }
        else
        {
            super.onClick(v);
        }
    }

    private void showCard()
    {
        _cardNumber.setText(CardHelper.getCardNumber());

        if (CardHelper.isName())
        {
            _name.setText(getString(R.string.card_screen_hello, CardHelper.getShortName()));
            _name.setVisibility(View.VISIBLE);
        }
        else
        {
            _name.setVisibility(View.GONE);
        }

        MainActivity.showDiscountCard(_discountValue, _discountDate);

        _historyList.setAdapter(new SaleHistoryArrayAdapter(this, DbHelper.getSaleHistory()));
    }

    /**
     * Card number, name and contact data stay stored (CardHelper.logout only clears the login
     * flag and asks the main screen to refresh), so the login form is prefilled next time. The
     * main screen is brought forward with the backward slide and this screen finishes.
     */
    private void logout()
    {
        CardHelper.logout();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        showNextActivity(intent, true);
    }

    /**
     * The update form sends what it is given on its first start (update flag "1") and fills
     * itself from the server's answer. The stored login goes in as the mobile; the form's base
     * sends it as the e-mail when it contains "@".
     */
    private void showUpdateData()
    {
        UserData userData = new UserData();
        userData.setCardNo(CardHelper.getCardNumber());
        userData.setMobile(CardHelper.getTelephoneOrEmail());
        RegisterJson registerData = new RegisterJson();
        registerData.setUserData(userData);

        Intent intent = new Intent(this, UpdateDataActivity.class);
        intent.putExtra("register_data", Parcels.wrap(registerData));
        intent.putExtra("UPDATE", true);
        showNextActivity(intent, false);
    }
}
