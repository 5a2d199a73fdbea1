/*
 * Maps server JSON story, frame and frame-content records into RushORM entity objects, and runs
 * queries over the stored stories, frame contents, sale history, push messages and shops. The
 * create methods only build objects and never save them, so saving is up to the caller. Queries
 * filter on the entities' underscore-prefixed column names. Stories are built with state 2 or 4
 * and frame contents with state 2, while the brand, minor and any-story queries match only state
 * 1, so a freshly built story shows up in those queries only after its state has been changed to
 * 1.
 */
package com.fenririx.sizeerclub.helpers;

import co.uk.rushorm.core.RushCore;
import co.uk.rushorm.core.RushSearch;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.dbmodels.PushMessage;
import com.fenririx.sizeerclub.dbmodels.SaleHistoryItem;
import com.fenririx.sizeerclub.dbmodels.Shop;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdateFrame;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdateFrameContent;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdateStory;
import com.fenririx.sizeerclub.soap.VectorcontactsalesSimpleDTO;
import com.fenririx.sizeerclub.soap.contactsalesSimpleDTO;

import java.util.Date;
import java.util.List;

public class DbHelper {

    public static void saveSaleHistory(VectorcontactsalesSimpleDTO list) {
        // Every stored sale-history row is deleted first, so the table ends up holding exactly the
        // given list; an empty list leaves it empty.
        RushCore.getInstance().deleteAll(SaleHistoryItem.class);

        for(contactsalesSimpleDTO item : list) {
            // Only the sale date and description are kept, and each item is saved with its own
            // call.
            SaleHistoryItem newItem = new SaleHistoryItem(item.dateOfSales, item.description);
            newItem.save();
        }
    }

    public static List<SaleHistoryItem> getSaleHistory() {
        return new RushSearch().find(SaleHistoryItem.class);
    }

    public static List<Story> getStories() {
        return new RushSearch().find(Story.class);
    }

    public static List<Story> getStoriesWithMinor(String minor) {
        // Matches the minor as a string and, unlike getMinorStories, applies no state filter or
        // ordering.
        return new RushSearch().whereEqual("_beaconMinor",minor).find(Story.class);
    }

    public static Story createNewStory(JsonGetUpdateStory result) {

        Story story = new Story();
        // Integer.parseInt throws NumberFormatException on a null or non-numeric value, and
        // nothing here catches it, so one bad field aborts the whole build.
        story.setStoryId(Integer.parseInt(result.getStoryId()));
        story.setBrandId(Integer.parseInt(result.getBrandId()));
        story.setDateFrom(ConvertsHelper.stringJsonDateToDate(result.getDateFrom()));
        story.setDateTo(ConvertsHelper.stringJsonDateToDate(result.getDateTo()));
        story.setFontColor(result.getFontColor());
        story.setBackgroundColor(result.getBgColor());
        story.setBeaconMajor(result.getBeaconMajor());
        story.setBeaconMinor(result.getBeaconMinor());
        story.setUpdateTime(ConvertsHelper.stringJsonDateTimeToDate(result.getUpdateTime()));
        story.setTitle(result.getTitle());

        // An update status of "1" gives state 4 and any other value gives 2; a null status throws
        // on equals.
        if (result.getUpdateStatus().equals("1"))
            story.setState(4);
        else
            story.setState(2);

        story.setOrder(Integer.parseInt(result.getOrder()));


        //available without beaconminor
        if (Integer.parseInt(story.getBeaconMinor()) == 0) {
            story.setUnlocked(true);
        } else {
            story.setUnlocked(false);
        }

        return story;
    }

    public static Frame createNewFrame(JsonGetUpdateFrame jsonFrame) {
        Frame frame = new Frame();

        frame.setFrameId(Integer.parseInt(jsonFrame.getFrameId()));
        frame.setFrameUpdateTime(ConvertsHelper.stringJsonDateTimeToDate(jsonFrame.getFUpdateTime()));
        frame.setFrameContentUpdateTime(ConvertsHelper.stringJsonDateTimeToDate(jsonFrame.getFcUpdateTime()));
        frame.setOrder(Integer.parseInt(jsonFrame.getFrameOrder()));
        frame.setFrameType(Integer.parseInt(jsonFrame.getFrameType()));
        frame.setDestUrl(jsonFrame.getDestUrl());

        return frame;
    }

    public static FrameContent createNewFrameContent(JsonGetUpdateFrameContent fc, int storyId) {
        FrameContent frameContent = new FrameContent();
        frameContent.setContentId(Integer.parseInt(fc.getFrameContentId()));
        frameContent.setUpdateTime(ConvertsHelper.stringJsonDateTimeToDate(fc.getFcUpdateTime()));
        frameContent.setTitle(fc.getTitle());
        frameContent.setContentAddr(fc.getContentAddr());
        // State 2 is the state contentsToDownload selects, so every content built here is queued
        // for download.
        frameContent.setState(2);
        // The story id comes from the caller, not from the JSON record.
        frameContent.setStoryId(storyId);

        return frameContent;
    }

    public static List<Story> getBrandStories(int lastBrandId) {
        // Returns only stories in state 1 for the brand, sorted ascending by _order.
        return new RushSearch()
                .whereEqual("_state", 1)
                .and()
                .whereEqual("_brandId", lastBrandId)
                .orderAsc("_order")
                .find(Story.class);
    }

    public static List<Story> getMinorStories(String minor) {
        return new RushSearch()
                .whereEqual("_state", 1)
                .and()
                .whereEqual("_beaconMinor", minor)
                .orderAsc("_order")
                .find(Story.class);
    }

    public static List<FrameContent> contentsToDownload() {
        return new RushSearch()
                .whereEqual("_state", 2)
                .find(FrameContent.class);
    }

    public static List<FrameContent> getAllFrameContents() {
        return new RushSearch()
                .find(FrameContent.class);
    }

    /**
     * Counts instead of loading rows; the result is true when at least one state-1 story has this
     * brand.
     */
    public static boolean anyStoryInBrand(int brandId) {
        long count = new RushSearch()
                .whereEqual("_state", 1)
                .and()
                .whereEqual("_brandId", brandId)
                .count(Story.class);

        if(count != 0L) {
            return true;
        }

        return false;
    }

    /**
     * Same as anyStoryInBrand, with the extra condition that the story is unlocked.
     */
    public static boolean anyUnlockedStoryInBrand(int brandId) {
        long count = new RushSearch()
                .whereEqual("_state", 1)
                .and()
                .whereEqual("_brandId", brandId)
                .and()
                .whereEqual("_unlocked", true)
                .count(Story.class);

        if(count != 0L) {
            return true;
        }

        return false;
    }

    /**
     * True when at least one state-1 story carries this beacon minor.
     */
    public static boolean anyMinorStory(String minor) {
        long count = new RushSearch()
                .whereEqual("_state", 1)
                .and()
                .whereEqual("_beaconMinor", minor)
                .count(Story.class);

        if(count != 0L) {
            return true;
        }

        return false;
    }

    public static List<PushMessage> getPushMessages() {

        // The current instant includes the time of day, so the equality term matches only that
        // exact moment; mostly the before term selects messages whose start has passed, newest
        // first.
        Date todayDate = new Date();

        return new RushSearch().
                whereBefore("_dateFrom", todayDate)
                .or()
                .whereEqual("_dateFrom", todayDate)
                .orderDesc("_dateFrom")
                .find(PushMessage.class);
    }

    public static List<PushMessage> getPushMessages(String uuid) {
        Date todayDate = new Date();
        // Puts a _uuid equality term ahead of the same date terms as the no-argument overload.
        return new RushSearch()
                .whereEqual("_uuid",uuid)
                .and()
                .whereBefore("_dateFrom", todayDate)
                .or()
                .whereEqual("_dateFrom", todayDate)
                .orderDesc("_dateFrom")
                .find(PushMessage.class);

    }

    public static boolean anyShops() {
        if (new RushSearch().count(Shop.class)!=0)
            return true;
        else
            return false;
    }

    public static List<Shop> getShops() {
        return new RushSearch().find(Shop.class);
    }

    public static String getShopName(String shopCode) {
        // The name of the shop with this code, or null when no shop matches.
        Shop s = new RushSearch().whereEqual("_code",shopCode).findSingle(Shop.class);
        if (s!=null)
            return s.get_name();
        else
            return null;
    }
}
