package cloud.priravo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the SDK's <meta-data> of the host's manifest.
 */
public class MetaDataParser {

    /**
     * Optional: a drawable for the notifications' small icon; the app icon otherwise.
     */
    public static final String NOTIFICATION_ICON = "cloud.priravo.notification_icon";

    private final Context context;

    public MetaDataParser(Context context) {
        this.context = context;
    }

    public int getNotificationIcon() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getInt(NOTIFICATION_ICON) != 0) {
                return info.metaData.getInt(NOTIFICATION_ICON);
            }
            return info.icon;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getApplicationInfo().icon;
        }
    }
}
