/*
 * A FrameLayout panel for choosing a PK opponent from a searchable, paged list of candidates and
 * then starting the PK. The search box, pull-down refresh, load-more and the empty-view click all
 * call getPkPersons with the current query. The list's own page counter decides which page is
 * fetched. setPramas must run before an item is tapped, Start is pressed or a fetch result comes
 * back, because those paths dereference mParams with !!. Item taps write the chosen member into
 * the shared mParams, and the Start button sends it.
 */
package cardiac.live.com.live.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import cardiac.live.com.live.R
import cardiac.live.com.live.adapter.LivePkChoosePersonAdapter
import cardiac.live.com.live.bean.LivePkPersonBean
import cardiac.live.com.live.bean.PkParams
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import kotlinx.android.extensions.LayoutContainer
import timber.log.Timber

class LivePkChoosePersonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Filled in by item taps with the chosen member's id, avatar, nickname and rank, and sent as
     * is by the Start button.
     */
    var mParams:PkParams? = null
    var mRoomId:String? = null

    var mHolder:ChoosePersonHolder? = null
    init {
        // Inflating with this as the root attaches the layout to this view, so the holder's
        // containerView is this FrameLayout.
        val parent = View.inflate(ApplicationDelegate.INSTANCE,R.layout.choose_person_layout,this)
        mHolder = ChoosePersonHolder(parent)
        // Each edit goes back to the first page and searches with the new text.
        parent.findViewById<EditText>(R.id.mChooseEdit).addTextChange {
            parent.findViewById<BindListContentView>(R.id.mChooseList).resetPage()
            getPkPersons(it.toString())
        }
        initRecycle()
        initListener()
    }

    private fun initListener() {
        mHolder!!.containerView!!.findViewById<TextView>(R.id.mChooseBack).setOnClickListener {
            BusUtil.postEvent(LiveEvent.ShowPkOptionsEvent())
        }

        mHolder!!.containerView!!.findViewById<TextView>(R.id.mChooseStartPk).setOnClickListener {
            // An empty memberId means no list item has been tapped yet.
            if (TextUtils.isEmpty(mParams!!.memberId)){
                showToast("请选择PK对象")
                return@setOnClickListener
            }

            // On success, posts a command event built from the returned message member, then
            // RequestingPkEvent with the returned id. On failure, only the error text is toasted.
            LiveNetModule.startPk(mParams,{
                BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.messageMemberBean))
                BusUtil.postEvent(LiveEvent.RequestingPkEvent(mParams,it?.id))
            },{
                showToast(it)
            })
        }
    }

    private fun initRecycle() {
        // The adapter gets the list's own totalList through a cast, so rows bound into the list
        // are the rows the adapter shows.
        mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).setAdapter(LivePkChoosePersonAdapter(context,R.layout.item_pk_choose_person,mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).totalList as MutableList<LivePkPersonBean.DataBean.ListBean>).apply {
            onItemCall = {

                mParams!!.memberId = it!!.memberId
                mParams!!.avatarUrl = it.fullHeadPortraitUrl
                mParams!!.nickName = it.nickname
                mParams!!.level = it.accountRoleRank
            }
        })
        mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).setOnRefresshListener(object :
            BindRefreshListener {
            override fun pullDownRefresh() {
                // Pull-down refresh restarts from the first page. Load-more below keeps the
                // counter, so it fetches the next page.
                mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).resetPage()
                getPkPersons(mHolder!!.containerView!!.findViewById<EditText>(R.id.mChooseEdit).text.toString())
            }

            override fun pullUpToLoadMore() {
                getPkPersons(mHolder!!.containerView!!.findViewById<EditText>(R.id.mChooseEdit).text.toString())
            }

        })

        // Tapping the empty view retries with whatever text is in the search box.
        mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).setNoContentClick {
            getPkPersons(mHolder!!.containerView!!.findViewById<EditText>(R.id.mChooseEdit).text.toString())
        }
    }

    /**
     * Shows the summary title and loads the first page with an empty query.
     */
    fun setPramas(params: PkParams){
        mParams = params
        displayDetail()
        getPkPersons()
    }

    private fun displayDetail() {
        val punishName = mParams!!.punishName

        mHolder!!.containerView!!.findViewById<TextView>(R.id.mChooseTitle).apply {
            // For example, opponentMode 1 ends the title with 选择对手, and any other value ends it
            // with 随机发起.
            text = "您当前选择的是：${punishName}/PK${mParams!!.pkTimeName}/${getStatus(mParams!!.opponentMode)}"
        }
    }

    fun getPkPersons(query:String = ""){
        // The page comes from the list's own counter; pull-down refresh and a text change reset
        // it first.
        LiveNetModule.getPkPersons(query,mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).getCurrntPage(),{
            // Re-marks the chosen member as checked in every fetched page, so the selection still
            // shows after a refresh or a new search.
            if (!TextUtils.isEmpty(mParams!!.memberId)){
                it?.forEach {
                    if (it.memberId == mParams!!.memberId){
                        it.setChecked(true)
                    }
                }
            }
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).  bindList(it)
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).notifyObserverDataChanged()
        },{
            showToast(it)
            // On failure, the error is toasted and the list is still bound and notified, with null
            // in place of results.
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).  bindList(null)
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mChooseList).notifyObserverDataChanged()
        })
    }

    /**
     * 非空消息才提示；含 "509" 且含 http/https 的消息不提示
     */
    private fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty() && (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true))) {
            if (context is Activity) {
                ToastUtils.showToast(context, msg)
            } else {
                // A non-Activity context falls back to the foreground activity, if there is one.
                // The error log runs on this branch whether or not the toast is shown.
                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity, msg)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----$context")
            }
        }
    }

    /**
     * Gives the LayoutContainer interface over the inflated root.
     */
    class ChoosePersonHolder(override val containerView: View?) : LayoutContainer

    /**
     * 对手模式（1：选择对手，其他：随机发起）
     */
    private fun getStatus(index: Int):String{
        return if (index == 1){
            "选择对手"
        }else{
            "随机发起"
        }
    }


}
