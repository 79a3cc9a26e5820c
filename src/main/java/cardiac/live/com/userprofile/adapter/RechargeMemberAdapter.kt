/*
 * Shows one VIP plan per row and keeps at most one plan selected. Each bind fills in the month
 * count and prices, styles the row from its bean's isChecked flag and sets a fresh click listener.
 * A tap on an unselected row unchecks every bean in the shared mList, checks the tapped one,
 * redraws all rows and then reports the choice through itemCall.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.RechargeVipBean

class RechargeMemberAdapter(context: Context, layoutId: Int, list: MutableList<RechargeVipBean.DataBean>) : AbsCustomBaseAdapter(context, layoutId, list) {

    /**
     * Called with the newly chosen plan after the rows are redrawn; if it is null, a tap still
     * changes the selection but notifies nothing.
     */
    var itemCall :((bean : RechargeVipBean.DataBean)->Unit)?= null
    override fun convert(itemView: View?, position: Int) {
        var bean = (mList[position] as RechargeVipBean.DataBean)
        val mItemRechargeVipMonth = itemView!!.findViewById<TextView>(R.id.mItemRechargeVipMonth)
        val mRechargeVipOriginal = itemView.findViewById<TextView>(R.id.mRechargeVipOriginal)
        val mRechargeVipMoney = itemView.findViewById<TextView>(R.id.mRechargeVipMoney)
        val mItemRechargeVipConveinent = itemView.findViewById<TextView>(R.id.mItemRechargeVipConveinent)
        val mItemRechargeVipContainer = itemView.findViewById<ViewGroup>(R.id.mItemRechargeVipContainer)


        // For example, monthNum 3 shows as "3个月", and a price of 30.0 shows as "¥30.00" because
        // both prices are formatted with two decimals.
        mItemRechargeVipMonth.text = "${bean.monthNum}个月"
        mRechargeVipOriginal.text = "原价：¥${String.format("%.2f",bean.originalPrice)}"
        mRechargeVipMoney.text = "¥${String.format("%.2f",bean.price)}"

        // Only the last row shows this label: with three plans, position 2 shows it and positions
        // 0 and 1 hide it.
        if(position == mList.size -1){
            mItemRechargeVipConveinent.visibility = View.VISIBLE
        }else{
            mItemRechargeVipConveinent.visibility = View.GONE
        }

        if (bean.isChecked) {
            mItemRechargeVipConveinent.setTextColor(mContext.resources.getColor(R.color.color_fffc7274));
            mItemRechargeVipMonth.setTextColor(mContext.resources.getColor(R.color.color_fffc7274));
            mRechargeVipMoney.setTextColor(mContext.resources.getColor(R.color.color_fffc7274));
            mItemRechargeVipContainer.setBackgroundResource(R.drawable.shape_item_recharge_vip);

        } else {
            mItemRechargeVipConveinent.setTextColor(mContext.resources.getColor(R.color.color_222222));
            mItemRechargeVipMonth.setTextColor(mContext.resources.getColor(R.color.color_222222));
            mRechargeVipMoney.setTextColor(mContext.resources.getColor(R.color.color_222222));
            mItemRechargeVipContainer.setBackgroundDrawable(null);
        }

        // The listener is set again on every bind so that it captures this row's bean, because a
        // reused view may have shown another plan before.
        mItemRechargeVipContainer.setOnClickListener {
            // A tap on the row that is already selected does nothing, so itemCall fires only when
            // the choice changes.
            if(!bean.isChecked){
                mList.forEach {
                    (it as RechargeVipBean.DataBean).isChecked = false
                }
                bean.isChecked = true
                notifyDataSetChanged()
                itemCall?.invoke(bean)

            }
        }


    }
}
