/*
 * Keeps the local Shop table in step with the server's store list. needUpdate asks for a fetch
 * without contacting the server when no shops are stored. Otherwise it compares the server's
 * update_time with the one saved in PREF.SHOP_LIST_DATE. updateShopsList replaces all Shop rows
 * with area_code and name pairs, then saves the new update_time.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;
import android.util.Log;

import co.uk.rushorm.core.RushCore;

import com.cedarsoftware.util.io.JsonObject;
import com.cedarsoftware.util.io.JsonReader;
import com.fenririx.sizeerclub.dbmodels.Shop;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.thefinestartist.utils.log.L;
import com.thefinestartist.utils.preferences.Pref;

import java.util.ArrayList;
import java.util.List;

public class ShopsListUpdateTask extends BaseSizeerTask<Integer>  {
	protected static final String TAG = ShopsListUpdateTask.class.getSimpleName();
	protected Context _context;

	public ShopsListUpdateTask(ISizeerTask task, Context context) {
		super(task);
		_context = context;
	}

	@Override
	protected int doTask(Integer params) {
		try {
			if( true == needUpdate())
				updateShopsList();
			// RESULT_OK also covers the case where the list was already current and nothing was
			// downloaded.
			return RESULT_OK;
		} catch (Exception e) {
			Log.e(TAG, "PushMessagesUpdateTask error", e);
			return RESULT_ERROR;
		}
	}
	
	 
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		
	}
	
	private boolean needUpdate(){
		if(true != DbHelper.anyShops())
			return true;
		
		String urlString = "https://update.clubapp.example/check_store_list.php";
		String jsonStr = InternetHelper.downloadJson(urlString);
		JsonObject jsonObject = (JsonObject) JsonReader.jsonToJava(jsonStr);
		String lastUpdateTime = String.valueOf(jsonObject.get("update_time"));
		// The default is an empty string, so before the first full update any non-empty server
		// value differs and triggers a download.
		String privUpdateTime = Pref.get("PREF.SHOP_LIST_DATE", "");
		
		if( lastUpdateTime.equals(privUpdateTime) )
			return false;
		else
			return true;			
	}
	
	private void updateShopsList(){
		String urlString = "https://update.clubapp.example/get_store_list.php";
		String jsonStr = InternetHelper.downloadJson(urlString);
		JsonObject jsonObject = (JsonObject) JsonReader.jsonToJava(jsonStr);
		Object[] array = (Object[])jsonObject.get("store_list");
		
		List<Shop> shops = new ArrayList<>();
		for(Object obj : array){
			JsonObject storeObject = (JsonObject)obj;
			String id = String.valueOf(storeObject.get("area_code"));
			String name = String.valueOf(storeObject.get("name"));
			Shop shop = new Shop(id,name);
			shops.add(shop);
		}
		// Rows are replaced only after the whole list has parsed.
		RushCore.getInstance().deleteAll(Shop.class);
		for (Shop shop : shops)
			shop.save();
		
		// The update time is saved last, so a run that fails earlier is retried the next time
		// needUpdate runs.
		Pref.put("PREF.SHOP_LIST_DATE", String.valueOf(jsonObject.get("update_time")));
		L.tag(TAG).showDivider(true).i("STORES NAMES UPDATED");
	}
}
