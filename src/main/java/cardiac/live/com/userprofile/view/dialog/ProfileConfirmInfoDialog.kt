/*
 * Asks the user to confirm. Tapping the confirm text dismisses the dialog and then runs
 * confirmCall, while tapping the cancel text or the root layout only dismisses it. The layout is
 * inflated against the application context, and the listeners are attached right after
 * setContentView.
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

class ProfileConfirmInfoDialog(context :Context):BaseDialog(context), View.OnClickListener {

    /**
     * Set by the caller before a confirm tap; when it is null, confirming just closes the dialog.
     */
    var confirmCall :(()->Unit) ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(ApplicationDelegate.INSTANCE, R.layout.profile_confirm_info, null))
        initListener()
    }


    private fun initListener(){
        findViewById<RelativeLayout>(R.id.mProfileRoot).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.mProfileCancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.mProfileConfirm ->{
                dismiss()
                confirmCall?.invoke()
            }

            R.id.mProfileRoot,R.id.mProfileCancel ->{
                dismiss()
            }
        }
    }
}
