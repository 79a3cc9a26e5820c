/*
 * Shows day, month and season ranking lists in a bottom-sliding dialog. onCreate wires the clicks,
 * selects the day tab and then sizes the container. replaceView restyles the three tabs through
 * resetView and checkedView and swaps in a RandListView cached per tab id in viewMaps. This class
 * never dereferences mLivingJoinRoomBean itself; it only passes it to RandListView.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.view.RandListView
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import kotlinx.android.synthetic.main.live_rank_list_dialog.*

import pushlish.tang.com.commonutils.others.ScreenUtils

import timber.log.Timber

class LiveRankListDialog(context: Context) : BaseDialog(context) {
    var mLivingJoinRoomBean:LiveJoinRoomBean.DataBean?=null
    var checkedId: Int = 0
    /**
     * Caches one list per tab id for the dialog's lifetime, so revisiting a tab keeps its view and
     * state.
     */
    var viewMaps:HashMap<Int,View> = HashMap()
    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_rank_list_dialog)
        initClick()
        // Since checkedId starts at 0, the day view is built here, before the container height is
        // set.
        replaceView(R.id.mRankDay)
        setupHeight()
    }


    private fun setupHeight() {
        // Sets the tag for the next Timber call, which logs the screen width and height.
        Timber.tag("TAG")
        Timber.d("打印宽:${ScreenUtils.getScreenWidth(mContext)}=====打印高:${ScreenUtils.getScreenHeight(mContext)}")
        val layoutParams = mLiveRankContainer.layoutParams
        // Half the screen height, e.g. 1920 px becomes 960 px.
        layoutParams.height = (ScreenUtils.getScreenHeight(mContext) * 0.5f).toInt()
        mLiveRankContainer.layoutParams =layoutParams
        // Requests a new layout pass so the changed height takes effect.
        mLiveRankContainer.requestLayout()
    }

    private fun replaceView(targetId: Int) {
        resetView(mRankDay)
        resetView(mRankMonth)
        resetView(mRankSeason)
        if (targetId == R.id.mRankDay) {
            checkedView(mRankDay)
        } else if (targetId == R.id.mRankMonth) {
            checkedView(mRankMonth)
        }else if(targetId == R.id.mRankSeason){
            checkedView(mRankSeason)
        }
        if (checkedId != targetId) {//如果选中的id相同则不替换
            // Reuse this tab's cached list, or build and cache one on its first visit.
            var rankListView:View?= viewMaps[targetId]
            if (rankListView==null){
                rankListView= createOnlineView(mLivingJoinRoomBean,targetId)
                viewMaps[targetId]=rankListView
            }
            // Only the current list stays attached; earlier ones remain in viewMaps.
            mLiveRankContainer.removeAllViews()
            mLiveRankContainer.addView(rankListView)
            checkedId = targetId
        }
    }

    /**
     * Unselected tab style: dark text and no background.
     */
    private fun resetView(mView: TextView) {
        mView.setTextColor(mContext.resources.getColor(R.color.color_222222))
        mView.setBackgroundDrawable(null)
    }

    /**
     * Selected tab style: highlight text color and the checked background.
     */
    private fun checkedView(they: TextView) {
        they.setTextColor(mContext.resources.getColor(R.color.color_fffc7274))
        they.setBackgroundResource(R.drawable.live_onlie_checked_background)
    }

    private fun createOnlineView(mLivingJoinRoomBean: LiveJoinRoomBean.DataBean?, checkedId: Int):RandListView {
        // Day maps to type 1, month to 2 and season to 3; any other id keeps the default 1.
        var type =1
        if(checkedId==R.id.mRankDay){
            type=1
            checkedView(mRankDay)
        }else if(checkedId==R.id.mRankMonth){
            type=2
            checkedView(mRankMonth)
        }else if(checkedId==R.id.mRankSeason){
            type=3
            checkedView(mRankSeason)
        }
        return RandListView(mContext,type,mLivingJoinRoomBean)
    }


    private fun initClick() {
        // Tapping the root layout closes the dialog, and each tab click reruns replaceView.
        mLiveRankRoot.setOnClickListener { this.dismiss() }
        mRankDay.setOnClickListener { replaceView(R.id.mRankDay) }
        mRankMonth.setOnClickListener { replaceView(R.id.mRankMonth) }
        mRankSeason.setOnClickListener { replaceView(R.id.mRankSeason) }
    }
}
