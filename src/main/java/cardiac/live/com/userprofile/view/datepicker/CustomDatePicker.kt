/*
 * Shows a DatePicker in a Dialog, held to a date range, with a confirm button. show clamps the
 * start date into the range, and confirm builds a timestamp from the picked day, dismisses and
 * reports it through Callback. setCanShowPreciseTime decides whether the current hour and minute
 * are kept or zeroed.
 */
package cardiac.live.com.userprofile.view.datepicker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import java.util.Calendar

/**
 * A date picker dialog limited to [startMillis, endMillis]; confirming reports the day chosen
 * (or, with precise time on, that day at the current hour and minute).
 */
class CustomDatePicker(context: Context, private val callback: Callback, private val startMillis: Long, private val endMillis: Long) {
    /**
     * Receives the picked moment as epoch milliseconds.
     */
    interface Callback {
        fun onTimeSelected(timestamp: Long)
    }

    private val mDialog = Dialog(context)
    private val mPicker = DatePicker(context)
    /**
     * False by default, so the reported time is midnight unless precise time is turned on.
     */
    private var mCanShowPreciseTime = false

    init {
        // The picker stops the user from choosing a date outside these limits.
        mPicker.minDate = startMillis
        mPicker.maxDate = endMillis
        val confirm = Button(context).apply { text = "确定" }
        confirm.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Without precise time the hour and minute become 0; with it they stay at the current
            // time, for example 14:37.
            if (!mCanShowPreciseTime) {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
            }
            // Seconds and milliseconds are cleared in both modes, so picking a day at 14:37 with
            // precise time gives that day at 14:37:00.000.
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Sets only year, month and day, keeping the time fields set above.
            calendar.set(mPicker.year, mPicker.month, mPicker.dayOfMonth)
            mDialog.dismiss()
            // The dialog closes before the callback runs, so the callback may open another screen
            // or dialog.
            callback.onTimeSelected(calendar.timeInMillis)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(mPicker)
            addView(confirm)
        }
        mDialog.setContentView(root)
    }

    /**
     * Controls whether back or an outside touch can close the dialog.
     */
    fun setCancelable(cancelable: Boolean) = mDialog.setCancelable(cancelable)

    fun setCanShowPreciseTime(canShowPreciseTime: Boolean) {
        mCanShowPreciseTime = canShowPreciseTime
    }

    fun setScrollLoop(scrollLoop: Boolean) {}

    fun setCanShowAnim(canShowAnim: Boolean) {}

    fun show(timestamp: Long) {
        val calendar = Calendar.getInstance()
        // Clamps the start date into the range; a timestamp before startMillis opens the picker on
        // the start day.
        calendar.timeInMillis = timestamp.coerceIn(startMillis, endMillis)
        mPicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        mDialog.show()
    }

    fun dismiss() = mDialog.dismiss()
}
