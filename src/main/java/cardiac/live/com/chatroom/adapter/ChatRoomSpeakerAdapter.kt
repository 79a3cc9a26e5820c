/*
 * Binds the chat room's seat list to a RecyclerView. Each row shows a seat's avatar, name, heart
 * value and sealed state, and a tap on the avatar becomes an owner or listener action. Clicks go
 * from initClick to setupSeat, which checks whether the stored user id equals the room creator's
 * id. Owners can seal, unseal or inspect seats, while others can request an empty seat or inspect
 * an occupied one. Server results are passed on as bus events, and the public methods update seats
 * by serial number or id and then redraw the list. mCurrentRoom must be set before binding or
 * clicking, and convert fills the two view maps used later for seat animations and GIFs.
 */
package cardiac.live.com.chatroom.adapter

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.view.ChatBanSitdownDialog
import cardiac.live.com.chatroom.view.ChatSeatUserInfoDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.AbsRecycleAdapter
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.MicroResultBean
import cardiac.live.com.livecardiacandroid.bean.TransportHeartValue
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.chad.library.adapter.base.BaseViewHolder

import java.util.HashMap

import timber.log.Timber

class ChatRoomSpeakerAdapter(layoutId: Int, list: MutableList<JoinRoomBean.DataBean.LvsvListBean>?,var  mChatMsgProvider:IChatMsgProvider?) : AbsRecycleAdapter<JoinRoomBean.DataBean.LvsvListBean, BaseViewHolder>(layoutId, list) {
    /**
     * Upper bound used by getItemCount, so seats beyond the eighth entry of mData are never shown.
     */
    val MAX_COUNT = 8
    var mCurrentRoom: JoinRoomBean.DataBean? = null
    /**
     * Maps an item's position in mData to its speaking container view; convert fills it and
     * getSeatDrawable reads it back.
     */
    var mViewsMap = HashMap<Int, View>()
    /**
     * Maps a seat id to its GIF overlay view; convert fills it so showUserAnchorEmoji can find the
     * view of a seat that has been bound.
     */
    var mSeatMap = HashMap<String?, ImageView>()
    fun getLsvList(): MutableList<JoinRoomBean.DataBean.LvsvListBean>? = mCurrentRoom?.lvsvList
    /**
     * The JvmName keeps this getter from clashing on the JVM with the explicit getLsvList()
     * function, which would otherwise have the same signature.
     */
    val lsvList @JvmName("lsvListRef") get() = getLsvList()

    override fun getItemCount(): Int {
        // For example, 10 seats give 8 rows and 5 seats give 5.
        val count = super.getItemCount()
        return if (count < MAX_COUNT) count else MAX_COUNT
    }

    override fun convert(holder: BaseViewHolder?, speakerItem: JoinRoomBean.DataBean.LvsvListBean?) {
        val avatar = holder!!.getView<ImageView>(R.id.mSpeakerAvatar)
        val heartValue = holder!!.getView<TextView>(R.id.mHeartValue)
        val speakContainer = holder!!.getView<View>(R.id.mChatItemSpeakContainer)
        val avatarGif = holder!!.getView<ImageView>(R.id.mSpeakerAvatarGif)
        var defPlaceHolder = R.drawable.ic_chatroom_microphone
        // isSealSeat 2 marks a sealed seat, so its placeholder becomes the lock icon instead of
        // the microphone.
        speakerItem?.let { if (it.isSealSeat == 2) defPlaceHolder = R.drawable.chat_icon_locked }
        // indexOf compares by equality and returns -1 when the item is not in mData, and that
        // value then becomes the map key.
        val indexOf: Int = mData.indexOf(speakerItem)

        try {
            mViewsMap.put(indexOf, speakContainer)
            mSeatMap.put(speakerItem?.id, avatarGif)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ImageUtil.loadImage(speakerItem?.headPortraitUrl, avatar, defPlaceHolder)
        var nickname = speakerItem?.nickname
        // An empty seat has no nickname, so its seat name is shown instead.
        if (TextUtils.isEmpty(nickname)){
            nickname = speakerItem?.seatName
        }
        // Throws if mCurrentRoom was not assigned before binding. The heart value is shown only
        // when the room flag equals 2.
        if (mCurrentRoom!!.isOpenHeartBeatValue == 2) {
            heartValue.visibility = View.VISIBLE
        } else {
            heartValue.visibility = View.GONE
        }
        // A null heart value is formatted as 0.
        heartValue.text = intToWStr(speakerItem?.heartBeatValue ?: 0)

        (holder!!.getView<View>(R.id.mSpeakerName) as TextView).excludeNull(nickname)
        initClick(avatar, speakerItem)
    }

    private fun initClick(image: ImageView, speakerItem: JoinRoomBean.DataBean.LvsvListBean?) {
        image.setOnClickListener {
            setupSeat(speakerItem)
        }
    }

    /**
     * 点击座位列表
     */
    @CheckLogin
    private fun setupSeat(speakerItem: JoinRoomBean.DataBean.LvsvListBean?) {
        // The owner check compares the creator id with the user id stored in shared preferences.
        val createMemberId = mCurrentRoom!!.createMemberId
        val id = getSharePrefrences().getString("id", "")
        if (createMemberId == id) {
            //是房主
            //该麦是封麦状态
            if (speakerItem!=null&&speakerItem.isSealSeat == 2) {
                // Unseals a sealed seat. On success the local item is marked open (1), each
                // returned member bean is posted as a TransportRootContainerObjEvent, and the
                // whole list is redrawn.
                ChatModule.cancelBanSitdown(speakerItem.id,  Success@{
                    speakerItem.isSealSeat = 1
                    it?.messageMemberBean1?.let {
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }
                    it?.messageMemberBean2?.let{
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }
                    this.notifyDataSetChanged()
                }, Error1@{
                    val context = mContext
                    if (!it.isNullOrEmpty()) {
                        // 含有509且带链接的错误信息不提示
                        if (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true)) {
                            // Shows the toast on mContext when it is an Activity. Otherwise it
                            // uses the foreground activity if there is one and logs the context.
                            if (context != null && context is Activity) {
                                ToastUtils.showToast(context, it)
                            } else {
                                val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                });
            } else {
                // Owner taps on an open seat: an empty member id (null or "") opens the seal
                // dialog, and an occupied seat opens the user info dialog.
                if (TextUtils.isEmpty(speakerItem?.memberId)) {
                    ChatBanSitdownDialog(mContext).apply {
                        this.show()
                        this.mSeatId = speakerItem?.id
                        // Marks the seat as sealed locally once the dialog reports success.
                        this.banSitSuccess = {
                            speakerItem?.isSealSeat = 2
                            this@ChatRoomSpeakerAdapter.notifyDataSetChanged()
                        }
                    }
                }else{
                    lookInfo(speakerItem?.memberId,speakerItem)
                }
            }
        } else {
            //不是房主
            if (speakerItem!=null&&speakerItem.isSealSeat == 2){
                return
            }
            changeMicroStatus(speakerItem)
        }

    }

    private fun changeMicroStatus(speakerItem: JoinRoomBean.DataBean.LvsvListBean?) {
        if (TextUtils.isEmpty(speakerItem?.memberId)) {
            //点击上麦
            val microResultBean = assertCouldMicroUp()
            // Stops when the current user already holds a seat.
            if (!microResultBean.isCouldUp) {
                return;
            }else {
                //可上麦

                ChatModule.requestUpMicroPhone(mCurrentRoom!!.id, speakerItem?.id,Success@{
                    val context = mContext
                    val message = it?.message
                    if (!message.isNullOrEmpty()) {
                        // 含有509且带链接的信息不提示
                        if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
                            if (context != null && context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, message)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                    it?.data?.messageMemberBean1?.let{
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }
                    it?.data?.messageMemberBean2?.let{
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }
                }, Error1@{
                    // Handles errors the same way as the unseal request does.
                    val context = mContext
                    if (!it.isNullOrEmpty()) {
                        // 含有509且带链接的错误信息不提示
                        if (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true)) {
                            if (context != null && context is Activity) {
                                ToastUtils.showToast(context, it)
                            } else {
                                val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                });
            }
        }else{
            lookInfo(speakerItem?.memberId,speakerItem)
        }
    }

    /**
     * 判断是否可以上麦
     */
    private fun assertCouldMicroUp():MicroResultBean{
        // Scans every seat. couldUp ends false, and strId holds the id of the last seat whose
        // memberId equals the stored user id.
        var strId = ""
        var couldUp = true
        mData.forEach {
            if (getSharePrefrences().getString("id", "")==it.memberId){
                //麦上已存在当前用户
                couldUp = false
                strId = it.id
            }
        }
        return MicroResultBean(couldUp,strId)
    }

    private fun lookInfo(memberId: String?,speakerItem: JoinRoomBean.DataBean.LvsvListBean?) {
        // Operator type passed to the dialog: 3 for the room creator, 2 when roomRole is 2,
        // otherwise 1. The creator check wins when both conditions hold.
        var mOpType = if (mCurrentRoom!!.createMemberId == getSharePrefrences().getString("id", "")) {
            3
        }else if (mCurrentRoom!!.roomRole==2){
            2
        }else{
            1
        }
        ChatSeatUserInfoDialog(mContext).apply {
            mRoomId = mCurrentRoom?.id
            mUserIsAnchor = false
            mOperatorType = mOpType
            mSeatItemInfo = speakerItem
            userId = speakerItem?.memberId
            this.show()
        }
    }

    fun microUpSeat(memberInfo: TransportMicroObj){
        // Seats are matched by serialNumber. If none matches, no seat changes, but the list is
        // still redrawn.
        mData.find {
            it.serialNumber == memberInfo.serialNumber
        }?.apply {
            this.memberId = memberInfo.memberId
            this.nickname = memberInfo.nickname
            this.headPortraitUrl = memberInfo.headPortraitUrl
        }
        this.notifyDataSetChanged()
    }

    /**
     * 下麦回调
     */
    fun microDownSeat(seatSerialNumber: Int){
        // Clears the fields to null, while makeSeatMicroDown and enabledMultipleChat clear them to
        // empty strings. TextUtils.isEmpty treats both as an empty seat.
        mData.find { it.serialNumber  == seatSerialNumber}?.apply {
            this.memberId =null
            this.headPortraitUrl =null
            this.nickname =null
        }
        this.notifyDataSetChanged()
    }

    /**
     * 聊天室模式发生变更
     */
    fun enabledMultipleChat(status: Int) {
        // Status 1 leaves the seats as they are, 2 empties every seat's occupant, and any other
        // value is only logged.
        when (status) {
            1 -> {

            }
            2 -> {
                mData.forEach {
                    it.headPortraitUrl  = ""
                    it.memberId  = ""
                    it.nickname = ""
                }
                this.notifyDataSetChanged()
            }
            else -> {
                Timber.tag("TAG")
                Timber.e("没有聊天类型 ")
            }
        }
    }


    /**
     * 设置底部麦的状态
     */
    fun setupSeatBanStatus(isBan: Boolean, seatNumber: Int?) {
        mData.find { it.serialNumber ==seatNumber }?.let {
            // Maps the flag to the seal codes used elsewhere: true gives 2 and false gives 1. When
            // no serialNumber matches, nothing is redrawn.
            if(isBan) it.isSealSeat=2 else it.isSealSeat=1
            notifyDataSetChanged()
        }
    }

    fun makeSeatMicroDown(seatId: String) {
        // Unlike microDownSeat, this matches by seat id instead of serial number and redraws only
        // when a seat is found.
        mData.find { it.id == seatId }?.let {
            clearSeatInfo(it)
            notifyDataSetChanged()
        }
    }

    private fun clearSeatInfo(resultObj: JoinRoomBean.DataBean.LvsvListBean) {
        resultObj.memberId=""
        resultObj.nickname=""
        resultObj.headPortraitUrl=""
    }

    /**
     * 刷新麦位的心动值
     */
    fun refreshHeartValue(allHeartValues: List<TransportHeartValue>?) {
        val dataList = mData
        // Entries with no matching serialNumber are skipped. The list is redrawn even when
        // allHeartValues is null.
        allHeartValues?.forEach { heartData ->
            var it = dataList.find { it.serialNumber == heartData.serialNumber }
            it?.let {
                it.heartBeatValue = heartData.heartBeatValue
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 获取座位的动画
     */
    fun getSeatDrawable(seatPosition: Int?): AnimationDrawable {
        // seatPosition is 1-based, while mViewsMap is keyed by 0-based list index. Seat 3 reads
        // index 2, and null is treated as seat 0, which reads index -1.
        var i = seatPosition?:0
        i-=1
        val view = this.mViewsMap.get(i)
        // Requires the stored container's background to be an AnimationDrawable; a missing view or
        // any other drawable makes the cast throw.
        return (view?.background) as AnimationDrawable
    }

    /**
     * 在该用户所在的座位上播放一次动图
     */
    fun showUserAnchorEmoji(userAnchor: JoinRoomBean.DataBean.LvsvListBean,gifPath:String?) {
        // Finds the seat held by the same member, then that seat's GIF view in mSeatMap. Both
        // lookups give null when the member holds no seat or the seat has not been bound.
        val find = mData.find { it.memberId == userAnchor.memberId }
        val get = this.mSeatMap.get(find?.id)
        ChatRoomUtil.showGifOnceOnView(gifPath,get);
    }
}
