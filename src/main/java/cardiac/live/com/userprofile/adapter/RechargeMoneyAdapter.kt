/*
 * Lists recharge packages, each with a value and a cash amount, and keeps a single package
 * selected. It follows the same pattern as the VIP plan list. Each bind writes both numbers
 * through intToWStr, styles the row from isChecked and sets a click listener. That listener moves
 * the checked flag to the tapped bean in mList, refreshes every row and passes the bean to
 * itemCall.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.RechargeMoneyListBean

class RechargeMoneyAdapter(context: Context, layoutId: Int, list: MutableList<RechargeMoneyListBean.DataBean.ListRechargeValuePriceBean>)
    : AbsCustomBaseAdapter(context, layoutId, list) {
    /**
     * Receives the chosen package only when the selection changes; it stays silent when the user
     * taps the current choice.
     */
    var itemCall :((bean : RechargeMoneyListBean.DataBean.ListRechargeValuePriceBean)->Unit)?= null
    override fun convert(itemView: View?, position: Int) {
        var bean = mList[position] as RechargeMoneyListBean.DataBean.ListRechargeValuePriceBean

        val mItemRechargeThrobValue = itemView!!.findViewById<TextView>(R.id.mItemRechargeThrobValue)
        val mItemRechargeBalance = itemView.findViewById<TextView>(R.id.mItemRechargeBalance)
        val mItemRechargeContainer = itemView.findViewById<ViewGroup>(R.id.mItemRechargeContainer)
        val mItemRechargeThrobValueText = itemView.findViewById<TextView>(R.id.mItemRechargeThrobValueText)

        mItemRechargeThrobValue.text = intToWStr(bean.rechargeRechergeValueCommon).toString()// 充值心动值
        // rechargeValue goes through toInt() before formatting, so if it is a Double or Float its
        // fraction is dropped: 6.5 becomes 6.
        mItemRechargeBalance.text = "¥" + intToWStr(bean.rechargeValue.toInt())// 充值金额

        if (bean.isChecked) {
            mItemRechargeBalance.setTextColor(mContext.resources.getColor(R.color.color_fffc7274));
            mItemRechargeThrobValue.setTextColor(mContext.resources.getColor(R.color.color_fffc7274));
            mItemRechargeThrobValueText.setTextColor(mContext.resources.getColor(R.color.color_fffc7274));
            mItemRechargeContainer.setBackgroundResource(R.drawable.recharge_money_background_checked);
        } else {
            // Unchecked rows give the amount color_cccccc but the value texts color_222222. They
            // also switch to a separate unchecked background instead of clearing it.
            mItemRechargeBalance.setTextColor(mContext.resources.getColor(R.color.color_cccccc));
            mItemRechargeThrobValue.setTextColor(mContext.resources.getColor(R.color.color_222222));
            mItemRechargeThrobValueText.setTextColor(mContext.resources.getColor(R.color.color_222222));
            mItemRechargeContainer.setBackgroundResource(R.drawable.recharge_money_background_unchecked);
        }

        // It is rebound on each convert so that the closure holds this position's bean rather than
        // one left over from a reused view.
        mItemRechargeContainer.setOnClickListener {
            if(!bean.isChecked){
                // Clearing every flag before setting one keeps at most one package checked, even
                // if several beans arrived already checked.
                mList.forEach {
                    (it as RechargeMoneyListBean.DataBean.ListRechargeValuePriceBean).isChecked = false
                }
                bean.isChecked = true
                notifyDataSetChanged()
                itemCall?.invoke(bean)
            }
        }
    }

}
