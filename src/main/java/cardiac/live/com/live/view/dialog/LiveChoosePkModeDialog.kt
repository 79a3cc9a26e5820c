/*
 * Hosts the live PK setup flow in one dialog by swapping a single container between an options
 * view, a random-opponent view, a chosen-opponent view and a requesting view. replaceView builds
 * each of these views once, caches it in mViewsMap under its class name and reuses it on later
 * switches. Event-bus events drive the swaps: a next-step event picks an opponent view by mode, a
 * requesting event shows the requesting view, and a show-options event returns to the start. The
 * dialog listens only while shown, and it also receives its own outside-touch events, so each
 * screen decides whether tapping outside cancels.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cardiac.live.com.live.R
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.view.LiveChoosePkOptionsView
import cardiac.live.com.live.view.LivePkChoosePersonView
import cardiac.live.com.live.view.LivePkRandomPersonView
import cardiac.live.com.live.view.LivePkRequestingView
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveChoosePkModeDialog(context: Context) : BaseDialog(context){

    /**
     * Keyed by view class name, so within one dialog instance a view is built once and keeps its
     * state across later switches.
     */
    var mViewsMap: HashMap<String, View> = hashMapOf()
    /**
     * Must be set before the first show, because onCreate builds the options view with a non-null
     * assertion on it; the other views copy it only when first built.
     */
    var mRoomId: String? = null

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_choose_pk_dialog)
        val viewName = LiveChoosePkOptionsView::class.java.name
        replaceView(viewName)
        findViewById<View>(R.id.mPkPlaceHolder).setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        // Registered on each show and unregistered in dismiss, so events are handled only while
        // the dialog is open.
        if (!isShowing) {
            BusUtil.registe(this)
        }
        super.show()
    }

    override fun dismiss() {
        BusUtil.unRegiste(this)
        super.dismiss()
    }

    private fun replaceView(viewName: String): View {
        var view = mViewsMap[viewName]
        // Runs before every switch, so a cached requesting view is destroyed whenever the
        // container's content changes.
        resetRequestingView()
        if(view == null){
            when(viewName){
                LiveChoosePkOptionsView::class.java.name -> {
                    view = LiveChoosePkOptionsView(mContext).apply {
                        setRoomId(this@LiveChoosePkModeDialog.mRoomId!!)
                    }
                    mViewsMap[viewName] = view
                    // The outside-touch event is posted only when a view is first built; showing a
                    // cached view posts nothing, so the last setting stays in force.
                    BusUtil.postEvent(LiveEvent.ForbiddenCancelOutSideEvent(false))
                }
                LivePkRandomPersonView::class.java.name -> {
                    view = LivePkRandomPersonView(mContext).apply {
                        mRoomId = this@LiveChoosePkModeDialog.mRoomId
                    }
                    mViewsMap[viewName] = view
                    BusUtil.postEvent(LiveEvent.ForbiddenCancelOutSideEvent(false))
                }
                LivePkChoosePersonView::class.java.name -> {
                    view = LivePkChoosePersonView(mContext).apply {
                        mRoomId = this@LiveChoosePkModeDialog.mRoomId
                    }
                    mViewsMap[viewName] = view
                    BusUtil.postEvent(LiveEvent.ForbiddenCancelOutSideEvent(false))
                }
                LivePkRequestingView::class.java.name -> {
                    view = LivePkRequestingView(mContext).apply {
                        mRoomId = this@LiveChoosePkModeDialog.mRoomId
                    }
                    mViewsMap[viewName] = view
                    // The requesting view is the only one that forbids cancelling by an outside
                    // touch.
                    BusUtil.postEvent(LiveEvent.ForbiddenCancelOutSideEvent(true))
                }
            }
        }
        // A cached view may still be attached from an earlier add, and Android refuses to add a
        // child that already has a parent.
        if(view!!.parent != null){
            (view.parent as ViewGroup).removeView(view)
        }
        findViewById<FrameLayout>(R.id.mLivePkContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.mLivePkContainer).addView(view)
        findViewById<FrameLayout>(R.id.mLivePkContainer).requestLayout()
        return view
    }

    private fun resetRequestingView(){
        val view = mViewsMap[LivePkRequestingView::class.java.name]
        view?.let {
            (it as LivePkRequestingView).destroy()
        }
    }

    /**
     * The default EventBus thread mode delivers on the posting thread, so this event must come
     * from the main thread because the handler swaps views.
     */
    @Subscribe
    fun showRandomPerson(event: LiveEvent.PkOptionsNextEvent){
        // Mode 1 goes to the chosen-opponent view; any other value, such as 0 or 2, goes to the
        // random view, which also refreshes its user.
        if(event.params.opponentMode == 1){
            val view = replaceView(LivePkChoosePersonView::class.java.name) as LivePkChoosePersonView
            view.setPramas(event.params)
        }else{
            val view = replaceView(LivePkRandomPersonView::class.java.name) as LivePkRandomPersonView
            view.setPramas(event.params)
            view.refreshUser()
        }
    }

    @Subscribe
    fun showQequestingPkView(event: LiveEvent.RequestingPkEvent){
        val view = replaceView(LivePkRequestingView::class.java.name) as LivePkRequestingView
        view.mCompeletionId = event.compeletionId
        view.setPramas(event.params)
    }

    /**
     * Declared MAIN, so this event may be posted from any thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPkOptionsView(event: LiveEvent.ShowPkOptionsEvent){
        replaceView(LiveChoosePkOptionsView::class.java.name)
    }

    /**
     * Receives the events that replaceView posts: true keeps the dialog open on outside touches,
     * and false lets such touches dismiss it.
     */
    @Subscribe
    fun cancleOutSize(event: LiveEvent.ForbiddenCancelOutSideEvent){
        if(event.isForbidden){
            setCanceledOnTouchOutside(false)
        }else {
            setCanceledOnTouchOutside(true)
        }
    }

}
