/*
 * Shows a banner asking the user to turn on notifications, and hides it when notifications are
 * already on or the stored skip flag is set. The init block injects the notification-setting
 * provider, inflates the layout into this frame and wires two buttons. One hides the banner and
 * tells the provider to disable it this time; the other opens the settings screen. Call
 * setActivity before detectStatus or the open button is tapped, because both read the activity.
 */
package cardiac.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.INotificationSettingProvider
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

class NotifyRemindLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mActivity: BaseActivity<*>? = null

    @Autowired
    @JvmField
    var mINotifitySettingProvider: INotificationSettingProvider? = null

    init {
        // Injection comes first so the provider field is set before the click handlers below can
        // use it.
        ARouter.getInstance().inject(this)
        inflate(
                ApplicationDelegate.INSTANCE,
                R.layout.main_notify_remind_layout,
                this
        )
        findViewById<View>(R.id.mNotifyRemindIgone).setOnClickListener {
            visibility = View.GONE
            mINotifitySettingProvider?.disabledThisTime()
        }
        findViewById<View>(R.id.mNotifyRemindOpen).setOnClickListener {
            // This throws IllegalStateException if setActivity was never called.
            checkNotNull(mActivity)
            mINotifitySettingProvider?.openSettingActivity(mActivity!!)
        }
    }

    fun setActivity(activity: BaseActivity<*>) {
        mActivity = activity
    }

    fun detectStatus() {
        // The flag defaults to false when it has never been written.
        val notShowThisTime = getSharePrefrences().getBoolean(
                "not_show_this_time", false
        )

        // A null provider makes the comparison false, so the banner counts as needed. With
        // notifications off, a false flag gives VISIBLE and a true flag gives GONE. mActivity!!
        // throws if setActivity has not run.
        if (mINotifitySettingProvider?.isNotificationEnabled(mActivity!!) == true) {
            visibility = View.GONE
        } else if (!notShowThisTime) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
