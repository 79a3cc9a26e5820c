/*
 * Lists local videos page by page in a BindListContentView and hands a URL back through call. Each
 * load asks CommonRequestModule.getLocalVideoFromDataBase for the list view's current page, then
 * binds the result and refreshes the view. Pull-down resets the page first, while pull-up, the
 * empty-state tap and the first load use whatever page the list view holds. The dialog registers
 * on the event bus in onCreate and unregisters in dismiss, and a WebUploadVideoSuccessEvent in
 * between delivers its netUrl and closes the dialog.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.adapter.CustomLocalVideoAdapter
import cardiac.live.com.livecardiacandroid.bean.CustomLocalVideo
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import org.greenrobot.eventbus.Subscribe

/**
 * 选择本地视频
 */

open class CustomLocalVideoDialog : BaseDialog{
    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregistration in dismiss, so the subscriber below receives events only
        // between onCreate and dismiss.
        BusUtil.registe(this)
        setContentView(R.layout.custom_local_video)
        verticalAnimation()
        init()
    }

    override fun dismiss() {
        BusUtil.unRegiste(this)
        super.dismiss()
    }


    private fun init() {
        findViewById<View>(R.id.mCustomLocalVideoHolder).setOnClickListener {
            dismiss()
        }
        // The adapter is built on the list view's own totalList, cast to CustomLocalVideo items,
        // which is the same list that bindList fills.
        mAdapter = CustomLocalVideoAdapter(mContext,R.layout.item_custom_local_video, findViewById<BindListContentView>(R.id.mCommonLocalVideoList).totalList as MutableList<CustomLocalVideo>)
        findViewById<BindListContentView>(R.id.mCommonLocalVideoList).setAdapter(mAdapter)

        findViewById<BindListContentView>(R.id.mCommonLocalVideoList).setOnRefresshListener(object : BindRefreshListener {


            override fun pullDownRefresh() {
                // The page is reset before the reload so a refresh does not continue from the last
                // loaded page.
                findViewById<BindListContentView>(R.id.mCommonLocalVideoList).resetPage()
                getLocalVideoList()
            }

            override fun pullUpToLoadMore() {
                getLocalVideoList()
            }

        })

        // Tapping the empty state retries the load.
        findViewById<BindListContentView>(R.id.mCommonLocalVideoList).setNoContentClick {
            getLocalVideoList()
        }

        getLocalVideoList()
    }


    /**
     * The request uses the page number the list view currently reports, and the callback binds
     * that page and notifies the view.
     */
    open fun getLocalVideoList(keywords : String? = "") {
        CommonRequestModule.getLocalVideoFromDataBase(mContext, findViewById<BindListContentView>(R.id.mCommonLocalVideoList).currntPage,
                { list ->
                    findViewById<BindListContentView>(R.id.mCommonLocalVideoList).bindList(list)
                    findViewById<BindListContentView>(R.id.mCommonLocalVideoList).notifyObserverDataChanged()
                })

    }

    private lateinit var mAdapter: CustomLocalVideoAdapter

    /**
     * The callback gets the uploaded URL before dismiss, which also unregisters this dialog from
     * the bus.
     */
    @Subscribe
    fun uploadSuccess(event: CommonEvent.WebUploadVideoSuccessEvent) {
        call?.invoke(event.netUrl)
        dismiss()
    }

    var call : ((String) -> Unit)? = null
}
