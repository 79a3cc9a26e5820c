/*
 * Shows the signed-in user's profile screen: avatar, nickname, account number, friend, follow and
 * fan counts, and a list of function entries. Lifecycle callbacks drive a fixed sequence. onCreate
 * injects routing fields and registers for bus events. onCreateView builds the view holder.
 * onViewCreated wires the list and click handlers. Then each onResume or RefreshImCountEvent
 * fetches profile data through MainModule and pushes it into the labels and the adapter. Taps
 * either open a web page built from the stored id and token, or route to a native page by path.
 */
package cardiac.live.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.adapter.MineFunctionAdapter
import cardiac.live.bean.MineInfoBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.SpanUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.event.MainEvent
import cardiac.live.module.MainModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.mine_logined_fragment.*

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class MineLoginedFragment : BaseFragment(){


    /**
     * Filled by ARouter in onCreate. If no provider is found it stays null, and initData then
     * treats the channel as not matching.
     */
    @Autowired
    @JvmField
    var mChannelProvider: IAppChannelProvider? = null
    /**
     * Created in initView. It then receives the channel flag from initData and the profile bean
     * and price from displayInfo.
     */
    private var mAdater: MineFunctionAdapter? = null
    /**
     * Set in onCreateView. Until then, every ?. lookup through it silently does nothing.
     */
    var mHolder: LoginHolder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData, which reads mChannelProvider.
        ARouter.getInstance().inject(this)
        // Paired with unRegiste in onDestroy. refreshIm therefore receives events for the
        // fragment's whole lifetime, including while it is not resumed.
        BusUtil.registe(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view: View = View.inflate(ApplicationDelegate.INSTANCE,R.layout.mine_logined_fragment,null)
        mHolder = LoginHolder(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView creates mAdater, and initData only reaches the adapter if it
        // already exists.
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so counts changed in pages opened from here show on return.
        refreshInfo()
    }

    private fun initData() {
        var channelName = mChannelProvider?.getChannelName(ApplicationDelegate.INSTANCE)
        // A null channel name gives false, as does any name other than the fixed one.
        val isHuawei = channelName == "huawei"
        mAdater?.initData(false,isHuawei)
    }

    private fun initView() {

        // The same RecyclerView is looked up twice: once for the layout manager and once for the
        // adapter.
        mHolder?.containerView?.findViewById<RecyclerView>(R.id.mMineFunctionList)?.layoutManager = LinearLayoutManager(activity)
        mAdater = MineFunctionAdapter()
        mHolder?.containerView?.findViewById<RecyclerView>(R.id.mMineFunctionList)?.adapter = mAdater

        mHolder?.containerView?.findViewById<TextView>(R.id.mTvFriend)?.setOnClickListener(menuClickListener)
        mHolder?.containerView?.findViewById<TextView>(R.id.mTvFollow)?.setOnClickListener(menuClickListener)
        mHolder?.containerView?.findViewById<TextView>(R.id.mTvFans)?.setOnClickListener(menuClickListener)
        mHolder?.containerView?.findViewById<LinearLayout>(R.id.mBtnGuard)?.setOnClickListener(menuClickListener)
        mHolder?.containerView?.findViewById<LinearLayout>(R.id.mBtnVisiting)?.setOnClickListener(menuClickListener)
        mHolder?.containerView?.findViewById<LinearLayout>(R.id.mBtnEarnings)?.setOnClickListener(menuClickListener)
        mHolder?.containerView?.findViewById<LinearLayout>(R.id.mBtnCharge)?.setOnClickListener(menuClickListener)
        mHolder?.containerView?.findViewById<RelativeLayout>(R.id.mMineAvatarContainer)?.setOnClickListener(menuClickListener)


    }
    /**
     * Initialised at construction, so it already exists when initView attaches it. It matches the
     * tapped view by identity against the holder's cached views. A view that matches no branch is
     * ignored.
     */
    private val menuClickListener = View.OnClickListener{
        when{
            it === mHolder?.mTvFriend ->{
                // Both token and id fall back to an empty string when not stored, and the URL is
                // still opened.
                val token = getSharePrefrences().getString("token", "")
                // For example, with id 7 and token abc this opens webPrefix +
                // "footprint?id=7&token=abc&mtype=3&hasandroid=1". The follow, fans and visiting
                // branches differ only in mtype: 4, 5 and 2.
                toWebAct("${NetConstant.webPrefix}footprint?id=${getSharePrefrences().getString("id", "")}&token=${token}&mtype=3&hasandroid=1")
            }
            it === mHolder?.mTvFollow ->{
                val token = getSharePrefrences().getString("token", "")
                toWebAct("${NetConstant.webPrefix}footprint?id=${getSharePrefrences().getString("id", "")}&token=${token}&mtype=4&hasandroid=1")
            }
            it === mHolder?.mTvFans ->{
                val token = getSharePrefrences().getString("token", "")
                toWebAct("${NetConstant.webPrefix}footprint?id=${getSharePrefrences().getString("id", "")}&token=${token}&mtype=5&hasandroid=1")
            }
            it === mHolder?.mBtnGuard ->{
                // Passes the signed-in user's own stored id, as the avatar branch does.
                RouteUtils.routeNavigationResult("/userinfo/memberGuardList").withString("user_id", getSharePrefrences().getString("id","")).navigation()
            }
            it === mHolder?.mBtnVisiting ->{
                val token = getSharePrefrences().getString("token", "")
                toWebAct("${NetConstant.webPrefix}footprint?id=${getSharePrefrences().getString("id", "")}&token=${token}&mtype=2&hasandroid=1")
            }
            it === mHolder?.mBtnEarnings ->{
                val token = getSharePrefrences().getString("token", "")
                // Unlike the footprint pages, the wallet page gets only the token, with no id.
                toWebAct("${NetConstant.webPrefix}walletIndex?token=${token}&hasandroid=1")
            }
            it === mHolder?.mBtnCharge ->{
                RouteUtils.routeNavigation("/userinfo/recharge")
            }
            it === mHolder?.mMineAvatarContainer ->{
                RouteUtils.routeNavigationResult("/userinfo/detail").withString("user_id", getSharePrefrences().getString("id","")).navigation()
            }
        }
    }

    /**
     * Every web entry goes through the single "/common/web" route, with the full URL passed as
     * web_url.
     */
    private fun toWebAct(url:String){
        RouteUtils.routeNavigationResult("/common/web").withString("web_url",url ).navigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    private fun refreshInfo(){
        getMineInfo()
    }

    /**
     * info may be null. The avatar and nickname then receive null, and the three counts fall back
     * to 0 before formatting by intToWStr.
     */
    private fun displayInfo(info: MineInfoBean.DataBean?){
        //加载头像
        ImageUtil.loadAvatarImage(info?.fullHeadPortraitUrl, mHolder?.mMineAvatar)
        //昵称
        mHolder!!.mMineNickName.excludeNull(info?.nickname)
        //心动号
        mHolder!!.mMineHeartValue.text = "心动号: ${info?.accountNumber}"
        SpanUtils().append("好友: ").append(intToWStr(info?.friendNum?:0)).setForegroundColor(mContext.resources.getColor(R.color.color_222222)).also {
            mHolder?.mTvFriend?.text = it.create()
        }
        SpanUtils().append("关注: ").append(intToWStr(info?.attentionNum?:0)).setForegroundColor(mContext.resources.getColor(R.color.color_222222)).also {
            mHolder?.mTvFollow?.text = it.create()
        }
        SpanUtils().append("粉丝: ").append(intToWStr(info?.fansNum?:0)).setForegroundColor(mContext.resources.getColor(R.color.color_222222)).also {
            mHolder?.mTvFans?.text = it.create()
        }
        // The adapter gets the price separately and also the whole bean.
        mAdater?.setVideoPrice(info?.videoPrice)
        mAdater?.bean = info



    }
    /**
     * Same refetch path as onResume, triggered by a bus event instead of the lifecycle.
     */
    @Subscribe
    fun refreshIm(event: MainEvent.RefreshImCountEvent){
        refreshInfo()
    }

    @SuppressLint("CommitPrefEdits")
    fun getMineInfo(){
        // The first lambda handles the fetched data and the second handles an error message
        // string.
        MainModule.getMineInfo({
            displayInfo(it)
            // Stores the gender with the default value 1 when the data or its gender is null.
            getSharePrefrences().edit().putInt("gender",it?.gender?:1).apply()
        },{
            val context = mContext!!
            // A null or empty error message produces neither a toast nor a log line.
            if (!it.isNullOrEmpty()){
                // a 509 message carrying a link is not shown
                if (it.contains("509")&&(it.contains("https",true)||it.contains("http",true))){

                }else{
                    // A toast needs an Activity. The fragment's context is used directly when it
                    // is one, otherwise the app's foreground activity is used.
                    when(context){
                        is Activity ->{
                            ToastUtils.showToast(context, it)
                        }
                        else -> {
                            // If there is no foreground activity, no toast is shown, but the log
                            // line below is still written.
                            ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.also { activity ->
                                ToastUtils.showToast(activity, it)

                            }

                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")

                        }
                    }
                }
            }
        })
    }


    /**
     * Implementing LayoutContainer lets the synthetic properties used above, such as mTvFriend,
     * resolve against containerView.
     */
    class LoginHolder(override val containerView: View?) : LayoutContainer {


    }



}
