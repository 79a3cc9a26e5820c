/*
 * Shows a member's guard list, binding each entry's avatar, nickname, badge info, contribution
 * value and guard end date into a row styled one of three ways. setProfile position input sets
 * mGuardType, which convert and setupOpenButton read on every bind, so it should be set before
 * binding or followed by a refresh. The renew button's provider is injected by ARouter during
 * construction. Tapping the avatar opens the member's detail page.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.activity.ProfileUserInfoDetailActivity
import cardiac.live.com.userprofile.bean.MemberGuardBean

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.Date

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

/**
 * 守护、
 */
class ProfileMemberGuardAdapter(mCustomContext: Context,
                                layoutId: Int,
                                list: MutableList<MemberGuardBean.DataBean.ListBean>) :
        BaseRecycleAapter<MemberGuardBean.DataBean.ListBean>(layoutId, list) {

    /**
     * Set by the generated ProfileMemberGuardAdapter$$ARouter$$Autowired class through the inject
     * call in init; JvmField exposes it as a plain field for that assignment.
     */
    @Autowired
    @JvmField
    var mLiveGuardProvider: ILiveGuardProvider? = null

    var mCustomContext: Context = mCustomContext
    /**
     * 自己的守护显示的样式
     */
    val GUARD_OWNER = 1
    /**
     * 别人的守护展示的样式
     */
    val GUARD_OTHERS_BY_ME = 2
    /**
     * 别人的隐私页面的样式
     */
    val GUARD_HIEDE = 3

    /**
     * Stays the owner style until setShowPosition is called.
     */
    private var mGuardType = GUARD_OWNER

    init {
        //依赖注入
        ARouter.getInstance().inject(this)
    }

    /**
     * position:
    0 我的 身份的时候
    1 我看别人Tab
    其他 别人看我
     */
    fun setShowPosition(position: Int?) {
        // Example: 0 gives GUARD_OWNER, 1 gives GUARD_OTHERS_BY_ME, and null, 2 or any other value
        // give GUARD_HIEDE.
        if (null != position && 0 == position) {
            mGuardType = GUARD_OWNER
        } else if (null != position && 1 == position) {
            mGuardType = GUARD_OTHERS_BY_ME
        } else {
            mGuardType = GUARD_HIEDE
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MemberGuardBean.DataBean.ListBean?) {
        item!!
        val headUrl = item.fullHeadPortraitUrl
        ImageUtil.loadImage(headUrl, helper!!.getView(R.id.mMemberGuardImage))

        helper.getView<TextView>(R.id.mMemberGuardName).excludeNull(item.nickname)

        helper?.run {
            val mCustomUserLogic = getView<CustomLogicView>(R.id.mMemberGuardLogic)
            var mMemberGuardEndTime = getView<TextView>(R.id.mMemberGuardEndTime)
            mCustomUserLogic.displayInfo(item.userCommonVo, CustomLogicView.SHOWLEVEL.AGE_VIP_OFFICAL)
            val mMemberGuardControbuteValue = getView<TextView>(R.id.mMemberGuardControbuteValue)
            mMemberGuardControbuteValue.text = "贡献值:" + item.contributionValue.intToWStr()
            getView<View>(R.id.mMemberGuardImage).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The listener is replaced on every bind, so a recycled row opens the member
                    // it currently shows.
                    ProfileUserInfoDetailActivity.goToDetail(item.memberId)
                }
            })
            //守护到期时间
            mMemberGuardEndTime.text = "到期时间:" + TimeUtil.getYMDTimeFromDate(Date(item.guardEndDate))
            // Both branches set visibility because rows are recycled; the end date text is still
            // written even when it is hidden.
            if (mGuardType == GUARD_HIEDE) {
                mMemberGuardEndTime.visibility = View.GONE
            } else {
                mMemberGuardEndTime.visibility = View.VISIBLE
            }
            setupOpenButton(this, item)
        }
    }

    private fun setupOpenButton(helper: BaseViewHolder, item: MemberGuardBean.DataBean.ListBean) {
        //赠送的贡献值
        val mMemberGuardControbuteValue = helper.getView<TextView>(R.id.mMemberGuardControbuteValue)
        //立即开通
        val mGuardOpen = helper.getView<TextView>(R.id.mMemberGuardOpen)
        // The cast requires the contribution text to sit in a RelativeLayout; any other parent
        // would throw ClassCastException.
        val mlayoutParams: RelativeLayout.LayoutParams = mMemberGuardControbuteValue.layoutParams as RelativeLayout.LayoutParams

        // Owner and hidden styles hide the open button and center the contribution text
        // vertically; viewing someone else's guards shows the button and removes the centering
        // rule, which must be removed explicitly because a recycled row may still carry it.
        when (mGuardType) {
            GUARD_OWNER, GUARD_HIEDE -> {
                mlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                mGuardOpen.visibility = View.GONE
            }
            GUARD_OTHERS_BY_ME -> {
                mlayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                mGuardOpen.visibility = View.VISIBLE
            }
        }

        mMemberGuardControbuteValue.layoutParams = mlayoutParams
        //续费该成员守护
        mGuardOpen.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Passes this row's member id so the dialog renews that member's guard; the
                // success callback only logs.
                mLiveGuardProvider?.run {
                    showGuardDialog(mCustomContext,item.memberId,{
                        Timber.tag("TAG")
                        Timber.d("续费守护成功")
                    })
                }
            }
        })
    }

}
