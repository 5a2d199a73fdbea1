/*
 * Shows the first image of a history element, scaled to the screen width, with a progress bar
 * until it loads. Loading starts once, in onInitalize, and is asynchronous through the shared
 * ImageLoader. This view is the listener, so onLoadingComplete puts the bitmap in place. A dummy
 * element loads a fixed drawable instead of a file. A failed load is ignored.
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

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.helpers.MultimediaHelper;
import com.fenririx.sizeerclub.misc.SizeerImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tellybug.talent.poland.R;

public class ImageHistoryView extends BaseHistoryView implements ImageLoadingListener {

    /**
     * ButterKnife.bind fills this field and _imageView through ImageHistoryView_ViewBinding.
     */
    @BindView(R.id.view_history_image_progress)
    ProgressBar _progress;

    @BindView(R.id.view_history_image_image)
    ImageView _imageView;

    String _imageAddress;

    public ImageHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageHistoryView(Context context, Frame frame) {
        super(context, frame);
    }

    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_image, this, true);
        ButterKnife.bind(this);


        // This branch empties the disk and memory caches of the ImageLoader singleton, which every
        // other view shares. It then loads a fixed drawable resource by number, with no target
        // size.
        if (_historElement.dummy) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().loadImage("drawable://2131231005", this);
        } else {
            // An empty contents list returns before any load, so the progress bar keeps showing.
            // Unlike the clickable view, this method does not check whether contents is null.
            if (_historElement.getContents().size() < 1)
                return;
            FrameContent frameContent = _historElement.getContents().get(0);
            String imageFile = frameContent.getContentLocal();
            SizeerImageSize imageSize = MultimediaHelper.getImageSize(imageFile, "history", context);
            MultimediaHelper.widthImageSizeerToScreenWidth(getContext(), imageSize);
            ImageSize targetSize = new ImageSize(imageSize.getWidth(), imageSize.getHeight());
            // The height is fixed before the bitmap arrives, so the row keeps its final size while
            // loading.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _imageView.getLayoutParams();
            params.height = targetSize.getHeight();
            _imageView.setLayoutParams(params);
            // There is no remote fallback here. A missing local file ends in onLoadingFailed,
            // which does nothing.
            imageFile = "file://" + imageFile;
            ImageLoader.getInstance().loadImage(imageFile, targetSize, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // _imageView can still be null here if onInitalize never bound the views, so it is checked
        // first.
        if (_imageView != null) {
            if (_imageView.getDrawable() != null)
                _imageView.getDrawable().setCallback(null);
            _imageView.setImageDrawable(null);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * On failure the progress bar stays visible and the image stays empty.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        _imageView.setImageBitmap(loadedImage);
        _progress.setVisibility(GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
