/*
 * Shows a history element's first content as a heading plus a body. The heading is the content
 * title; the body is text read from the content's local file. Both use the element's font color
 * and named typefaces from FontLoader.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.helpers.StorageHelper;
import com.tellybug.talent.poland.R;

import in.workarounds.typography.FontLoader;

public class TextHistoryView extends BaseHistoryView {

    private LinearLayout _textLayout;

    public TextHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextHistoryView(Context context, Frame frame) {
        super(context, frame);

    }

    /**
     * Nothing here is caught. An empty contents list makes get(0) throw, and a font color string
     * that Color.parseColor cannot read, such as an empty one, throws IllegalArgumentException.
     */
    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_text, this, true);
        _textLayout = findViewById(R.id.view_history_text_layout);

        FrameContent frameContent = _historElement.getContents().get(0);
        TextView header = findViewById(R.id.view_history_text_header);
        // The heading and body typefaces are looked up by family and style name, exactly as
        // written.
        Typeface tfHeading = FontLoader.getTypeface(context, "FuturaXBlkCnPL", "Regular");
        header.setTypeface(tfHeading);
        String headerText = frameContent.getTitle();
        header.setTextColor(Color.parseColor(_historElement.getFontColor()));
        header.setText(headerText);

        TextView content = findViewById(R.id.view_history_text_content);
        Typeface tfContent = FontLoader.getTypeface(context, "TRADGEBC", "Dupa");
        content.setTypeface(tfContent);
        // Whatever readTextFromFile returns for the local path goes into the body as it is.
        String text = StorageHelper.readTextFromFile(frameContent.getContentLocal());
        content.setTextColor(Color.parseColor(_historElement.getFontColor()));
        content.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
