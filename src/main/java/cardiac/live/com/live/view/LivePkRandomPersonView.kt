/*
 * A FrameLayout that shows a randomly matched PK opponent and the chosen PK settings, with back,
 * change and start-PK buttons. The holder is inflated in a field initializer, so it exists before
 * init wires the click listeners. Callers must call setPramas before any refresh or button use,
 * because displayDetail and showChangeInfo dereference mParams with !!. Random-person results from
 * LiveNetModule go through showChangeInfo, which writes the opponent into the shared mParams.
 * startPk then sends that same object, and its results are posted on the event bus.
 */
package cardiac.live.com.live.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveRandomBean
import cardiac.live.com.live.bean.PkParams
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.random_person_layout.*

import timber.log.Timber

@SuppressLint("SetTextI18n")
class LivePkRandomPersonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var mParams: PkParams? = null

   var mRoomId: String? = null

    /**
     * The layout is inflated with the application context and attached to this view; the holder's
     * container is the inflated root.
     */
    var mHolder: RandomPersonHolder? = RandomPersonHolder(View.inflate(ApplicationDelegate.INSTANCE, R.layout.random_person_layout, this))

    init {
        initClick()
    }

    /**
     * 重新获取随机用户
     */
    fun refreshUser() {
        // Passes an empty id, unlike the change button, which passes the current opponent's
        // memberId.
        getRandomUser("")
    }

    private fun initClick() {
        //返回
        mHolder!!.mPkRandBack.setOnClickListener {
            BusUtil.postEvent(LiveEvent.ShowPkOptionsEvent())
        }

        //更换
        mHolder!!.mPkRandChange.setOnClickListener {
            getRandomUser(mParams?.memberId)
        }
        //开始PK
        mHolder!!.mPkRandomStartPk.setOnClickListener {

            // showChangeInfo sets memberId to "" when no random user comes back, so this check
            // also blocks starting after an empty result.
            if (TextUtils.isEmpty(mParams?.memberId)) {
                showTipToast("没有获取到随机PK对象")
                return@setOnClickListener
            }
            // On success, a command event is posted first, then RequestingPkEvent with the
            // returned id; a failure message goes to showTipToast.
            LiveNetModule.startPk(mParams, {
                BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.messageMemberBean))
                BusUtil.postEvent(LiveEvent.RequestingPkEvent(mParams, it?.id))
            }, {
                showTipToast(it)
            })

        }
    }

    fun setPramas(params: PkParams) {
        mParams = params
        displayDetail()
    }

    /**
     * 界面展示
     */
    private fun displayDetail() {
        val description = "您当前选择的是：${mParams!!.punishName}/PK${mParams!!.pkTimeName}/${getStatus(mParams!!.opponentMode)}"
        mHolder!!.mPkRandTitle.text = description
    }


    /**
     * 绑定数据
     */
    private fun showChangeInfo(info: LiveRandomBean.DataBean?) {
        if (info == null) {
            // Clearing the opponent fields keeps a previous opponent from being sent by the
            // start-PK button.
            mParams!!.memberId = ""
            mParams!!.avatarUrl = ""
            mParams!!.nickName = ""
            mParams!!.level = 0
            mHolder!!.mPkRandName.excludeNull("暂无随机用户")
            mHolder!!.mPkRandLogic.visibility = View.GONE
            return
        }
        mParams!!.memberId = info.memberId.orEmpty()
        mParams!!.avatarUrl = info.fullHeadPortraitUrl.orEmpty()
        mParams!!.nickName = info.nickname.orEmpty()
        mParams!!.level = info.accountRoleRank

        mHolder!!.mPkRandName.excludeNull(info.nickname)
        mHolder!!.mPkRandLogic.visibility = View.VISIBLE
        mHolder!!.mPkRandLogic.setLevel(info.accountRoleRank)
        mHolder!!.mPkRandLogic.setUpAgeGender(info.gender, info.age)
        mHolder!!.mPkRandLogic.onlyShowLevel()
        ImageUtil.loadImage(info.fullHeadPortraitUrl, mHolder!!.mPkRandAvatar)
    }

    /**
     * 获取随机用户
     */
    private fun getRandomUser(liveVideoId: String?) {
        LiveNetModule.getRandomPerson(liveVideoId, {
            showChangeInfo(it)
        }, {
            showTipToast(it)
        })
    }

    /**
     * 提示信息：跳过空消息和含509的网址错误，非Activity时用前台Activity提示
     */
    private fun showTipToast(msg: String?) {
        val context = context
        if (msg != null && msg.isNotEmpty()) {
            if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                if (context != null && context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    // This falls back to the foreground Activity. The error is logged whenever the
                    // context is not an Activity, even when the toast was shown.
                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, msg)
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
        }
    }

    /**
     * Mode 1 gives the "choose opponent" label; every other value gives the "random" label.
     */
    private fun getStatus(opponentMode: Int): String {
        return if (opponentMode == 1) {
            "选择对手"
        } else {
            "随机发起"
        }
    }

     /**
      * Implementing LayoutContainer lets the synthetic view properties used above resolve against
      * containerView.
      */
     class RandomPersonHolder(override val containerView: View?) : LayoutContainer {

    }

}
