/*
 * Shows two horizontal rows of suggested members, big-V accounts and nearby members, parsed from a
 * JSON string passed in the fragment's "params" argument, and lets the user follow each whole row
 * with one button. onCreateView must run findView, initClick and initAdapter before refreshResult,
 * because each later step dereferences views and adapters with !!. The row lists hold the same
 * bean objects as the parsed root bean, so flagging isFollowed on one of them changes both the row
 * display and the unfollowed counts shown on the two follow-all buttons. Follow-all requests go
 * through CircleApi with comma-joined ids, while single follows done elsewhere arrive as EventBus
 * events and are applied through refreshInfo.
 */
package cardiac.live.com.circle.follow.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.FansAdapter
import cardiac.live.com.circle.follow.adapter.FollowDistanceAdapter
import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.FollowCombinationBean
import cardiac.live.com.circle.follow.bean.FollowInterface
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.HorizontalListView
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * 广场关注 推荐关注 Fragment
 */
class CircleFollowRecommondFragment: BaseFragment(){
    /**
     * View references are null until findView runs; every later use unwraps them with !!, so
     * touching them before onCreateView throws.
     */
    var mFansMore : ImageView ?= null
    var mNearByMore : ImageView ?= null
    var mFollowAllFans : TextView ?= null
    var mFollowAllNearBy : TextView ?= null

    /**
     * Parsed once per refreshResult call from the "params" argument; refreshInfo unwraps it with
     * !!, so follow events must not arrive before refreshResult has run.
     */
    var mRootObject : FollowCombinationBean ?= null
    /**
     * Handed to FansAdapter in initAdapter and filled by refreshResult, which then calls
     * notifyDataSetChanged; its elements are the same objects as in mRootObject's fansMemberList.
     */
    var mBigVList : MutableList<FollowCombinationBean.DataBean.BigVListBean> = mutableListOf()
    /**
     * Nearby counterpart of mBigVList, shared with FollowDistanceAdapter and holding the same
     * objects as distanceMemberList.
     */
    var mNearByList : MutableList<FollowCombinationBean.DataBean.DistanceMemberListBean> = mutableListOf()

    private var mFansAdapter : FansAdapter ?= null
    private var mDistanceAdapter : FollowDistanceAdapter ?= null
    /**
     * Holds both follow-all requests so onDestroy can cancel any still in flight before their
     * callbacks touch views or adapters.
     */
    private val mFollowAllDisposables = CompositeDisposable()
    var mFansListView : HorizontalListView ?= null
    var mNearByListView : HorizontalListView ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        mRootView = View.inflate(
            ApplicationDelegate.INSTANCE,
            R.layout.circle_followrecmmond_fragment,
            null
        )

        // Paired with the unregister in onDestroy: the views are built once and kept, so events
        // reach this fragment for as long as it lives.
        BusUtil.registe(this)

        findView()
        initClick()
        initAdapter()

        refreshResult()
        return mRootView
    }


    override fun onDestroy() {
        BusUtil.unRegiste(this)
        // clear disposes pending requests but leaves the container usable, unlike dispose.
        mFollowAllDisposables.clear()
        super.onDestroy()
    }

    private fun initAdapter() {

        mFansAdapter = FansAdapter(mContext,R.layout.item_circle_fans,mBigVList)
        // HorizontalListView is a custom view, so the adapter is set through its setter call
        // rather than property syntax.
        mFansListView!!.setAdapter(mFansAdapter)


        mDistanceAdapter = FollowDistanceAdapter(mContext,R.layout.item_circle_nearby,mNearByList)
        mNearByListView!!.setAdapter(mDistanceAdapter)
    }

    fun refreshResult() {
        // Throws if the fragment was created without arguments. The lists are appended to, not
        // cleared, so a second call would add the same members again.
        mRootObject = GsonUtil.toJsonObject(arguments!!.getString("params"), FollowCombinationBean::class.java)

        // An empty or missing list leaves the row empty and skips the adapter refresh.
        if(mRootObject?.data?.fansMemberList != null){
            if(!mRootObject?.data?.fansMemberList.isNullOrEmpty()){
                mBigVList.addAll(mRootObject?.data?.fansMemberList!!)
                mFansAdapter!!.notifyDataSetChanged()
            }
        }

        // The button shows how many members are still unfollowed; for example 5 members with 2
        // already followed gives "全部关注3人".
        mFollowAllFans!!.text = "全部关注"+ mRootObject?.data?.fansMemberList?.let { findNotFollow(it) } +"人"

        if (mRootObject?.data?.distanceMemberList != null) {
            if(!mRootObject?.data?.distanceMemberList.isNullOrEmpty()){
                mNearByList!!.addAll(mRootObject?.data?.distanceMemberList!!)
                mDistanceAdapter!!.notifyDataSetChanged()
            }
        }

        mFollowAllNearBy!!.text = "全部关注"+ mRootObject?.data?.distanceMemberList?.let { findNotFollow(it) } +"人"
    }

    private fun initClick() {
        // The fragment itself is the click listener; onClick tells the four views apart by id.
        mFansMore!!.setOnClickListener(this)
        mNearByMore!!.setOnClickListener(this)
        mFollowAllFans!!.setOnClickListener(this)
        mFollowAllNearBy!!.setOnClickListener(this)
    }


    private fun findView() {
        mFansMore = mRootView!!.findViewById(R.id.mFollowBigVMore)

        mNearByMore = mRootView!!.findViewById(R.id.mFollowNearByMore)

        mFollowAllFans = mRootView!!.findViewById(R.id.mFollowAllFans)

        mFollowAllNearBy = mRootView!!.findViewById(R.id.mFollowAllNearBy)

        mFansListView = mRootView!!.findViewById(R.id.mFansListView)

        mNearByListView = mRootView!!.findViewById(R.id.mNearByListView)

    }

    override fun onClick(v: View?) {
        // Both "more" arrows open the same route and only the follow_type extra differs, with the
        // same values that refreshInfo compares against.
        when(v!!.id){
            R.id.mFollowBigVMore ->{
                ARouter.getInstance().build("/circle/follow").withString("follow_type","follow_bigv").navigation()
            }

            R.id.mFollowNearByMore ->{
                ARouter.getInstance().build("/circle/follow").withString("follow_type","follow_nearby").navigation()
            }

            R.id.mFollowAllFans ->{
                //全部关注 大V
                followAllFans()
            }

            R.id.mFollowAllNearBy ->{
                //全部关注 附近的人
                followAllDistance()
            }
        }
    }

    /**
     * Keeps only members whose isFollowed is false and joins their ids with commas, with no
     * trailing comma: a unfollowed, b followed, c unfollowed gives "a,c". No unfollowed members
     * gives an empty string.
     */
    private fun generateIdsByList(list :List<FollowInterface>?): String {
        var ids = StringBuilder()
        val size = list?.filter{ it.isFollowed == false }?.size?:0
        list?.filter{ it.isFollowed == false }?.forEachIndexed { index, followInterface ->
            var bean = followInterface

            // size counts the filtered list, so index size-1 is the last unfollowed member, the
            // one that gets no comma.
            if(index == size.minus(1)){
                ids.append(bean.id)
            }else{
                ids.append(bean.id).append(",")
            }

        }
        return ids.toString()
    }

    private fun followAllFans() {
        // An empty id string means everyone in the row is already followed, so no request is sent.
        if (generateIdsByList(mRootObject?.data?.fansMemberList).isEmpty()) return
        var  api = RetrofitManager.retrofit.create(CircleApi::class.java)
        Timber.tag("TAG").d("打印followAllFans关注的ids:"+generateIdsByList(mRootObject?.data?.fansMemberList))
        // The request runs on the io scheduler and results come back on the main thread, where the
        // callbacks can safely update views.
        mFollowAllDisposables.add(api.followAll( generateIdsByList(mRootObject?.data?.fansMemberList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //关注 返回200
                if(it.statusCode == 200){
                    //修改数据 全部变为已关注
                    mRootObject?.data?.fansMemberList = mRootObject?.data?.fansMemberList?.map {
                        // 1.修改每个对象里面 是否关注字段  2.在map方法中必须要有return ,默认返回最后一行
                        it.isFollowed = true
                        // Returning the same instance means the objects shared with mBigVList are
                        // the ones flagged, which is why the adapter refresh below shows the
                        // change even though the root bean gets a new list.
                        it
                    }
                    //通知适配器 修改 如果数据换数据源记得换
                    mFansAdapter!!.notifyDataSetChanged()

                    //按钮 变为全部已关注
                    mFollowAllFans!!.text = "已全部关注"

                    // Dropping the listener stops a second follow-all request for a row that is
                    // already fully followed.
                    mFollowAllFans!!.setOnClickListener(null)

                    mFollowAllFans!!.setBackgroundResource(R.drawable.circle_followed_drwable)

                }else{
                    //context是activity则直接提示 否则用前台activity提示
                    val context = mContext
                    if (!it.message.isNullOrEmpty()) {
                        val message = it.message
                        if (message != null && (!message!!.contains("509") || (!message!!.contains("https",true) && !message!!.contains("http",true)))) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                // A non-Activity context cannot show the toast here, so the
                                // current foreground Activity is used when there is one; the log
                                // line is written either way.
                                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                if (activity != null) {
                                    ToastUtils.showToast(activity, message)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                            }
                        }
                    }
                }
            },{
                //context是activity则直接提示 否则用前台activity提示
                val context = mContext
                if (!it.message.isNullOrEmpty()) {
                    val message = it.message
                    if (message != null && (!message!!.contains("509") || (!message!!.contains("https",true) && !message!!.contains("http",true)))) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, message)
                        } else {
                            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                            if (activity != null) {
                                ToastUtils.showToast(activity, message)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                        }
                    }

                }
                // Every failure is logged, including ones whose message was suppressed or empty.
                Timber.tag("TAG").e(it.message)
            }))
    }

    private fun followAllDistance() {
        // Same flow as followAllFans, applied to the nearby row and its adapter and button.
        if (generateIdsByList(mRootObject?.data?.distanceMemberList).isEmpty()) return
        var  api = RetrofitManager.retrofit.create(CircleApi::class.java)
        Timber.tag("TAG").d("打印followAllFans关注的ids:"+generateIdsByList(mRootObject?.data?.distanceMemberList))
        mFollowAllDisposables.add(api.followAll( generateIdsByList(mRootObject?.data?.distanceMemberList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //关注 返回200
                if(it.statusCode == 200){
                    //修改数据 全部变为已关注
                    mRootObject?.data?.distanceMemberList = mRootObject?.data?.distanceMemberList?.map {
                        // 1.修改每个对象里面 是否关注字段  2.在map方法中必须要有return ,默认返回最后一行
                        it.isFollowed = true
                        // Same in-place flagging as the fans row, so the objects in mNearByList
                        // see the change.
                        it
                    }
                    //通知适配器 修改 如果数据换数据源记得换
                    mDistanceAdapter!!.notifyDataSetChanged()

                    //按钮 变为全部已关注
                    mFollowAllNearBy!!.text = "已全部关注"

                    // Prevents a repeated request once the nearby row is fully followed.
                    mFollowAllNearBy!!.setOnClickListener(null)

                    mFollowAllNearBy!!.setBackgroundResource(R.drawable.circle_followed_drwable)

                }else{
                    //context是activity则直接提示 否则用前台activity提示
                    val context = mContext
                    if (!it.message.isNullOrEmpty()) {
                        val message = it.message
                        // Same 509-with-link filter as the fans handlers.
                        if (message != null && (!message!!.contains("509") || (!message!!.contains("https",true) && !message!!.contains("http",true)))) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                if (activity != null) {
                                    ToastUtils.showToast(activity, message)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                }
            },{
                //context是activity则直接提示 否则用前台activity提示
                val context = mContext
                if (!it.message.isNullOrEmpty()) {
                    val message = it.message
                    if (message != null && (!message!!.contains("509") || (!message!!.contains("https",true) && !message!!.contains("http",true)))) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, message)
                        } else {
                            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                            if (activity != null) {
                                ToastUtils.showToast(activity, message)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                }
                // Logged whether or not a toast was shown.
                Timber.tag("TAG").e(it.message)
            }))
    }

    /**
     * A userId not found in the matching row is ignored. A followType other than "follow_bigv" or
     * "follow_nearby" changes nothing.
     */
    private fun refreshInfo(userId: String, followType: String) {
        Timber.tag("TAG").d("recommdnFragment接收到事件refreshInfo")
        if(followType == "follow_bigv"){
            //关注大v
            var bigVListBean = mBigVList.find { it.id == userId }?:return

            //处理数据 isfollow=true
            val index = mBigVList.indexOf(bigVListBean)
            // The bean is the same object held in the root bean's list, so the count on the next
            // line already includes this follow.
            bigVListBean.isFollowed = true

            //获取未关注的字段humber
            val notFollowHumber = findNotFollow(mRootObject!!.data.fansMemberList)

            //通知 mFollowAllFans  全部关注7人
            mFollowAllFans!!.text = "全部关注"+notFollowHumber+"人"
            // The text is recomputed from the data instead of decremented, so a repeated event for
            // the same user leaves the count correct.
            mFansAdapter!!.notifyDataSetChanged()

        }else if(followType == "follow_nearby"){
            //关注附近的人
            var bigVListBean = mNearByList.find { it.id == userId }?:return

            //处理数据 isfollow=true
            val index = mNearByList.indexOf(bigVListBean)
            // Shared with distanceMemberList, so the recount below sees this change.
            bigVListBean.isFollowed = true

            //获取未关注的字段humber
            val notFollowHumber = findNotFollow(mRootObject!!.data.distanceMemberList)

            //通知 mFollowAllNearBy  全部关注7人
            mFollowAllNearBy!!.text = "全部关注"+notFollowHumber+"人"
            mDistanceAdapter!!.notifyDataSetChanged()
        }
    }

    private fun findNotFollow(list: List<FollowInterface>): Int{
        // Counts members whose isFollowed is false; for example [false, true, false] gives 2.
        return list.filter { it.isFollowed==false }.size
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread; since refreshInfo
     * updates views, the event must be posted from the main thread.
     */
    @Subscribe
    fun receiveFollowSuccessInActivity(event : CircleEvent.FollowSuccessFollowEvent){
        Timber.tag("TAG").d("recommdnFragment接收到事件")
        var userId = event.userId
        var followType = event.followType
        refreshInfo(userId,followType)
    }


}
