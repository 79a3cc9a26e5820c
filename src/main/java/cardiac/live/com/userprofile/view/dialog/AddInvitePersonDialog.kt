/*
 * Dialog that reads an inviter ID or phone number from a text field and submits it through
 * UserProfileModule.addInviteInfo. Cancel only dismisses, and confirm checks the field before any
 * request. Only a successful submit runs successCall and closes the dialog. On failure the dialog
 * stays open and the error text is shown as a toast. Subclasses can override addInvitePerson to
 * change the submit step.
 */
package cardiac.live.com.userprofile.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import timber.log.Timber

open class AddInvitePersonDialog @JvmOverloads constructor(context: Context) : BaseDialog(context), View.OnClickListener {

    var successCall: (() -> Unit)? = null

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //加载布局
        var dialogView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.user_add_invite_layout, null)
        setContentView(dialogView)
        //注册监听器
        initListener()
    }


    private fun initListener() {
        findViewById<TextView>(R.id.mInviteCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.mInviteConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the two buttons registered in initListener route clicks here, so v is treated as
        // non-null.
        when (v!!.id) {

            R.id.mInviteCancel -> {
                dismiss()
            }
            R.id.mInviteConfirm -> {
                //点击确定，进行数据加载
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.mInviteEdit).text.toString())) {
                    findViewById<EditText>(R.id.mInviteEdit).error = "请输入邀请人ID/手机号"
                    return
                }
              addInvitePerson(findViewById<EditText>(R.id.mInviteEdit).text.toString())
            }
        }
    }

    protected open fun addInvitePerson(keyword: String?) {
        UserProfileModule.addInviteInfo(keyword, {
            // The success hook runs before dismiss(), so it can still use the dialog's state.
            successCall?.invoke()
            dismiss()
        },{
            error ->
            var context = mContext!!
            // A null or empty error message shows no toast at all.
            if(!error.isNullOrEmpty()){
                // Both link checks ignore case, and "https" already contains "http", so the second
                // test alone would match both schemes; such 509 errors stay silent.
                if(error.orEmpty().contains("509")&& (error?.contains("https", true)?:false || error?.contains("http", true)?:false)){
                    //包含509和链接时不提示
                }else  if(context is Activity){
                    ToastUtils.showToast(context,error)
                }else{
                    // When mContext is not an Activity, the toast falls back to the foreground
                    // activity, if there is one, and the context is logged as an error either way.
                    var activity = (ApplicationDelegate.getDelegateInstance())?.foregroundActivity
                    activity?.let {
                        ToastUtils.showToast(it,error)
                    }
                    var str = "context不是baseacitivyt的子类 ----"+context
                    Timber.tag("TAG").e(str);
                }
            }
        })
    }

}
