/*
 * Shows a Frame's contents as a gallery in which each entry has an image and a title, stepped with
 * next and previous arrows. changeImageIndex moves the index, sets the arrows and the title, sizes
 * the target, and starts an asynchronous Universal Image Loader request with this view as the
 * listener. onLoadingComplete shows the bitmap only if it still belongs to the current index, and
 * then hides the progress bar.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import in.workarounds.typography.FontLoader;

import java.util.List;

public class GalleryTextHistoryView extends BaseHistoryView implements View.OnClickListener, ImageLoadingListener {
    /**
     * Bound by Butter Knife; only hidden after a matching load, never shown again in this class.
     */
    @BindView(R.id.view_history_gallery_text_progress)
    ProgressBar _progress;

    private ImageView _imageNext;
    private ImageView _imagePrev;
    private ImageView _image;
    private TextView _text;
    /**
     * Index into the frame's contents; starts at 0 and is not checked against the contents size.
     */
    private int _viewIndex;
    private List<View> _views;

    public GalleryTextHistoryView(Context context, Frame frame) {
        super(context, frame);
    }

    public GalleryTextHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryTextHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_gallery_text, this, true);

        // Binding comes right after inflation so _progress is set before the first load can
        // complete.
        ButterKnife.bind(this);

        _imageNext = findViewById(R.id.view_history_gallery_text_image_next);
        _imageNext.setOnClickListener(this);

        _imagePrev = findViewById(R.id.view_history_gallery_text_image_prev);
        _imagePrev.setOnClickListener(this);

        _image = findViewById(R.id.view_history_gallery_text_image);
        _text = findViewById(R.id.view_history_gallery_text_text);

        // parseColor throws IllegalArgumentException if the frame's font color string is not a
        // recognised color.
        _text.setTextColor(Color.parseColor(_historElement.getFontColor()));
        _text.setTypeface(FontLoader.getTypeface(context, "RhodePL2Medium", "Condensed"));

        // Makes the first changeImageIndex call fix the image height.
        _firstLoad = true;
        changeImageIndex(0);
    }

    @Override
    public void onClick(View view) {
        if (view == _imageNext)
            changeImageIndex(1);
        else if (view == _imagePrev)
            changeImageIndex(-1);
    }

    /**
     * Contents must be non-empty, and callers must only step where an arrow is visible, because
     * get(_viewIndex) is not range-checked.
     */
    public void changeImageIndex(int offset) {
        int imagesCount = _historElement.getContents().size();

        _viewIndex += offset;

        // For three entries, index 0 hides prev and index 2 hides next; INVISIBLE keeps both
        // arrows' space.
        if (_viewIndex == 0)             _imagePrev.setVisibility(INVISIBLE);
        else                             _imagePrev.setVisibility(VISIBLE);

        if (_viewIndex == imagesCount-1) _imageNext.setVisibility(INVISIBLE);
        else                             _imageNext.setVisibility(VISIBLE);

        FrameContent galleryElement = _historElement.getContents().get(_viewIndex);
        // Reads the stored image's size and passes it to widthImageSizeerToScreenWidth before
        // targetSize is built, so any change that call makes is used.
        SizeerImageSize imageSize = MultimediaHelper.getImageSize(galleryElement.getContentLocal(), "history", getContext());
        MultimediaHelper.widthImageSizeerToScreenWidth(getContext(), imageSize);

        ImageSize targetSize = new ImageSize(imageSize.getWidth(), imageSize.getHeight());

        // Only the first image sets the view's height; later images of other sizes are loaded into
        // that same height.
        if (true == _firstLoad)
        {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)_image.getLayoutParams();
            params.height = targetSize.getHeight();
            _image.setLayoutParams(params);
            _firstLoad = false;
        }

        // Loading is asynchronous and reports back through this view's listener methods, while the
        // title below changes at once.
        ImageLoader.getInstance().loadImage("file://" + galleryElement.getContentLocal(), targetSize, this);
        _text.setText(galleryElement.getTitle());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // cleanBitmaps has no body, so detaching releases nothing here.
        cleanBitmaps();
    }

    private void cleanBitmaps() {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * This initializer runs only after the base constructor has called onInitalize, so it comes
     * after the true set there; by then changeImageIndex has already cleared the flag.
     */
    private boolean _firstLoad = false;

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A load that finishes after the index moved on is not shown.
        if (!imageUri.equals("file://" + _historElement.getContents().get(_viewIndex).getContentLocal()))
            return;
        // The bitmap goes straight into _image; nothing here recycles it.
        _image.setImageBitmap(bitmap);

        _progress.setVisibility(GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
