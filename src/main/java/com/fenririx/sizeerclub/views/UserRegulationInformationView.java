/*
 * A RelativeLayout that inflates a single-text layout and shows the name of the UserRegulation
 * passed to its constructor. It has no checkbox or click handling; the regulation is only stored
 * and displayed.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.retrofit.models.UserRegulation;
import com.tellybug.talent.poland.R;

public class UserRegulationInformationView extends RelativeLayout {
    @BindView(R.id.regulation_textView)
    TextView _text;

    private UserRegulation _regulation;

    public UserRegulationInformationView(Context context, UserRegulation regulation) {
        super(context);
        onInitalize(context, regulation);
    }

    public UserRegulationInformationView(Context context, AttributeSet attrs, UserRegulation regulation) {
        super(context, attrs);
        onInitalize(context, regulation);
    }

    /**
     * Inflation must come before ButterKnife.bind, since the binding looks up regulation_textView
     * among the inflated children; regulation must be non-null because getName is called on it.
     */
    protected void onInitalize(Context context, UserRegulation regulation) {
        _regulation = regulation;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_user_regulation_information, this, true);
        ButterKnife.bind(this);
        _text.setText(regulation.getName());
    }
}
