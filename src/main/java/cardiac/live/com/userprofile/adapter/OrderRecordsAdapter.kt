package cardiac.live.com.userprofile.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.OrderDetailBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.binding.interfaces.BindNetAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

import de.hdodenhof.circleimageview.CircleImageView

import pushlish.tang.com.commonutils.TimeUtil

/**
 * Lists order records for one of two roles: with mOrderType 2 each row shows the seller's view and
 * actions, otherwise the buyer's. Every action sends a request and, on success, puts the returned
 * order back into the list.
 */
class OrderRecordsAdapter(var mCustomContext: Context, layoutId: Int, list: MutableList<OrderDetailBean.DataBean>)
    : BaseQuickAdapter<OrderDetailBean.DataBean, CustomHolder>(layoutId, list), BindNetAdapter {
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    /**
     * Read on every bind. Changing it only affects rows bound afterwards, so call
     * notifyMetaDataChange to redraw rows already on screen.
     */
    var mOrderType: Int = 0 // 2为接单，否则为下单

    override
    fun convert(helper: CustomHolder?, item: OrderDetailBean.DataBean?) {
        // item must be non-null. The next statement dereferences it with !!.
        helper!!.containerView!!.findViewById<TextView>(R.id.mOrderRecordName).text = item?.skillName
        // A missing createDateParticulars is formatted as time 0. The amount passed on is quantity
        // times unitQuantity, e.g. 2 × 30 = 60.
        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordTime).text = "${TimeUtil.getYMDHMSFromMillion(item?.createDateParticulars
                ?: 0)}  ${UserProfileUtils.getUnitDesc(item!!.units, item.quantity * item.unitQuantity)}"
        // Total paid with two decimals, e.g. price 12 and quantity 3 give "36.00".
        val format = String.format("%.2f", item.price * item.quantity * 1.0f)
        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordDesc).text = "已支付：${format}币"
        // A seller sees the ordering member's avatar. A buyer sees headPortraitUrl.
        if (mOrderType == 2) {
            setupSeller(helper, item)
            ImageUtil.loadImage(item.orderMemberHeadPortraitUrl, helper.containerView!!.findViewById<CircleImageView>(R.id
                    .mOrderRecordAvatar))

        } else {
            ImageUtil.loadImage(item.headPortraitUrl, helper.containerView!!.findViewById<CircleImageView>(R.id.mOrderRecordAvatar))
            setupBuyer(helper, item)
        }
    }

    private fun setupSeller(helper: CustomHolder?, item: OrderDetailBean.DataBean) {
        // Holders are recycled, so all optional views are hidden first. Each branch below shows
        // only the buttons it wires.
        helper!!.containerView!!.findViewById<TextView>(R.id.mOrderRecordDesc).visibility = View.GONE
        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).visibility = View.GONE
        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).visibility = View.GONE
        // A non-zero refund state takes precedence. The order state is only read when receiveState
        // is 0.
        if (item.receiveState != 0) {
            when (item.receiveState) {
                // Refund requested: First agrees and Second refuses. Both use refundId, not the
                // order id.
                1 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.requesting_refund)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).visibility = View.VISIBLE
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).visibility = View.VISIBLE
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).text = mContext.getString(R.string.agree_refund)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).text = mContext.getString(R.string.refuse)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            chaneRefundStatus(true, item.refundId)
                        }
                    })

                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            chaneRefundStatus(false, item.refundId)
                        }
                    })
                }
                2 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.already_refund)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                                    .resources.getColor(R.color.color_999999))
                }
                else -> {
                }
            }
        } else {
            when (item.state) {
                // Awaiting confirmation: First accepts the order and Second refuses it, keyed by
                // the order id.
                1 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).visibility = View.VISIBLE
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).visibility = View.VISIBLE
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.wait_confirm)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            changeOrderStatus(true, item.id)
                        }
                    })
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            changeOrderStatus(false, item.id)
                        }
                    })
                }
                // Accepted: the single First button confirms the service.
                2 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.wait_service)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).text = mContext.getString(R
                            .string.confirm_service)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).visibility = View.VISIBLE
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            startService(item.id)
                        }
                    })
                }
                4 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.done)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))
                }
                // For the seller, state 5 reads as refused. For the buyer, the same state reads as
                // cancelled.
                5 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.already_refuse)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))

                }
                6 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.already_cancel)
                }
                else -> {

                }
            }
        }

    }

    /**
     * Refund decisions are keyed by the refund record's id. agree picks agreeRefund, otherwise
     * refuseRefund.
     */
    fun chaneRefundStatus(agree:Boolean, memberSkillOrderRefundId:String) {
        if (agree) {
            UserProfileModule.agreeRefund(memberSkillOrderRefundId, {
                refreshInfo(it)
            }, {
                // On failure the list is left unchanged and the error goes to showToastIfActivity.
                showToastIfActivity(mContext, it)
            })
        } else {
            UserProfileModule.refuseRefund(memberSkillOrderRefundId, {
                refreshInfo(it)
            }, {
                showToastIfActivity(mContext, it)
            })
        }

    }

    /**
     * The row is found by the order's id, since the server hands back a fresh object in the new
     * state. If no row matches, the list is not touched. On a match the whole list is redrawn so
     * the row's buttons are rebuilt for its new state.
     */
    private fun refreshInfo(order: OrderDetailBean.DataBean?) {
        val indexOf = mData.indexOfFirst { it.id == order?.id }
        if (indexOf >= 0) {
            mData[indexOf] = order
            notifyDataSetChanged()
        }
    }

    /**
     * agree accepts the order through receiveOrder, otherwise refuseOrder. Both are keyed by the
     * order id.
     */
    fun changeOrderStatus(agree: Boolean, orderId: String?) {
        if (agree) {
            UserProfileModule.receiveOrder(orderId, {
                refreshInfo(it)
            }, {
                showToastIfActivity(mContext, it)
            })
        } else {
            UserProfileModule.refuseOrder(orderId, {
                refreshInfo(it)
            }, {
                showToastIfActivity(mContext, it)
            })
        }

    }

    /**
     * 确认服务
     */
    fun startService(orderId: String?) {
       UserProfileModule.confirmService(orderId, {
           refreshInfo(it)
       }, {
           showToastIfActivity(mContext, it)
       })
    }

    /**
     * Same reset as setupSeller. The status colour is also reset here, because a recycled holder
     * may still carry the grey of a finished row.
     */
    private fun setupBuyer(helper: CustomHolder?, item: OrderDetailBean.DataBean) {
        helper!!.containerView!!.findViewById<TextView>(R.id.mOrderRecordDesc).visibility = View.GONE
        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).visibility = View.GONE
        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).visibility = View.GONE
        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext.resources
                .getColor(R.color.color_fffc7274))
        if (item.receiveState != 0) {
            when (item.receiveState) {
                1 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.requesting_refund)
                }
                2 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.already_refund)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))
                }
                // Refund refused: the buyer may apply again on First, unless
                // applicationRefundState blocks it.
                3 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.refuse_refund)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))
                    setupApplyRefundButton(item, helper.containerView!!.findViewById(R.id.mOrderRecordsFirst))
                }
                else -> {
                }
            }
        } else {
            when (item.state) {
                1 -> {
                    // The refund button is wired before the status text. Its placement (First or
                    // Second) differs per state.
                    setupApplyRefundButton(item, helper.containerView!!.findViewById(R.id.mOrderRecordsFirst))
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.wait_confirm)
                }
                2 -> {
                    setupApplyRefundButton(item, helper.containerView!!.findViewById(R.id.mOrderRecordsFirst))
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.wait_service)

                }
                // In progress: First completes the order and Second offers a refund. Second is
                // made visible here even when setupApplyRefundButton later returns early.
                3 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.processing)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).visibility = View.VISIBLE
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).visibility = View.VISIBLE
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).text = mContext.getString(R.string.complete)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsSecond).text = mContext.getString(R.string.apply_refund)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            completeOrder(item.id)
                        }
                    })
                    setupApplyRefundButton(item, helper.containerView!!.findViewById(R.id
                            .mOrderRecordsSecond))
                }
                4 -> {
                    // commentState 1 puts the evaluate button on First and moves the refund button
                    // to Second. Otherwise the refund button takes First.
                    if (item.commentState == 1) {
                        setupApplyRefundButton(item, helper.containerView!!.findViewById(R.id
                                .mOrderRecordsSecond))
                        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).visibility = View.VISIBLE
                        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).text = mContext
                                .getString(R.string.go_evaluate)
                        helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordsFirst).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                // The evaluate screen receives the provider's member id as user_id
                                // and this order's id as order_id.
                                RouteUtils.routeNavigationResult("/userinfo/evaluate")
                                        .withString("user_id", item.skillMemberId)
                                        .withString("order_id", item.id)
                                        .navigation()
                            }
                        })
                    } else {
                        setupApplyRefundButton(item, helper.containerView!!.findViewById(R.id
                                .mOrderRecordsFirst))
                    }
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.done)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))
                }
                5 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.already_cancel)
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))
                }
                6 -> {
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).setTextColor(mContext
                            .resources.getColor(R.color.color_999999))
                    helper.containerView!!.findViewById<TextView>(R.id.mOrderRecordStatus).text = mContext.getString(R
                            .string.already_cancel)
                }
                else -> {

                }
            }
        }
    }

    private fun setupApplyRefundButton(info: OrderDetailBean.DataBean, textView: TextView) {
        // For applicationRefundState 2 no refund button is shown. The view keeps the GONE set by
        // the setup methods, unless a caller has already made it visible.
        if (info.applicationRefundState == 2) {
            return
        }
        textView.visibility = View.VISIBLE
        textView.text = mContext.getString(R.string.apply_refund)
        textView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                applyRefunds(info.id)
            }
        } )
    }

    /**
     * Sends a refund application for the order id. On success the returned order replaces the
     * matching row.
     */
    fun applyRefunds(orderId: String?) {
        UserProfileModule.applyRefund(orderId, {
                refreshInfo(it)
        }, {
            showToastIfActivity(mContext!!, it)
        })
    }

    fun completeOrder(orderId: String?) {
        UserProfileModule.completeOrder(orderId, {
            refreshInfo(it)
        }, {
            showToastIfActivity(mContext!!, it)
        })
    }

    /** Shows msg as a toast when context is an Activity. */
    private fun showToastIfActivity(context: Context?, msg: String?) {
        if (context !is Activity || msg.isNullOrEmpty()) return
        ToastUtils.showToast(context, msg)
    }
}
