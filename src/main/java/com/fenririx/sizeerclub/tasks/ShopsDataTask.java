/*
 * Downloads the shop catalogue as text, parses it with Gson into JsonShopsData and passes its
 * shops data to the listener as the result object. Any exception, including the one a null reply
 * causes, gives RESULT_ERROR.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.jsonmodels.shops.JsonShopsData;

public class ShopsDataTask extends BaseSizeerTask<Integer> {

	private Context _context;

	public ShopsDataTask(Context context, ISizeerTask task) {
		super(task);
		_context = context;
	}

	@Override
	protected int doTask(Integer params) {
		try {

			String jsonStr;
			jsonStr = InternetHelper
					.downloadTextFile("http://catalog.storeapi.example/shops/?c=api&format=json&shop_id=2");

			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			_resultObject = gson.fromJson(jsonStr, JsonShopsData.class)
					.getShopsData();
		} catch (Exception e) {
			return RESULT_ERROR;
		}

		return RESULT_OK;
	}

}
