/*
 * Renders nearby company entries as list rows, filling each with a cover image, a gradient-tinted
 * name, an industry label, the address, opening hours, distance and introduction, then a nested
 * grid of company photos. Construction asks ARouter to inject the share provider, so the router
 * must be set up before the adapter is created. Taps on a row and on its photos both reach
 * mOnItemClickListener with the holder's adapter position, and notifyMetaDataChange lets
 * BindNetAdapter callers redraw every row.
 */
package cardiac.live.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.bean.NearbyIndustryBean
import cardiac.live.com.circle.follow.adapter.NearbyRectImageAdapter
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.interfaces.BindNetAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ui_componet.list.NestedGridView

import timber.log.Timber

class NearByEntertainmentAdapter(
        var mCustomContext: Context?,
        layoutId: Int,
        list: List<NearbyIndustryBean.DataBean.ListBean>) : BaseQuickAdapter<NearbyIndustryBean.DataBean.ListBean, NearbyEntertainmentHolder>(layoutId, list), BindNetAdapter {

    /**
     * Passed to the photo grid's setMaxCount on every bind.
     */
    private val PIC_COUNT = 4

    // Declared before the init block, whose injection would otherwise be overwritten by this
    // initializer.
    @Autowired
    @JvmField var mShareModule: IShareProvider? = null

    init {
        // Runs the injector for this class, which assigns mShareModule after the field initializer
        // above has already run.
        ARouter.getInstance().inject(this)
    }

    var showLocation = true
    /**
     * Both helper and item are required: helper is dereferenced at once and item at the distance
     * step, so a null in either throws.
     */
    override fun convert(helper: NearbyEntertainmentHolder?, item: NearbyIndustryBean.DataBean.ListBean?) {
        val company_image = helper!!.getView<ImageView>(R.id.mNearbyEntertainmentCover)

        val content_layout = helper.getView<LinearLayout>(R.id.mLayoutNearby)
        val company_time = helper.getView<TextView>(R.id.mNearByEntertainmentTime)
        ImageUtil.loadImage(item?.fullLogoUrl, company_image, R.drawable.big_image_holder)

        val company_name = helper.getView<TextView>(R.id.mNearbyEntertainmentName)//名称
        company_name.text = if (item?.companyName.isNullOrEmpty()) "暂无企业姓名" else item?.companyName
        //直接设置颜色
        val c1 = Color.parseColor("#9641C3")
        val c2 = Color.parseColor("#CF33B8")
        val tvPaint = company_name.paint
        // The gradient spans only from (0,0) to (20,20) pixels, and with CLAMP any text past that
        // diagonal is painted in the second color.
        tvPaint.shader = LinearGradient(
                0f,
                0f,
                20f,
                20f,
                c1,
                c2,
                Shader.TileMode.CLAMP
        )
        val company_label = helper.getView<TextView>(R.id.mNearbyEntertainmentLabel)//标签
        company_label.text = item?.industryTwoName
        if (item?.industryTwoName.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the label's space, so the row layout is the same
            // with or without a label.
            company_label.visibility = View.INVISIBLE
        } else {
            company_label.visibility = View.VISIBLE
        }

        content_layout.setOnClickListener({ v ->
            mOnItemClickListener?.invoke(helper.adapterPosition)
        })

        var company_address = helper.getView<TextView>(R.id.mNearByEntertainmentAddress)//地址
        // Null or empty parts add nothing, and the city and the detailed address are joined with
        // no separator.
        company_address.text = buildString {
            append(if (item?.cityName.isNullOrEmpty()) "" else item?.cityName)
            append(if (item?.detailAddress.isNullOrEmpty()) "" else item?.detailAddress)
        }
        /**距离*/
        val nearByEntertainmentDistance = helper.getView<TextView>(R.id.mNearByEntertainmentDistance)

        // Below 1500 the distance is shown whole in meters, so 850 gives "<850米". From 1500 up it
        // is divided by 1000 and shown to two decimals, so 2500 gives "2.50km".
        val tempDistance = if (item!!.distance < 1500) {
            val distance = "%.0f".format(item.distance.toFloat())
            "<${distance}米"
        } else {
            val distance = "%.2f".format(item.distance.toFloat() / 1000)
            "${distance}km"
        }
        // Hours show only when both ends are present. Otherwise the text is cleared so a recycled
        // row keeps no stale hours.
        if(item.workBeginTime.isNullOrBlank()||item.workEndTime.isNullOrBlank()){
           company_time.text = ""
        }else{
            company_time.text ="${item.workBeginTime} - ${item.workEndTime}"
        }

        nearByEntertainmentDistance?.text = tempDistance
        var nearByETContent = helper.getView<TextView>(R.id.mNearByETContent)
        nearByETContent.text = if (item.introduce.isNullOrEmpty()) "" else item.introduce

        initGridView(helper, item)
    }


    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    /**
     * A new NearbyRectImageAdapter is built on every bind, and a missing image list becomes an
     * empty list. mCustomContext must be non-null here.
     */
    private fun initGridView(helper: BaseViewHolder, item: NearbyIndustryBean.DataBean.ListBean?) {
        val mLayoutNestedGridView: NestedGridView = helper.getView<NestedGridView>(R.id.mNearByETGrid)

        val picList = item?.careerCompanyImageVoList?.map { it.fullPathUrl }?.toMutableList()?: arrayListOf()

        Timber.tag("TAG").d("打印图片集合；$picList")
        var adapter = NearbyRectImageAdapter(mCustomContext!!, R.layout.item_nearby_rect_image, picList)
        // Each cell is a fixed 80dp tall, converted to pixels with the base adapter's context.
        adapter.itemHeight = dip2px(mContext, 80f)
        adapter.setMaxCount(PIC_COUNT)
        adapter.clickLisenter = {
            mOnItemClickListener?.invoke(helper.adapterPosition)
        }
        mLayoutNestedGridView.adapter = adapter
    }

    /**
     * Receives the adapter position for taps on the content layout and on any grid photo. While it
     * is null, taps do nothing.
     */
    var mOnItemClickListener: ((position: Int) -> Unit)? = null
}
