// Stand-in for TedPermission 1.x: the transparent helper activity that asks Android for the
// permissions of one TedPermission.check() and calls its listener. Not the real library. The app
// manifest lists it (theme @android:style/Theme.Translucent.NoTitleBar).
// On denial with a denied message, a dialog shows the message with the close button (reports the
// denial) and the settings button (opens the app's details settings; on return the permissions
// are checked again and the listener gets the new result).
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class TedPermissionActivity extends Activity
{
    static final String EXTRA_REQUEST = "tedpermission.request";
    private static final int REQ_PERMISSIONS = 10;
    private static final int REQ_SETTINGS = 11;

    private static final HashMap<Integer, TedPermission> REQUESTS = new HashMap<>();
    private static int _lastRequest;

    private TedPermission _request;
    private int _requestId;

    static synchronized int register(TedPermission request)
    {
        REQUESTS.put(++_lastRequest, request);
        return _lastRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _requestId = getIntent().getIntExtra(EXTRA_REQUEST, 0);
        synchronized (TedPermissionActivity.class)
        {
            _request = REQUESTS.get(_requestId);
        }
        if (savedInstanceState == null)
        {
            ActivityCompat.requestPermissions(this, TedPermission.notGranted(this, _request._permissions).toArray(new String[0]), REQ_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_PERMISSIONS || _request == null)
        {
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
        {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
            {
                denied.add(permissions[i]);
            }
        }
        // Only a null denied message skips the dialog in this stub; TedPermission also reports the
        // denial at once for an empty message.
        if (denied.isEmpty() || _request._deniedMessage == null)
        {
            deliver(denied);
            return;
        }
        final ArrayList<String> deniedPermissions = denied;
        new AlertDialog.Builder(this)
                .setMessage(_request._deniedMessage)
                .setCancelable(false)
                .setNegativeButton(_request._deniedCloseButtonText, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        deliver(deniedPermissions);
                    }
                })
                .setPositiveButton(_request._gotoSettingButtonText, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQ_SETTINGS);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SETTINGS && _request != null)
        {
            deliver(TedPermission.notGranted(this, _request._permissions));
        }
    }

    private void deliver(ArrayList<String> denied)
    {
        TedPermission request = _request;
        _request = null;
        synchronized (TedPermissionActivity.class)
        {
            REQUESTS.remove(_requestId);
        }
        finish();
        overridePendingTransition(0, 0);
        if (denied.isEmpty())
        {
            request._listener.onPermissionGranted();
        }
        else
        {
            request._listener.onPermissionDenied(denied);
        }
    }
}
