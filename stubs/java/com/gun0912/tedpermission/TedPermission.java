// Stand-in for TedPermission 1.x (com.gun0912.tedpermission.TedPermission). Not the real library.
// check() calls onPermissionGranted() at once when every permission is already granted; otherwise
// it starts TedPermissionActivity (a transparent activity of this stand-in, which the app manifest
// must list), which asks Android for the missing permissions and calls the listener.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission
{
    private final Context _context;
    PermissionListener _listener;
    String[] _permissions = new String[0];
    String _deniedMessage;
    String _deniedCloseButtonText = "Close";
    String _gotoSettingButtonText = "Setting";

    public TedPermission(Context context)
    {
        _context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener)
    {
        _listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions)
    {
        _permissions = permissions;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage)
    {
        _deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setDeniedCloseButtonText(String deniedCloseButtonText)
    {
        _deniedCloseButtonText = deniedCloseButtonText;
        return this;
    }

    public TedPermission setGotoSettingButtonText(String gotoSettingButtonText)
    {
        _gotoSettingButtonText = gotoSettingButtonText;
        return this;
    }

    public void check()
    {
        if (notGranted(_context, _permissions).isEmpty())
        {
            _listener.onPermissionGranted();
            return;
        }
        Intent intent = new Intent(_context, TedPermissionActivity.class);
        intent.putExtra(TedPermissionActivity.EXTRA_REQUEST, TedPermissionActivity.register(this));
        _context.startActivity(intent);
    }

    static ArrayList<String> notGranted(Context context, String[] permissions)
    {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                denied.add(permission);
            }
        }
        return denied;
    }
}
