/*
 * Runs a report screen: the user enters an id and a description, and the app submits them through
 * the injected network provider. `init` first asks ARouter to fill `mLiveNetModule` and then wires
 * the character counter and the submit button. A submit click runs local validation, and only when
 * it passes is the report sent. Success shows a confirmation and closes the screen, while failure
 * messages go through a filtered toast helper.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveNetProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ui_componet.search_editext.CustomSearchEdit

import timber.log.Timber

@Route(path = "/userinfo/report")
class UserReportActivity : BaseActivity<DefaultPresenter>() {
    /**
     * ARouter sets this during `init`; it stays null if no provider is registered, and then
     * `report` sends nothing.
     */
    @Autowired()
    @JvmField
    var mLiveNetModule: ILiveNetProvider? = null

    override fun getResourceId(): Int {
        return R.layout.user_report
    }

    override fun init() {
        // This has to run before any submit click, because `report` reads `mLiveNetModule`.
        ARouter.getInstance().inject(this)
        mHeadView!!.setCenterTitle("举报")
        initClick()
        val editText = findViewById<EditText>(R.id.mUserReportEdit)
        // The counter is redrawn on every text change; for example, 12 typed characters show
        // "12/400". The 400 is only displayed and is not enforced here.
        editText.addTextChange {
            val length = it?.length ?: 0
            val textView = findViewById<TextView>(R.id.mUserReportLimit)
            textView.text = "$length/400"
        }
    }

    private fun initClick() {
        val textView = findViewById<TextView>(R.id.mUserReportSubmit)
        textView.setOnClickListener {
            //举报
            submitReport()
        }
    }

    private fun submitReport() {
        if (assetDataValid()) {
            report()
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: an empty id, then
     * empty content, then the word check.
     */
    private fun assetDataValid(): Boolean {
        val editText = findViewById<CustomSearchEdit>(R.id.mUserReportSearch)
        val reportId = editText.text.toString()
        if (reportId.isEmpty()) {
            toast(mContext!!, "请填写举报Id")
            return false
        }

        val editText1 = findViewById<EditText>(R.id.mUserReportEdit)
        val text = editText1.text.toString()
        if (text.isEmpty()) {
            toast(mContext!!, "请输入举报内容")
            return false
        }

        // The result of the word check decides whether to submit, and the check shows its own
        // toast when it rejects the text.
        return text.assertWordsLegalWithToast()
    }

    private fun report() {
        // The id and content are read again from the views here, not taken from the validation
        // step. The leading 1 is passed through as given.
        mLiveNetModule?.report(
                1,
                findViewById<CustomSearchEdit>(R.id.mUserReportSearch).text.toString(),
                findViewById<EditText>(R.id.mUserReportEdit).text.toString(),
                {
                    // Passing a null context sends this through the foreground-activity branch of
                    // `toast`, which also logs an error line.
                    toast(null, "已成功举报")
                    finish()
                }, {
            toast(mContext!!, it)
        })
    }

    // Shows a toast unless the message is empty or a 509 error carrying a link
    private fun toast(context: Context?, msg: String?) {
        if (msg == null || msg.isEmpty()) {
            return
        }
        if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
            return
        }
        if (context is Activity) {
            ToastUtils.showToast(context, msg)
        } else {
            // If there is no foreground activity, nothing is shown and only the log line is
            // written.
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }
}
