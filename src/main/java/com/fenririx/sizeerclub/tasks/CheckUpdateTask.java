/*
 * Checks in the background whether story content needs downloading. doTask builds the update URL,
 * with email and card number only when CardHelper reports a login. It parses the JSON reply with
 * Gson and, on a success status, hands it to checkUpdate. checkUpdate first compares server
 * stories with local ones, then flags frame contents whose files are missing, then looks for local
 * stories the server no longer lists; each later check runs only when the earlier ones found
 * nothing. The task itself is the result object.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;
import android.util.Log;

import co.uk.rushorm.core.RushCore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.ConvertsHelper;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.helpers.StorageHelper;
import com.fenririx.sizeerclub.helpers.UpdateHelper;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonCheckUpdate;
import com.fenririx.sizeerclub.jsonmodels.stories.JsonCheckUpdateStory;
import com.thefinestartist.utils.preferences.Pref;

import java.util.Date;
import java.util.List;

public class CheckUpdateTask extends BaseSizeerTask<Integer> {


	protected static final String TAG = "CHECK_UPDATE_TASK";
	
	/**
	 * These codes hide the base ones: RESULT_ERROR is -1 here, and 0 means no update rather than
	 * error.
	 */
	public static final int RESULT_UPDATE_AVALIBLE = 1;
	public static final int RESULT_NO_UPDATE = 0;
	public static final int RESULT_ERROR = -1;

	private Context _context;

	public CheckUpdateTask(Context context, ISizeerTask task) {
		super(task);
		_context = context;
	}

	@Override
	protected int doTask(Integer params) {
		int result = RESULT_NO_UPDATE;
		_resultObject = this;
		String urlStr = "";

		String deviceId = DeviceHelper.getDeviceId(_context);
		String lang = DeviceHelper.getDeviceLanguage();

		try {
			if (true == CardHelper.isLogged()) {
				urlStr = String.format(
						"https://update.clubapp.example/check_update.php?did=%s&sce=%s&scc=%s&scl=%s&fv=2",
						deviceId, CardHelper.getEmail(), CardHelper.getCardNumber(),
						lang);
			} else {
				urlStr = String
						.format("https://update.clubapp.example/check_update.php?did=%s&scl=%s&fv=2",
								deviceId, lang);
			}

			String jsonString = InternetHelper.downloadJson(urlStr);
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			JsonCheckUpdate jsonUpdate = gson.fromJson(jsonString,JsonCheckUpdate.class);
			// Any status other than "success" is an error. A null reply makes fromJson return
			// null, and the exception that follows is caught below, also giving RESULT_ERROR.
			if (!jsonUpdate.getCheckUpdate().equals("success")) {
				Log.e(TAG, "Check Update Task server error: "+ jsonUpdate.getCheckUpdate());
				result = RESULT_ERROR;
			}else{
				result = checkUpdate(jsonUpdate);
			}
			
		} catch (Exception e) {
			Log.e(TAG, "Check Update Task exception. \n" + e.toString());
			result = RESULT_ERROR;
		}

		return result;
	}

	private void deleteAllData() {
		RushCore.getInstance().deleteAll(Story.class);
		RushCore.getInstance().deleteAll(Frame.class);
		RushCore.getInstance().deleteAll(FrameContent.class);
	}
	
	private int checkUpdate(JsonCheckUpdate updates ){
		int result = RESULT_NO_UPDATE;	

		List<Story> dbStories = DbHelper.getStories();
		
		for (JsonCheckUpdateStory story : updates.getStories()) {
			
			// storyId arrives as text; a non-numeric value throws NumberFormatException, which
			// doTask turns into RESULT_ERROR.
			Story localStory = UpdateHelper.findStoryByStoryId(dbStories, Integer.parseInt(story.getStoryId()));
			
			// The block is skipped only for a status "2" story absent locally, which counts as an
			// update at once. Inside it, unknown stories with other statuses are ignored. Status
			// "2" counts when the server update time differs from the local one. Status "1" first
			// sets the local story to state 4 and saves it, then compares times the same way. Any
			// other status is ignored.
			if( localStory != null || !story.getUpdateStatus().equals("2") ){
				if(localStory == null){
					continue;
				}else if(true == story.getUpdateStatus().equals("2")) {
					Date serverUpdateTime = ConvertsHelper.stringJsonDateTimeToDate(story.getUpdateTime());
					if( localStory.getUpdateTime().equals(serverUpdateTime) ){
						continue;
					}
				}else if(true == story.getUpdateStatus().equals("1") ){
					localStory.setState(4);
					localStory.save();
					Date serverUpdateTime = ConvertsHelper.stringJsonDateTimeToDate(story.getUpdateTime());
					if( localStory.getUpdateTime().equals(serverUpdateTime) ){
						continue;
					}
				}else{
					continue;
				}
			}
			
			result = RESULT_UPDATE_AVALIBLE;			
			
		}
		
		// Runs only when no story needed updating. Frame contents whose local file is missing are
		// set to state 2 and saved; a non-empty contentsToDownload list then signals an update.
		if (result == RESULT_NO_UPDATE) {
			List<FrameContent> wholeFrameContents = DbHelper.getAllFrameContents();
			
			for (FrameContent frameContent : wholeFrameContents) {
				boolean isExist = StorageHelper.isFileExist(frameContent.getContentLocal());
				if (!isExist) {
					frameContent.setState(2);
					frameContent.save();
				}
			}

			List<FrameContent> frameContentToDownload = DbHelper.contentsToDownload();
			if (frameContentToDownload.size() > 0) {
				result = RESULT_UPDATE_AVALIBLE;
			}
			
		}
		
		// A local story (other than state 4) is no longer listed by the server
		if(result == RESULT_NO_UPDATE){
			for(Story story : dbStories){				
				// Stories in state 4, including those just set by a status "1" entry, are left
				// out. One unlisted story is enough, hence the break.
				if( story.getState() != 4
					&&  UpdateHelper.findStoryByStoryId(updates, story.getStoryId()) == null ){
					result = RESULT_UPDATE_AVALIBLE;
					break;
				}
			}
		}
					
		
		return result;		
	}
	
	
	
	
	

}
