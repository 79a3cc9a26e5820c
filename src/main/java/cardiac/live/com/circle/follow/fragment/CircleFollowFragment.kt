/*
 * Loads the combined follow data when the view is created, then picks one child fragment for
 * mFollowFragmentContainer. If the response's dynamicPage has at least one item, it shows
 * CircleFollowDynamicFragment. Otherwise it shows CircleFollowRecommondFragment and passes it the
 * whole response as JSON. Non-200 responses and stream errors may show their message as a toast
 * and are logged.
 */
package cardiac.live.com.circle.follow.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.FollowCombinationBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * 关注
 *
 */
class CircleFollowFragment : BaseFragment() {
    /**
     * fragment的tag
     */
    val TAG_RECOMMOND = "RECOMMOND"
    /**
     * Tags given to the child fragments in changeFragment; each replace uses one of these two
     * tags.
     */
    val TAG_DYNAMIC = "DYNAMIC"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        mRootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.circle_follow_fragment, null)
        // The request starts before the view is returned; the lifecycle binding ties the
        // subscription to this fragment.
        requestData()
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * 请求关注界面整合数据
     */
    private fun requestData() {
        val api = RetrofitManager.retrofit.create(CircleApi::class.java)
        api.followList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this@CircleFollowFragment))
                .subscribe({ bean ->
                    if (bean.statusCode == 200) {
                        // Only a 200 status leads to a child fragment, so on failure the container
                        // keeps whatever it held before.
                        changeFragment(bean)
                    } else {
                        val context = mContext
                        // Because && binds tighter than ||, the toast is skipped only when the
                        // message contains "509" and also "http" in any case; every https match
                        // contains http too. For example, "error 509" is still shown.
                        if (bean.message?.isNotEmpty() == true) {
                            // 含 509 且带链接的消息不提示
                            if (bean.message?.contains("509") != true || bean.message?.contains("https", true) != true
                                    && bean.message?.contains("http", true) != true) {
                                // An Activity context shows the toast directly. Any other context
                                // falls back to the foreground activity.
                                when (context) {
                                    is Activity -> {
                                        ToastUtils.showToast(context, bean.message)
                                    }
                                    else -> {
                                        // If there is no foreground activity, no toast is shown
                                        // and the message is only logged.
                                        val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                        if (foregroundActivity != null) {
                                            ToastUtils.showToast(foregroundActivity, bean.message)
                                        }
                                        // This is logged for every non-Activity context, even when
                                        // the toast was shown.
                                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                                    }
                                }


                            }
                        }
                        // Runs for every non-200 status, whether the message was shown, suppressed
                        // or empty.
                        Timber.tag("TAG").e(bean.message)
                    }
                }) { e ->
                    Timber.tag("TAG").e(e.message)
                    // The error path applies the same empty, 509 and context checks to the
                    // throwable's message.
                    val context = mContext
                    if (e.message?.isNotEmpty() == true) {
                        // 含 509 且带链接的消息不提示
                        if (e.message?.contains("509") != true || e.message?.contains("https", true) != true
                                && e.message?.contains("http", true) != true) {
                            when (context) {
                                is Activity -> {
                                    ToastUtils.showToast(context, e.message)
                                }
                                else -> {
                                    val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                    if (foregroundActivity != null) {
                                        ToastUtils.showToast(foregroundActivity, e.message)
                                    }
                                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                                }
                            }
                        }
                    }


                }
    }



    /**
     * 根据关注数据中是否有动态，显示动态列表或推荐列表
     */
    private fun changeFragment(bean: FollowCombinationBean?) {
        // The child fragment manager keeps the chosen list inside this fragment's container and
        // lifecycle.
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        //如果关注列表是有动态数据
        if (bean?.data?.dynamicPage != null && bean.data?.dynamicPage?.list.isNullOrEmpty().not()) {
            // This uses replace, so each successful response leaves a single child in the
            // container.
            transaction.replace(R.id.mFollowFragmentContainer, CircleFollowDynamicFragment(), TAG_DYNAMIC).commit()
        } else {
            //如果关注列表没有动态数据，那么请求推荐列表的数据
            val recommondFragment = CircleFollowRecommondFragment()
            val bundle = Bundle()
            // With a null bean the recommend fragment still gets a Bundle, but without the
            // "params" key.
            if (bean != null) {
                // The whole combined response is serialized, not only its recommend part.
                bundle.putString("params", GsonUtil.toJsonStr(bean))
            }
            recommondFragment.arguments = bundle
            // commit() schedules the replace instead of running it at once; the TAG_RECOMMOND tag
            // names the new child.
            transaction.replace(R.id.mFollowFragmentContainer, recommondFragment, TAG_RECOMMOND).commit()
        }
    }
}
