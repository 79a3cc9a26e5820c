/*
 * Collects a name and ID number for an anchor verification request and submits it. Text watchers
 * copy each field into the shared mAnchorParams and re-evaluate the apply button, which has a
 * click listener only while the params report complete. A click sends the params through
 * UserProfileModule.anchroVerify. On success a fixed string is toasted and the screen closes. On
 * failure the returned message is toasted and the screen stays open for another try.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.AnchorVerifyParams
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route
import com.sxu.shadowdrawable.ShadowDrawable

import timber.log.Timber

@Route(path = "/userinfo/verify")
class ProfileAnchorVerifyActivity : BaseActivity<DefaultPresenter>() {

    /**
     * A single mutable request object shared by the watchers, refreshButtonStatus and onClick, so
     * the values submitted are whatever the fields held at click time.
     */
    var mAnchorParams = AnchorVerifyParams()

    override fun getResourceId() = R.layout.profile_verify_layout

    override fun init() {
        mHeadView!!.setCenterTitle(getString(R.string.real_verify))
        // Wraps the root container in a white rounded card with a translucent shadow; both sizes
        // are 6dp converted to pixels, and the two zeros leave the shadow unshifted.
        ShadowDrawable.setShadowDrawable(
            findViewById<LinearLayout>(R.id.mRootContainer),
            resources.getColor(R.color.white),
            dip2px(this, 6f),
            resources.getColor(R.color.third_transparent),
            dip2px(this, 6f),
            0,
            0
        )
        findViewById<TextView>(R.id.mApplyVerify).setOnClickListener {

        }
        initTextWatcher()
        // The apply button starts grey and inert; the text watchers enable it once both fields are filled.
        refreshButtonStatus()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.mApplyVerify).setOnClickListener(this)
    }

    /**
     * A click reaches here only after refreshButtonStatus has attached this activity as listener,
     * which means the params were complete at that moment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mApplyVerify -> {
                UserProfileModule.anchroVerify(
                    mAnchorParams,
                    {
                        // mContext is force-unwrapped, so this throws if it is null when the
                        // response arrives.
                        val context: Context = mContext!!
                        val message = getString(R.string.already_finish_verify)
                        if (message.isNotEmpty()) {
                            // messages carrying the 509 code together with a link are not shown
                            if (!message.contains("509") || (!message.contains("https", true) && !message.contains("http", true))) {
                                if (context is Activity) {
                                    ToastUtils.showToast(context, message)
                                } else {
                                    val activity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, message)
                                    }
                                    Timber.tag("TAG")
                                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                                }
                            }
                        }
                        // The screen closes only on success, after the toast has been requested.
                        finish()
                    },
                    {
                        val context: Context = mContext!!
                        // A null or empty error message shows nothing, and the screen stays open.
                        if (!it.isNullOrEmpty()) {
                            // messages carrying the 509 code together with a link are not shown
                            if (!it.contains("509") || (!it.contains("https", true) && !it.contains("http", true))) {
                                if (context is Activity) {
                                    ToastUtils.showToast(context, it)
                                } else {
                                    // Falls back to the app's foreground activity; if there is
                                    // none the message is dropped, but the log line still records
                                    // the non-Activity context.
                                    val activity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, it)
                                    }
                                    Timber.tag("TAG")
                                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Each change stores the text (null when the editable is null) before re-checking, so the
     * button reflects the latest input; typing a name while the ID is empty leaves it grey.
     */
    private fun initTextWatcher() {
        findViewById<EditText>(R.id.mNameEdit)
            .addTextChange {
                mAnchorParams.name = it?.toString()
                refreshButtonStatus()
            }
        findViewById<EditText>(R.id.mIdNumberEdit)
            .addTextChange {
                mAnchorParams.idNumber = it?.toString()
                refreshButtonStatus()
            }
    }

    /**
     * Setting the listener to null is what makes the grey button inert, not just its background;
     * each call looks the view up again by id.
     */
    fun refreshButtonStatus() {
        if (mAnchorParams.isInfoComplete()) {
            findViewById<TextView>(R.id.mApplyVerify).setOnClickListener(this)
            findViewById<TextView>(R.id.mApplyVerify)
                .setBackgroundResource(R.drawable.submit_info_back_red)
        } else {
            findViewById<TextView>(R.id.mApplyVerify)
                .setOnClickListener(null)
            findViewById<TextView>(R.id.mApplyVerify).setBackgroundResource(
                R.drawable.submit_info_back_gray
            )
        }
    }
}
