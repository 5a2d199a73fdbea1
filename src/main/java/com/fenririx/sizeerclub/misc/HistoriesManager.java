/*
 * Singleton that loads stories from DbHelper and filters them for display. getBrandHistories drops
 * stories that are out of date range, stories whose main-menu graphic has a URL, and locked
 * stories; it trims coming-soon frames by lock state and never returns an empty list.
 * getMinorHistories applies only the date filter and frame trimming. getMainMenuFrames pairs a
 * story with its main-menu frame, and unlockMinor saves unlock flags. Frame lists are edited in
 * place on the Story objects that DbHelper returns.
 */
package com.fenririx.sizeerclub.misc;

import android.content.Context;
import android.text.TextUtils;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.helpers.ConvertsHelper;
import com.fenririx.sizeerclub.helpers.DbHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoriesManager {
    private static HistoriesManager ourInstance = new HistoriesManager();

    public static HistoriesManager getInstance() {
        return ourInstance;
    }

    private HistoriesManager() {
    }

    public List<Story> getBrandHistories(Context c, int brand) {
        List<Story> stories = DbHelper.getBrandStories(brand);

        // Iterating from the end lets remove(i) run without shifting entries not yet visited.
        for (int i = stories.size() - 1; i >= 0; i--) {
            Story s = stories.get(i);
            if (false == ConvertsHelper.nowInScope(s.getDateFrom(), s.getDateTo())) {
                stories.remove(i);
                continue;
            }

            boolean storyUnlocked = true;

            // beacon minor 0 oznacza ze pokazujemy zawsze
            if (!s.getBeaconMinor().equals("0"))
                storyUnlocked = s.getUnlocked();

            // removeMainMenuGraph also strips main-menu frames with an empty URL from stories that
            // are kept. Example: a locked story with a coming-soon frame stays, but only its
            // COMMING_SOON frames remain.
            if (true == removeMainMenuGraph(s)) { // historia z grafiką
                stories.remove(i);
            } else if (true == hasComingSoon(s)) { // zbliza sie nowa historia
                if (true == storyUnlocked)
                    removeComingSoon(s); // historia odblokowana
                else
                    keepOnlyCommingSoon(s); // historia zablokowana
            } else if (false == storyUnlocked) { // historia zablokowana
                stories.remove(i);
            }
        }

        // Guarantees callers at least one story to render.
        addDummyStoryIfEmpty(stories);

        return stories;
    }

    /**
     * Lock state is ignored here, and the result of removeMainMenuGraph is discarded, so stories
     * whose main-menu graphic has a URL are kept.
     */
    public List<Story> getMinorHistories(Context c, int minor) {
        List<Story> stories = DbHelper.getMinorStories(String.valueOf(minor));

        for (int i = stories.size() - 1; i >= 0; i--) {
            Story s = stories.get(i);
            if (false == ConvertsHelper.nowInScope(s.getDateFrom(), s.getDateTo())) {
                stories.remove(i);
                continue;
            }

            if (true == hasComingSoon(s)) {
                removeComingSoon(s);
            }

            removeMainMenuGraph(s);
        }

        return stories;
    }

    /**
     * With unlockedOnly false, locked stories are included too. The break gives at most one entry
     * per story, and stories without a main-menu frame are left out.
     */
    public List<Map.Entry<Frame, Story>> getMainMenuFrames(int brand, boolean unlockedOnly) {
        List<Map.Entry<Frame, Story>> ret = new ArrayList<>();
        List<Story> stories = DbHelper.getBrandStories(brand);

        for (Story story : stories) {
            if (false == unlockedOnly || true == story.getUnlocked()) {
                if (false == ConvertsHelper.nowInScope(story.getDateFrom(), story.getDateTo())) {
                    continue;
                }

                for (Frame f : story.getFrames()) {
                    if (f.getFrameType() == Frame.MAIN_MENU_GRAPH) {
                        ret.add(new AbstractMap.SimpleEntry<>(f, story));
                        break;
                    }
                }
            }
        }

        return ret;
    }

    private boolean hasComingSoon(Story story) {
        for (Frame f : story.getFrames()) {
            if (f.getFrameType() == Frame.COMMING_SOON)
                return true;
        }

        return false;
    }

    private void removeComingSoon(Story story) {
        for (int i = story.getFrames().size() - 1; i >= 0; i--) {
            if (story.getFrames().get(i).getFrameType() == Frame.COMMING_SOON) {
                story.getFrames().remove(i);
            }
        }
    }

    // usuwamy te historie które mają main menu graph, teoretycznie taka historia powinna miec tylko graph
    private boolean removeMainMenuGraph(Story story) {
        // Scanning from the end, it returns true at the first main-menu frame with a URL;
        // empty-URL main-menu frames seen before that are already removed.
        for (int i = story.getFrames().size() - 1; i >= 0; i--) {
            if (story.getFrames().get(i).getFrameType() == Frame.MAIN_MENU_GRAPH) {
                if (!TextUtils.isEmpty(story.getFrames().get(i).getDestUrl()))
                    return true;
                else
                    story.getFrames().remove(i);
            }
        }

        return false;
    }

    private void keepOnlyCommingSoon(Story story) {
        for (int i = story.getFrames().size() - 1; i >= 0; i--) {
            if (story.getFrames().get(i).getFrameType() != Frame.COMMING_SOON) {
                story.getFrames().remove(i);
            }
        }
    }

    /**
     * Every story with this minor is marked unlocked and saved individually.
     */
    public void unlockMinor(int minor) {
        List<Story> stories = DbHelper.getStoriesWithMinor(String.valueOf(minor));

        for (Story s : stories) {
            s.setUnlocked(true);
            s.save();
        }
    }

    private void addDummyStoryIfEmpty(List<Story> stories) {
        if (stories.size() == 0) {
            stories.add(createDummyStory());
        }
    }

    /**
     * A placeholder story with one STATIC_GRAPHIC frame marked dummy; its empty destUrl makes
     * HitoryElementsFactory pick the non-clickable ImageHistoryView.
     */
    private Story createDummyStory() {
        Story dummy = new Story();
        List<Frame> frames = new ArrayList<Frame>();

        dummy.setFontColor("#000000");
        dummy.setBackgroundColor("#000000");
        dummy.setTitle("Historia domyślna");

        Frame f = new Frame();
        f.setFrameType(Frame.STATIC_GRAPHIC); // obrazek
        f.dummy = true;
        f.setFontColor("#000000");
        f.setBackgroundColor("#000000");
        frames.add(f);
        f.setDestUrl("");

        dummy.setFrames(frames);

        return dummy;
    }

    /**
     * Deletes the first story of brand 1 when it has at least two stories, and the first two of
     * brand 2 when it has at least three.
     */
    public void debug() {
        List<Story> s = DbHelper.getBrandStories(1);
        if (s.size() >= 2) {
            s.get(0).delete();
        }

        s = DbHelper.getBrandStories(2);
        if (s.size() >= 3) {
            s.get(0).delete();
            s.get(1).delete();
        }
    }
}
