/*
 * A RelativeLayout row that shows a UserRegulation as a checkbox plus a clickable title.
 * setRegulation fills in the title and checkbox and installs a wrapper listener that forwards
 * check changes to whatever listener setCheckedLister has stored. Tapping the title opens the
 * regulation's URL, and setEnabled and isApproved let the form drive and read the checkbox.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.helpers.IntentsHelper;
import com.fenririx.sizeerclub.retrofit.models.UserRegulation;
import com.tellybug.talent.poland.R;

public class UserRegulationView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.regulation_checkBox)
    CheckBox _check;
    @BindView(R.id.regulation_textView)
    TextView _text;

    /**
     * May be null; read at each check change, so it can be set before or after setRegulation.
     */
    private CompoundButton.OnCheckedChangeListener _checkedLister;
    private UserRegulation _regulation;

    public UserRegulationView(Context context) {
        super(context);
        onInitalize(context);
    }

    public UserRegulationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context);
    }

    protected void onInitalize(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_user_regulation, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Must be called before any click on the title, because onClick reads _regulation.
     */
    public void setRegulation(final UserRegulation regulation) {
        _regulation = regulation;

        _text.setText(regulation.getName());

        // getIsRequired must be non-null here; a value of "1" marks the row as required, so a
        // regulation named Terms shows as Terms**.
        if (_regulation.getIsRequired().equals("1")){
            _text.setText(regulation.getName()+"**");
        }else {
            _text.setText(regulation.getName());
        }

        _text.setOnClickListener(this);

        // On the first call no listener is attached yet, so restoring the stored status does not
        // reach _checkedLister.
        _check.setChecked(_regulation.getConfirmedStatus());
        _check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Forwards only when a listener is set; otherwise the change is just kept by the
                // checkbox and read via isApproved.
                if (_checkedLister != null)
                    _checkedLister.onCheckedChanged(compoundButton, isChecked);
            }
        });
    }

    @Override
    public void onClick(View view) {
        String regulationUrl = _regulation.getUrl();

        // A null or empty URL makes the tap do nothing.
        if (TextUtils.isEmpty(regulationUrl))
            return;

        // The match ignores case, so Terms.PDF is also opened through the online document viewer,
        // with the URL encoded as a query value.
        if (regulationUrl.toLowerCase().endsWith(".pdf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + Uri.encode(regulationUrl)), "text/html");
            getContext().startActivity(intent);
        } else {
            IntentsHelper.goToInternetAddress(getContext(), _regulation.getUrl());

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        _check.setEnabled(enabled);
        _text.setEnabled(enabled);
    }

    public boolean isApproved() {
        return _check.isChecked();
    }

    public void setCheckedLister(CompoundButton.OnCheckedChangeListener listener) {
        _checkedLister = listener;
    }

    public UserRegulation getRegulation() {
        return _regulation;
    }
}
