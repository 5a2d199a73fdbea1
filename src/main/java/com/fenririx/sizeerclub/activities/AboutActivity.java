/*
 * Shows the about screen with the app version and two tappable labels. Tapping the about label
 * opens a web page through the base activity's showWww, tapping the report label starts an e-mail
 * whose subject carries the app version, and any other click is passed to the base class.
 */
package com.fenririx.sizeerclub.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.helpers.IntentsHelper;
import com.tellybug.talent.poland.R;

public class AboutActivity extends BaseSizeerClubActivity
{

    @BindView(R.id.about_app_version)
    TextView _version;
    @BindView(R.id.about_report)
    TextView _report;
    @BindView(R.id.about_about)
    TextView _about;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        _gaScreen = "O Aplikacji";
        // Binding must follow setContentView, because the generated binding looks up the three
        // views in the layout that was just set.
        ButterKnife.bind(this);

        // Both labels route their clicks to this activity's onClick, which compares the clicked
        // view by reference.
        _report.setOnClickListener(this);
        _about.setOnClickListener(this);


        _version.setText(Constants.APP_VERSION );
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onClick(View v)
    {
        if (_about == v)
        {
            showWww(getString(R.string.url_about),"O Sizeer","osizeer");
        }
        else if (_report == v)
        {
            IntentsHelper.ActionSendMail(this, "SizeerApp Android ("+Constants.APP_VERSION+")", "", "", "mobile.support@mail.example");
        }
        else
        {
            super.onClick(v);
        }
    }
}
