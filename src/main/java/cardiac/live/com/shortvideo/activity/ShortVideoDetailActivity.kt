/*
 * Shows a full-screen list of short videos, one item per swipe. It starts from a video list and a
 * position passed in the launch intent, and loads more pages as the user nears the end. init sets
 * up the RecyclerView with a PagerSnapHelper. A page-change callback then tells the adapter which
 * position to play and calls getVideoList. getVideoList picks one of three ShortVideoModule
 * queries from the from_direction extra and appends the results to mVideoList. Event bus handlers
 * close the screen or push gifts into the barrage helper, whose lifecycle follows the activity's.
 */
package cardiac.live.com.shortvideo.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.showHintDialog
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.VideoDetailAdapter
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.RecycleViewPageChangeListener
import cardiac.live.com.shortvideo.module.ShortVideoModule

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.video_detail.*

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

@Route(path = "/shortvideo/detail")
class ShortVideoDetailActivity : BaseActivity<DefaultPresenter>() {


    override fun getResourceId(): Int {
        return R.layout.video_detail
    }

    private var mVideoAdapter: VideoDetailAdapter? = null
    /**
     * List handed to the adapter in init; it is only appended to, each time followed by
     * notifyDataSetChanged.
     */
    var mVideoList = ArrayList<ShortVideoBean.DataBean.ListBean>()
    /**
     * Next page number to fetch; it starts one past the page the caller had already loaded.
     */
    var currentPage = 1
    var hasNextPage = true
    /**
     * Page of the latest request; while it equals currentPage, repeat requests are dropped, and
     * error handlers reset it to 0 so the page can be retried.
     */
    private var mRequestedPage = 0
    private var mPageChangeListener: RecycleViewPageChangeListener? = null

    private var mGiftBarrageHelper: GiftBarrageHelper? = null
    private fun initGiftBarrage() {
        mGiftBarrageHelper = GiftBarrageHelper(mContext!!, mShortVideoGift)
        mGiftBarrageHelper!!.init()
    }

    override fun init() {
        initGiftBarrage()
        fullScreen()

        // For example, a caller passing page 2 makes the first fetch ask for page 3; with no
        // extra, the first fetch asks for page 2.
        currentPage = intent.getIntExtra("current_page_str", 1) + 1

        BusUtil.registe(this)
        val mSnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(mVideoDetailRecycle)

        val linearLayoutManager = LinearLayoutManager(this)

        mVideoDetailRecycle.layoutManager = linearLayoutManager
        mVideoAdapter = VideoDetailAdapter(this, R.layout.item_video_detail, mVideoList)
        mVideoDetailRecycle.adapter = mVideoAdapter
        val detailStr = intent.getStringExtra("video_list")
        val detailList = GsonUtil.toJsonArray(detailStr, ShortVideoBean.DataBean.ListBean::class.java)
        mVideoAdapter?.mFromDirection = intent.getStringExtra("from_direction")
        mVideoList.addAll(detailList)
        mPageChangeListener = RecycleViewPageChangeListener(mVideoDetailRecycle, linearLayoutManager, mSnapHelper)
        // With 10 items loaded, reaching position 8 or 9 calls getVideoList on every swipe, which
        // drops duplicate requests for the same page.
        mPageChangeListener!!.pageChangeListener = { position ->
            Timber.tag("TAG").d("当前位置$position")
            mVideoAdapter!!.changePlayPosition(position)
            // load the next page when nearing the end of the list
            if (position >= mVideoList.size - 2) {
                getVideoList()
            }
        }
        val scrollPostion = intent.getIntExtra("show_position", 0)
        mVideoDetailRecycle.scrollToPosition(scrollPostion)
        mPageChangeListener?.setLastPage(scrollPostion)
        // Playback of the starting item is requested 200 ms after the scroll rather than
        // immediately.
        postDelayMessage( {
            mVideoAdapter!!.changePlayPosition(scrollPostion)
        } , 200)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
        // The adapter is non-null only if init has run.
        mVideoAdapter!!.release()
        mGiftBarrageHelper?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mGiftBarrageHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mGiftBarrageHelper?.onResume()
    }


    @Subscribe
    fun closeActivity(event: ShortVideoEvent.CloseActivityEvent) {
        finish()
    }

    @Subscribe
    fun sendGift(event: ShortVideoEvent.SendGiftEvent) {
        val bean = GiftBarrageBean()
        // The barrage id is derived from the hash of commodityLifeTimerId, so sends with the same
        // id string share a theGiftId.
        bean.theGiftId = event.params.commodityLifeTimerId.hashCode()
        // The sender name is the stored nickname, or empty if none is stored.
        bean.userName = getSharePrefrences().getString("nickname", "")
        bean.giftName = event.params.giftName
        bean.theSendGiftSize = event.params.buyNum
        bean.giftImg = event.params.giftImage
        bean.userAvatar = event.userAvatar
        bean.theGiftStay = 2500
        mGiftBarrageHelper!!.updateBean(bean)
    }

    fun getVideoList() {

        // Returns early when paging has ended or this page is already requested, so callers may
        // invoke it freely.
        if (!hasNextPage || mRequestedPage == currentPage) {
            return
        }
        mRequestedPage = currentPage

        val classifyId = intent.getStringExtra("classify_id")
        val fromDirection = intent.getStringExtra("from_direction")

        if (fromDirection == "from_person") {
            //查看个人的视频列表
            val userId = intent.getStringExtra("user_id")
            ShortVideoModule.getShortVideoList(userId, currentPage, { dataBeanList ->
                mVideoList.addAll(ArrayList(dataBeanList))
                mVideoAdapter!!.notifyDataSetChanged()
                // A page of at least 10 items is taken to mean more exist and advances
                // currentPage. A shorter page ends paging for good.
                if (dataBeanList!!.size >= 10) {
                    hasNextPage = true
                    currentPage += 1
                } else {
                    hasNextPage = false
                }

            }, { errorMessage: String? -> mRequestedPage = 0; showHintDialog(mContext!!, errorMessage) })
        } else if (fromDirection == "from_direction_male_sv") {
            // The type defaults to 1 when the extra is absent.
            val type = intent.getIntExtra("type", 1)
            ShortVideoModule .getMaleShortVideoList(
                    currentPage
                    , ""
                    , type
                    , { dataBeanList ->
                mVideoList.addAll(ArrayList(dataBeanList))
                mVideoAdapter!!.notifyDataSetChanged()
                if (dataBeanList!!.size >= 10) {
                    hasNextPage = true
                    currentPage += 1
                } else {
                    hasNextPage = false
                }

            }, { errorMessage: String? -> mRequestedPage = 0; showHintDialog(mContext!!, errorMessage) })
        } else {
            // Any other or missing from_direction falls back to the category query keyed by
            // classify_id.
            ShortVideoModule.getShortVideoListByCategory(currentPage, classifyId, { dataBeanList ->
                mVideoList.addAll(ArrayList(dataBeanList))
                mVideoAdapter!!.notifyDataSetChanged()
                if (dataBeanList!!.size >= 10) {
                    hasNextPage = true
                    currentPage += 1
                } else {
                    hasNextPage = false
                }
            }, { errorMessage: String? -> mRequestedPage = 0; showHintDialog(mContext!!, errorMessage) })

        }
    }

}
