/*
 * Schedules a daily reminder notification from an intent carrying a title and a message. Each
 * handled intent cancels the shared timer and starts a new one, so only the latest request keeps
 * firing. The timer task builds a notification that opens the home screen with its parent back
 * stack.
 */
package com.galnotor.pencileffectfree;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends IntentService {
    /**
     * Static so that a new service instance or intent can cancel the timer left by an earlier one.
     */
    private static Timer timer = null;
    private static TimerTask timerTask = null;
    /**
     * One day in milliseconds: 86,400,000.
     */
    static long DAY_TIME = (1000*60*60*24L);


    public NotificationService() {
        super("SketchReminder");
        android.util.Log.d("DEBUG", "NotificationService Constructor Called");
        if(timer != null)
            timer.cancel();
        timer = new Timer();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        android.util.Log.d("DEBUG","onStartCommand "+intent.getPackage());
        final String title = intent.getStringExtra("title");
        final String msg = intent.getStringExtra("msg");
        if(timer != null)
            timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            // Fixed id, so each firing replaces the previous notification rather than adding
            // another.
            private int  mId = 524;
            @Override
            public void run() {
                android.util.Log.d("DEBUG","Adding notification to the ActionBar");

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(getApplicationContext())
                                .setContentTitle(title)
                                .setAutoCancel(true)
                                .setContentText(msg)
                                .setSmallIcon(R.drawable.icon);

                Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);

                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getApplicationContext());
                taskStackBuilder.addParentStack(HomeActivity.class);
                taskStackBuilder.addNextIntent(resultIntent);

                // FLAG_UPDATE_CURRENT reuses any pending intent with request code 0 and updates
                // its extras.
                PendingIntent resultPendingIntent = taskStackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(resultPendingIntent);

                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                mNotificationManager.notify(mId, mBuilder.build());
            }
        };

        // First shown one day after the intent, then every day after that, on the timer's own
        // thread.
        timer.schedule(timerTask, DAY_TIME, DAY_TIME);
    }
}
