/*
 * Shows a Frame's contents as a one-at-a-time image gallery with next and previous arrows and fade
 * transitions. onInitalize inflates the layout, wires the arrows and the ImageSwitcher, then shows
 * index 0. changeImageIndex moves the current index, hides an arrow at either end, decodes bitmaps
 * from history assets only as the index first reaches them, and caches them in _images. When the
 * view leaves the window, cleanBitmaps recycles the cache.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.helpers.AssetsHelper;
import com.fenririx.sizeerclub.views.ResizableImageView;
import com.tellybug.talent.poland.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryHistoryView extends BaseHistoryView implements View.OnClickListener, ViewSwitcher.ViewFactory {
    private ImageView _imageNext;
    private ImageView _imagePrev;
    private ImageSwitcher _imageSwitcher;

    /**
     * Decoded images in content order; element i belongs to content i, and the list is only ever
     * as long as the furthest index shown since the last clean.
     */
    private List<BitmapDrawable> _images;
    /**
     * No initializer, so it starts at 0 and is never reset by cleanBitmaps.
     */
    private int _imageIndex;

    public GalleryHistoryView(Context context, Frame frame) {
        super(context, frame);
    }

    public GalleryHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_gallery, this, true);

        _imageNext = findViewById(R.id.view_history_gallery_image_next);
        _imageNext.setOnClickListener(this);

        _imagePrev = findViewById(R.id.view_history_gallery_image_prev);
        _imagePrev.setOnClickListener(this);

        _imageSwitcher = findViewById(R.id.view_history_gallery_image_switcher);
        _imageSwitcher.setFactory(this);
        _imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        _imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));

        // Created here rather than at the field, because this runs from the base constructor
        // before this class's field initializers.
        _images = new ArrayList<>();
        changeImageIndex(0);
    }

    @Override
    public View makeView() {
        ResizableImageView imageView = new ResizableImageView(getContext().getApplicationContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    @Override
    public void onClick(View view) {
        if (view == _imageNext)
            changeImageIndex(1);
        else if (view == _imagePrev)
            changeImageIndex(-1);
    }

    /**
     * There is no bounds clamp, so callers must only step where an arrow is visible; contents must
     * hold at least one element, or get(0) throws.
     */
    public void changeImageIndex(int offset) {
        int imagesCount = _historElement.getContents().size();

        _imageIndex += offset;

        // With three images, index 0 hides prev, index 2 hides next, and index 1 shows both; a
        // single image hides both arrows. INVISIBLE keeps the arrows' space in the layout.
        if (_imageIndex == 0)             _imagePrev.setVisibility(INVISIBLE);
        else                              _imagePrev.setVisibility(VISIBLE);

        if (_imageIndex == imagesCount-1) _imageNext.setVisibility(INVISIBLE);
        else                              _imageNext.setVisibility(VISIBLE);

        // Images are loaded lazily, in order, the first time they are shown
        while (_images.size() <= _imageIndex) {
            // With one image cached and index 2, this decodes contents 1 and 2 in turn, so later
            // indices never get out of step with the list.
            FrameContent galleryElement = _historElement.getContents().get(_images.size());
            Bitmap bitmap = AssetsHelper.getBitmap(getContext(), "history", galleryElement.getContentLocal());
            BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
            _images.add(drawable);
        }

        _imageSwitcher.setImageDrawable(_images.get(_imageIndex));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Bitmaps are released whenever the view is detached; if it is attached again, the next
        // index change decodes them from the start.
        cleanBitmaps();
    }

    /**
     * Recycles every cached bitmap, then clears the switcher so it stops drawing them. Recycled
     * bitmaps cannot be drawn again, so the cache is emptied and shown images are decoded anew.
     */
    private void cleanBitmaps() {
        for (BitmapDrawable drawable : _images) {
            drawable.getBitmap().recycle();
            drawable.setCallback(null);
        }
        _images.clear();

        _imageSwitcher.setImageDrawable(null);
    }
}
