/*
 * Runs the screen that creates a chat room: it collects a name, a description, a single tag and an
 * optional avatar, then posts them to the room-creation API. init fills mResultParams from the
 * intent first, and every text watcher, the avatar callback and the submit step then write into or
 * read from that one object. Tags are fetched from the server and drawn as a FlexboxLayout of
 * chips; mLastTag tracks the chip that is currently checked. Submitting validates the form, sends
 * the request and, on status 200, opens the real chat screen with the returned room and closes
 * this one.
 */
package cardiac.live.com.chatroom.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.RoomCreateResult
import cardiac.live.com.chatroom.bean.RoomSelectResult
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.event.QiNiuTokenExpiredEvent
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.ui_componet.image.CustomCircleImageView
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.view.ImageCropCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

@Route(path = "/chat/createRoom")
class CreateRoomActivity : BaseActivity<DefaultPresenter>() {

    /**
     * Last tag list fetched by requestTags; the chip click handler re-renders from it, so it stays
     * null until the first successful fetch.
     */
    var mTags: List<TagBean.DataBean>? = null

    /**
     * Form state sent by commitInfo; created in initParams, so every later `!!` on it relies on
     * that running first.
     */
    var mResultParams: RoomCreateResult? = null

    /**
     * The single checked tag, or null when none is checked; assertDataValid refuses to submit
     * while it is null.
     */
    var mLastTag: TagBean.DataBean? = null

    override fun getResourceId(): Int = R.layout.activity_create_room


    /**
     * initParams must run before initTextWatcher, because the watchers dereference mResultParams
     * on every keystroke.
     */
    override fun init() {
        initParams()
        initHeader()
        initClick()
        initTextWatcher()
        requestTags()
        initToken()
    }

    /**
     * Posted once each time the screen opens, before the user can pick an avatar to upload.
     */
    private fun initToken() {
        BusUtil.postEvent(QiNiuTokenExpiredEvent())
    }

    /**
     * A null or empty list returns early, so any existing chips are left on screen instead of
     * being cleared.
     */
    private fun refreshTags(list : List<TagBean.DataBean>?) {
        if(list.isNullOrEmpty()){
            return
        }
        findViewById<FlexboxLayout>(R.id.mRoomTagContainer).removeAllViews()
        for (bean in list) {
            val inflate = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_normal_tag_layout, null)
            val element = inflate.findViewById<TextView>(R.id.mTagText)
            element.text = bean.classifyName
            // Single selection: a click on chip B while A is checked unchecks A, flips B to
            // checked and sets mLastTag to B. A second click on B skips the uncheck because B is
            // mLastTag, flips B to false and sets mLastTag to null.
            inflate.setOnClickListener {
                if (mLastTag != null) {
                    if(mLastTag!!!=bean) {
                        mLastTag!!.isChecked = false
                    }
                }
                //判断是否选中，相反操作
                bean.isChecked = !bean.isChecked
                //根据是否选中进行 状态切换
                if (bean.isChecked) {
                    element.setTextColor(Color.WHITE)
                    element.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_checked_tag_background))
                } else {
                    element.setTextColor(mContext!!.resources.getColor(R.color.color_999999))
                    element.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_normal_tag_background))
                }

                mLastTag = if (bean.isChecked) bean else null
                // Rebuilds every chip from mTags so the chip that was unchecked above also loses
                // its checked colours, since only this chip was restyled directly.
                refreshTags(mTags)
            }
            //根据是否选中进行 状态切换
            if (bean.isChecked) {
                element.setTextColor(Color.WHITE)
                element.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_checked_tag_background))
            } else {
                element.setTextColor(mContext!!.resources.getColor(R.color.color_999999))
                element.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_normal_tag_background))
            }

            findViewById<FlexboxLayout>(R.id.mRoomTagContainer).addView(inflate)
        }
    }

    private fun initTextWatcher() {
        findViewById<EditText>(R.id.mRoomNameEdit).addTextChange{
            text -> mResultParams!!.name = text?.toString() }

        // The counter shows the current length over 100, for example 37 characters gives "37/100";
        // nothing here stops longer input.
        findViewById<EditText>(R.id.mRoomContentEdit).addTextChange{
            text -> mResultParams!!.content = text?.toString()
            val size = text?.length ?: 0
            findViewById<TextView>(R.id.mRoomCountLimit).text = "$size/100"
        }
    }

    private fun initParams() {
        mResultParams = RoomCreateResult()
        // The room type and the fans notice chosen on /chat/selectRoom
        (intent.getSerializableExtra("result") as RoomSelectResult?)?.let {
            // Keeps the default type from RoomCreateResult when the passed result has no
            // roomResult or its type is null.
            mResultParams!!.type = it.roomResult?.type ?: mResultParams!!.type
            mResultParams!!.isEnabledNotify = it.isEnabledNotify
        }
    }

    private fun initClick() {
        findViewById<CustomCircleImageView>(R.id.mRoomProfileImage).setOnClickListener(this)
        findViewById<TextView>(R.id.mRoomChangeImage).setOnClickListener(this)
        findViewById<TextView>(R.id.mRoomCompeleteCreate).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mRoomChangeImage, R.id.mRoomProfileImage -> {
                changeProfileAvatar()
            }
            R.id.mRoomCompeleteCreate -> {
                createChatRoom()
            }
            else->{}
        }
    }

    private fun createChatRoom() {
        if (!assertDataValid()) {
            return
        }
        // 进行网络请求
        commitInfo()
    }

    /**
     * Checks run in this order: empty name, which puts an error on the field; no tag, which shows
     * a toast; then the word check on the name and then on the content. The first failure stops
     * the submit.
     */
    private fun assertDataValid(): Boolean {
        if (TextUtils.isEmpty(mResultParams!!.name)) {
            findViewById<EditText>(R.id.mRoomNameEdit).error = mContext!!.resources.getString(R.string.please_input_name)
            return false
        }

        if (mLastTag == null) {
            this.showToast(mContext!!.getString(R.string.please_choose_label))
            return false
        }

        if (!assertWordsLegalWithToast(mResultParams!!.name)) {
            return false
        }

        if (!assertWordsLegalWithToast(mResultParams!!.content)) {
            return false
        }

        return true
    }

    /**
     * The avatar is set only after the upload succeeds; the preview shows the local file, while
     * mResultParams stores the value the upload returns. If the upload fails, a toast appears and
     * the avatar stays unchanged.
     */
    private fun changeProfileAvatar() {
        ImageSelectedHelper.selectSinglePic(this, object : ImageCropCallback {
            override fun call(localUrl: String) {
                UploadModule.uploadImage("chatroom", localUrl, {
                    ImageUtil.loadFileImage(localUrl, findViewById<CustomCircleImageView>(R.id.mRoomProfileImage), R.drawable.big_image_holder)
                    mResultParams!!.avatar = it
                }, {
                    this@CreateRoomActivity.showToast(it)
                })
            }
        })
    }

    /**
     * 标题栏
     */
    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.create_room))
        mHeadView!!.setBackgroundColor(Color.WHITE)
        // The back arrow calls destroy rather than finish.
        mHeadView!!.setLeftImage(R.drawable.icon_back) { destroy() }

    }

    private fun commitInfo() {
        showLoadingDialog()
        val retrofit = RetrofitManager.getRetrofit().create(ChatRoomApi::class.java)
        // The label is copied from mLastTag only at submit time, and assertDataValid has already
        // made sure it is not null.
        mResultParams!!.label = mLastTag!!.id
        // The notify flag is sent as an int: 1 when notify is disabled and 2 when it is enabled.
        retrofit.createRoom(mResultParams!!.label, mResultParams!!.avatar, mResultParams!!.name, mResultParams!!.type, if (!mResultParams!!.isEnabledNotify) 1 else 2, mResultParams!!.content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe({
                    // The loading dialog is dismissed in both the result and the error callback,
                    // so it never stays up after a reply.
                    dismissLoadingDialog()
                    if (it.statusCode == 200) {
                        Timber.tag("TAG")
                        Timber.d("创建房间成功")
                        // Navigates before calling finish, so the chat screen opens while this
                        // activity is closing.
                        realNavigation(it)
                        finish()
                    } else {
                        this@CreateRoomActivity.showToast(it.message)
                        Timber.tag("TAG")
                        Timber.d("创建房间失败:" + it.message)
                        // Only an exact match on this server message sends the user to the
                        // identity verification screen; any other failure just shows the toast.
                        if ("尚未实名认证，请实名认证！" == it.message) {
                            RouteUtils.routeNavigation("/userinfo/verify")
                        }
                    }
                }, {
                    dismissLoadingDialog()
                    Timber.tag("TAG")
                    Timber.d("创建房间失败:" + it.message)
                    this@CreateRoomActivity.showToast(it.message)
                })
    }

    /**
     * Finishes ChatMyRoomListActivity through the application delegate, then opens /chat/realChat
     * with the whole response serialised to JSON under "roomObj".
     */
    private fun realNavigation(item: JoinRoomBean) {
        ApplicationDelegate.getDelegateInstance()?.finishActivity(ChatMyRoomListActivity::class.java)
        RouteUtils.routeNavigationResult("/chat/realChat")
                .withString("roomObj", GsonUtil.toJsonStr(item))
                .navigation()
    }

    private fun requestTags() {
        val retrofit = RetrofitManager.getRetrofit().create(ChatRoomApi::class.java)
        retrofit.secondLabelv2
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe({

                    // The chips are drawn before mTags is set; that is fine because a click can
                    // only happen after this callback returns, and by then mTags is set.
                    if (it.statusCode == 200) {
                        refreshTags(it.data)
                        mTags = it.data
                    } else {
                        this@CreateRoomActivity.showToast(it.message)
                    }

                }, {
                    this@CreateRoomActivity.showToast(it.message)
                })
    }
}
