package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenririx.sizeerclub.activities.HistoriesActivity;
import com.fenririx.sizeerclub.activities.MainActivity;
import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.fragments.FrameFragment;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** Jobs 2 and 9: the main screen's story pagers, and the stories screen from a tile, a menu button or a beacon. */
public class StoriesTest extends AppTest {

    /** Pages of a pager on screen: tiles on the main screen, stories on the stories screen. */
    static int pages(Activity on, int pager) {
        ViewPager p = on.findViewById(pager);
        return p.getAdapter() == null ? 0 : p.getAdapter().getCount();
    }

    /** The first start, once the stories are downloaded and the pagers show the tiles of brand 1 (101, 102) and 2 (201). */
    static MainActivity downloaded() {
        MainActivity main = (MainActivity) startApp();
        assertTrue(await(() -> pages(main, R.id.main_sizeer_pager) == 2 && pages(main, R.id.main_nike_pager) == 1, 30000));
        return main;
    }

    /** The frame views of the story page on screen. */
    static LinearLayout shownStory(Activity stories) {
        int page = ((ViewPager) stories.findViewById(R.id.histories_pager)).getCurrentItem();
        Fragment f = ((FragmentActivity) stories).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.histories_pager + ":" + page);
        return f.getView().findViewById(R.id.history_frames);
    }

    private static ImageView tile(MainActivity main, int story) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FrameFragment && ((FrameFragment) f).getStory().getStoryId() == story)
                return f.getView().findViewById(R.id.fragment_frame_image);
        throw new AssertionError("no tile of story " + story);
    }

    @Test
    public void mainPagersShowTheDownloadedTilesAndATileOpensItsStoryOrItsLink() {
        MainActivity main = downloaded();
        assertTrue(await(() -> tile(main, 101).getDrawable() != null && tile(main, 201).getDrawable() != null, 10000));

        tile(main, 102).performClick();
        assertEquals("https://update.clubapp.example/pages/promo.html", shadowOf(main).getNextStartedActivity().getDataString());

        tile(main, 101).performClick();
        Activity stories = follow(main, 5000);
        assertEquals(101, stories.getIntent().getIntExtra("STORY", 0));
        LinearLayout story = shownStory(stories);
        assertEquals(4, story.getChildCount()); // image, gallery, gallery with captions, text; not the tile
        assertEquals(Color.parseColor("#1A1A1A"), ((ColorDrawable) story.getBackground()).getColor());

        View gallery = story.getChildAt(1); // the second picture, then the gallery leaves the window, comes back and goes back a picture
        gallery.findViewById(R.id.view_history_gallery_image_next).performClick();
        story.removeView(gallery);
        story.addView(gallery, 1);
        gallery.findViewById(R.id.view_history_gallery_image_prev).performClick();
        ViewGroup pictures = gallery.findViewById(R.id.view_history_gallery_image_switcher);
        for (int i = 0; i < pictures.getChildCount(); i++) {
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) pictures.getChildAt(i)).getDrawable();
            assertTrue(shown == null || !shown.getBitmap().isRecycled());
        }
    }

    @Test
    public void afterARotationATileStillOpensItsStoryAndTheStoryStillShows() {
        downloaded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        tile(main, 101).performClick();
        Intent story = shadowOf(main).getNextStartedActivity();
        assertEquals(4, shownStory(Robolectric.buildActivity(HistoriesActivity.class, story).setup().recreate().get()).getChildCount());
    }

    @Test
    public void menuButtonsOpenTheBrandsStoriesAndABeaconMinorOpensAndUnlocksItsOwn() {
        String clip = Constants.CONTENT_FOLDER + "/20141"; // 201's video, which the phone's player can't read
        ShadowMediaMetadataRetriever.addFrame(clip, 100, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip), new IOException("unreadable"));
        MainActivity main = downloaded();
        assertEquals(2, pages(open(main, R.id.hamburger_now_in_sizeer), R.id.histories_pager)); // 101, and 103 as coming soon until its beacon; 102 is a link tile
        Activity sneakers = open(main, R.id.hamburger_sneaker);
        assertEquals(1, pages(sneakers, R.id.histories_pager)); // 201; 202 waits for its beacon, 203 is locked
        View video = shownStory(sneakers).getChildAt(2);
        ((TextureView) video.findViewById(R.id.view_history_video_video)).setSurfaceTexture(new SurfaceTexture(0)); // as a drawn screen has it
        video.findViewById(R.id.view_history_video_play).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.view_history_image_preview).getVisibility());

        main.onBeaconChange(1034, 3);
        Activity beacon = follow(main, 5000);
        assertEquals(2, shownStory(beacon).getChildCount()); // 202: promo image and text
        assertEquals(2, pages(open(main, R.id.hamburger_sneaker), R.id.histories_pager));
    }
}
