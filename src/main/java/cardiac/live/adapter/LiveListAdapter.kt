/*
 * Feeds a RecyclerView list of live rooms in which each entry is shown either as a room card or as
 * a banner strip, chosen by its fitViewType. getItemViewType maps 2 and 3 to the two banner
 * layouts and every other value to the card layout. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder either fills the card through convert or builds a Banner through
 * showBanner and initBanner. The banner resolver is injected by ARouter in init, before any
 * binding happens. Banner clicks go to that resolver, and card clicks go to the callback given to
 * setItemClick.
 */
package cardiac.live.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cardiac.live.com.live.bean.LiveListBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.module.BannerUtils
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.interfaces.BindNetAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import kotlin.jvm.JvmField

class LiveListAdapter(var mList: MutableList<LiveListBean.DataBean.ListBean>) : RecyclerView.Adapter<LiveListAdapter.LiveViewHolder>(), BindNetAdapter {
    @Autowired
    @JvmField
    var mBannerResolver: IBannerTurnProvider? = null
    private var onItemClick: ((Int) -> Unit)? = null

    init {
        // Runs the injector that fills mBannerResolver, so the resolver is in place before the
        // first bind.
        ARouter.getInstance().inject(this)
    }

    /**
     * Rebinds every row, which also restarts each visible banner with fresh data.
     */
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    class LiveViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The view types come from getItemViewType; the else branch falls back to the card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> LiveViewHolder(View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_list, null))
        2 -> LiveViewHolder(View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_banner, null))
        3 -> LiveViewHolder(View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_middle_banner, null))
        else -> LiveViewHolder(View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_list, null))
    }

    /**
     * Only the most recently set callback is kept.
     */
    fun setItemClick(call: (position: Int) -> Unit) {
        onItemClick = {
            call(it)
        }
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: LiveViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val data = mList[position]
        when (viewType) {
            1 -> {
                // The listener is replaced on every bind, so it reports the position this holder
                // was last bound to.
                holder.itemView.setOnClickListener { onItemClick?.invoke(position) }
                convert(holder.itemView, data)
            }
            2 -> showBanner(holder.itemView, data)
            3 -> showBanner(holder.itemView, data)
            else -> {
            }
        }
    }

    private fun showBanner(itemView: View, item: LiveListBean.DataBean.ListBean) {
        val banner = itemView.findViewById<Banner>(R.id.mLiveItemBanner)
        initBanner(banner, item.bannerList)
    }

    /**
     * images and titles grow together, one empty title per image, so both lists stay the same
     * length; a null list throws here.
     */
    private fun initBanner(banner: Banner, list: List<ItemBannerBean>?) {
        val images = arrayListOf<String>()
        val titles = arrayListOf<String>()
        list!!.forEach {
            images.add(it.imageUrl)
            titles.add("")
        }
        banner.setBannerTitles(titles)
        banner.setImages(images)
        BannerUtils.setupBannerStyle(banner)
        banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(i: Int) {
                // The banner index i maps straight back to list[i], because images were added in
                // list order.
                mBannerResolver?.turnToTarget(list[i])
            }

        })
        // Starts the banner only after its titles, images, style and listener are set.
        banner.start()
    }

    /**
     * Both arguments must be non-null, or the double-bang operators throw.
     */
    fun convert(helper: View?, item: LiveListBean.DataBean.ListBean?) {

        ImageUtil.loadImage(
            item!!.fullCoverImageUrl,
            helper!!.findViewById<ImageView>(R.id.mLiveCover)
        )
        val labelName = helper.findViewById<TextView>(R.id.mLiveLabelName)
        val pkStatus = helper.findViewById<View>(R.id.mLiveLabelPkStautus)
        val content = helper.findViewById<TextView>(R.id.mLiveContent)
        val hot = helper.findViewById<TextView>(R.id.mLiveListHot)
        val onlineStatus = helper.findViewById<TextView>(R.id.mLiveOnlineStatus)
        val city = helper.findViewById<TextView>(R.id.mTvCity)
        val logic = helper.findViewById<CustomLogicView>(R.id.mLiveLogic)
        val nickName = helper.findViewById<TextView>(R.id.mTvNickName)
        if (item.currentModel == 3) {
            pkStatus.visibility = View.VISIBLE
            labelName.visibility = View.INVISIBLE
        } else {
            pkStatus.visibility = View.INVISIBLE
            labelName.visibility = View.VISIBLE
        }
        // This overrides the visibility set just above: for currentModel 1 with an empty classify
        // name, pkStatus is invisible and the label is invisible too.
        labelName.visibility =
            if (item.currentModel == 3 || item.videoClassifyName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        labelName.text = item.videoClassifyName
        content.text = item.roomName
        hot.text = item.onlineNumber.intToWStr()
        city.text = item.currentCity
        nickName.text = item.nickname
        logic.setUpAgeGender(item.gender, item.age)
        logic.mLogicLevel?.visibility = View.GONE
        // A count of 0 or less hides the hot view entirely, for example onlineNumber 0 gives GONE.
        if (item.onlineNumber > 0) {
            hot.visibility = View.VISIBLE
        } else {
            hot.visibility = View.GONE
        }
        // Only isOnline == 2 shows the live text; any other value shows the resting text.
        if (item.isOnline == 2) {
            onlineStatus.text = "直播中"
        } else {
            onlineStatus.text = "休息中"
        }
    }

    /**
     * For example, fitViewType 0 or 5 falls through to type 1, the room card.
     */
    override fun getItemViewType(position: Int): Int {
        val entity = mList[position]
        return when {
            entity?.fitViewType == 2 -> 2
            entity?.fitViewType == 3 -> 3
            else -> 1
        }
    }
}
