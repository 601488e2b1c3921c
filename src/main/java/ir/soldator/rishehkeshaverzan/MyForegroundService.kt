/*
 * Runs as a foreground service whose notification shows the text passed in the "next_watering"
 * extra in a custom layout. A background thread logs every two seconds until onDestroy interrupts
 * it. Each start command posts the notification again under the same id, so repeated starts update
 * the text in place.
 */
package ir.soldator.rishehkeshaverzan

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

class MyForegroundService : Service() {

    private var worker: Thread? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The null check keeps repeated starts from adding threads; onDestroy resets it so a later
        // start begins a new one.
        if (worker == null) worker = Thread {
            while (!Thread.currentThread().isInterrupted) {
                Log.e("MyService", "Service is running...")
                try {
                    Thread.sleep(2000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    // sleep clears the interrupt flag when it throws, and setting it again lets
                    // the loop condition end the thread.
                    Thread.currentThread().interrupt()
                }
            }
        }.also { it.start() }

        val channel = NotificationChannel(
            "Foreground Service ID",
            "Foreground Service ID",
            NotificationManager.IMPORTANCE_HIGH
        )

        val remoteView = RemoteViews(packageName, R.layout.notification_custom_layout)

        // Without extras, the time view keeps the layout's own text.
        if (intent != null) {
            if (intent.extras != null) {
                remoteView.setTextViewText(R.id.time, intent.extras?.getString("next_watering"))
            }
        }

        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)

        val notification =
            Notification.Builder(this, "Foreground Service ID").
            setCustomContentView(remoteView)
                .setSmallIcon(R.mipmap.logo)

        startForeground(1001, notification.build())

        // After the process is killed, the last intent is delivered again, so the notification
        // text comes back.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        worker?.interrupt()
        worker = null
        super.onDestroy()
    }

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

}
