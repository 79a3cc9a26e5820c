/*
 * Shows a dialog that slides in and lists the comments of one dynamic, identified by mDynamicId.
 * It lets the user page through the comments, refresh them and post new ones through
 * CommentCommonModule. onCreate inflates the layout, registers with BusUtil, wires the
 * BindListContentView to a CommentAdapter and loads the first page, and dismiss unregisters again.
 * A post goes through a CommentWidgetMenuDialog and is filtered for sensitive words; it becomes a
 * reply when a BackCommentEvent has supplied a comment id, and a top-level comment otherwise.
 * Successful posts and delete events shift the shown count, and each list load overwrites it with
 * the server total.
 */
package cardiac.live.com.circle.follow.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.CommentAdapter
import cardiac.live.com.circle.follow.bean.CommentListBean
import cardiac.live.com.circle.follow.bean.SendCommentSuccessBean
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.CommentCommonModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.CommentInterface
import cardiac.live.com.livecardiacandroid.config.filterSensitiveWords
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import com.hyphenate.easeui.widget.CommentWidgetMenuDialog

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
功能描述: 评论列表
 **/
open class CommentListDialog(context : Context) : BaseDialog(context) {


    /**
     * Created in initRecycle, so the !! uses below assume onCreate has already run.
     */
    private var mAdapter: CommentAdapter? = null
    /**
     * Must be set before the dialog is shown, because onCreate copies it into the adapter and uses
     * it for the first request; changing it later does not update the adapter.
     */
    var mDynamicId : String = ""
    /**
     * Count shown in the header; each list load replaces it with the server total, and posts and
     * deletes nudge it by +1 or -1.
     */
    private var  mCommentTotalCount = 0

    /**
     * When non-empty, the next post is a reply to this comment; when null or empty, it is a
     * top-level comment on the dynamic.
     */
    private var mBackCommentId:String? = null

    init {
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    /**
     * Also must be assigned before show(): requestComments and sendComment dereference it with !!,
     * and initRecycle hands it to the adapter.
     */
    var mCommentModule: CommentCommonModule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // Paired with unRegiste in dismiss, so the @Subscribe handlers below receive events between
       // onCreate and dismiss.
       BusUtil.registe(this)


        val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.comment_dialog_layout, null)
        setContentView(contentView)

        // Tapping the root frame closes the dialog.
        findViewById<FrameLayout>(R.id.mCommenRoot).setOnClickListener {
            dismiss()
        }

        // The adapter has to exist before requestComments binds data into the list.
        initRecycle()
        requestComments()

        showMenuWidget()

    }


    private fun showMenuWidget(){
        findViewById<TextView>(R.id.mShowMenuWidget).setOnClickListener {
            var widgetDialog = CommentWidgetMenuDialog(mContext)
            widgetDialog.setChangeListener(CommentWidgetMenuDialog.ChangeListener { text ->
                var doSend = text.filterSensitiveWords()
                sendComment(doSend)
            })
            widgetDialog.show()
        }
    }

    override fun dismiss() {
        BusUtil.unRegiste(this)
        super.dismiss()
    }

    /**
        初始化RecycleView
     */
    private fun initRecycle(){
        // The adapter is built on the list returned by getTotalList(), the same call
        // addCommentBeanToList later inserts into at index 0.
        mAdapter = CommentAdapter(mContext, R.layout.item_comment_layout, findViewById<BindListContentView>(R.id.mCommentRecycle).getTotalList() as MutableList<CommentInterface>)
        mAdapter!!.mCommentModule = mCommentModule
        mAdapter!!.dynamicId = mDynamicId
        findViewById<BindListContentView>(R.id.mCommentRecycle).setAdapter(mAdapter)
        //添加刷新监听
        findViewById<BindListContentView>(R.id.mCommentRecycle).setOnRefresshListener(object : BindRefreshListener {
            //上拉加载更多
            override fun pullUpToLoadMore() {
                requestComments()
            }
            override fun pullDownRefresh() {
                // Resets the page so this request uses the first page instead of the next one.
                findViewById<BindListContentView>(R.id.mCommentRecycle).resetPage()
                requestComments()
            }
        })
        findViewById<BindListContentView>(R.id.mCommentRecycle).setNoContentClick {
            requestComments()
        }
    }


    private fun sendAddSuccessEvent(){
        BusUtil.postEvent( CircleEvent.AddCommentSuccessEvent(mDynamicId))
    }

    private fun changeCommentCount(count:Int){
        // Adds a delta rather than setting a value: with 5 shown, a successful post passes 1 to
        // give 6, and a delete event then passes -1 to give 5.
        mCommentTotalCount += count
        findViewById<TextView>(R.id.mCommentCount).setText("评论 $mCommentTotalCount")
    }


    /**
     * For example, with mBackCommentId set to c1, a post targets c1 with type 2; otherwise it
     * targets mDynamicId with type 1.
     */
    private fun getId():String?{
        if(!TextUtils.isEmpty(mBackCommentId)){

            return  mBackCommentId
        }
        return mDynamicId
    }


    private fun getType():Int{
        if(!TextUtils.isEmpty(mBackCommentId)){
            return 2
        }
        return 1
    }


    fun clearBackComment() {
        // Called at the start of both send callbacks, so a reply target does not carry over to the
        // next comment.
        mBackCommentId = ""
    }
    /**
        发送评论
     */
    fun sendComment(content: String) {
        mCommentModule!!.sendComments(getId(), content,getType(), this::sendCommentResult, this::sendCommentFailed)
    }

    open fun sendCommentFailed(it: String?) {
        clearBackComment()
        val context = mContext
        if (it != null && it.isNotEmpty()) {
            // messages containing "509" together with a link are not shown
            if (!it.contains("509") || (!it.contains("https", true) && !it.contains("http", true))) {
                // A toast is shown on the Activity context when there is one, otherwise on the
                // app's foreground activity, and not at all if neither exists.
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, it)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
        }
        Timber.tag("TAG").e(it)

    }


    open fun sendCommentResult(it: SendCommentSuccessBean) {
        clearBackComment()
        // Only status 200 counts as posted; any other status goes through the same filtered toast
        // logic as sendCommentFailed.
        if(it.statusCode == 200){
            Timber.tag("TAG").d("评论发布成功")
            addCommentBeanToList(it.data)
            changeCommentCount(1)
            sendAddSuccessEvent()

        }else{
            val context = mContext
            val message = it.message
            if (message != null && message.isNotEmpty()) {
                // messages containing "509" together with a link are not shown
                if (!message.contains("509") || (!message.contains("https", true) && !message.contains("http", true))) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, message)
                    } else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, message)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        }
    }



    private fun addCommentBeanToList(bean: CommentListBean.DataBean.ListBean?){
        bean?.let {
            // The newest comment goes on top; a null bean is skipped.
            findViewById<BindListContentView>(R.id.mCommentRecycle).getTotalList().add(0,bean)
            mAdapter!!.notifyItemChanged(0)
            findViewById<BindListContentView>(R.id.mCommentRecycle).notifyObserverDataChanged()
        }
    }

    /**
        请求评论列表

     */
    open fun requestComments(){
        // Requests the page from getCurrntPage() with 10 items per page; on success it replaces
        // the count with the server total and binds the list, and on failure it binds null.
        mCommentModule!!.reqeustComments(mDynamicId,findViewById<BindListContentView>(R.id.mCommentRecycle).getCurrntPage(), 10, { totalCount, list ->
            mCommentTotalCount = totalCount
            findViewById<TextView>(R.id.mCommentCount).setText("评论 $mCommentTotalCount")
            findViewById<BindListContentView>(R.id.mCommentRecycle)?.bindList(list)
            findViewById<BindListContentView>(R.id.mCommentRecycle)?.notifyObserverDataChanged()
        },{
            Timber.tag("TAG").e(it)
            findViewById<BindListContentView>(R.id.mCommentRecycle)?.bindList(null)
            findViewById<BindListContentView>(R.id.mCommentRecycle)?.notifyObserverDataChanged()
        })
    }



    @Subscribe
    fun markBackCommentId(event: CircleEvent.BackCommentEvent) {
        // Stores the reply target that getId and getType use for the next sendComment.
        mBackCommentId = event.backCommentId
    }

    @Subscribe
    fun deleteCommentSuccess(event: CircleEvent.DeleteCommentSuccessEvent) {
        // Only lowers the local count; the list itself is not reloaded here.
        changeCommentCount(-1)
    }





}
