/*
 * A search history list backed by LitePal, with a swipe-left delete menu on each row. Construction
 * inflates the layout, finds the views, sets up the list and its adapter, then starts a history
 * load. Loads and the full clear run on the RxJava io scheduler and pass their result to the main
 * thread, where compeleteDataOperation rebinds the list. A single swipe delete runs on the calling
 * thread and edits the bound list in place. The subclass supplies the bean class that every
 * LitePal call here targets, and a row click sends that row's history content to
 * mEmitResultListener.
 */
package cardiac.live.com.circle.follow.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.SearchHistoryAdapter
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.AbsSearchHistoryBean
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.constants.Constants
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindMenuListView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.litepal.LitePal

import timber.log.Timber

/**
 * T fixes the bean type read from the list and stored in the table returned by getBeanClass, so
 * the casts to T below hold only if the list holds beans of that class.
 */
abstract class AbsSearchHistoryView<T : AbsSearchHistoryBean>(context:Context) : LinearLayout(context), View.OnClickListener {
    var mHistoryRecycle: BindMenuListView?=null
    var mClearHistory: TextView?=null
    var mHistoryAdapter: SearchHistoryAdapter?=null
    var mEmitResultListener:EmitClickResultListener?=null
    /**
     * findView has to run first, because initRecycle and initClick dereference mHistoryRecycle and
     * mClearHistory with !!. refreshHistory starts here, so getBeanClass may be called before a
     * subclass constructor finishes.
     */
    init {
        orientation = LinearLayout.VERTICAL
        View.inflate(context, R.layout.search_history_view, this)
        findView()
        initRecycle()
        initClick()
        refreshHistory()
    }

    private fun initClick() {
        mClearHistory!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.mClearHistory) {
            clearHistory()
        }
    }

    private fun clearHistory() {
        mHistoryRecycle!!.resetPage()
        // The just("") value only carries the work, so that the delete runs inside map on the io
        // thread. The result is Unit.
        Observable.just("").map<Unit> {
            clearDataBaseHistory()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            // After a clear, null is bound instead of an empty list.
                            compeleteDataOperation(null)
                        },
                        Consumer {
                                    //失败了回调，检测是不是509,如果是509，那就不执行任何操作
                                    val errorMsg = it?.message
                                    // Errors with a null or empty message are dropped without a
                                    // toast.
                                    if (errorMsg.isNullOrEmpty()) {
                                        return@Consumer
                                    }
                                    // A message is silenced only if it contains "509" and,
                                    // ignoring case, "http". For example, "HTTP 509 limit" is
                                    // silenced but "509 rows" is shown. Any text that contains
                                    // "https" also contains "http".
                                    if (errorMsg!!.contains("509") && (errorMsg.contains("https", true) || errorMsg.contains("http", true))) {
                                        return@Consumer
                                    }
                                    // A toast needs an Activity. If this view's context is not
                                    // one, the current foreground activity is used, and the else
                                    // branch always logs.
                                    if (context is Activity) {
                                        ToastUtils.showToast(context as Activity, errorMsg)
                                    } else {
                                        var activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                        if (activity != null) {
                                            ToastUtils.showToast(activity, errorMsg)
                                        }
                                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                                    }
                                }

                )
    }
    private fun clearDataBaseHistory(){
        LitePal.deleteAll(getBeanClass())
    }
    private fun initRecycle() {
        initMenu()
        (mHistoryRecycle!!.getRefreshView() as SwipeMenuListView).dividerHeight = 0
        mHistoryRecycle!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullUpToLoadMore() {

            }

            override fun pullDownRefresh() {
                refreshHistory()
            }

        })
        mHistoryRecycle!!.setNoContentClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                refreshHistory()
            }
        })
        // The adapter gets the same list object that getTotalList returns, so the removeAt in the
        // menu handler changes what the adapter shows.
        mHistoryAdapter = SearchHistoryAdapter(context, R.layout.item_search_history, mHistoryRecycle!!.getTotalList())
        mHistoryRecycle!!.setAdapter(mHistoryAdapter!!)
        (mHistoryRecycle!!.getRefreshView() as SwipeMenuListView).setOnItemClickListener { parent, view, position, id ->
            var bean = (mHistoryRecycle!!.getTotalList().get(position) as T)
            mEmitResultListener?.emitResult(bean.getHistoryContent())
        }
    }

    private fun initMenu() {
        var creator = object:SwipeMenuCreator{
            override fun create(menu: SwipeMenu?) {
                // The menu creator builds one delete item per row, 70dp wide with a grey
                // background.
                var item = SwipeMenuItem(context)
                item.setBackground(R.drawable.drawable_e8e8e8)
                item.setWidth(dip2px(context,70f))
                item.setTitle("删除")

                item.setTitleSize(13)
                item.titleColor= Color.parseColor("#666666")
                menu!!.addMenuItem(item)
            }
        }
        (mHistoryRecycle!!.getRefreshView() as SwipeMenuListView).setMenuCreator(creator)
        (mHistoryRecycle!!.getRefreshView() as SwipeMenuListView).setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT)
        (mHistoryRecycle!!.getRefreshView() as SwipeMenuListView).setOnMenuItemClickListener { position, menu, index ->
            var bean = mHistoryRecycle!!.getTotalList().get(position) as T
            //删除历史
            deleteHistory(bean.getHistoryContent())
            // deleteHistory removes every stored row whose historyContent matches, but only the
            // swiped entry is taken out of the in-memory list.
            mHistoryRecycle!!.getTotalList().removeAt(position)
            mHistoryAdapter?.notifyDataSetChanged()
            //返回false则关闭，否则保持展开状态
            false
        }
    }

    private fun deleteHistory(str: String?) {
        LitePal.deleteAll(getBeanClass(),"historyContent = ?",str)
    }

    /**
     * The Disposable from subscribe is not kept, so a load in progress is not cancelled if the
     * view goes away.
     */
    @SuppressLint("CheckResult")
    fun refreshHistory() {
        Observable.just("").map<List<T>> {
            queryHistoryFromDataBase()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            compeleteDataOperation(it)
                        },
                        Consumer {

                            //失败了回调，检测是不是509,如果是509，那就不执行任何操作
                            val errorMsg = it?.message
                            if (errorMsg.isNullOrEmpty()) {
                                return@Consumer
                            }
                            if (errorMsg!!.contains("509") && (errorMsg.contains("https", true) || errorMsg.contains("http", true))) {
                                return@Consumer
                            }
                            if (context is Activity) {
                                ToastUtils.showToast(context as Activity, errorMsg)
                            } else {
                                var activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                if (activity != null) {
                                    ToastUtils.showToast(activity, errorMsg)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }

                )

    }

    /**
     * The list is bound first and observers are notified after, so they see the new data.
     */
    private fun compeleteDataOperation(it: List<T>?) {
        mHistoryRecycle?.bindList(it)
        mHistoryRecycle?.notifyObserverDataChanged()
    }

    private fun queryHistoryFromDataBase(): List<T>  {
        // The result is capped at Constants.SEARCH_HISTORY_MAX rows. With no order clause, which
        // rows come back follows LitePal's default query order.
        val limit = LitePal.limit(Constants.SEARCH_HISTORY_MAX).find<T>(getBeanClass())
        // findAll reads the whole table only for the debug log. The capped list is what gets
        // returned.
        val findAll = LitePal.findAll<T>(getBeanClass())
        Timber.tag("TAG").d("打印数据集合:" + findAll)
        return limit
    }

    private fun findView() {
        mClearHistory = findViewById<TextView>(R.id.mClearHistory)
        mHistoryRecycle = findViewById<BindMenuListView>(R.id.mSearchHistoryRecycle)
    }

    /**
     * 指定泛型中的类型
     */
    abstract fun getBeanClass(): Class<T>


    /**
     * Receives the history text of a clicked row. emitResult takes a non-null String, so
     * getHistoryContent must return one.
     */
    interface EmitClickResultListener {

        fun emitResult(result:String)
    }
}
