// Stand-in for the support library's NotificationCompat (shortened name y); its Builder (shortened c)
// hands every setting on to android.app.Notification.Builder, on its own channel from Android 8 on.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class y {

    public static class c {
        private static final String CHANNEL_ID = "reminders";

        private final Notification.Builder builder;

        public c(Context context) {
            // On Android 8 and later this stub creates a "reminders" channel and builds on it; the
            // support library's NotificationCompat.Builder(Context) creates no channel.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        /** setContentIntent */
        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setSmallIcon */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setLargeIcon */
        public c a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** setContentInfo */
        public c c(CharSequence info) {
            builder.setContentInfo(info);
            return this;
        }

        /** setWhen */
        public c a(long when) {
            builder.setWhen(when);
            return this;
        }

        /** setAutoCancel */
        public c a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setContentTitle */
        public c a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public c b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }
}
