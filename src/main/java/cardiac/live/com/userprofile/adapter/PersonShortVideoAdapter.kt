/*
 * Lists a member's short videos as a cover and caption. A delete button is shown only on videos
 * whose memberId equals the "id" stored in shared preferences. Delete opens a CommonHintDialog,
 * and on confirm it calls ShortVideoModule.deleteShortVideo. On success the item is removed from
 * the adapter's data, the list is refreshed and a RefreshShortVideoEvent is posted on the bus. On
 * failure the message is shown as a toast on an Activity.
 */
package cardiac.live.com.userprofile.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule
import cardiac.live.com.userprofile.R

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

import timber.log.Timber

class PersonShortVideoAdapter(var mCustomContext: Context,layoutId: Int,list: List<ShortVideoBean.DataBean.ListBean>):BaseRecycleAapter<ShortVideoBean.DataBean.ListBean>(layoutId,list) {

    override fun convert(helper: BaseViewHolder?, item: ShortVideoBean.DataBean.ListBean?) {
        //封面
        ImageUtil.loadImage(item!!.firstPageUrl, helper!!.getView<ImageView>(R.id.mPersonVideoCover))
        val skillName = helper.getView<TextView>(R.id.mPersonVideoName)
        skillName.excludeNull(item.content, "暂无内容")
        //删除视频
        val deleteView = helper.getView<View>(R.id.mPersonVideoDelete)
        val memberId = item.memberId
        val idSharePrefrences = getSharePrefrences().getString("id", "")
        // Both branches set visibility because rows are recycled. Otherwise a delete button shown
        // for one video could remain on another member's video.
        if(memberId == idSharePrefrences){
            deleteView.visibility = View.VISIBLE
        }else{
            deleteView.visibility = View.GONE
        }
        deleteView.setOnClickListener {
            // The dialog is shown first and its text and confirm callback are assigned afterwards.
            CommonHintDialog(mCustomContext).apply {
                show()
                setHintContent( "您确定要删除视频吗?")
                confirmCall = {
                    ShortVideoModule.deleteShortVideo(item.dynamicVideoId,{
                        // Removes the item by equality from the adapter's backing list, then
                        // redraws the whole list.
                        mData.remove(item)
                        notifyDataSetChanged()
                        BusUtil.postEvent(ShortVideoEvent.RefreshShortVideoEvent())
                    },{errorMsg ->
                        val mContexts = mContext
                        if(!errorMsg.isNullOrEmpty()){
                            // The toast is skipped only when the message contains "509" and also
                            // contains "http" in any case. For example, "509 busy" is shown, while
                            // a message with both "509" and "HTTP" is not.
                            if(!errorMsg.contains("509") || (!errorMsg.contains("https",true) && !errorMsg.contains("http",true))){
                                // mContexts is the base adapter's mContext, not mCustomContext.
                                // The foreground activity is used only when it is not an Activity.
                                if(mContexts != null && mContexts is Activity){
                                    ToastUtils.showToast(mContexts,errorMsg)
                                }else{
                                    val delegateInstance = ApplicationDelegate.delegateInstance
                                    var forActivity:Activity? = null
                                    if(delegateInstance != null){
                                        forActivity = delegateInstance.foregroundActivity
                                    }
                                    // With no foreground activity no toast appears, but the log
                                    // line below is still written in either case.
                                    if(forActivity != null){
                                        ToastUtils.showToast(forActivity,errorMsg)
                                    }
                                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContexts")
                                }

                            }
                        }
                    })

                }
            }
        }
    }


}
