/*
 * Renders skill-verification cards. convert first fills every card from its AuthBean.DataBean
 * through setupAttributes. That call sets the image, name, description, state-based status and
 * button look, and a button that routes to the skill-verify screen. For two fixed ids, convert
 * then overwrites the image, title and description, and replaces the button listener with a route
 * to a web page that carries the saved token.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.AuthBean
import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder
import timber.log.Timber

class VerifySkillsAdapter(mCustomContext: Context, layoutId: Int, list: MutableList<AuthBean.DataBean>) : BaseRecycleAapter<AuthBean.DataBean>(layoutId, list) {

    var mCustomContext: Context = mCustomContext;

    override fun convert(helper: BaseViewHolder?, item: AuthBean.DataBean?) {
        setupAttributes(item, helper)
        // Ids other than these two keep only the generic setup from the line above.
        when (item?.id) {
            "verity_male_id" -> {
                setupAttributes(item, helper)
                helper!!.getView<ImageView>(R.id.mVerifySkillImage).setImageResource(R.drawable.skill_pic_bg)
                helper.getView<TextView>(R.id.mVerifySkillName).text = "男神认证"
                helper.getView<TextView>(R.id.mVerifySkillContent).text = "男神申请需要实名认证，客服核对后，可通过认证。"
                helper.getView<TextView>(R.id.mVerifySkillButton).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The URL is webPrefix plus the page path, then the stored token (an empty
                        // string if none is saved) and hasandroid=1.
                        val webUrl = "${NetConstant.webPrefix}godAttestation?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1";
                        // The log shows only the prefix and page path, without the token query.
                        Timber.tag("TAG").d("打印加载地址:" + "${NetConstant.webPrefix}godAttestation");
                        // 跳转web界面
                        RouteUtils.routeNavigationResult("/common/web").withString("web_url", webUrl).navigation()
                    }

                })
            }
            "verity_1v1_id" -> {
                setupAttributes(item, helper)
                helper!!.getView<ImageView>(R.id.mVerifySkillImage).setImageResource(R.drawable.skill_pic_bg_1v1)
                helper.getView<TextView>(R.id.mVerifySkillName).text = "1V1认证"
                helper.getView<TextView>(R.id.mVerifySkillContent).text = "认证通过后可设置单价：100-600心动币/分钟"
                helper.getView<TextView>(R.id.mVerifySkillButton).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Same pattern as the other card, but for a different page and with
                        // has_1v1=1 added to the query.
                        val webUrl = NetConstant.webPrefix + "realNameFristStep?token=" + sharePrefrences.getString("token", "") + "&hasandroid=1&has_1v1=1"
                        Timber.tag("TAG").d("打印加载地址:" + NetConstant.webPrefix + "realNameFristStep");
                        // 跳转web界面
                        RouteUtils.routeNavigationResult("/common/web").withString("web_url", webUrl).navigation()
                    }
                })
            }
        }
    }


    // 设置公共属性
    private fun setupAttributes(item: AuthBean.DataBean?, helper: BaseViewHolder?) {
        // Both item and helper must be non-null here.
        ImageUtil.loadImage(item!!.detailsImageUrl, helper!!.getView<ImageView>(R.id.mVerifySkillImage))
        helper.getView<TextView>(R.id.mVerifySkillName).excludeNull(item.detailsName, "暂无名称")
        val statusText = helper.getView<TextView>(R.id.mVerifySkillStatus)
        helper.getView<TextView>(R.id.mVerifySkillContent).excludeNull(item.detailsDescribe)
        val verifyButton = helper.getView<TextView>(R.id.mVerifySkillButton)
        // 设置显示不同的文字和字体
        var status = ""
        // The defaults give the not-yet-verified look: red background, "去认证" button and red status
        // colour. Each state branch below overrides only the values that differ.
        var backgroud = mContext.resources.getDrawable(R.drawable.shape_recentage_red)
        var buttonText = "去认证"
        var statusColor = mContext.resources.getColor(R.color.color_fffc7274)

        // This default listener passes skillAttestationId and the item id to the skill-verify
        // screen; state 1 removes it again below.
        verifyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RouteUtils.routeNavigationResult("/userinfo/skillVerify")
                        .withString("skillAttestationId", item.skillAttestationId)
                        .withString("skillDetailsId", item.id)
                        .navigation()
            }

        })

        // For example, state 2 gives status "审核通过", button "去修改", a grey status colour, the
        // default red background, and keeps the listener.
        when (item.state) {
            // 0未认证,1审核中,2审核通过,3审核失败
            0 -> {
                status = "未认证";
                statusColor = mContext.resources.getColor(R.color.color_999999)
            }
            1 -> {
                status = "审核中";
                buttonText = "修改资料"
                statusColor = mContext.resources.getColor(R.color.color_fffc7274)
                backgroud = mContext.resources.getDrawable(R.drawable.shape_recentage_gray);
                // 设置不可用
                verifyButton.setOnClickListener(null)
            }
            2 -> {
                status = "审核通过"
                buttonText = "去修改"
                statusColor = mContext.resources.getColor(R.color.color_999999)
            }
            3 -> {
                status = "审核失败"
                buttonText = "修改资料"
                statusColor = mContext.resources.getColor(R.color.color_fffc7274)
            }
            else -> {
            }
        }
        // All four values are applied after the when, on every path, so a recycled card never
        // shows an earlier item's status or button.
        statusText.text = status
        statusText.setTextColor(statusColor)
        verifyButton.text = buttonText
        verifyButton.setBackgroundDrawable(backgroud)
    }
}
