/*
 * Placeholder overlay for a live room. The constructor inflates live_place_holder_container into
 * this view and registers it on the event bus, so onDestroy must be called to unregister it.
 * modeChange picks the message by whether LiveUtils.isAnchor reports the role as anchor, then
 * shows the placeholder. The two bus handlers hide or show the network-error container on the main
 * thread.
 */
package cardiac.live.com.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cardiac.live.com.live.R
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePlaceHolderContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0):FrameLayout(context, attrs, defStyleAttr){

    var mHolder: LiveContainerHlder ?=null

    init {
        mHolder = LiveContainerHlder(View.inflate(ApplicationDelegate.INSTANCE, R.layout.live_place_holder_container, this))
        BusUtil.registe(this)
    }

    class LiveContainerHlder(override val containerView: View?): LayoutContainer

    fun onDestroy(){
        BusUtil.unRegiste(this)
    }

    /**
     * Both branches make mContainerPlaceHolder visible and differ only in the text; nothing in
     * this class hides it again.
     */
    fun modeChange(status: Int, roomRole: Int?) {
       if(LiveUtils.isAnchor(roomRole)){
           mHolder!!.containerView!!.findViewById<TextView>(R.id.mNetErrorText).text = "网络异常，请稍候再试"
           mHolder!!.containerView!!.findViewById<FrameLayout>(R.id.mContainerPlaceHolder)!!.visibility = View.VISIBLE
       }else{
           mHolder!!.containerView!!.findViewById<TextView>(R.id.mNetErrorText).text = "主播暂时离开"
           mHolder!!.containerView!!.findViewById<FrameLayout>(R.id.mContainerPlaceHolder)!!.visibility = View.VISIBLE
       }
    }

    /**
     * Runs on the main thread because it changes view visibility; these handlers act on
     * mNetErrorContainer, not on the placeholder that modeChange shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netConnected(event: CommonEvent.NetConnectedEvent){
        mHolder!!.containerView!!.findViewById<RelativeLayout>(R.id.mNetErrorContainer).visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netDisConnected(event: CommonEvent.NetDisConnectedEvent){
        mHolder!!.containerView!!.findViewById<RelativeLayout>(R.id.mNetErrorContainer).visibility = View.VISIBLE
    }
}
