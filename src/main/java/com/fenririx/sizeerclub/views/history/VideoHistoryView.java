/*
 * Plays a local video from a history element inside a TextureView, with a play/pause button and a
 * still preview frame on top. onInitalize builds the preview, scales it to the screen width and
 * sizes the video area to the preview's height. The first tap creates a MediaPlayer that draws
 * into the texture's surface, and later taps toggle play and pause. Detaching releases the player,
 * so a later tap builds a new one.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.helpers.MultimediaHelper;
import com.fenririx.sizeerclub.misc.SizeerImageSize;
import com.tellybug.talent.poland.R;

public class VideoHistoryView extends BaseHistoryView implements View.OnClickListener, MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {

    /**
     * The play/pause button.
     */
    private ImageView _imageView;
    private TextureView _textureView;
    private MediaPlayer _mediaPlayer;
    /**
     * The local video path that both the preview and the player read.
     */
    private String _videoContent;
    /**
     * The still frame shown over the video area until playback first starts.
     */
    private ImageView _imagePreview;

    public VideoHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoHistoryView(Context context, Frame frame) {
        super(context, frame);
    }

    public VideoHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Setting the field back to null lets createMediaPlayer build a fresh player if the view
        // is tapped again after reattaching.
        super.onDetachedFromWindow();
        if (_mediaPlayer != null) {
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    /**
     * If no preview frame can be made, the method returns before inflating. The view stays empty,
     * its child fields stay null, and there is no button to tap.
     */
    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);
        FrameContent frameContent = _historElement.getContents().get(0);

        _videoContent = frameContent.getContentLocal();
        Bitmap bitmap = MultimediaHelper.getVideoPreviewImage(context, _videoContent);
        if (bitmap == null)
            return;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_video, this, true);
        _imageView = findViewById(R.id.view_history_video_play);
        _imageView.setOnClickListener(this);
        _textureView = findViewById(R.id.view_history_video_video);
        _textureView.setSurfaceTextureListener(this);
        _imagePreview = findViewById(R.id.view_history_image_preview);
        // The size starts from the frame's pixel size, and the helper adjusts it to the screen
        // width. widthScaleDown then rescales the bitmap to that width.
        SizeerImageSize imageSize =new SizeerImageSize(bitmap.getWidth(), bitmap.getHeight());
        MultimediaHelper.widthImageSizeerToScreenWidth(getContext(), imageSize);

        bitmap = MultimediaHelper.widthScaleDown(bitmap, imageSize.getWidth(),true);
        _imagePreview.setImageBitmap(bitmap);
        // The Runnable is posted so it runs after layout. Before layout, getHeight() returns 0,
        // and the video area would collapse.
        _imagePreview.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _textureView.getLayoutParams();
                params.height = _imagePreview.getHeight();
                _textureView.setLayoutParams(params);
            }
        });
    }

    /**
     * Takes the video's width and height from a decoded frame, not from metadata, and returns them
     * as (width, height).
     */
    private Pair<Integer, Integer> getVideoSize(Context context, Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, videoUri);
        Bitmap bitmap = retriever.getFrameAtTime();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        return new Pair<>(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself after this call.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onClick(View view) {
        // Only the play/pause button reacts to taps.
        if (view == _imageView) {
            playStopVideo();
        }
    }

    /**
     * The player is built on the first tap, after the texture surface exists. prepare() is
     * synchronous, so playback can start as soon as this returns. A video that can't be prepared
     * leaves no player. The player holds the surface itself, so this reference is released.
     */
    private void createMediaPlayer() {
        if (_mediaPlayer == null) {
            Surface surface = new Surface(_textureView.getSurfaceTexture());
            try {
                _mediaPlayer = new MediaPlayer();
                _mediaPlayer.setOnCompletionListener(this);
                _mediaPlayer.setSurface(surface);
                _mediaPlayer.setDataSource(_videoContent);
                _mediaPlayer.prepare();

            } catch (Exception ex) {
                ex.printStackTrace();
                // Because the field ends up null, playStopVideo returns, and the next tap tries to
                // build the player again.
                _mediaPlayer.release();
                _mediaPlayer = null;
            }
            surface.release();
        }
    }

    /**
     * Starting playback clears the button's icon and hides the preview for good. Pausing shows the
     * media_pause drawable, and the last video frame stays on the texture.
     */
    private void playStopVideo() {
        createMediaPlayer();
        if (_mediaPlayer == null)
            return;

        if (!_mediaPlayer.isPlaying()) {
            _mediaPlayer.start();
            _imageView.setImageResource(android.R.color.transparent);
            _imagePreview.setVisibility(View.INVISIBLE);
        } else {
            _mediaPlayer.pause();
            _imageView.setImageResource(R.drawable.media_pause);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the icon is reset here. The next tap finds the player not playing and calls
        // start(), which restarts a completed MediaPlayer from the beginning.
        _imageView.setImageResource(R.drawable.media_play);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // seekTo takes milliseconds, so this moves to 200 ms into the video.
        _mediaPlayer.seekTo(200);
    }

    private void setVideoSize(int videoWidth, int videoHeight, int sizeerWidht, int framePadding) {
    }
}
