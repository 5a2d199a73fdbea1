/*
 * Shows the first image of a history element, scaled to the screen width, and opens the element's
 * destination URL when the image is tapped. showImage first loads the local copy through the
 * shared ImageLoader. If preparing that load throws, or the local load fails, loadImageFromNet
 * loads the remote content address instead. This view is the listener for both loads, so
 * onLoadingComplete is the one place that puts the bitmap in place and hides the progress bar.
 * onReuse runs showImage again for whatever element the base class now holds.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.helpers.IntentsHelper;
import com.fenririx.sizeerclub.helpers.MultimediaHelper;
import com.fenririx.sizeerclub.misc.SizeerImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.log.L;

public class ImageClickableHistoryView extends BaseHistoryView implements View.OnClickListener,
        ImageLoadingListener {

    /**
     * ButterKnife.bind in onInitalize fills this field and _imageView through
     * ImageClickableHistoryView_ViewBinding, so both stay null until then.
     */
    @BindView(R.id.view_history_image_clickable_progress)
    ProgressBar _progress;

    @BindView(R.id.view_history_image_clickable_image)
    ImageView _imageView;

    String _imageAddress;

    public ImageClickableHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageClickableHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageClickableHistoryView(Context context, Frame frame) {
        super(context, frame);

    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, and bind must run before
     * the click listener and showImage, because both use _imageView.
     */
    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_image_clickable, this, true);
        ButterKnife.bind(this);

        _imageView.setOnClickListener(this);
        showImage();
    }

    /**
     * Two try blocks. The inner one turns any exception while preparing the local load into a
     * remote load, for example get(0) on an empty list or a parent that is not a FrameLayout. The
     * outer one reports anything left to Crashlytics and the log.
     */
    private void showImage() {
        try {
            // With no element, or no contents, nothing is loaded and the progress bar is left as
            // it is.
            if (_historElement == null)
                return;

            if (_historElement.getContents() == null)
                return;

            try {
                FrameContent frameContent = _historElement.getContents().get(0);
                String imageFile = frameContent.getContentLocal();
                SizeerImageSize imageSize = MultimediaHelper.getImageSize(imageFile, "history", getContext());
                MultimediaHelper.widthImageSizeerToScreenWidth(getContext(), imageSize);
                ImageSize targetSize = new ImageSize(imageSize.getWidth(), imageSize.getHeight());
                // The final height is set before the bitmap arrives, so the row already has its
                // full size while the progress bar shows.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _imageView.getLayoutParams();
                params.height = targetSize.getHeight();
                _imageView.setLayoutParams(params);
                imageFile = "file://" + imageFile;
                ImageLoader.getInstance().loadImage(imageFile, targetSize, this);
            } catch (Exception ex) {
                loadImageFromNet();
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            L.e(ex);
        }
    }

    /**
     * Clearing the drawable's callback and removing the drawable drops the drawable's references
     * back to this view when it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (_imageView.getDrawable() != null)
            _imageView.getDrawable().setCallback(null);
        _imageView.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the image open the element's destination URL through IntentsHelper.
        if (v == _imageView) {
            IntentsHelper.goToInternetAddress(this.getContext(), _historElement.getDestUrl());
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * A failed local load retries from the remote content address; a failed remote load does not.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (imageUri.startsWith("file://"))
            loadImageFromNet();
    }

    /**
     * Reached from both the local loadImage and the remote displayImage path, because both pass
     * this view as the listener.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        _imageView.setImageBitmap(loadedImage);
        _progress.setVisibility(GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /**
     * The old bitmap stays visible until the new element's image finishes loading.
     */
    @Override
    protected void onReuse() {
        super.onReuse();
        showImage();
    }

    /**
     * This view is the listener here too, so onLoadingComplete hides the progress bar.
     */
    private void loadImageFromNet() {
        try {
            // get(0) on an empty or null contents list throws here, and that is only reported, so
            // the image stays empty.
            FrameContent frameContent = _historElement.getContents().get(0);
            String imageAddress = frameContent.getContentAddr();

            ImageLoader.getInstance().displayImage(imageAddress, _imageView, this);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }
}
