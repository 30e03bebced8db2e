/*
 * Gathers notification settings into fields, with the icon and flags kept on a scratch
 * Notification. build then turns them into a platform notification on the given channel, titled
 * with the app's label.
 */
package notifications;

import android.app.Notification;
import android.content.Context;

/**
 * Collects the icon, flags, priority and category, then builds the notification on its channel.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public int priority;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public final void setFlag(int flag) {
        this.notification.flags |= flag;
    }

    public final Notification build() {
        Notification built = new Notification.Builder(this.context, this.channelId)
                .setSmallIcon(this.notification.icon)
                .setContentTitle(this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()))
                .setPriority(this.priority)
                .setCategory(this.category)
                .setOngoing((this.notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .build();
        // Copies every flag set through setFlag onto the result, because the platform builder was
        // given only the ongoing one.
        built.flags |= this.notification.flags;
        return built;
    }
}
