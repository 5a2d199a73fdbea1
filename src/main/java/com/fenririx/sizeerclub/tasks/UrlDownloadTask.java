/*
 * Downloads the station XML for this device on a background thread, stores the parsed station in
 * the application, and reports success or failure as a boolean to the listener given to execute.
 */
package com.fenririx.sizeerclub.tasks;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.exceptions.SizeerException;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.helpers.XmlHelper;

public class UrlDownloadTask extends AsyncTask<IUrlDownloadTask, Integer, Integer>{

    /**
     * Internal result codes, only compared in onPostExecute before being turned into a boolean.
     */
    private final int RESULT_OK = 100;
    private final int RESULT_XML_DOWNLOAD_ERROR = 200;
    private IUrlDownloadTask _endInterface;
    private long _startTime = 0;
    private long _minTime = 0;

    /**
     * Only the first listener passed to execute is kept; calling execute with none makes params[0]
     * throw.
     */
    @Override
    protected Integer doInBackground(IUrlDownloadTask... params) {

        _minTime = 2500;
        _startTime = SystemClock.uptimeMillis();

        _endInterface = params[0];

        int stationID = 148;
        int version = 101;

        String requestUrl = String.format("http://www.radio.example/mobilev3/station/%d/%d/%s", stationID, version, Constants.DEVICE_ID);
        try {
            String xmlContent = InternetHelper.downloadTextFile(requestUrl);
            SizeerClubApplication.setStation(XmlHelper.parseStationXml(xmlContent));
        } catch (SizeerException e) {
            return RESULT_XML_DOWNLOAD_ERROR;
        }
        return RESULT_OK;
    }

    /**
     * Runs on the main thread after doInBackground and maps the code to true or false for the
     * listener.
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        if (result == RESULT_OK)
            _endInterface.endUrlDownloadTask(true);
        else
            _endInterface.endUrlDownloadTask(false);
    }



    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }
}
