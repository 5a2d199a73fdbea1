/*
 * Finds stories and frames by numeric id in stored lists and in parsed update responses, asks the
 * server for an update key, keeps update timestamps and flags in Pref, and wipes all downloaded
 * content. The lookups are linear scans that return the first match or null, and the JSON variants
 * compare the id as decimal text. Timestamps are epoch milliseconds from System.currentTimeMillis
 * and read back as 0 when never written. removeAllData clears the content folder on disk and then
 * the Story, Frame and FrameContent tables.
 */
package com.fenririx.sizeerclub.helpers;

import android.content.Context;
import android.util.Log;

import co.uk.rushorm.core.RushCore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonCheckSlot;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonCheckUpdate;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonCheckUpdateStory;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdate;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdateStory;
import com.thefinestartist.utils.preferences.Pref;

import java.io.File;
import java.util.List;

public class UpdateHelper {
        /**
         * Scans in list order, so with duplicate ids the first match wins; null comes back when
         * nothing matches or the list is empty.
         */
        public static Story findStoryByStoryId(List<Story> storiesList, int storyId) {
            for (Story story : storiesList) {
                if (story.getStoryId() == storyId) {
                    return story;
                }
            }
            return null;
        }

        public static JsonGetUpdateStory findStoryByStoryId(JsonGetUpdate getUpdateJsonObj, int storyId) {
            // The int is turned into its decimal text before comparing, so 7 matches only "7"; a
            // stored "07" or " 7" does not match under String.equals.
            String storyIdStr = String.valueOf(storyId);
            // The stories list starts empty in JsonGetUpdate, so a response without a stories key
            // loops zero times and returns null.
            for (JsonGetUpdateStory getUpdateStory : getUpdateJsonObj.getStories()) {
                if (getUpdateStory.getStoryId().equals(storyIdStr)) {
                    return getUpdateStory;
                }
            }
            return null;
        }

        public static JsonCheckUpdateStory findStoryByStoryId(JsonCheckUpdate checkUpdateJsonObj, int storyId) {
            // Same conversion as the JsonGetUpdate overload: 12 becomes "12" and is compared by
            // exact, case-sensitive string equality.
            String storyIdStr = String.valueOf(storyId);
            for (JsonCheckUpdateStory checkUpdateStory : checkUpdateJsonObj.getStories()) {
                if (checkUpdateStory.getStoryId().equals(storyIdStr)) {
                    return checkUpdateStory;
                }
            }
            return null;
        }

        /**
         * Same first-match linear scan as the Story list lookup, keyed by getFrameId.
         */
        public static Frame findFrameByFrameId(List<Frame> frameList, int frameId) {
            for (Frame frame : frameList) {
                if (frame.getFrameId() == frameId) {
                    return frame;
                }
            }
            return null;
        }

        /**
         * Returns null without parsing when the download gives null. Otherwise returns the update
         * key only when check_slot is exactly "success", compared case-sensitively, else null (also
         * for an empty body or one without check_slot).
         */
        public static String checkSlot(Context context) {
            // The device id goes into the did query value, and fv is fixed at 2.
            String url = String.format("https://update.shop-app.example/check_slot.php?did=%s&fv=2", DeviceHelper.getDeviceId(context));
            // The response text comes back directly from this call, so checkSlot blocks until the
            // download finishes.
            String jsonStr = InternetHelper.downloadTextFile(url);
            if (jsonStr == null) {
                return null;
            }
            Gson gson = new GsonBuilder().create();
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here and
            // reaches the caller.
            JsonCheckSlot jsonCheckSlot = gson.fromJson(jsonStr, JsonCheckSlot.class);

            return null != jsonCheckSlot && "success".equals(jsonCheckSlot.getCheckSlot()) ? jsonCheckSlot.getUpdateKey() : null;
        }

        @SuppressWarnings("deprecation")
        public static void setLastUpdateDiscard(Context context) {
            // Stores the current time in epoch milliseconds; the matching getter returns 0 until
            // this is first called.
            Pref.put("PREF.LAST_UPDATE_DISCARD", System.currentTimeMillis());
        }

        public static long getLastUpdateDiscard(Context context) {
            return Pref.get("PREF.LAST_UPDATE_DISCARD", 0L);
        }

        @SuppressWarnings("deprecation")
        public static void setLastUpdatePush(Context context) {
            Pref.put("PREF.LAST_UPDATE_PUSH", System.currentTimeMillis());
        }

        public static long getLastUpdatePush(Context context) {
            return Pref.get("PREF.LAST_UPDATE_PUSH", 0L);
        }

        @SuppressWarnings("deprecation")
        public static void setLastUpdateMessage(Context context) {
            Pref.put("PREF.LAST_UPDATE_MESSAGE", System.currentTimeMillis());
        }

        public static void clearLastUpdateMessage(Context context) {
            // Writing 0 rather than removing the key makes getLastUpdateMessage report the same
            // value as on a device that never set it.
            Pref.put("PREF.LAST_UPDATE_MESSAGE", 0L);
        }

        public static long getLastUpdateMessage(Context context) {
            return Pref.get("PREF.LAST_UPDATE_MESSAGE", 0L);
        }

        @SuppressWarnings("deprecation")
        public static void setUpdateAvalible(Context context, boolean value) {
            // The getter falls back to false when this flag was never stored.
            Pref.put("PREF.AVAILABLE_UPDATE", value);
        }

        public static boolean getUpdateAvalible(Context context) {
            return Pref.get("PREF.AVAILABLE_UPDATE", false);
        }

        @SuppressWarnings("deprecation")
        public static void setAnalyticsEnterRegion(Context context, boolean value) {
            Pref.put("PREF.PREF_ANALYTICS_ENTER_REGION", value);
        }

        public static boolean getAnalyticsEnterRegion(Context context) {
            return Pref.get("PREF.PREF_ANALYTICS_ENTER_REGION", false);
        }

        @SuppressWarnings("deprecation")
        public static void setLastUpdateCheck(Context context) {
            Pref.put("PREF.LAST_UPDATE_CHECK", System.currentTimeMillis());
        }

        public static long getLastUpdateCheck(Context context) {
            return Pref.get("PREF.LAST_UPDATE_CHECK", 0L);
        }

        public static void removeAllData() {
            try{
                // Files are deleted before the database rows; an exception in any step skips the
                // steps after it and is not rethrown.
                deleteRecursive(new File(Constants.CONTENT_FOLDER));

                RushCore.getInstance().deleteAll(Story.class);
                RushCore.getInstance().deleteAll(Frame.class);
                RushCore.getInstance().deleteAll(FrameContent.class);
            }catch (Exception e){
                Log.d("","");
            }
        }
        private static void deleteRecursive(File fileOrDirectory){
            // Children go first because File.delete cannot remove a directory that still has
            // entries, so the tree is emptied depth-first before each directory is deleted.
            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);

            fileOrDirectory.delete();
        }
    }
