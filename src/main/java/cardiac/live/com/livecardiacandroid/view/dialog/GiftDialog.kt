/*
 * A bottom-sheet-style dialog base for choosing a gift, choosing recipients from mUserList, and
 * sending it; subclasses supply sendGift and getMode. onCreate registers on the event bus, looks
 * up the user service and requests the wallet balance. onActivityCreated then sets up the window,
 * the tab pager, the buttons and the recipient row. Gift taps arrive as ClickGiftEvent and set
 * mCheckItem. The send button copies that item and the checked recipients into mParams, hands them
 * to sendGift and refreshes the balance, so mParams must be set by the owner before sending.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.GiftPagerAdapter
import cardiac.live.com.livecardiacandroid.bean.GiftItemBean
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.constants.Constants
import cardiac.live.com.livecardiacandroid.event.GiftEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout

import kotlin.jvm.JvmField

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Shows [msg] as a toast, skipping empty messages and 509 errors that carry a web address.
 * Falls back to the foreground activity when [context] is not an activity.
 */
private fun showErrorToast(msg: String?, context: Context? = null) {
    if (msg.isNullOrEmpty()) {
        return
    }
    if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
        return
    }
    // Only an Activity context is used directly; otherwise the toast goes to the foreground
    // activity if there is one, and the log line is written in that branch whether or not a toast
    // was shown.
    if (context is Activity) {
        ToastUtils.showToast(context, msg)
    } else {
        val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
        if (activity != null) {
            ToastUtils.showToast(activity, msg)
        }
        Timber.tag("TAG")
        Timber.e("context不是baseacitivyt的子类 ----$context")
    }
}

abstract class GiftDialog : DialogFragment() {
    /**
     * The ARouter injector can fill this, but onCreate assigns it again from a path lookup, so
     * after onCreate the path result is what is held.
     */
    @JvmField
    @Autowired
    var mUserServiceProvider: IUserServiceProvider? = null

    /**
     * The gift currently selected through ClickGiftEvent; while null, the count and send buttons
     * do nothing.
     */
    var mCheckItem: GiftItemBean? = null
    /**
     * Must be supplied before reset() or a send click, since both dereference it with !!.
     */
    var mParams: SendGiftParams? = null
    /**
     * Candidate recipients, whose isChecked flags are changed in place; null or empty hides the
     * recipient row and skips recipient validation and receiver-id building.
     */
    open var mUserList: List<SimpleUserBean>? = null
    var mRootView: View? = null
    /**
     * True when no user in mUserList is unchecked; it picks the select-all icon.
     */
    var mSelectAllUser = false
    var mLastCheckedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDismiss, so checkedView receives events only between these two points.
        BusUtil.registe(this)
        mUserServiceProvider =
            ARouter.getInstance().build("/userService/userInfo").navigation() as IUserServiceProvider?
        getWalletValue()
    }

    /**
     * On success the balance is formatted by intToWStr into mTvHeartMoney, and on failure its
     * message is toasted. requireView throws if the view is not created yet, so the success
     * callback must arrive after onCreateView.
     */
    private fun getWalletValue() {
        mUserServiceProvider?.getWalletValue(
            {
                if (it != null) {
                    val heartMoneyTv = requireView().findViewById<TextView>(R.id.mTvHeartMoney)
                    heartMoneyTv.text = intToWStr(it.toInt()).toString()
                }
            }, {
                showErrorToast(it)
            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BusUtil.unRegiste(this)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the application context and no parent, so the layout root's params are not
        // applied, which is what the lint suppression covers.
        return View.inflate(
            ApplicationDelegate.INSTANCE,
            R.layout.common_gift_layout, null
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // initWindow later makes this dialog's window transparent and full-size.
        return Dialog(context, R.style.CustomDialogTheme)
    }

    /**
     * Order matters: initWindow needs the dialog from onCreateDialog, and the other steps need the
     * view from onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initWindow()
        initTabAndPager()
        initClick()
        refreshUserList()
    }

    /**
     * Rebuilds the whole recipient row from the isChecked flags each time: it recomputes
     * mSelectAllUser, sets the select-all icon, reattaches its listener and re-inflates one avatar
     * per user. Every click handler here ends by calling this again.
     */
    private fun refreshUserList() {
        if (mUserList.isNullOrEmpty()) {
            val userContainer =
                requireView().findViewById<RelativeLayout>(R.id.mUserRootListContainer)
            userContainer.visibility = View.GONE
            return
        }
        val userContainer = requireView().findViewById<RelativeLayout>(R.id.mUserRootListContainer)
        userContainer.visibility = View.VISIBLE
        // For example, three users all checked give true, and any one unchecked gives false.
        mSelectAllUser =
            mUserList?.firstOrNull { !it.isChecked } == null
        val user: Drawable? = if (mSelectAllUser) {
            context?.resources?.getDrawable(R.drawable.make_friends_selected)
        } else {
            context?.resources?.getDrawable(R.drawable.makefriends_icon_unselected)
        }
        // setCompoundDrawables draws nothing without explicit bounds, so the intrinsic minimum
        // size is set first.
        user?.setBounds(0, 0, user.minimumWidth, user.minimumHeight)
        val selectAllUserView = requireView().findViewById<TextView>(R.id.mSimpleUserSelector)
        selectAllUserView.setCompoundDrawables(null, null, user, null)
        requireView().findViewById<TextView>(R.id.mSimpleUserSelector).setOnClickListener {
            // Toggling select-all forces every user's flag to the new state before the rebuild.
            mSelectAllUser = !mSelectAllUser
            mUserList?.forEach {
                it.isChecked = mSelectAllUser
            }
            refreshUserList()
        }
        val contentContainer = requireView().findViewById<LinearLayout>(R.id.mGiftUserContainer)
        // Cleared first so that repeated refreshes don't stack duplicate avatars.
        contentContainer.removeAllViews()
        mUserList?.forEach {
            val itemView = View.inflate(
                ApplicationDelegate.INSTANCE,
                R.layout.item_simple_user,
                null
            )
            val avatarView = itemView.findViewById<ImageView>(R.id.mSimpleUserAvatar)
            val container = itemView.findViewById<View>(R.id.mSimpleUserContainer)
            ImageUtil.loadAvatarImage(it.avatar, avatarView)
            // Flips this user's flag, sets mSelectAllUser false if none is checked or true if none
            // is unchecked, then rebuilds the row.
            avatarView.setOnClickListener { _ ->
                it.isChecked = !it.isChecked
                if (it.isChecked) {
                    container.background = null
                } else {
                    container.setBackgroundResource(R.drawable.shape_simple_user)
                }
                if (mUserList?.firstOrNull { it.isChecked } == null) {
                    mSelectAllUser = false
                }
                if (mUserList?.firstOrNull { !it.isChecked } == null) {
                    mSelectAllUser = true
                }
                refreshUserList()
            }
            // In the built row, checked users get the shape_simple_user background and unchecked
            // users none.
            if (!it.isChecked) {
                container.background = null
            } else {
                container.setBackgroundResource(R.drawable.shape_simple_user)
            }
            contentContainer.addView(itemView)
        }
    }

    /**
     * Clears the selection and recipient state and sets buyNum back to 1; mParams must be
     * non-null.
     */
    fun reset() {
        mCheckItem = null
        mParams!!.commodityLifeTimerId = null
        mParams!!.giftName = null
        mParams!!.giftImage = null
        mParams!!.buyNum = 1
        mUserList = null
        mSelectAllUser = false
    }


    /**
     * A click on mGiftRoot dismisses, the member and recharge buttons route by path, and the count
     * button needs a selected gift.
     */
    fun initClick() {
        requireView().findViewById<TextView>(R.id.mCommonGiftBecomeMember).setOnClickListener {
            RouteUtils.routeNavigation("/userinfo/rechargeMember")
        }
        requireView().findViewById<TextView>(R.id.mGiftRecharge).setOnClickListener {
            RouteUtils.routeNavigation("/userinfo/recharge")
        }
        requireView().findViewById<TextView>(R.id.mGiftCount).setOnClickListener {
            mCheckItem ?: return@setOnClickListener
            showCountDialog()
        }
        requireView().findViewById<RelativeLayout>(R.id.mGiftRoot).setOnClickListener { dismiss() }
        // Recipients are validated first and a gift must be selected. Its timer id, name and full
        // image URL then go into mParams before receiverMemberId is built and the subclass sends.
        requireView().findViewById<TextView>(R.id.mGiftSend).setOnClickListener {
            if (!assertDataValid()) {
                return@setOnClickListener
            }
            mCheckItem ?: return@setOnClickListener
            mParams!!.commodityLifeTimerId = mCheckItem!!.commodityLifeTimerId
            mParams!!.giftName = mCheckItem!!.commodityName
            mParams!!.giftImage = mCheckItem!!.getFullCommodityImageUrl()
            convertParams(mParams!!)
            sendGift(mParams!!)
            getWalletValue()
        }
    }

    /**
     * Joins the memberIds of checked users with commas. A comma follows each checked id except at
     * the last list position, and one left behind when the last user is unchecked is stripped:
     * users 5 and 7 checked, 9 unchecked gives "5,7," and then "5,7". With no list,
     * receiverMemberId is left unchanged.
     */
    private fun convertParams(mParams: SendGiftParams) {
        if (mUserList.isNullOrEmpty()) {
            return
        }
        val builder = StringBuilder()
        for (mutableMapIndex in 0..mUserList!!.size - 1) {
            val item = mUserList!![mutableMapIndex]
            if (item.isChecked) {
                if (mutableMapIndex == mUserList!!.size - 1) {
                    builder.append("${item.memberId}")
                } else {
                    builder.append("${item.memberId}")
                    builder.append(",")
                }
            }
        }
        if (builder.endsWith(",")) {
            builder.setLength(builder.length - 1)
        }
        mParams.receiverMemberId = builder.toString()
    }

    /**
     * Passes when there is no recipient list; otherwise at least one user must be checked, else it
     * toasts a prompt and fails.
     */
    protected open fun assertDataValid(): Boolean {
        if (mUserList.isNullOrEmpty()) {
            return true
        }
        mUserList?.firstOrNull { it.isChecked } ?: run {
            showErrorToast("请选择收礼人", context)
            return false
        }
        return true
    }

    /**
     * The chosen count goes both into mParams.buyNum, if mParams is set, and onto the count label.
     */
    private fun showCountDialog() {
        val countDialog = GiftCountDialog(context!!)
        countDialog.onItemCall = {
            mParams?.buyNum = it
            requireView().findViewById<TextView>(R.id.mGiftCount).text = it.toString()
        }
        countDialog.show()
    }


    private fun initWindow() {
        val window = dialog?.window
        window?.setBackgroundDrawableResource(R.drawable.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
    }

    private fun initTabAndPager() {
        // childFragmentManager and requireContext both need the fragment attached, so setup stops
        // here otherwise.
        if (!isAdded) {
            return
        }

        val mDialogAdapter = GiftPagerAdapter(childFragmentManager)
        mDialogAdapter.module = getMode()
        val viewPager = requireView().findViewById<ViewPager>(R.id.mGiftPager)
        viewPager.adapter = mDialogAdapter

        // The tab strip is built in code and added to mGiftContainer at full width and
        // wrap-content height (-1, -2).
        val tabLayout = TabLayout(requireContext())
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.setSelectedTabIndicatorHeight(0)
        tabLayout.setSelectedTabIndicatorColor(context!!.resources.getColor(R.color.transparent))
        tabLayout.setTabTextColors(
            context!!.resources.getColor(R.color.white),
            context!!.resources.getColor(R.color.color_fffc7274)
        )

        for (item in Constants.GIFT_TYPES!!) {
            tabLayout.addTab(tabLayout.newTab().setText(item))
        }

        val mGiftContainer = requireView().findViewById<FrameLayout>(R.id.mGiftContainer)
        mGiftContainer.addView(tabLayout, FrameLayout.LayoutParams(-1, -2))

        // Links the tabs to the pager so that selecting a tab switches pages.
        tabLayout.setupWithViewPager(
            requireView().findViewById<ViewPager>(R.id.mGiftPager)
        )
    }

    /**
     * Clears the old highlight; tapping the same view again deselects, and any other view becomes
     * the new selection along with its item.
     */
    @Subscribe
    fun checkedView(event: GiftEvent.ClickGiftEvent) {
        mLastCheckedView?.background = null
        if (mLastCheckedView == event.view) {
            mCheckItem = null
            mLastCheckedView = null
            return
        }
        mCheckItem = event.itemBean
        mLastCheckedView = event.view
    }

    abstract fun sendGift(params: SendGiftParams)

    /**
     * After toasting, an error equal to NOT_ENOUGH_MONEY also closes the dialog and opens the
     * recharge page.
     */
    open fun resolveErrorMsg(errorMsg: String?) {
        showErrorToast(errorMsg)
        if (errorMsg == NOT_ENOUGH_MONEY) {
            dismiss()
            RouteUtils.routeNavigation("/userinfo/recharge")
        }
    }


    /**
     * Passed to GiftPagerAdapter as its module.
     */
    abstract fun getMode(): Int

    val NOT_ENOUGH_MONEY = "金额不够，消费失败"

    class GiftHolder(override val containerView: View?) : LayoutContainer
}
