// Stand-in for TedPermission 1.x (com.gun0912.tedpermission.PermissionListener): the result of a
// TedPermission check. Not the real library.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener
{
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
