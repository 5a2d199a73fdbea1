/*
 * Abstract base for history screens built from a Frame. It stores the frame, then calls the
 * onInitalize hook from every constructor, and lets a view be pointed at another frame through
 * reuse, which calls the onReuse hook.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenririx.sizeerclub.dbmodels.Frame;

public abstract class BaseHistoryView extends RelativeLayout {
    protected Frame _historElement;

    public BaseHistoryView(Context context, Frame element) {
        super(context);

        // _historElement is assigned before onInitalize, so subclasses can read the frame while
        // building their layout; the AttributeSet constructors leave it null.
        setDrawingCacheEnabled(true);
        _historElement = element;

        // Runs inside the base constructor, before any subclass field initializers, so subclasses
        // must not give initializers to fields set in their onInitalize.
        onInitalize(context);
    }

    public BaseHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        onInitalize(context);
    }

    public BaseHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onInitalize(context);
    }

    /**
     * Replaces the frame without rebuilding the layout; onReuse does nothing unless a subclass
     * overrides it.
     */
    public void reuse(Frame element) {
        _historElement = element;

        onReuse();
    }

    public Frame getHistoryElement() {
        return _historElement;
    }

    protected void onInitalize(Context context) {

    }

    protected void onReuse() {

    }
}
