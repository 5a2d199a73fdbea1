/*
 * Shows one story as a vertical list of frame views on the story's background colour. newInstance
 * passes the story directly and saves its position. When the fragment is recreated without it,
 * onCreateView fetches the story at that position from the HistoriesActivity host, so the host's
 * list must already hold it. Each frame becomes a view from HitoryElementsFactory, added in the
 * order getFrames returns.
 */
package com.fenririx.sizeerclub.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.fenririx.sizeerclub.activities.HistoriesActivity;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.misc.HitoryElementsFactory;
import com.fenririx.sizeerclub.views.history.BaseHistoryView;
import com.tellybug.talent.poland.R;

public class HistoryFragment extends Fragment {

    private Story _history;
    private LinearLayout _layout;


    public HistoryFragment() {
    }

    /**
     * The story is held in a field; its page goes into the arguments, so that a fragment the
     * system recreates takes the story of that page from the host again.
     */
    public static HistoryFragment newInstance(Story story, int position) {
        HistoryFragment instance = new HistoryFragment();

        instance._history = story;
        Bundle args = new Bundle();
        args.putInt("position", position);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        if (null == _history) {
            // The cast assumes the host is a HistoriesActivity; any other host throws
            // ClassCastException, and a position past the end of the list throws
            // IndexOutOfBoundsException.
            _history = ((HistoriesActivity) getActivity()).getStories().get(getArguments().getInt("position"));
        }

        _layout = view.findViewById(R.id.history_frames);

        // A null frame list adds no views, but the background is still set.
        if (_history.getFrames() != null) {
            for (Frame frame : _history.getFrames()) {
                BaseHistoryView historyView = HitoryElementsFactory.getHitoryElementView(frame, getContext());
                _layout.addView(historyView);
            }
        }

        // Color.parseColor takes forms like "#RRGGBB" and throws IllegalArgumentException on a
        // string it cannot parse.
        _layout.setBackgroundColor(Color.parseColor(_history.getBackgroundColor()));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
