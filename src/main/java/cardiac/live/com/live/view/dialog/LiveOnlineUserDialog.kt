/*
 * Shows the room's online users in a bottom-sliding dialog with normal, VIP and guard tabs.
 * onCreate wires the clicks, selects the normal tab, sizes the container and sets the footer hint.
 * Each tab click runs replaceView, which restyles the tabs and swaps a cached OnlineUserView into
 * mLivingOnlineContainer. mLivingJoinRoomBean must be assigned before the dialog is first shown,
 * because onCreate dereferences it with !!.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.view.OnlineUserView
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import kotlinx.android.synthetic.main.online_user_dialog.*

import pushlish.tang.com.commonutils.others.ScreenUtils

/**
 * 在线用户
 */
open class LiveOnlineUserDialog(context: Context,var isSestrict:Boolean=false) : BaseDialog(context) {
    /**
     * Room data handed to each list view when it is first built, so reassigning it later does not
     * reach tabs already cached in viewMaps.
     */
    var mLivingJoinRoomBean:LiveJoinRoomBean.DataBean?=null
    /**
     * Id of the tab whose view is attached; 0 means none yet, so the first replaceView always
     * attaches a view, since Android resource ids are nonzero.
     */
    var checkedId: Int = 0
    /**
     * One list view per tab id, filled lazily and kept for the dialog's lifetime, so switching
     * back to a tab reuses its view and its state.
     */
    var viewMaps:HashMap<Int,View> = HashMap()

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.online_user_dialog)
        initClick()
        // With checkedId still 0, this builds and attaches the normal tab's view.
        replaceView(R.id.mOnlineNormal)
        setupHeight()
        setupRole()
    }

    private fun setupRole() {
        // Tourists see a notice that only the top 20 active users are listed; other roles see a
        // hint that swiping left sets admins and the blacklist.
        if (LiveUtils.isTourist(mLivingJoinRoomBean!!.roomRole)){//是游客  仅显示前20的活跃用户
            mOnlineBottomHint.text="仅显示前20的活跃用户"
        }else{
            mOnlineBottomHint.text="左滑可设置管理员，黑名单"
        }
    }


    private fun setupHeight() {
        val layoutParams = mOnlineUserBottomContainer.layoutParams
        // Fixed at 66% of the screen height, e.g. 1920 px gives 1267 px after truncation.
        layoutParams.height = (ScreenUtils.getScreenHeight(mContext) * 0.66f).toInt()
        mOnlineUserBottomContainer.layoutParams =layoutParams
    }

    private fun replaceView(targetId: Int) {
        mOnlineVip.setTextColor(mContext.resources.getColor(R.color.color_222222))
        mOnlineVip.setBackgroundDrawable(null)
        mOnlineNormal.setTextColor(mContext.resources.getColor(R.color.color_222222))
        mOnlineNormal.setBackgroundDrawable(null)
        mOnlineGuard.setTextColor(mContext.resources.getColor(R.color.color_222222))
        mOnlineGuard.setBackgroundDrawable(null)
        // Styling runs on every call, even for the tab that is already selected; an unknown id
        // leaves all three tabs unhighlighted.
        if (targetId == R.id.mOnlineVip) {
            mOnlineVip.setTextColor(mContext.resources.getColor(R.color.color_fffc7274))
            mOnlineVip.setBackgroundResource(R.drawable.live_onlie_checked_background)
        } else if (targetId == R.id.mOnlineNormal) {
            mOnlineNormal.setTextColor(mContext.resources.getColor(R.color.color_fffc7274))
            mOnlineNormal.setBackgroundResource(R.drawable.live_onlie_checked_background)
        }else if(targetId == R.id.mOnlineGuard){
            mOnlineGuard.setTextColor(mContext.resources.getColor(R.color.color_fffc7274))
            mOnlineGuard.setBackgroundResource(R.drawable.live_onlie_checked_background)
        }
        if (checkedId != targetId) {//如果选中的id相同则不替换
            // Reuse this tab's cached view, or build and cache one on its first visit.
            var onlineUserView:View?= viewMaps[targetId]
            if (onlineUserView==null){
                onlineUserView= createOnlineView(mLivingJoinRoomBean,targetId)
                viewMaps[targetId]=onlineUserView
            }
            // The container holds only the current tab's view; the previous view is detached but
            // stays in viewMaps.
            mLivingOnlineContainer.removeAllViews()
            mLivingOnlineContainer.addView(onlineUserView)
            checkedId = targetId
        }
    }

    private fun createOnlineView(mLivingJoinRoomBean: LiveJoinRoomBean.DataBean?, checkedId: Int):OnlineUserView {
        // Normal maps to type 1, VIP to 2 and guard to 3; any other id falls back to 1.
        var type =1
      if(checkedId==R.id.mOnlineGuard){
          type=3
      }else if(checkedId==R.id.mOnlineVip){
          type=2
      }
        return OnlineUserView(mContext,type,mLivingJoinRoomBean,isSestrict)
    }


    private fun initClick() {
        // Tapping the root layout dismisses the dialog, while the tabs only switch views.
        mLiveOnlineRoot.setOnClickListener { this.dismiss() }
        mOnlineNormal.setOnClickListener { replaceView(R.id.mOnlineNormal) }
        mOnlineVip.setOnClickListener { replaceView(R.id.mOnlineVip) }
        mOnlineGuard.setOnClickListener { replaceView(R.id.mOnlineGuard) }
    }
}
