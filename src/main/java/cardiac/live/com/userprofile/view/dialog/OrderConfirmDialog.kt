/*
 * Asks the user to confirm, using the same profile_confirm_info layout and confirm_complete text
 * as the countdown hint but without a timer. Taps reach onClick because the dialog registers
 * itself as the click listener; only the confirm button invokes confirmCall, and it dismisses
 * first.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

class OrderConfirmDialog(context: Context) : BaseDialog(context) {

    var confirmCall: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val customView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.profile_confirm_info, null)
        setContentView(customView)
        findViewById<TextView>(R.id.mContent).text = mContext!!.getString(R.string.confirm_complete)
        initListener()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.mProfileRoot).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileCancel).setOnClickListener(this)
    }

    /**
     * The root layout and the cancel button both only close the dialog; confirmCall is skipped
     * when no caller has set it.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mProfileConfirm -> {
                dismiss()
                confirmCall?.invoke()
            }
            R.id.mProfileRoot -> {
                dismiss()
            }
            R.id.mProfileCancel -> {
                dismiss()
            }
        }
    }
}
