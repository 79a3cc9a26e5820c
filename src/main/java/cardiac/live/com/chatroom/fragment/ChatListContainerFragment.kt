/*
 * Builds the chat room list screen. onCreate lets ARouter inject mBannerResolver. onCreateView
 * inflates the layout, wraps it in ChatListHolder and calls init. init wires the "my room" button
 * and starts two asynchronous requests. The label request builds a scrollable tab row and view
 * pager, and the banner request fills and starts the banner, whose clicks go through
 * mBannerResolver. The "my room" tap reaches navigation only through the login-check advice.
 */
package cardiac.live.com.chatroom.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatListPagerAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.AuthAspectJ
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.BannerUtils
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField

import kotlinx.android.extensions.LayoutContainer

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ChatListContainerFragment : BaseFragment() {

    /**
     * Null until onCreateView runs. init and both request callbacks dereference it with `!!`, so
     * they rely on the view having been created first.
     */
    var mHolder: ChatListHolder?=null
    private var mTabHelper: TablayoutViewPagerHelper? =null
    /**
     * Can stay null if ARouter finds no provider. In that case banner clicks do nothing because of
     * the safe call.
     */
    @JvmField
    @Autowired
    var mBannerResolver: IBannerTurnProvider? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields through the generated
        // ChatListContainerFragment$$ARouter$$Autowired injector.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view=View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_chatroom_list, null)
        // mHolder must be assigned before init, because init and the callbacks it starts read the
        // view through it.
        mHolder=ChatListHolder(view)
        init()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

     fun init() {
        mHolder!!.containerView!!.findViewById<TextView>(R.id.mMyChatRoom)
            .setOnClickListener {
                goToMyRoom()
            }
        requestChatRoomList()
        getBannerList()
    }

    private fun getBannerList() {
        // On success the response data, which may be null, goes to initBanner. On failure the
        // error is shown with the non-null context.
        CommonRequestModule.getBannerList(2,
            {
                initBanner(it?.data)
            },
            {
                CommonRequestModule.errorMessageShowHandle(mContext!!, it)
            }
        )
    }

    // The login check runs first; the navigation itself is in goToMyRoomAroundBody0
    @CheckLogin
    private fun goToMyRoom() {
        // Builds the runtime join point for this call from the static part kept in the companion
        // object.
        val point = Factory.makeJP(goToMyRoomStaticPart, this, this)
        // The closure carries this fragment and the join point. The advice decides whether it
        // runs, and running it routes through goToMyRoomAroundBody0.
        AuthAspectJ.aspectOf().lxCheckAuth(
            `ChatListContainerFragment$AjcClosure1`(arrayOf<Any>(this, point)).linkClosureAndJoinPoint(69648)
        )
    }

    private fun initTabAndViewPager(tags: List<TagBean.DataBean>) {
        // The pager adapter is set before the same ViewPager is handed to
        // TablayoutViewPagerHelper.
        mHolder!!.containerView!!.findViewById<ViewPager>(R.id.mChatViewPager).adapter =
            ChatListPagerAdapter(childFragmentManager, tags)
        // The tab row is built in code, without an indicator, and is added to the
        // mChatListTabContainer frame.
        val tabLayout = TabLayout(mContext)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        tabLayout.setSelectedTabIndicatorHeight(0)
        // getView() is set only after onCreateView returns. This runs later, from the main-thread
        // observer of the label request.
        view!!.findViewById<FrameLayout>(R.id.mChatListTabContainer).addView(tabLayout)
        mTabHelper = TablayoutViewPagerHelper(mContext,
            mHolder!!.containerView!!.findViewById<ViewPager>(R.id.mChatViewPager),
            tabLayout
        )
        // The style builder is assigned first, then initTab and then initViewPager are called with
        // the same tags.
        mTabHelper!!.mStyleBuilder =
            TablayoutViewPagerHelper.Builder()
                .normalTextStyle(R.style.custom_style)
                .checkedTextStyle(R.style.custom_style_big_red)
                .itemLayout(R.layout.item_tab_chat_list)
                .tabTextViewId(R.id.mTabTextChatList)
                .tabIndicatorViewId(R.id.mTabIndicatorChatList)
        mTabHelper!!.initTab(tags)
        mTabHelper!!.initViewPager(tags.toMutableList())
    }


    private fun initBanner(list: List<ItemBannerBean>?) {
        // A null or empty list leaves the banner without images and never starts it.
        if (list.isNullOrEmpty()) return
        val images = list.map { it?.imageUrl }
        mHolder!!.containerView!!.findViewById<Banner>(R.id.mChatListBanner).setImages(images)
        // One empty title per image keeps the title count equal to the image count, for example 3
        // images and 3 "" titles.
        val titles = images.map {
            ""
        }
        mHolder!!.containerView!!.findViewById<Banner>(R.id.mChatListBanner).setBannerTitles(titles)
        BannerUtils.setupBannerStyle(mHolder!!.containerView!!.findViewById<Banner>(R.id.mChatListBanner))

        // images was mapped from list in the same order, so position indexes the matching
        // ItemBannerBean.
        mHolder!!.containerView!!.findViewById<Banner>(R.id.mChatListBanner).setOnBannerListener { position ->
            mBannerResolver?.turnToTarget(list[position])
        }
        mHolder!!.containerView!!.findViewById<Banner>(R.id.mChatListBanner).start()
    }

    private fun requestChatRoomList() {
        val service = RetrofitManager.retrofit.create(ChatRoomApi::class.java)
        service.firstLabel
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtils.bindLifecycle(this))
            .subscribe({ tagBean ->
                if (tagBean.statusCode == 200) {
                    val datas = tagBean.data
                    if (datas != null && datas.size >0) {
                        // Only the first label is used, so a response with three labels still
                        // yields one tab and one page.
                        initTabAndViewPager(mutableListOf(datas[0]))
                    }
                } else {
                    CommonRequestModule.errorMessageShowHandle(mContext, tagBean.message)
                }

            }, { throwable ->
                CommonRequestModule.errorMessageShowHandle(mContext, throwable.message)
            })
    }

    class ChatListHolder(override val containerView: View?) : LayoutContainer{
    }

    companion object {
        /**
         * Describes goToMyRoom's method-execution join point once for the class. It is reused for
         * every tap.
         */
        private val goToMyRoomStaticPart: JoinPoint.StaticPart =
            Factory("ChatListContainerFragment.kt", ChatListContainerFragment::class.java).let { factory ->
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("12", "goToMyRoom",
                        "cardiac.live.com.chatroom.fragment.ChatListContainerFragment", "", "", "", "void"), 92)
            }

        // Body of goToMyRoom, invoked through the login-check advice
        @JvmStatic
        fun goToMyRoomAroundBody0(fragment: ChatListContainerFragment, point: JoinPoint) {
            // Goes to the "/chat/myRoomList" route. The fragment and join point are not used.
            RouteUtils.routeNavigation("/chat/myRoomList")
        }
    }

}
