/*
 * Shows an anchor's end-of-broadcast summary: a JSON string from the "info" argument is parsed
 * into AnchorFinishResultBean.DataBean, which fills the avatar, name, account number, earnings and
 * up to three guard slots. The parsed result is kept in the detail field, which share reads later,
 * so sharing does nothing until displayDetail has parsed data. onCreateView injects the share
 * provider through ARouter, and onActivityCreated then wires listeners and displays data, both
 * relying on requireView.
 */
package cardiac.live.com.live.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.CustomCallback
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.activity.ProfileUserInfoDetailActivity
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.ui_componet.image.CustomCircleImageView

class LivingShowAnchorFragment : BaseFragment() {

    /**
     * Null until displayDetail parses a non-empty argument; share returns early while it stays
     * null.
     */
    private var detail: AnchorFinishResultBean.DataBean? = null

    /**
     * Set by the ARouter inject call in onCreateView; while null, the share call in share is
     * skipped.
     */
    @Autowired
    @JvmField
    var mShareModule: IShareProvider? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        ARouter.getInstance().inject(this)
        // Inflated with the application context and no parent, not with the inflater and container
        // passed in.
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.finish_anchor_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
        displayDetail()
    }

    private fun initListener(){
        // The empty listener makes the background clickable, so taps on it are consumed here.
        requireView().findViewById<LinearLayout>(R.id.mFinishAnchorBackground).setOnClickListener {  }
        // The cast throws if mContext is not a BaseActivity.
        requireView().findViewById<ImageView>(R.id.mFinishAnchorClose).setOnClickListener { (mContext as BaseActivity<*>).finish() }

        requireView().findViewById<ImageView>(R.id.mFinishShareCircle).setOnClickListener {share(2) }//分享到朋友圈
        requireView().findViewById<ImageView>(R.id.mFinishShareWechat).setOnClickListener {share(1)}//分享到微信
    }

    private fun displayDetail(){
        // A missing argument or empty string leaves detail null and the views as laid out.
        val json = arguments?.getString("info")
        if (TextUtils.isEmpty(json)) {
            return
        }
        detail = GsonUtil.toJsonObject(json, AnchorFinishResultBean.DataBean::class.java)
        detail?.run {
            ImageUtil.loadImage(fullHeadPortraitUrl, requireView().findViewById(R.id.mFinishAnchorImage))
            requireView().findViewById<TextView>(R.id.mFinishAnchorName).excludeNull(nickname)
            requireView().findViewById<TextView>(R.id.mFinishAnchorAccountNum).text = "心动号:${accountNumber}"
            // Two decimals in the default locale, e.g. 12.5 shows as "12.50".
            requireView().findViewById<TextView>(R.id.mFinishAnchorEarnValue).text = String.format("%.2f",throbValue)

            addUserGuards(this)
        }
    }

    /**
     * 分享方法
     * @param cmd 分享的目标平台
     */
    fun share(cmd: Int){
        detail?:let { return }
        // Falls back to the fixed app title when the room name is null or empty.
        var roomTitle = detail?.roomName
        if (TextUtils.isEmpty(roomTitle)) {
            roomTitle = "九九交友"
        }
        // The same URL is passed in two argument positions of shareDicrectly.
        val shareUrl = LiveUtils.getShareLiveUrl(detail?.fullCoverImageUrl);
        mShareModule?.shareDicrectly(activity, "九九交友", roomTitle, shareUrl, shareUrl, cmd, object :CustomCallback{
            override fun call(str: String?) {
                // Runs on any callback result, ignoring str.
                CommonRequestModule.emitTask(2)
            }
        })
    }

    /**
     * Slots are not filled in list order: index 0 goes to the Second views, index 2 to Third and
     * index 1 to First. With two guards, Second and First are filled and Third is left as laid
     * out. Each avatar click opens that member's profile.
     */
    private fun addUserGuards(t:AnchorFinishResultBean.DataBean){
        val list = t.memberGuardVoList
        // A null or empty list leaves all three guard slots unchanged.
        if (list.isNullOrEmpty()) {
            return
        }
        val item = t.memberGuardVoList[0]//第一个
        requireView().findViewById<TextView>(R.id.mFinishAnchorSecondName).text = item.nickname
        ImageUtil.loadImage(item.fullHeadPortraitUrl, requireView().findViewById(R.id.mFinishAnchorSecondImage))
        requireView().findViewById<CustomCircleImageView>(R.id.mFinishAnchorSecondImage).setOnClickListener { ProfileUserInfoDetailActivity.goToDetail(item.memberId) }
        if (t.memberGuardVoList.size >= 3) {
            val item = t.memberGuardVoList[2]//守护者第3个
                requireView().findViewById<TextView>(R.id.mFinishAnchorThirdName).text = item.nickname
            ImageUtil.loadImage(item.fullHeadPortraitUrl, requireView().findViewById(R.id.mFinishAnchorThirdImage))
            requireView().findViewById<CustomCircleImageView>(R.id.mFinishAnchorThirdImage).setOnClickListener { ProfileUserInfoDetailActivity.goToDetail(item.memberId) }
        }
        if (t.memberGuardVoList.size >= 2) {
            val item = t.memberGuardVoList[1]//守护者第2个
            requireView().findViewById<TextView>(R.id.mFinishAnchorFirstName).text = item.nickname
            ImageUtil.loadImage(item.fullHeadPortraitUrl, requireView().findViewById(R.id.mFinishAnchorFirstImage))
            requireView().findViewById<CustomCircleImageView>(R.id.mFinishAnchorFirstImage).setOnClickListener { ProfileUserInfoDetailActivity.goToDetail(item.memberId) }
        }
    }
}
