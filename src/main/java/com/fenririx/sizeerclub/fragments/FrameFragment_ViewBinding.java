/*
 * Binds FrameFragment's image view from the inflated layout and clears it again. The constructor
 * looks up fragment_frame_image and fails if it is missing or not an ImageView. unbind nulls both
 * the field and its own target reference, so a second unbind throws IllegalStateException.
 */
package com.fenririx.sizeerclub.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class FrameFragment_ViewBinding implements Unbinder {
	private FrameFragment target;

	public FrameFragment_ViewBinding(FrameFragment target, View source) {
		this.target = target;

		target._image = Utils.findRequiredViewAsType(source, R.id.fragment_frame_image, "field '_image'", ImageView.class);
	}

	@Override
	public void unbind() {
		FrameFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target._image = null;
	}
}
