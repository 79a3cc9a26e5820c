/*
 * Collects the avatar, nickname, gender and birthday for a newly registered account and submits
 * them with the login type and register id passed in the launching intent. init injects the
 * providers through ARouter, wires the click listeners and then reads the intent extras. Picking
 * an avatar uploads it first and keeps the returned URL in mHeadImgUrl. The gender and birthday
 * pickers write display text and a separate submission value into each view's tag, which
 * submitData reads once every field passes validation. Leaving the screen by either back path asks
 * for confirmation through a hint dialog.
 */
package cardiac.live.com.login.activity

import android.content.Context
import android.content.Intent
import android.view.View

import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.config.toast
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import cardiac.live.com.livecardiacandroid.view.dialog.CommonSelectorDialog
import cardiac.live.com.livecardiacandroid.view.dialog.SingleBtnDialog
import cardiac.live.com.login.LoginHelper
import cardiac.live.com.login.R
import cardiac.live.com.login.mvp.model.LoginRequestModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.view.ImageCropCallback

import java.util.Date

import kotlinx.android.synthetic.main.activity_perfect_information.*

import pushlish.tang.com.commonutils.TimeUtil
import pushlish.tang.com.commonutils.others.StringUtils

class PerfectInformationActivity : BaseActivity<DefaultPresenter>() {
    companion object {
        private const val INTENT_LOGIN_TYPE = "login_type"
        private const val INTENT_register_Id = "register_Id"

        /**
         * Launches the screen with both extras; initData reads them back and falls back to login
         * type 1 when that extra is absent.
         */
        fun startActivity(context: Context, loginType: Int, registerId: String) {
            val intent = Intent(context, PerfectInformationActivity::class.java)
            intent.putExtra(INTENT_LOGIN_TYPE, loginType)
            intent.putExtra(INTENT_register_Id, registerId)
            context.startActivity(intent)
        }
    }

    // 登录方式
    private var mLoginType :Int = 0
    // 第三方id
    private lateinit var mRegisterId: String
    // 头像url
    private var mHeadImgUrl :String? = null

    /**
     * Set by the ARouter inject call in init; callers use ?. so a null provider silently skips the
     * birthday dialog.
     */
    @JvmField
    @Autowired
    var mUserProvider: IUserServiceProvider? = null

    @JvmField
    @Autowired//绑定邀请码
    var mInviteProvider: ICodeInviteProvider? = null

    override fun getResourceId(): Int =R.layout.activity_perfect_information

    override fun init() {
        // Providers must be injected before any click handler can use them.
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }

    private fun initData() {
        mLoginType = intent.getIntExtra(INTENT_LOGIN_TYPE,1)
        mRegisterId = intent.getStringExtra(INTENT_register_Id)
    }

    private fun initView() {
        layout_head.setOnClickListener {
            //选择头像
            ImageSelectedHelper.selectSinglePic(mContext, true, object : ImageCropCallback {
                override fun call(s: String?) {
                    // On success the returned URL becomes the avatar value sent by submitData, is
                    // shown via completeUrl, and the placeholder layout is hidden; on failure the
                    // error is toasted and mHeadImgUrl keeps its previous value.
                    UploadModule.uploadImage("userprofile", s, { netUrl ->
                                //上传成功
                                mHeadImgUrl = netUrl
                                ImageUtil.loadImage(netUrl.completeUrl(),mIvHead)
                                mLayoutHead.visibility = View.GONE
                            }
                            , {
                        //上传失败
                        toast(it, mContext!!)
                    })
                }
            })
        }

        mTvGender.setOnClickListener {
            //选择性别警告
            val dialog =CommonHintDialog(mContext!!)
            dialog.show()
            dialog.setHintContent("\u9009\u62e9\u6027\u522b\u540e\u4e0d\u53ef\u66f4\u6539")
            dialog.cancleView.visibility = View.GONE
            // The selector only opens after the warning is confirmed; the chosen label becomes the
            // text and the tag holds the submitted code, position 0 giving 1 and any other
            // position giving 2.
            dialog.confirmCall = {
                //选择性别
                val selectorDialog = CommonSelectorDialog(mContext!!)
                selectorDialog.show()
                val data = arrayListOf<String>("\u7537", "\u5973")
                selectorDialog.showData(data)
                selectorDialog.onConfirmListener = { pos,  values->
                    mTvGender.text = values
                    mTvGender.tag = if (pos==0) 1 else 2
                }
            }
        }

        mTvBirthday.setOnClickListener {
            // Parses the shown date back to millis so the dialog opens on it; a null parse result,
            // as on the first tap, passes -1.
            val time = TimeUtil.getMillionFromYMD(mTvBirthday.text.toString())?:-1
            //生日选择 展示当前条与所限定的日期
            mUserProvider?.showBirthDialog(this,time){
                // The text shows the date, while the tag holds the same date plus a midnight time
                // suffix, which is the string submitData sends.
                mTvBirthday.text = TimeUtil.getYMDTimeFromDate(Date(it))
                mTvBirthday.tag = TimeUtil.getYMDTimeFromDate(Date(it))+" 00:00:00"
            }
        }

        mBtnSumbit.setOnClickListener {
            //提交
            submitData()
        }

        mBtnBack.setOnClickListener {
            //返回键
            onFinish()
        }
    }

    private fun submitData() {
        // Checks stop at the first empty field, so one tap shows at most one hint; gender and
        // birthday are checked by their text, but their values come from the tags the pickers set
        // together with that text.
        if (isEmptyAndHint(mHeadImgUrl,"\u8bf7\u9009\u62e9\u5934\u50cf"))return
        if (isEmptyAndHint(mEtName.text,"\u8bf7\u8f93\u5165\u6635\u79f0"))return
        if (isEmptyAndHint(mTvGender.text,"\u8bf7\u9009\u62e9\u6027\u522b"))return
        if (isEmptyAndHint(mTvBirthday.text,"\u8bf7\u9009\u62e9\u751f\u65e5"))return
        val time = mTvBirthday.tag.toString()
        // Parses the 1 or 2 code stored by the gender selector.
        val sex = mTvGender.tag.toString().toInt()
        val nickname = mEtName.text.toString()
        LoginRequestModule.saveRegister(
                time,
                sex,
                mHeadImgUrl!!,
                mLoginType,
                nickname,
                mRegisterId,
                { bean ->
                    //完成资料成功
                    val dialog =SingleBtnDialog(this)
                    // Closing the success dialog posts ShowSignInfoDialogEvent, then removes and
                    // finishes this screen.
                    dialog.cancelCall = {
                        BusUtil.postEvent(CommonEvent.ShowSignInfoDialogEvent())
                        dialog.dismiss()
                        removeLocalActivity()
                        finish()
                    }
                    dialog.show()
                    dialog.setMessage("\u8d44\u6599\u5b8c\u5584\u6210\u529f")
                    dialog.setBtnMsg("\u5173\u95ed")
                    // Info is saved and the invite code bound only when the response carries a
                    // bean; the success dialog shows either way.
                    if (bean != null) {
                        LoginHelper().saveInfo(bean)
                        //绑定邀请码
                        mInviteProvider?.userInviteCode()
                    }
                }, {
            //失败
            toast(it)
        })
    }

    /**
     * Toasts the hint and returns true when str is empty, so callers can return early.
     */
    private fun isEmptyAndHint(str: CharSequence?,hint: String?) :Boolean{
        if (StringUtils.isEmpty(str)) {
            toast(hint)
        }
        return StringUtils.isEmpty(str)
    }

    /**
     * Routes the system back press through the same confirmation as the back button.
     */
    override fun onBackPressed() {
        onFinish()
    }

    /**
     * The screen finishes only from confirmCall, so otherwise the user stays on the form.
     */
    private fun onFinish() {
        val dialog =CommonHintDialog(this)
        dialog.confirmCall = {
            dialog.dismiss()
            finish()
        }
        dialog.show()
        dialog.setHintContent("\u8d44\u6599\u672a\u5b8c\u5584")
    }
}
