/*
 * Binds nearby feed posts into list rows and handles the actions on each row. convert fills in the
 * avatar, name, counts, content and relative publish time. It then passes the item to
 * initGridView, initClickListener and initLike, which attach images and click handlers to the
 * recycled holder. A like click calls CircleApi on the IO scheduler, and only a status of 200
 * changes the item's hasLike and likeNum in place and redraws the like view. A delete asks for
 * confirmation and removes the item from mData once the server call succeeds, while mShareModule
 * is filled by ARouter injection when the adapter is built.
 */
package cardiac.live.com.circle.follow.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.DynamicListBean
import cardiac.live.com.circle.follow.mvp.model.CircleRequestModule
import cardiac.live.com.circle.follow.mvp.model.DynamicCommentModule
import cardiac.live.com.circle.follow.mvp.model.FollowRequestModule
import cardiac.live.com.circle.follow.view.CommentListDialog
import cardiac.live.com.circle.follow.view.DynamicPicView
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.AppPendantView
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.interfaces.BindNetAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pushlish.tang.com.commonutils.TimeIntervalUtil
import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

/**
 * mCustomContext is kept apart from the base adapter's mContext: dialogs, the image grid and
 * sharing use it, while like icons and like toasts use mContext.
 */
class NearByAdapter(var mCustomContext: Context?, layoutId: Int, list: MutableList<DynamicListBean.DataBean.ListBean>) :
    BaseQuickAdapter<DynamicListBean.DataBean.ListBean, BaseViewHolder>(layoutId, list), BindNetAdapter {

    /**
     * Read in convert and changed only through setupIsNeedShowDeleteButton, so a change always
     * rebinds the rows.
     */
    private var isNeedDelete: Boolean = false
    private val PIC_COUNT = 3
   var  showLocation=true
    var isShowLocation: Boolean get() = showLocation
        @JvmName("setIsShowLocationBridge") set(value) { showLocation = value }
    /**
     * When this is null, a share click skips sharing but still reports the share count.
     */
    @Autowired
    @JvmField
    var mShareModule: IShareProvider? = null

    init {
        // Runs in init so that mShareModule is set before any row can be clicked.
        ARouter.getInstance().inject(this)
    }

    /**
     * Rebinds every row so that each delete button follows the new flag.
     */
    fun setupIsNeedShowDeleteButton(isShow: Boolean) {
        this.isNeedDelete = isShow
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: DynamicListBean.DataBean.ListBean?) {

        helper!!.getView<AppPendantView>(R.id.mNearByAvatar).showAppAvatar(item?.userCommonVo?.fullHeadPortraitUrl, item?.userCommonVo?.fullPendantUrl, item?.userCommonVo?.memberId)
        helper.getView<TextView>(R.id.mNearByName).excludeNull(item?.nickname)
        val mCustomLogicView = helper.getView<CustomLogicView>(R.id.mNearByLogicView)
        val mDelete = helper.getView<TextView>(R.id.mNearByDelete)
        mCustomLogicView.displayInfo(item?.userCommonVo, CustomLogicView.SHOWLEVEL.AGE_LEVEL_VIP_OFFICAL)

        helper.getView<TextView>(R.id.mNearByShare).excludeNull(item?.transpond)
        helper.getView<TextView>(R.id.mNearByComment).excludeNull(item?.commentNum.toString())

        helper.getView<TextView>(R.id.mNearByLike).excludeNull(item?.likeNum.toString())
        helper.getView<TextView>(R.id.mNearByContent).excludeNull(item?.content)
        val mContent = helper.getView<TextView>(R.id.mNearByContent)
        val mPublishTime = helper.getView<TextView>(R.id.mNearByPublishTime)
        //按需显示删除按钮
        if (isNeedDelete) {
            mDelete.visibility = View.VISIBLE
        } else {
            mDelete.visibility = View.GONE
        }
        // A missing createDate falls back to the current time, so the row shows the shortest
        // interval.
        val createDate = item?.createDate ?: System.currentTimeMillis()
        mPublishTime.text = TimeIntervalUtil.getIntervalOld(TimeUtil.getYMDHMSFromMillion(createDate)) + "前发布"

        // Handlers are reattached on every bind because holders are recycled, and each closure
        // captures this row's item.
        initGridView(helper, item!!)
        initClickListener(helper, item)
        initLike(helper, item)
    }

    /**
     * BindNetAdapter hook that rebinds all rows.
     */
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    private fun initLike(helper: BaseViewHolder, item: DynamicListBean.DataBean.ListBean) {
        val mNearByLike = helper.getView<TextView>(R.id.mNearByLike)
        val drawable = getDrawableByStatus(item)
        // setCompoundDrawables does not size the drawable, so it relies on the bounds set in
        // getDrawableByStatus.
        mNearByLike.setCompoundDrawables(drawable, null, null, null)

        //点赞
        mNearByLike.setOnClickListener { changeLikeStatus(mNearByLike, item) }
    }

    /**
     * A hasLike of 1 picks the filled icon, and any other value, including the 2 stored after an
     * unlike, picks the plain one.
     */
    private fun getDrawableByStatus(item: DynamicListBean.DataBean.ListBean): Drawable {
        val drawable: Drawable
        if (item.hasLike == 1) {
            drawable = this.mContext.resources.getDrawable(R.drawable.dynamie_cion_fabulous_yes)
        } else {
            drawable = this.mContext.resources.getDrawable(R.drawable.dynamie_cion_fabulous)
        }
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * Applies a confirmed like change locally without rebinding the row. For example, with hasLike
     * 1 and likeNum 5 the request sends type 2, so after success hasLike is 2 and likeNum is 4.
     * The clamp keeps the count from going below 0.
     */
    private fun setupLike(item: DynamicListBean.DataBean.ListBean, type: Int, mNearByLike: TextView) {
        item.hasLike = type
        if (type == 1) {
            item.likeNum = item.likeNum + 1
        } else {
            item.likeNum = item.likeNum - 1
        }
        if (item.likeNum < 0) {
            item.likeNum = 0
        }
        val drawable = getDrawableByStatus(item)
        mNearByLike.setCompoundDrawables(drawable, null, null, null)
        mNearByLike.text = item.likeNum.toString()
    }

    private fun initClickListener(holder: BaseViewHolder, item: DynamicListBean.DataBean.ListBean) {
        //回复 评论
        holder.getView<TextView>(R.id.mNearByComment).setOnClickListener {
            // Each click builds a new dialog bound to this post's id.
            val mCommentDialog = CommentListDialog(mCustomContext!!)
            mCommentDialog.mDynamicId = item.id
            mCommentDialog.mCommentModule = DynamicCommentModule()
            mCommentDialog.show()
        }

        //用户头像
        holder.getView<AppPendantView>(R.id.mNearByAvatar).setOnClickListener {
            // Opens the profile of the post's memberId.
            RouteUtils.routeNavigationResult("/userinfo/detail")
                .withString("user_id", item.memberId)
                .navigation()
        }

        holder.getView<View>(R.id.mNearByShare).setOnClickListener {
            // Copied to a local val so the null check holds for the call.
            val mSharedModule = mShareModule
            val mTrendWeb = NetConstant.webPrefix + "download"
            if (mSharedModule != null) {
                // Shares the post text and the author's avatar with a link to the download page.
                mSharedModule.shareText(
                    mCustomContext as BaseActivity<*>, "九九交友", item.content,
                    item.userCommonVo?.fullHeadPortraitUrl, mTrendWeb
                )
            }
            // The share count is reported whether or not a provider exists, and the row's
            // transpond text is not changed here.
            addTransportCount(item.id)
        }

        //删除动态
        holder.getView<TextView>(R.id.mNearByDelete).setOnClickListener {
            showDeleteDialog(item)
        }
    }

    private fun showDeleteDialog(item: DynamicListBean.DataBean.ListBean) {
        val dialog = CommonHintDialog(mCustomContext!!)
        dialog.show()
        dialog.setHintContent("您确定要删除动态吗?")
        // Runs only when the user confirms in the dialog.
        dialog.confirmCall = {
            CircleRequestModule.deleteDynamic(item.id, {
                // The item is looked up again when the callback runs, because rows may have moved
                // or the item may already be gone. An index of -1 removes nothing.
                val index = mData.indexOf(item)
                if (index != -1) {
                    mData.removeAt(index)
                    notifyItemRemoved(index)
                }
            }, { showMessage(it) })
        }
    }

    private fun addTransportCount(id: String) {
        // Success is ignored and failures are only logged.
        FollowRequestModule.addTransportCount(id, {

        }, {
            Timber.tag("TAG").e(it)
        })
    }

    private fun initGridView(helper: BaseViewHolder, item: DynamicListBean.DataBean.ListBean) {
        val gridView = helper.getView<DynamicPicView>(R.id.mNearByGrid)
        // A null accessory list becomes an empty list, so showImages always receives a list.
        val urls = item.dynamicAccessoryVoList?.map {
            it.accessoryUrl
        } ?: arrayListOf()
        gridView.setCustomContext(mCustomContext!!)
        gridView.showImages(urls)
    }

    //动态点赞
    private fun changeLikeStatus(mNearByLike: TextView, item: DynamicListBean.DataBean.ListBean) {
        val mCircleApi = RetrofitManager.retrofit.create(CircleApi::class.java)
        // Sends the opposite of the current state: 2 when liked, otherwise 1.
        val type = getNegativeType(item.hasLike)
        mCircleApi.like(item.id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only 200 changes local state, and any other code shows the server message
                // instead.
                if (it.statusCode == 200) {
                    Timber.tag("TAG").d("评论删除成功")
                    setupLike(item, type, mNearByLike)
                } else {
                    showMessage(it.message, this.mContext)
                }
            }, {
                // On a network failure the item and the like view stay as they were.
                showMessage(it.message, this.mContext)
                Timber.tag("TAG").e(it.message)
            })
    }

    //        设置取反数据
    private fun getNegativeType(hasLike: Int): Int {
        // Any value other than 1, such as 0 or 2, counts as not liked, so the request becomes a
        // like.
        if (hasLike == 1) {
            return 2
        }
        return 1
    }

    //提示消息 无 Activity 时用前台 Activity
    private fun showMessage(message: String?, context: Context? = null) {
        if (message.isNullOrEmpty()) {
            return
        }
        //509 且带链接的错误不提示
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        // Delete errors pass no context and fall through to the foreground activity. If none is
        // present, no toast is shown, but the log line is written whenever the context is not an
        // Activity.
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
