/*
 * Collects a buyer's evaluation of an order and submits it. The launching intent supplies user_id
 * and order_id, and initAttribute builds one EvaluateParams from them. The rating bar, comment box
 * and anonymous toggle each write into that shared object as the user interacts. getUserInfo
 * separately fills in the rated member's avatar and nickname. On submit, the comment text must
 * pass assertWordsLegalWithToast; a successful submitEvaluate then opens the result screen for the
 * same order, posts a list-refresh event and finishes.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.EvaluateParams
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route
import com.iarcuschin.simpleratingbar.SimpleRatingBar

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

@Route(path = "/userinfo/evaluate")
class OrderEvaluateActivity : BaseActivity<DefaultPresenter>() {

    /**
     * The one request object shared by every listener and sent as-is by submitInfo; any field no
     * listener touches keeps EvaluateParams' own default.
     */
    var mEvaluateParams: EvaluateParams? = null
    var mUserId: String? = null
    var mOrderId: String? = null

    override fun getResourceId(): Int {
        return R.layout.order_evaluate_layout
    }

    /**
     * Order matters: initAttribute must create mEvaluateParams and read mUserId before the
     * listeners dereference it with !! and getUserInfo passes the id on.
     */
    override fun init() {
        mHeadView!!.setCenterTitle(getString(R.string.evaluate))

        initAttribute()
        initListener()
        getUserInfo()
    }

    private fun initListener() {
        // The float rating goes straight into starNum; nothing here checks its range or forces a
        // minimum.
        findViewById<SimpleRatingBar>(R.id.mEvaluateRatingBar).setOnRatingBarChangeListener { _, rating, _ ->
            mEvaluateParams!!.starNum = rating
        }
        val et = findViewById<EditText>(R.id.mEvaluateEdit)
        et.addTextChange {
            mEvaluateParams!!.comment = it?.toString()
            // The counter shows the current length against 40, e.g. "hello" gives "5/40"; a null
            // or empty text gives "0/40".
            val wordCount = if (TextUtils.isEmpty(it?.toString())) 0 else it!!.toString().length
            findViewById<TextView>(R.id.mEvaluateLimitCount).text = wordCount.toString() + "/" + 40
        }
        // A tap toggles between 2 with the selected icon and 1 with the unselected icon; any value
        // other than 2, including the initial default, moves to 2.
        findViewById<TextView>(R.id.mEvaluateAnonymous).setOnClickListener { v ->
            val drawable = if (mEvaluateParams!!.isAnonymous == 2) {
                mEvaluateParams!!.isAnonymous = 1
                resources.getDrawable(R.drawable.evaluate_icon_unselected)
            } else {
                mEvaluateParams!!.isAnonymous = 2
                resources.getDrawable(R.drawable.evaluate_icon_selected)
            }
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon gets zero size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.mEvaluateAnonymous).setCompoundDrawables(drawable, null, null, null)
        }
        findViewById<TextView>(R.id.mEvaluateSubmit).setOnClickListener { v ->
            if (assertDataValid()) {
                submitInfo()
            }
        }
    }

    /**
     * Submission depends only on the word-legality helper applied to the edit's current text.
     */
    private fun assertDataValid(): Boolean {
        val et = findViewById<EditText>(R.id.mEvaluateEdit)
        val assertWordsLegal = assertWordsLegalWithToast(et.text.toString())
        if (assertWordsLegal) {
            return true
        }
        return false
    }

    private fun initAttribute() {
        // Either extra is null if the caller did not put it; the values are used later without a
        // check.
        mUserId = intent.getStringExtra("user_id")
        mOrderId = intent.getStringExtra("order_id")

        mEvaluateParams = EvaluateParams()
        mEvaluateParams!!.orderId = mOrderId
    }

    private fun displayInfo(it: MineMemberInfoBean.DataBean) {
        ImageUtil.loadImage(it.headPortraitUrl, findViewById<CircleImageView>(R.id.mEvaluateAvatar))
        findViewById<TextView>(R.id.mEvaluateName).excludeNull(it.nickname)

    }

    private fun getUserInfo() {
        // The success callback assumes a non-null payload through !!.
        UserProfileModule.getMemberInfo(mUserId, { displayInfo(it!!) }, { msg ->
            val context = mContext!!
            if (!msg.isNullOrEmpty()) {
                // Errors containing "509" together with a link are not shown
                if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                    // A non-Activity context falls back to the current foreground activity, if
                    // any, and the case is logged.
                    if (context is Activity) {
                        ToastUtils.showToast(context, msg)
                    } else {
                        val activity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, msg)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----" + context)
                    }
                }
            }
        })
    }

    fun submitInfo() {
        // On success the result screen is opened for the same order_id, then the refresh event
        // lets order lists reload before this screen closes.
        UserProfileModule.submitEvaluate(mEvaluateParams, {
            RouteUtils.routeNavigationResult(routePath = "/userinfo/evaluateResult")
                    .withString("order_id", mOrderId)
                    .navigation()
            BusUtil.postEvent(UserprofileEvent.RefreshOrderListEvent())
            finish()
        }, { msg ->
            val context = mContext!!
            if (!msg.isNullOrEmpty()) {
                // Errors containing "509" together with a link are not shown
                if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, msg)
                    } else {
                        val activity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, msg)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----" + context)
                    }
                }
            }
        })
    }
}
