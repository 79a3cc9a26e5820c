/*
 * Lets the user pick one of three feedback types and hands the choice back through mCall. Each
 * type tap stores a code and a label, then refreshState redraws the check icons so only the chosen
 * row is marked. Confirming without a choice shows a prompt toast and keeps the dialog open; with
 * a choice it calls mCall and then dismisses. Cancel dismisses without calling back.
 */
package cardiac.live.com.userprofile.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

import timber.log.Timber

class UserFeedbackDialog(context: Context):BaseDialog(context), View.OnClickListener {

    /**
     * Type codes passed to mCall; 0 in mSelectResult means nothing is chosen yet.
     */
    val FAQ = 1
    val ADVICE = 2
    val OTHER = 3

    var mSelectResult = 0
    /**
     * Label sent alongside the code; it stays null until a type is tapped.
     */
    var mSelectResultStr :String? = null
    var mCall : ((Int,String?)->Unit)? = null

    /**
     * Sets the open and close animation on the window as soon as the dialog is constructed, before
     * it is ever shown.
     */
    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_type_layout)
        findViewById<TextView>(R.id.mFeedbackTypeFaq).setOnClickListener(this)
        findViewById<TextView>(R.id.mFeedbackTypeAdvice).setOnClickListener(this)
        findViewById<TextView>(R.id.mFeedbackTypeOther).setOnClickListener(this)
        findViewById<TextView>(R.id.mFeedbackTypeCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.mFeedbackTypeConfirm).setOnClickListener(this)
        // Draws the initial state; with mSelectResult still 0, every icon is cleared.
        refreshState()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.mFeedbackTypeFaq ->{
                mSelectResult = FAQ
                mSelectResultStr = "问题"
                refreshState()
            }

            R.id.mFeedbackTypeAdvice ->{
                mSelectResult = ADVICE
                mSelectResultStr = "建议"
                refreshState()
            }

            R.id.mFeedbackTypeOther ->{
                mSelectResult = OTHER
                mSelectResultStr = "其他"
                refreshState()
            }
            R.id.mFeedbackTypeConfirm ->{
                if (mSelectResult == 0){
                    val context = mContext!!
                    val message = "请选择反馈类型"
                    // messages containing "509" together with a link are not shown
                    if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, message)
                        } else {
                            val foregroundActivity = if (ApplicationDelegate.getDelegateInstance() != null) ApplicationDelegate.getDelegateInstance()!!.getForegroundActivity() else null
                            if (foregroundActivity != null) {
                                ToastUtils.showToast(foregroundActivity, message)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                        }
                    }
                    // Returning keeps the dialog open so the user can still pick a type.
                    return
                }
                // The callback runs before dismiss; for example, after tapping Advice it receives
                // 2 and its label.
                mCall?.invoke(mSelectResult,mSelectResultStr)
                dismiss()
            }

            R.id.mFeedbackTypeCancel ->{
                dismiss()
            }
        }
    }

    /**
     * Clears all three icons first so a previous selection does not stay marked, then marks only
     * the row matching mSelectResult. Switching from FAQ to Other leaves just the Other icon set.
     */
    private fun refreshState(){
        findViewById<ImageView>(R.id.mImageFaq).setImageDrawable(null)
        findViewById<ImageView>(R.id.mImageAdvice).setImageDrawable(null)
        findViewById<ImageView>(R.id.mImageOther).setImageDrawable(null)
        when(mSelectResult){
            FAQ ->{
                findViewById<ImageView>(R.id.mImageFaq).setImageResource(R.drawable.evaluate_icon_selected)
            }
            ADVICE ->{
                findViewById<ImageView>(R.id.mImageAdvice).setImageResource(R.drawable.evaluate_icon_selected)
            }
            OTHER ->{
                findViewById<ImageView>(R.id.mImageOther).setImageResource(R.drawable.evaluate_icon_selected)
            }
        }

    }
}
