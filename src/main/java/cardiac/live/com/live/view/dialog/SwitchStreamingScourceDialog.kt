/*
 * Lets the user pick a video stream source from two radio buttons, camera or screen, and returns
 * the choice through mConfirmCall. Confirm reports back and closes only when one of those two
 * buttons is checked; otherwise it shows a hint toast. Cancel and taps on the root view close the
 * dialog without reporting.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_switch_streaming_scource.*
import timber.log.Timber

class SwitchStreamingScourceDialog(context: Context) : BaseDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with the application instance rather than the dialog's own
        // context.
        val mDialogRootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.dialog_switch_streaming_scource, null)
        setContentView(mDialogRootView)
        initData()
        initLisenter()
    }

    private fun initData() {

    }
    /**
     * Receives R.id.mRbCamera or R.id.mRbScreen. If it is still null when the user confirms, the
     * dialog closes without reporting the choice.
     */
    var mConfirmCall: ((checkedId: Int) -> Unit)? = null

    private fun initLisenter() {
        mCommonHintConfirm.setOnClickListener {

            // With nothing checked the id is -1, which falls through to the hint branch.
            when (mRGroup.checkedRadioButtonId) {
                R.id.mRbCamera,
                R.id.mRbScreen -> {

                    mConfirmCall?.invoke(mRGroup.checkedRadioButtonId)
                    dismiss()
                }
                else -> {
                    val hint = "请选择一个视频流"
                    // The fixed hint contains neither "509" nor "http", so this check always
                    // passes, and the toast appears whenever a foreground activity exists.
                    if (hint.isNotEmpty() && (!hint.contains("509")
                                    || !hint.contains("https", true) && !hint.contains("http", true))) {
                        ApplicationDelegate.delegateInstance?.foregroundActivity?.let {
                            ToastUtils.showToast(it, hint)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----null")
                    }
                }
            }


        }

        mCommonHintCancel.setOnClickListener {
            dismiss()
        }

        // Tapping the root view closes the dialog without calling mConfirmCall.
        mDialogRoot.setOnClickListener {
            dismiss()
        }

        // Consume taps on the dialog body so they don't reach the dismissing root
        mDialogLayout.setOnClickListener {

        }

    }


}
