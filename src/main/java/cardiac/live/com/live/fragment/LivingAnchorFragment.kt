/*
 * Anchor-side live room fragment that builds the bottom action buttons and opens the dialogs they
 * trigger, using mLiveRoomInfo and mContext inherited from LivingBaseFragment. Once the activity
 * is created, a room in model 1 gets its bottom container rebuilt from itemList. Each button's
 * click is routed by item id to the setting dialog, the PK dialog, the voice demo dialog or a room
 * model change. The PK and model-change actions first check the current model and require portrait
 * orientation, and report refusals through showHint. The PK dialog is kept in mPkDialog so a
 * second one is not stacked and cancelPkDialog can dismiss it.
 */
package cardiac.live.com.live.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveBottomItem
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.view.dialog.LiveChoosePkModeDialog
import cardiac.live.com.live.view.dialog.LiveChooseVoiceDemoDialog
import cardiac.live.com.live.view.dialog.LiveVoiceSettingDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import timber.log.Timber

class LivingAnchorFragment() : LivingBaseFragment() {

    /**
     * Each id needs a matching branch in addNormalView's click handler, or its button will do
     * nothing when tapped.
     */
    var itemList: List<LiveBottomItem> = listOf(
            LiveBottomItem(1000, R.drawable.live_setting),
            LiveBottomItem(1001, R.drawable.live_bottom_pk)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * The fragment's view exists by this callback, so addBottomContainer can dereference view with
     * !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addBottomContainer()
    }

    private fun addBottomContainer() {
        // Only model 1 builds buttons, and mLiveRoomInfo must already be set. For models 2 and 3
        // the container is left as laid out.
        if (mLiveRoomInfo!!.getCurrentModel() == 1) {
            addNormalView()
        } else if (mLiveRoomInfo!!.getCurrentModel() == 2) {

        } else if (mLiveRoomInfo!!.getCurrentModel() == 3) {

        }
    }

    private fun addNormalView() {
        // Drops the container's first child once, before the item views are inserted.
        view!!.findViewById<LinearLayout>(R.id.mLiveBottomContainer).removeViewAt(0)
        itemList.forEach {
            var bottomContainer: View = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_bottom_layout, null)
            val mLiveBottomImage = bottomContainer.findViewById<ImageView>(R.id.mLiveBottomImage)
            mLiveBottomImage.setImageResource(it.drawableId)
            // Inside this listener, `it` is still the LiveBottomItem from forEach, because the
            // clicked View parameter is named `_`.
            bottomContainer.setOnClickListener { _ ->
                when (it.id) {
                    1000 -> {
                        showSettingDialog()
                    }
                    1001 -> {
                        showPkDialog()
                    }
                    1002 -> {
                        showVoiceDemoDialog()
                    }
                    1003 -> {
                        changeRoomModel()
                    }
                }
            }
            // Each item is inserted at index 0, so the order is reversed. With [1000, 1001], the
            // 1001 button ends up first and the 1000 button second.
            view!!.findViewById<LinearLayout>(R.id.mLiveBottomContainer).addView(bottomContainer, 0)
        }
    }

    var mPkDialog: LiveChoosePkModeDialog? = null
    private fun showPkDialog() {
        // Returns early while a PK dialog is still showing, so taps do not stack dialogs.
        if (mPkDialog?.isShowing == true) {
            return
        }
        // Checked in order: already in PK (model 3), friend mode (model 2), then landscape. Only
        // the first failing check's hint is shown.
        if (mLiveRoomInfo?.getCurrentModel() == 3) {
            showHint(mContext!!, "当前正在PK")
            return
        } else if (mLiveRoomInfo?.getCurrentModel() == 2) {
            showHint(mContext!!, "交友模式下不能转换为PK模式")
            return
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showHint(mContext!!, "请切换为竖屏模式")
            return
        }
        // A new dialog is created on each accepted tap and kept in mPkDialog so cancelPkDialog can
        // reach it.
        mPkDialog = LiveChoosePkModeDialog(mContext)
        mPkDialog!!.mRoomId = mLiveRoomInfo!!.getId()
        mPkDialog!!.show()


    }

    private fun changeRoomModel() {
        if (mLiveRoomInfo?.getCurrentModel() == 3) {
            showHint(mContext!!, "PK模式下不能转换为交友模式")
            return
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showHint(mContext!!, "请切换为竖屏模式")
            return
        }
        // Maps model 1 to 2 and 2 to 1. Any other model except 3, which was rejected above, maps
        // to 0.
        var model = 2
        if (mLiveRoomInfo!!.getCurrentModel() != 1) {
            model = if (mLiveRoomInfo!!.getCurrentModel() == 2) 1 else 0
        }

        // On success, the icon is chosen from the model as read when the callback runs and set on
        // child 0 of the bottom container. On failure, the message is passed to showHint.
        LiveNetModule.changeRoomModel(mLiveRoomInfo!!.getId(), model, {
            val mLiveBottomImage = view!!.findViewById<LinearLayout>(R.id.mLiveBottomContainer).getChildAt(0).findViewById<ImageView>(R.id.mLiveBottomImage)

            if (mLiveRoomInfo!!.getCurrentModel() == 1) {
                mLiveBottomImage.setImageResource(R.drawable.live_icon_normal)
            } else if (mLiveRoomInfo!!.getCurrentModel() == 2) {
                mLiveBottomImage.setImageResource(R.drawable.live_make_friend)
            }
        }, {
            showHint(mContext!!, it)

        })


    }

    private fun showSettingDialog() {
        // Records the current orientation on the room info before the dialog reads it.
        // ORIENTATION_UNDEFINED leaves the stored value unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLiveRoomInfo!!.setVertical(false)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLiveRoomInfo!!.setVertical(true)
        }

        val liveVoiceSettingDialog = LiveVoiceSettingDialog(mContext)

        liveVoiceSettingDialog.mLivingRoomInfo = mLiveRoomInfo

        // When the dialog reports the password toggle, the value is written straight into the room
        // info.
        liveVoiceSettingDialog.mEnabledEncryptCall = {
            mLiveRoomInfo!!.setIsNeedPassword(it)
        }

        liveVoiceSettingDialog.show()
    }

    private fun showVoiceDemoDialog() {
        LiveChooseVoiceDemoDialog(mContext).show()
    }

    // Shows a toast on the given activity, or on the foreground activity otherwise;
    // empty hints and "509" messages that contain a link are skipped
    private fun showHint(context: Context, hint: String?) {
        if (hint == null || hint.isEmpty()) {
            return
        }
        if (hint.contains("509") && (hint.contains("https", true) || hint.contains("http", true))) {
            return
        }
        if (context is Activity) {
            ToastUtils.showToast(context, hint)
        } else {
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, hint)
            }
            // Logged on every non-Activity context, whether or not a foreground activity was found
            // for the toast.
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----" + context)
        }
    }


    /**
     * Dismisses only a dialog that is showing. mPkDialog keeps its reference afterwards.
     */
    override fun cancelPkDialog() {
        mPkDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
