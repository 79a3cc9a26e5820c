/*
 * Wraps CustomDatePicker as a birthday chooser whose range runs from the fixed start date given to
 * TimeUtil up to the current moment. Each show() builds a new picker. Its callback stores the
 * chosen timestamp in mDateMillion and then passes it to the confirm listener, if one is set. The
 * next show() opens on that stored value. Until something is chosen, mDateMillion stays at -1 and
 * the picker opens on 1 January of the current year minus 21.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import cardiac.live.com.livecardiacandroid.view.CustomWheelView
import cardiac.live.com.userprofile.view.datepicker.CustomDatePicker
import cn.qqtheme.framework.picker.DatePicker
import java.util.Calendar
import java.util.TimeZone
import pushlish.tang.com.commonutils.TimeUtil

class BirthdaySelectorDialog(var mContext: Context) {

    private var mAreaWheel: CustomWheelView? = null
    private var mSelectPostion: Int = 0
    private lateinit var picker: DatePicker
    private var mDatePicker: CustomDatePicker?=null
    var mDateMillion:Long? = -1

    private var onConfirmListener: ((time: Long) -> Unit)? = null

    fun getOnConfirmListener(): ((time: Long) -> Unit)? {
        return onConfirmListener
    }

    fun setOnConfirmListener(onConfirmListener: ((time: Long) -> Unit)?) {
        this.onConfirmListener = onConfirmListener
    }


    fun show() {
        val millionFromYMD = TimeUtil.getMillionFromYMD("1970-01-01")
        val currentTimeMillis = System.currentTimeMillis()
        val callback = object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                mDateMillion = timestamp
                onConfirmListener?.let {
                  it(mDateMillion!!)
                }
            }
        }
        mDatePicker =
            CustomDatePicker(mContext,
                callback,
                millionFromYMD,
                currentTimeMillis)

        mDatePicker?.setCancelable(false)
        mDatePicker?.setCanShowPreciseTime(false)
        mDatePicker?.setScrollLoop(false)
        mDatePicker?.setCanShowAnim(true)
        mDatePicker?.show(getSelectValue())
    }

    /**
     * Returns the previous selection if there is one. Otherwise it subtracts 21 from the year that
     * getEndYear gives and converts 1 January of that year to milliseconds through TimeUtil.
     */
    private fun getSelectValue():Long{
        if (mDateMillion!=-1L){
            return mDateMillion!!
        }
        val current = getEndYear()
        val startMillonSeconed = TimeUtil.getMillionFromYMD("${current.first-21}-01-01")
        return startMillonSeconed
    }


    /**
     * Reads the year and the zero-based month in the fixed Asia/Shanghai zone, so the default year
     * does not follow the device's zone; the only caller here uses just the year.
     */
    private fun getEndYear(): Pair<Int,Int>{
        val instance: Calendar = Calendar.getInstance()
        instance.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"))
        instance.setTimeInMillis(System.currentTimeMillis())
        val year: Int = instance.get(Calendar.YEAR) //获取当前年份
        val month: Int = instance.get(Calendar.MONTH)
        return Pair(year,month)
    }

    fun dismiss(){
        // Closes the picker that show() opened; before show() there is none.
        mDatePicker?.dismiss()
    }
}
