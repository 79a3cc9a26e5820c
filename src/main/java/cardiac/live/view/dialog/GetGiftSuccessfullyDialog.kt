/*
 * Shows the daily sign-in reward: its picture, a "name x count" line and a tip chosen by reward
 * type. Three views share closeListener, which posts RefreshTaskEvent and then dismisses, so
 * subscribers can refresh tasks after the reward is shown.
 */
package cardiac.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.bean.MainSignInfo
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.main.R

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.get_gift_success_dialog.*

/**
 * effect : 领取礼物成功弹框
 */
class GetGiftSuccessfullyDialog(context: Context,val bean: MainSignInfo.DataBean.SystemDailySignVosBean) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.get_gift_success_dialog)
        initView()
        initListener()
    }

    private fun initView() {
        ImageUtil.loadImage(bean.fullPicture,mIvGift)
        // For example, awardName "Coin" with number 5 shows "Coinx5", with no spaces.
        mTvGiftexplain.text = bean.awardName + "x" + bean.number
        // Type 1 gets the coin-wallet tip and type 2 the backpack tip; any other type keeps the
        // layout's default text.
        if(bean.type == 1){
            tv_gift_success_tips.text = "心动币已存于你的钱包"
        }else if(bean.type == 2){
            tv_gift_success_tips.text = "${bean.awardName}已存于你的背包"
        }
    }

    private fun initListener() {
        mMainSignClose.setOnClickListener(closeListener)
        mMainGetGiftLayout.setOnClickListener(closeListener)
        mMainSignSubmit.setOnClickListener(closeListener)
    }

    // It is initialised while the dialog is constructed, before onCreate runs, so it is already
    // set when initListener uses it even though it is declared below.
    private val closeListener = View.OnClickListener {
        BusUtil.postEvent(CommonEvent.RefreshTaskEvent())
        dismiss()
    }
}
