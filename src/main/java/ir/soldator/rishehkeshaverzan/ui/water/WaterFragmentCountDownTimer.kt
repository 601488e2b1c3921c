/*
 * Drives a one-second countdown that writes the remaining time as hours, minutes and seconds into
 * a TextView and fills a progress bar. Progress is measured against millisTotalTime rather than
 * millisInFuture, so a timer started partway through shows the portion already elapsed. When the
 * time runs out, a fixed finish message replaces the text.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.concurrent.TimeUnit

class WaterFragmentCountDownTimer(
    millisInFuture: Long,
    private val textView: TextView,
    private val millisTotalTime: Long,
    private val progressIndicator: LinearProgressIndicator
) :
    CountDownTimer(millisInFuture, 1000) {
    @SuppressLint("DefaultLocale")
    override fun onTick(millisUntilFinished: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        // Minutes and seconds subtract the larger units already counted: 3,725,000 ms gives 1 h,
        // 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as "01:02:05".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        )

        val formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        val remainingTimeString = "زمان باقیمانده: $formattedTime"
        textView.text = remainingTimeString

        val passedTime = millisTotalTime - millisUntilFinished
        // This uses integer division, so the value truncates. With a total of 3,600,000 ms and
        // 900,000 ms left, the result is 75. millisTotalTime must be nonzero.
        val relativeProgress = (passedTime * 100) / millisTotalTime
        progressIndicator.progress = relativeProgress.toInt()
    }

    override fun onFinish() {
        textView.text = "پایان زمان آبیاری"
    }
}
