/*
 * Bottom-sheet dialog that lists a room's guards in an OnlineGuardView, sized to a fraction of the
 * screen height. Viewers who are not the anchor get an open-guard button that closes the dialog
 * and runs the callback given to setOpenGuardCall. Callers set mLivingJoinRoomBean and that
 * callback before showing, since onCreate reads both once. onCreate first asks ARouter to fill
 * mILiveGuardProvider.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.view.OnlineGuardView
import cardiac.live.com.live.view.OnlineUserView
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.live_anchor_guard.*
import pushlish.tang.com.commonutils.others.ScreenUtils

/**
 * 开通主播守护界面
 */
class LiveAnchorGuardDialog(context: Context) : BaseDialog(context) {

    private var call: (() -> Unit)? = null
    @Autowired
    @JvmField
    var mILiveGuardProvider: ILiveGuardProvider? = null

    fun setOpenGuardCall(outerCall: () -> Unit) {
        call = outerCall
    }

    var mLivingJoinRoomBean: LiveJoinRoomBean.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view is built, so mILiveGuardProvider is set by the time the
        // layout is used.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.live_anchor_guard)
        // setupHeight reads the container's layout params, so it must run after setContentView.
        setupHeight()
        mLiveAnchorGuardContainer.addView(createOnlineView(mLivingJoinRoomBean))
        if (LiveUtils.isAnchor(mLivingJoinRoomBean?.roomRole)) {
            //是主播
            mLiveOpenGuard.visibility = View.GONE
        } else {
            mLiveOpenGuard.visibility = View.VISIBLE
            // The dialog is dismissed first, then the outer callback runs. If no callback was set,
            // the click only closes the dialog.
            mLiveOpenGuard.setOnClickListener {
                dismiss()
                call?.invoke()
            }
        }
        mAnchorGuardPlaceHolder.setOnClickListener {
            dismiss()
        }
        // Consumes clicks so they don't dismiss the dialog
        mAnchorGuardBottomContainer.setOnClickListener {

        }
    }

    private fun setupHeight() {
        val params = mLiveAnchorGuardContainer.layoutParams
        // The container is 48% of the screen height, truncated to whole pixels. For example, a
        // 2000 px screen gives 960 px.
        params.height = (ScreenUtils.getScreenHeight(mContext) * 0.48f).toInt()
        mLiveAnchorGuardContainer.layoutParams = params
    }

    override fun isVerticalAnimation(): Boolean {
        return true
    }

    private fun createOnlineView(mLivingJoinRoomBean: LiveJoinRoomBean.DataBean?): OnlineUserView {
        return OnlineGuardView(mContext, 3, mLivingJoinRoomBean)
    }
}
