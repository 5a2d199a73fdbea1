/*
 * Shows one frame of a story as an image loaded from the frame's first local content file, and
 * routes taps on it to the host activity. newInstance hands frame and story over directly and also
 * stores their ids. onCreate can then reload both from the RushORM database when the system
 * recreates the fragment without them. onAttach keeps the host only if it is a
 * BaseSizeerClubActivity; otherwise taps do nothing. A tap either opens the frame's destination
 * link in a browser or opens the story's history screen.
 */
package com.fenririx.sizeerclub.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.uk.rushorm.core.RushSearch;

import com.fenririx.sizeerclub.activities.BaseSizeerClubActivity;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellybug.talent.poland.R;

public class FrameFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.fragment_frame_image) ImageView _image;

    private Frame _frame;
    /**
     * Stays null unless the host activity is a BaseSizeerClubActivity; onClick checks it before
     * acting.
     */
    private BaseSizeerClubActivity _listener;
    private Story _story;

    public FrameFragment() {
    }

    /**
     * Frame and story go into fields; their ids go into the arguments, so that a fragment the
     * system recreates loads both again.
     */
    public static FrameFragment newInstance(Frame frame, Story story) {
        FrameFragment instance = new FrameFragment();

        instance._frame = frame;
        instance._story = story;
        Bundle args = new Bundle();
        args.putInt("frame", frame.getFrameId());
        args.putInt("story", story.getStoryId());
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the instance built by newInstance has these fields; a recreated fragment has them
        // null and reloads both by the saved ids. Only _story is tested, so both are reloaded
        // together.
        if (null == _story) {
            _frame = new RushSearch().whereEqual("_frameId", getArguments().getInt("frame")).findSingle(Frame.class);
            _story = new RushSearch().whereEqual("_storyId", getArguments().getInt("story")).findSingle(Story.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);

        ButterKnife.bind(this, view);

        // Any failure here, such as a frame with no contents making get(0) throw, is caught and
        // printed; the image then stays blank but still takes clicks.
        try {
            String filename = _frame.getContents().get(0).getContentLocal();
            // The local path becomes a file URI for the image loader, which displays the image
            // asynchronously.
            ImageLoader.getInstance().displayImage("file://" + filename, _image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        _image.setOnClickListener(this);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BaseSizeerClubActivity) {
            _listener = (BaseSizeerClubActivity) context;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public Frame getFrame() {
        return _frame;
    }

    public Story getStory() {
        return _story;
    }

    @Override
    public void onClick(View view) {
        if (_listener != null) {
            // frame type 9 opens its destination link in the browser
            if (_frame.getFrameType() == Frame.MAIN_MENU_GRAPH && !TextUtils.isEmpty(_frame.getDestUrl())) {
                _listener.openBrowser(_frame.getDestUrl());
            } else {
                // Every other case, including a link-type frame with an empty URL, opens the
                // history screen for this story's brand and id.
                _listener.showHistoryActivityFromMainGraph(_story.getBrandId(), _story.getStoryId());
            }
        }
    }
}
