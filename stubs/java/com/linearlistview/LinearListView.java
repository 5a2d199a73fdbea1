// Stand-in for LinearListView (com.linearlistview.LinearListView): a vertical, non-scrolling
// LinearLayout with one child per item of its ListAdapter, rebuilt when the adapter's data
// changes. Not the real library.
package com.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class LinearListView extends LinearLayout
{
    private ListAdapter _adapter;

    private final DataSetObserver _observer = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            setupChildren();
        }

        @Override
        public void onInvalidated()
        {
            setupChildren();
        }
    };

    public LinearListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter)
    {
        if (_adapter != null)
        {
            _adapter.unregisterDataSetObserver(_observer);
        }
        _adapter = adapter;
        if (_adapter != null)
        {
            _adapter.registerDataSetObserver(_observer);
        }
        setupChildren();
    }

    private void setupChildren()
    {
        removeAllViews();
        if (_adapter == null)
        {
            return;
        }
        for (int i = 0; i < _adapter.getCount(); i++)
        {
            addView(_adapter.getView(i, null, this));
        }
    }
}
