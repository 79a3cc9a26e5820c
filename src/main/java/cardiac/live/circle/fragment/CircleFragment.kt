/*
 * Builds the circle tab screen: a header, an image banner filled by a banner request, a grid of
 * hot chat rooms filled by a room request, and a fixed grid of four entertainment entries.
 * onCreateView inflates the layout, binds the views, wires adapters and click handlers, then fires
 * both requests; their callbacks fill the banner and append to mChatRoomList. Grid and button taps
 * either go through an RxPermissions prompt or go straight to a route or web page, and a chat room
 * tap passes the room id to ChatJoinRoomHelper. onStart and onStop toggle banner auto-play, so
 * they rely on onCreateView having bound mBanner.
 */
package cardiac.live.circle.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import cardiac.live.circle.adapter.ChatRoomAdapter
import cardiac.live.circle.adapter.EntertainmentAdapter
import cardiac.live.circle.bean.EntertainmentHolder
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.chatroom.mvp.model.ChatJoinRoomHelper
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckAddress
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.BannerBean
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.GlideImageLoader
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.constants.Constants
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.HeadView
import cardiac.live.com.main.R
import cardiac.live.module.MainModule
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ui_componet.list.NestedGridView
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener

class CircleFragment : BaseFragment(), View.OnClickListener {
    lateinit var mHeadView: HeadView
    lateinit var mBanner: Banner
    lateinit var mChatRoomMore: TextView
    lateinit var mChatRoomGrid: NestedGridView
    /**
     * Created in initChatGrid and dereferenced with !! in the hot room callback, so it must exist
     * before that request is issued.
     */
    var mChatRoomAdapter: ChatRoomAdapter? = null
    /**
     * Built in onCreateView from mContext cast to BaseActivity, so a host of any other type throws
     * here.
     */
    var mJoinRoomHelper: ChatJoinRoomHelper? = null
    var validatingPwd = false
    private val CHAT_ITEM_COUNT = 3
    private val ENTERTAINMENT_ITEM_COUNT = 2

    lateinit var mEntertainmentMore: TextView
    lateinit var mEntertainmentLookMore: TextView
    lateinit var mEntertainmentGrid: NestedGridView

    /**
     * Order matters: findView must run before the init methods, which touch lateinit views, and
     * initChatGrid must run before getHotRoomList so the adapter exists when the callback fires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The layout is inflated with the application context and no parent.
        mRootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.main_cicle_fragment, null)
        mJoinRoomHelper = ChatJoinRoomHelper(mContext as BaseActivity<*>)
        findView()
        initHeaderView()
        initClick()
        initChatGrid()
        initEntertainmentGrid()
        //请求热门聊天室
        getHotRoomList()

        //广告列表
        getBannerList()
        return mRootView
    }

    private fun getBannerList() {
        // A null bean or null data reaches initBanner as null, which then returns early. Errors
        // are only shown as a toast.
        CommonRequestModule.getBannerList(2, { bean: BannerBean? -> initBanner(bean?.data) }){error -> showToast(error)}
    }

    /**
     * This is the same list handed to ChatRoomAdapter in initChatGrid and read by the chat grid
     * click handler, so positions in the grid index into it.
     */
    var mChatRoomList = arrayListOf<RoomItemBean>()
    private fun getHotRoomList() {
        MainModule.getHotChatRoom(1, "", {
            datas ->
            mChatRoomList.addAll(ArrayList(datas))

            //刷新adapter
            mChatRoomAdapter!!.notifyDataSetChanged()
        }){error -> showToast(error)}

    }

    private fun findView() {
        mHeadView = mRootView!!.findViewById(R.id.mHeadView)

        mBanner = mRootView!!.findViewById(R.id.mBanner)

        mChatRoomMore = mRootView!!.findViewById(R.id.mChatRoomMore)
        mChatRoomGrid = mRootView!!.findViewById(R.id.mChatRoomGrid)
        mEntertainmentMore = mRootView!!.findViewById(R.id.mEntertainmentLookMore)
        mEntertainmentLookMore = mRootView!!.findViewById(R.id.mEntertainmentLookMore)
        mEntertainmentGrid = mRootView!!.findViewById(R.id.mEntertainmentGrid)
    }

    private fun initEntertainmentGrid() {
        val entertainmentAdapter =
            EntertainmentAdapter(mContext,
                R.layout.item_entertainment_room, createEntertainmentList()
            )
        mEntertainmentGrid.setAdapter(entertainmentAdapter)


        mEntertainmentGrid.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Positions follow createEntertainmentList: 2 and 3 have no route and open web
                // pages, while 0 and 1 reach turnToTargetActivity.
                when (position) {
                    2 -> {
                        // The stored token, falling back to the given default, is sent as a query
                        // parameter along with hasandroid=1.
                        turnToWeb("${NetConstant.webPrefix}shopIndex?token=${getSharePrefrences().getString("token","")}&hasandroid=1")
                    }

                    3 -> {
                        turnToWeb("${NetConstant.webPrefix}game?token=${getSharePrefrences().getString("token","")}&hasandroid=1")
                    }

                    else -> {
                        turnToTargetActivity(position)
                    }
                }
            }
        })
    }

    @CheckLogin
    private fun turnToWeb(url: String) {
         // Opens the common web route, passing the full URL under the web_url key.
         RouteUtils.routeNavigationResult("/common/web")
            .withString("web_url", url)
            .navigation()
    }

    @CheckAddress
    @CheckLogin
    private fun turnToTargetActivity(position: Int) {
        // The list is rebuilt on each call, so position maps to the same four fixed entries the
        // grid shows. For example, position 1 gives "/circle/square".
        val list = createEntertainmentList()
        val holder = list.get(position)
        // Entries with an empty route do nothing here.
        if (!TextUtils.isEmpty(holder.routePath)) {
            if (holder.routePath == "/circle/square") {
                // Only the square route asks for storage, camera and audio permissions before
                // navigating.
                requestPermisson(holder.routePath!!)
            } else {
                RouteUtils.routeNavigation(holder.routePath!!)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestPermisson(routePath:String) {
        // RxPermissions emits true only when all three requested permissions are granted. On any
        // denial a toast is shown and no navigation happens.
        RxPermissions(this)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            .subscribe {
                if (it) {
                    RouteUtils.routeNavigation(routePath)
                } else {
                    showToast(mContext.getString(R.string.permission_deneied))
                }
            }
    }

    private fun createEntertainmentList(): List<EntertainmentHolder> {
        val test_IMAGES = Constants.TEST_IMAGES
        // The order of entries defines the grid positions used by the click handler. Images come
        // from fixed indices of Constants.TEST_IMAGES.
        return listOf<EntertainmentHolder>(
            EntertainmentHolder(
                "动态",
                test_IMAGES[0],
                "简单描述",
                "/circle/dynamic"
            ),
            EntertainmentHolder(
                "广场",
                test_IMAGES[1],
                "简单描述",
                "/circle/square"
            ),
            EntertainmentHolder(
                "心动商城",
                test_IMAGES[2],
                "简单描述",
                ""
            ),
            EntertainmentHolder(
                "游戏中心",
                test_IMAGES[5],
                "简单描述",
                ""
            )
        )

    }

    private fun initChatGrid() {
        mChatRoomAdapter = ChatRoomAdapter(
            mContext,
            R.layout.item_chat_room, mChatRoomList
        )
        mChatRoomGrid.setAdapter(mChatRoomAdapter)


        mChatRoomGrid.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The room is read before the permission prompt, so the callback uses the item
                // that was tapped.
                val item = mChatRoomList.get(position)
                requestPermission {
                    // If permission is denied, the tap is silently dropped.
                    if (it) {
                        mJoinRoomHelper!!.validateNeedPwd(item.id)
                    }
                }
            }
        })
    }

    private fun initClick() {
        mChatRoomMore.setOnClickListener(this)
        mEntertainmentLookMore.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is assumed non-null. Only the two views registered in initClick reach this handler.
        when (v!!.id) {
            R.id.mChatRoomMore -> {

                // The chat list route is opened only when every permission is granted, and a
                // denial shows a toast in realRoute.
                requestPermission{
                     realRoute(it)
                }

            }
            R.id.mEntertainmentLookMore -> {
                showToast("查看娱乐更多")
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestPermission(call: ((Boolean) -> Unit)?){
        RxPermissions(this)
                .request(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe {
                    call?.invoke(it)
                }


    }

    private fun realRoute(granted: Boolean){
        if (granted) {
            RouteUtils.routeNavigation("/chat/list")
        } else {
            showToast("权限被拒绝")
        }

    }

    private fun initBanner(list: List<ItemBannerBean>?) {
        // Style and indicator values are set before the list check, so they apply even when no
        // data arrives.
        mBanner.setBannerStyle(4)

        mBanner.setImageLoader(GlideImageLoader())



        // A null data list leaves the banner unstarted. Each banner item contributes its imageUrl.
        if (list == null) return
        val imagesUrl = list.map { it.imageUrl }

        // One empty title per image keeps the title and image lists the same length.
        val titles = list.map { "" }

        mBanner.setBannerTitles(titles)
        mBanner.setImages(imagesUrl)
        mBanner.setBannerAnimation(Transformer.DepthPage)

        // 设置自动轮播
        mBanner.isAutoPlay(true)

        // 设置轮播时间
        mBanner.setDelayTime(5000)

        // 设置指示器位置
        mBanner.setIndicatorGravity(6)

        // 设置点击事件
        mBanner.setOnBannerListener(OnBannerListener {
            // The click position indexes into the same list used to build the images.
            val bean = list.get(it)
        })

        // 启动
        mBanner.start()

    }

    override fun onStart() {
        super.onStart()
        // Auto-play resumes each time the fragment becomes visible. It is paired with stopAutoPlay
        // in onStop.
        mBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBanner.stopAutoPlay()
    }

    private fun initHeaderView() {
        mHeadView.setCenterTitle(this.mContext.getString(R.string.circle))
        mHeadView.setLeftImage(0)
        mHeadView.mCenterTitle.setTextSize(20f)
        // The white color is applied to all header texts after the title size is set.
        mHeadView.setAllTextColor(mContext.resources.getColor(R.color.white))
    }
}
