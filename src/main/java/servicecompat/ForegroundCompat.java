package servicecompat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundCompat {

    /** The service type matches the one the manifest declares for the lock service. */
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(127, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
