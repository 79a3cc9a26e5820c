/*
 * Lets the user edit one text field of their own profile: nickname, hobby or signature, chosen by
 * the integer "type" extra. init reads the extras and wires the header's right button to saveInfo.
 * It adds a listener that refreshes the count label, then calls initAttributes to set the title,
 * hint, length filter and maxLength, and only then loads the starting text. saveInfo maps mType to
 * a request key and checks the text before sending it through UserProfileModule.updateMyInfo. On
 * success it posts UpdateInfoResultEvent and closes the screen. mType and maxLength are the state
 * these methods share.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.excludeSerialNumber
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.profile_edit_text_layout.*
import timber.log.Timber

@Route(path = "/userinfo/editText")
class ProfileEditUserTextActivity : BaseActivity<DefaultPresenter>() {

    override fun getResourceId(): Int {
        return R.layout.profile_edit_text_layout
    }

    override fun init() {
        // A missing extra gives 0. That matches no branch, so maxLength stays 0 and saveInfo later
        // refuses to save.
        mType = intent.getIntExtra("type", 0)
        var content = intent.getStringExtra("content")
        mHeadView!!.setRightText("保存", object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveInfo()
            }
        })
        mProfileEditText.addTextChange() { s ->
            val length: Int = s.toString().length
            // The label counts characters against maxLength, for example typing "abc" as a
            // nickname shows "3/8".
            mProfileEditTextLimit.text = "$length/$maxLength"
        }
        // Runs before setText so that maxLength and the length filter are set before the starting
        // text lands in the field.
        initAttributes()
        mProfileEditText.setText(content)
        if(!TextUtils.isEmpty(content)){
            if(content.length>0){
                // Moves the cursor to the end of the preloaded text so editing continues after it.
                mProfileEditText.setSelection(mProfileEditText.text.length)
            }
        }
    }


    protected override fun statusBarTextColorIsDark(): Boolean {
        return true
    }

    /**
     * Used only for the counter label; the InputFilter set alongside it is what limits the input.
     */
    var maxLength: Int = 0
    var mType: Int = 0

    private fun initAttributes() {
        when (mType) {
            2001 -> {
                mHeadView!!.setCenterTitle("昵称")
                // LengthFilter(8) stops input past 8 characters, and maxLength mirrors that number
                // for the label.
                mProfileEditText!!.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(8)))
                maxLength = 8
            }
            2002 -> {
                mHeadView!!.setCenterTitle("爱好")
                mProfileEditText!!.setHint("分享一下你的喜好吧")
                mProfileEditText!!.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
                maxLength = 50
            }
            2003 -> {
                mHeadView!!.setCenterTitle("内心独白")
                mProfileEditText!!.setHint("分享一下你的三观吧")
                mProfileEditText!!.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
                maxLength = 50
            }
        }
    }

    private fun saveInfo() {
        val map = HashMap<String, Any>()
        // orEmpty turns a null result into "", so the nickname emptiness check below also covers
        // null.
        var content = excludeSerialNumber(mProfileEditText.text.toString()).orEmpty()
        when (mType) {
            2001 -> {
                // Only the nickname must be non-empty; hobby and signature can be saved as empty
                // text.
                if (TextUtils.isEmpty(content)) {
                    // The !! throws if mContext is null. A non-Activity context falls back to the
                    // foreground activity for the toast and is logged.
                    val context = mContext!!
                    if (context is Activity) {
                        ToastUtils.showToast(context, "请输入姓名")
                    } else {
                        val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        if (null != foregroundActivity) {
                            ToastUtils.showToast(foregroundActivity, "请输入姓名")
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                    return
                }
                // Runs of three or more digits are already masked, so the map, the check and the
                // event all carry the same text.
                map["nickName"] = content
            }
            2002 -> map["hobby"] = content
            2003 -> map["signature"] = content
            else -> {
                val context = mContext!!
                if (context is Activity) {
                    ToastUtils.showToast(context, "暂无此类型")
                } else {
                    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if (null != foregroundActivity) {
                        ToastUtils.showToast(foregroundActivity, "暂无此类型")
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
                return
            }
        }
        // The word check runs on the same content for all three types; when it fails no request is
        // sent.
        if(!assertWordsLegalWithToast(content)){
            return
        }
        // On success the event carries mType and the saved text so listeners know which field
        // changed, and the screen then closes.
        UserProfileModule.updateMyInfo(map,
            success = {
                BusUtil.postEvent(
                    UserprofileEvent.UpdateInfoResultEvent(
                        mType,
                        content
                    )
                )
                finish()
            }, error = { error ->
                val context = mContext!!

                if(error.isNullOrEmpty()){
                    // A null or empty error ends without any toast.
                    return@updateMyInfo
                }
                if(error?.contains("509") == true&&(error?.contains("https",true)==true||error?.contains("http",true)==true)){
                    // Errors that contain "509" along with "http" or "https" are dropped silently.
                    return@updateMyInfo
                }
                if(context is Activity){
                    ToastUtils.showToast(context,error)
                }else{
                    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if(null != foregroundActivity){
                        ToastUtils.showToast(foregroundActivity,error)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${context}")
                }
            })
    }
}
