/*
 * Counts down from a given duration in one-second ticks. Each tick writes the remaining time as
 * hh:mm:ss into a TextView. It also sets a progress bar to the share of a separate total duration
 * that has passed.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.os.CountDownTimer
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.concurrent.TimeUnit

/**
 * millisInFuture drives the countdown, while millisTotalTime is only the percentage denominator
 * and must be non-zero; when millisInFuture is less than the total, the bar starts part-filled.
 */
class CircuitCountDownTimer(
    millisInFuture: Long,
    private val textView: TextView,
    private val millisTotalTime: Long,
    private val progressIndicator: LinearProgressIndicator,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Each field subtracts the larger units already counted; for example 3,725,000 ms gives
        // hours 1, minutes 62-60=2, seconds 3725-3720=5, so "01:02:05".
        val time = String.format(
            "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                )
            )
        )

        textView.text = "زمان باقیمانده: $time"

        // Computed in Long and truncated; total 600,000 with 150,000 left gives
        // 450,000*100/600,000 = 75.
        val percent = (millisTotalTime - millisUntilFinished) * 100 / millisTotalTime


        progressIndicator.progress = percent.toInt()

    }

    /**
     * Only the text changes here; the bar keeps the value from the last tick.
     */
    override fun onFinish() {
        textView.text = "پایان زمان آبیاری"
    }
}
