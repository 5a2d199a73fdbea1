/*
 * Synchronises the locally stored stories, their frames and frame contents with the update list
 * the server returns for this device and slot key. doTask downloads and parses the JSON, then
 * updateSories runs analyseStories to add, change or re-order stories, downloads pending content
 * files and sends an acknowledgement, and finishes in every case with checkStoriesDownloadStatus;
 * checkStoriesToDelete then drops stories the response no longer lists. The steps share state only
 * through the database: story state 4 follows an update status of "1", 2 means contents are still
 * missing and 1 means complete. A caught exception or a non-"success" reply makes doTask return
 * RESULT_ERROR.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;
import android.util.Log;

import co.uk.rushorm.core.RushCore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.exceptions.SizeerUpdateException;
import com.fenririx.sizeerclub.helpers.ConvertsHelper;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.helpers.StorageHelper;
import com.fenririx.sizeerclub.helpers.UpdateHelper;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdate;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdateFrame;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdateFrameContent;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonGetUpdateStory;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpdateTask extends BaseSizeerTask<Integer> {

    /**
     * Log tag used for every message this task writes.
     */
    protected static final String TAG = "UPDATE_TASK";
    private Context _context;
    /**
     * Both are filled at the start of doTask and reused by updateSories for the acknowledgement
     * request, so they must be set before any download begins.
     */
    private String _deviceID;
    private String _slotKey;

    /**
     * Returned by doTask when the reply is not "success" or when any exception is caught.
     */
    public static final int RESULT_ERROR = -1;

    public UpdateTask(Context context, ISizeerTask task) {
        super(task);
        _context = context;
    }

    /**
     * Order matters: stories are updated and downloaded first, and only then are stale stories
     * deleted, so deletion sees the states written by checkStoriesDownloadStatus.
     */
    @Override
    protected int doTask(Integer input) {
        Log.d(TAG, " -- START -- ");
        // The task itself is handed back as the result object rather than any parsed data.
        _resultObject = this;
        int result = RESULT_ERROR;

        _deviceID = DeviceHelper.getDeviceId(_context);
        _slotKey = UpdateHelper.checkSlot(_context);
        String dataStringJson;
        try {
            String URL = String.format("https://update.shop-app.example/get_update.php?did=%s&uk=%s&scl=%s&fv=2", _deviceID, _slotKey, DeviceHelper.getDeviceLanguage());
            dataStringJson = InternetHelper.downloadJson(URL);

            Gson gson = new GsonBuilder().create();
            JsonGetUpdate getUpdate = gson.fromJson(dataStringJson, JsonGetUpdate.class);

            // Any reply other than "success" leaves result at RESULT_ERROR and the database
            // untouched.
            if (true == getUpdate.getGetUpdate().equals("success")) {
                updateSories(getUpdate);
                checkStoriesToDelete(getUpdate);
                result = RESULT_OK;
            }
        } catch (Exception e) {
            String msg = "UpdateTask Exception. \n" + e.toString();
            Log.e(TAG, msg);
            e.printStackTrace();
        }

        return result;
    }

    // check if on store there are the stories to be deleted (dependent on back-end data)
    private void checkStoriesToDelete(JsonGetUpdate getUpdate) {
        // Runs against the database after updateSories, so stories already removed by
        // checkStoriesDownloadStatus are not seen again here.
        List<Story> storiesToCheck = DbHelper.getStories();
        for (Story story : storiesToCheck) {
            // A story survives if it is in state 4 or its story id still appears in the reply;
            // every other stored story is removed with its local files.
            if ((4 == story.getState()) || (null != UpdateHelper.findStoryByStoryId(getUpdate, story.getStoryId()))) {
                // if is loked or is in json then keep story
                continue;
            } else {
                // story not loked and not in json messsage -> there is no story any more in backend - delete it
                deleteStory(story);
            }
        }
    }


    /**
     * Clears the three tables with no file cleanup; it is not called from the other methods in
     * this class.
     */
    private void deleteAllData() {
        RushCore.getInstance().deleteAll(Story.class);
        RushCore.getInstance().deleteAll(Frame.class);
        RushCore.getInstance().deleteAll(FrameContent.class);
    }

    /**
     * Throws SizeerUpdateException when a content download fails; the finally block still runs the
     * download-status check so half-downloaded stories do not stay in the list.
     */
    private void updateSories(JsonGetUpdate getUpdate) throws SizeerUpdateException {

        try {
            // check content folder
            StorageHelper.createDirIfNotExist(Constants.CONTENT_FOLDER);

            // progress update:
            publishProgress(1, 100);

            // check if all stories and frames are ok, and do the update if necessary
            analyseStories(getUpdate);

            // download all contents that not have local directory
            List<FrameContent> contentsToDownload = DbHelper.contentsToDownload();

            // Counter starts at 1 and is reported after each file, so with 3 contents the calls
            // are (1,3), (2,3), (3,3).
            int downloading = 1;
            // download:
            for (FrameContent content : contentsToDownload) {
                // A failure throws out of the loop, so later contents stay undownloaded and the
                // acknowledgement below is not sent.
                downloadFrameContent(content);

                // progress update:
                publishProgress(downloading, contentsToDownload.size());
                downloading++;
            }

            // msg confirm
            InternetHelper.callUrl(String.format("https://update.shop-app.example/ack_update.php?did=%s&uk=%s", _deviceID, _slotKey));

        } catch (SizeerUpdateException sue) {
            throw sue;

        } finally {
            // check stories if they has contents to be downloaded
            checkStoriesDownloadStatus();
        }

    }

    /**
     * Decides the final state of every non-state-4 story from the state of its contents: complete
     * stories become 1, incomplete ones are deleted.
     */
    private void checkStoriesDownloadStatus() {
        // for every story check if all contents are downloaded
        List<Story> stories = DbHelper.getStories();

        for (Story story : stories) {

            // Stories in state 4 are left as they are, whether or not their contents are present.
            if (4 == story.getState())
                continue;

            boolean allContentsDownloaded = true;

            // for every frame in the loop
            for (Frame frame : story.getFrames()) {
                // A frame whose contents list is null counts as incomplete; an empty list counts
                // as complete, which is what frames built without contents get.
                if (null == frame.getContents()) {
                    allContentsDownloaded = false;
                    continue;
                }

                for (FrameContent content : frame.getContents()) {
                    // Content state 2 counts as not downloaded; downloadFrameContent sets 1 on
                    // success. Example: frames with content states [1,1] and [1,2] stop at the 2,
                    // so the story is deleted.
                    if (2 == content.getState()) {
                        allContentsDownloaded = false;
                        break;
                    }
                }
                // Leaves the frame loop as soon as one frame is incomplete, since one is enough to
                // decide.
                if (false == allContentsDownloaded)
                    break;
            }

            if (allContentsDownloaded) {
                // if not loked set as approved
                story.setState(1);
                story.save();

            } else {
                // not all contents are downloaded - story should not be on list
                deleteStory(story);
                // This state is set on the in-memory object only; the database row was already
                // removed by deleteStory.
                story.setState(2);
            }

        }
    }

    /**
     * Walks the reply's stories against a single snapshot of stored stories, updating, re-ordering
     * or adding each one; stored stories absent from the reply are left to checkStoriesToDelete.
     */
    private void analyseStories(JsonGetUpdate getUpdate) {

        List<Story> stories = DbHelper.getStories();

        for (JsonGetUpdateStory jsonStory : getUpdate.getStories()) {
            // The reply carries ids as strings; a non-numeric id throws and ends the whole update
            // through doTask's catch.
            int storyId = Integer.parseInt(jsonStory.getStoryId());
            Story dbStory = UpdateHelper.findStoryByStoryId(stories, storyId);
            if (dbStory != null) {
                // dbStory exist in database - check update time
                if (jsonStory.getUpdateStatus().equals("1")) {
                    // if loked, update story and mark it as loked
                    updateStory(dbStory, jsonStory);
                    // loked
                    dbStory.setState(4);
                    dbStory.save();
                    // Skips updateOrderStory because updateStory already copied the order.
                    continue;
                }
                Date storyUpdateData = dbStory.getUpdateTime();
                Date newStoryUpdateDate = ConvertsHelper.stringJsonDateTimeToDate(jsonStory.getUpdateTime());

                // Exact Date equality: any difference, even in milliseconds, triggers a full
                // update.
                if (!storyUpdateData.equals(newStoryUpdateDate)) {
                    // update time story different - full update needed
                    // not loked, need to be updated
                    updateStory(dbStory, jsonStory);
                    // State 2 is persisted by the save in updateOrderStory and is later changed to
                    // 1 or the story deleted by checkStoriesDownloadStatus.
                    dbStory.setState(2);
                } else {
                    // story had no update
                    dbStory.setState(1);
                }
                // just update order
                updateOrderStory(dbStory, jsonStory);
            } else {
                // no story in db - need to add that story
                if (jsonStory.getUpdateStatus().equals("1")) {
                    // loked - not add to database
                    continue;
                }
                // New stories keep whatever state DbHelper.createNewStory gives them until
                // checkStoriesDownloadStatus runs.
                addNewStory(jsonStory);
            }
        }
    }

    /**
     * Copies only the order from the reply and saves, which also persists any state set just
     * before the call.
     */
    private void updateOrderStory(Story story, JsonGetUpdateStory jsonStory) {

        story.setOrder(Integer.parseInt(jsonStory.getOrder()));
        story.save();
    }

    /**
     * Copies every story field from the reply and reconciles its frames: existing frames are
     * marked 3, each frame found in the reply is set to 1 or created, and frames still at 3 are
     * removed with their files.
     */
    private void updateStory(Story story, JsonGetUpdateStory jsonStory) {

        Log.i(TAG, "updateStory: " + story.toString());

        story.setStoryId(Integer.parseInt(jsonStory.getStoryId()));
        story.setBrandId(Integer.parseInt(jsonStory.getBrandId()));
        story.setDateFrom(ConvertsHelper.stringJsonDateToDate(jsonStory.getDateFrom()));
        story.setDateTo(ConvertsHelper.stringJsonDateToDate(jsonStory.getDateTo()));

        story.setFontColor(jsonStory.getFontColor());
        story.setBackgroundColor(jsonStory.getBgColor());

        story.setBeaconMajor(jsonStory.getBeaconMajor());
        story.setBeaconMinor(jsonStory.getBeaconMinor());
        // The beacon minor must parse as an integer; a value of "0" unlocks the story, any other
        // number locks it.
        if (Integer.parseInt(story.getBeaconMinor()) == 0)
            story.setUnlocked(true);
        else
            story.setUnlocked(false);

        story.setUpdateTime(ConvertsHelper.stringJsonDateTimeToDate(jsonStory.getUpdateTime()));
        story.setTitle(jsonStory.getTitle());
        story.setOrder(Integer.parseInt(jsonStory.getOrder()));

        List<Frame> frames = story.getFrames();
        // set all frames state to delete
        for (Frame frame : frames) {
            // Marks every stored frame as pending removal; frames matched in the reply below reset
            // this to 1.
            frame.setState(3);
        }

        List<JsonGetUpdateFrame> jFrames = jsonStory.getFrames();
        for (JsonGetUpdateFrame jsonFrame : jFrames) {
            // for all frames from json update
            Frame dbFrame = UpdateHelper.findFrameByFrameId(frames, Integer.parseInt(jsonFrame.getFrameId()));
            // looking for existing in db
            if (null == dbFrame) {
                // new frame - create new one and add to story frames
                Frame frame = DbHelper.createNewFrame(jsonFrame);

                // New frames take their colours from the story rather than from the reply's frame.
                frame.setBackgroundColor(story.getBackgroundColor());
                frame.setFontColor(story.getFontColor());
                List<FrameContent> contents = new ArrayList<>();
                for (JsonGetUpdateFrameContent fc : jsonFrame.getContent()) {
                    // Frames of type Frame.WWW_STORY get an empty contents list, which
                    // checkStoriesDownloadStatus treats as complete.
                    if (Integer.parseInt(jsonFrame.getFrameType()) != Frame.WWW_STORY)
                        contents.add(DbHelper.createNewFrameContent(fc, story.getStoryId()));
                }
                frame.setContents(contents);

                // set frame as unaffected
                frame.setState(1);
                // Appending to the story's own list is what attaches the new frame for the save at
                // the end.
                frames.add(frame);
            } else {
                // Marked as kept even if its update time is unchanged; in that case its contents
                // are left as they are.
                dbFrame.setState(1);
                // frame in db and in json - check update time
                Date dbfUpdateTime = dbFrame.getFrameUpdateTime();
                Date jsonfUpdateTime = ConvertsHelper.stringJsonDateTimeToDate(jsonFrame.getFUpdateTime());
                // Only the frame update time decides a refresh; the content update time is stored
                // but never compared.
                if (!dbfUpdateTime.equals(jsonfUpdateTime)) {
                    // frame updated
                    dbFrame.setFrameId(Integer.parseInt(jsonFrame.getFrameId()));
                    dbFrame.setFrameUpdateTime(ConvertsHelper.stringJsonDateTimeToDate(jsonFrame.getFUpdateTime()));
                    dbFrame.setFrameContentUpdateTime(ConvertsHelper.stringJsonDateTimeToDate(jsonFrame.getFcUpdateTime()));
                    dbFrame.setOrder(Integer.parseInt(jsonFrame.getFrameOrder()));
                    dbFrame.setFrameType(Integer.parseInt(jsonFrame.getFrameType()));
                    dbFrame.setDestUrl(jsonFrame.getDestUrl());
                    // delete old contents
                    // contents should be deleted and updated - update
                    // delete old
                    List<FrameContent> dbContents = dbFrame.getContents();
                    // Old content rows and their local files are removed before the reply's
                    // contents are added, so stale files are not left behind.
                    if (null != dbContents) {
                        for (FrameContent fContent : dbContents) {
                            deleteContent(fContent);
                        }
                        dbContents.clear();
                    } else {
                        // A frame stored without a contents list gets a fresh one attached so the
                        // new contents have somewhere to go.
                        dbContents = new ArrayList<>();
                        dbFrame.setContents(dbContents);
                    }
                    // add new
                    for (JsonGetUpdateFrameContent jsonFContent : jsonFrame.getContent()) {
                        FrameContent fContent = DbHelper.createNewFrameContent(jsonFContent, story.getStoryId());
                        dbContents.add(fContent);
                    }
                }
            }
        }
        // Iterates from the end so removing index i does not shift frames not yet visited; e.g.
        // with states [1,3,3], index 2 then 1 are removed cleanly.
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i).getState() == 3) {
                deleteFrame(frames.get(i));
                frames.remove(i);
            }
        }
        // One save persists the copied fields and the changed frame list.
        story.save();
    }

    /**
     * Builds a new story with all its frames from the reply and saves it in one call; content
     * files are downloaded later by updateSories.
     */
    private Story addNewStory(JsonGetUpdateStory jsonStory) {

        Story story = DbHelper.createNewStory(jsonStory);

        List<Frame> frames = new ArrayList<>();
        for (JsonGetUpdateFrame jsonFrame : jsonStory.getFrames()) {
            Frame frame = DbHelper.createNewFrame(jsonFrame);
            frame.setBackgroundColor(story.getBackgroundColor());
            frame.setFontColor(story.getFontColor());
            frames.add(frame);
            List<FrameContent> contents = new ArrayList<>();
            for (JsonGetUpdateFrameContent fc : jsonFrame.getContent()) {
                // frames of type 10 get no contents stored, only the ok state
                if (Integer.parseInt(jsonFrame.getFrameType()) == Frame.WWW_STORY) {
                    frame.setState(1);
                } else {
                    FrameContent frameContent = DbHelper.createNewFrameContent(fc, story.getStoryId());
                    contents.add(frameContent);
                }
            }
            // Every frame gets a non-null list, empty for Frame.WWW_STORY frames.
            frame.setContents(contents);
        }
        story.setFrames(frames);
        story.save();

        Log.d(TAG, "New stroy save: " + jsonStory.toString());

        return story;
    }

    /**
     * Removes each content's local file, then the story row; a failure on one file is logged and
     * the loop carries on with the rest.
     */
    private void deleteStory(Story story) {

        Log.d(TAG, "deleteStory: " + story.toString());

        if (null != story.getFrames()) {
            for (Frame frame : story.getFrames()) {
                if (null == frame.getContents())
                    continue;
                for (FrameContent content : frame.getContents()) {
                    String contentLocal = content.getContentLocal();
                    try {
                        // A content with no local path yet makes this constructor throw, which the
                        // catch below absorbs.
                        File file = new File(contentLocal);
                        file.delete();
                    } catch (Exception e) {
                        Log.d(TAG, "deleteStory exception: " + story.toString());
                    }
                }
            }
        }
        story.delete();
    }

    /**
     * Unlike deleteStory, a file error here is not caught and propagates to the caller.
     */
    private void deleteFrame(Frame frame) {

        Log.d(TAG, "deleteFrame: " + frame.toString());

        if (null != frame.getContents()) {
            for (FrameContent content : frame.getContents()) {
                String contentLocal = content.getContentLocal();
                File file = new File(contentLocal);
                file.delete();
            }
        }
        frame.delete();
    }


    /**
     * Removes the local file first, then the database row.
     */
    private void deleteContent(FrameContent content) {
        String contentLocal = content.getContentLocal();
        File file = new File(contentLocal);
        file.delete();
        content.delete();
    }

    /**
     * Downloads one content file into the content folder named after its content id, and only on
     * success records the path and sets state 1.
     */
    private void downloadFrameContent(FrameContent frameContent) throws SizeerUpdateException {
        try {
            Log.i(TAG, "pobieram kontent: " +frameContent.getContentId());
            String contentAddr = frameContent.getContentAddr();
            // Example: with content id 57 the file is stored as CONTENT_FOLDER/57.
            String fileContentLocal = String.format("%s/%s", Constants.CONTENT_FOLDER, String.valueOf(frameContent.getContentId()));
            // A false return from the download helper is treated the same as an exception.
            if (true == InternetHelper.downloadUrlToFile(contentAddr, fileContentLocal)) {
                // direct link to new file
                frameContent.setContentLocal(fileContentLocal);
                frameContent.setState(1);
                frameContent.save();
                Log.i(TAG, "pobrano kontent: " + frameContent.getContentId());
            } else {
                throw new SizeerUpdateException("Download Content Error");
            }
        } catch (Exception e) {
            throw new SizeerUpdateException("Download Content Error");
        }
    }
}
