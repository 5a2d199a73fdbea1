/*
 * A RelativeLayout that inflates view_boot_size and shows the string passed to its constructor in
 * a bound TextView.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellybug.talent.poland.R;

public class BootSizeView extends RelativeLayout {
    @BindView(R.id.view_boot_size_text)
    TextView _textView;

    private String _text;

    public BootSizeView(Context context, String text) {
        super(context);
        // Assigned before onInitalize because onInitalize reads _text after binding; the
        // AttributeSet constructor does not set it, so setText receives null there.
        _text = text;
        onInitalize(context);
    }

    public BootSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context);
    }

    protected void onInitalize(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_boot_size, this, true);
        // Binding must follow inflation, since it looks up view_boot_size_text among the new
        // children.
        ButterKnife.bind(this);

        _textView.setText(_text);
    }
}
