/*
 * Drives per-seat speaker animations from voice volume events. Seat joins and leaves fill a
 * synchronized userId-to-seat map. Each VoiceVolumeChangedEvent is resolved to a seat, whose
 * AnimationDrawable the UpdateVolumeListener supplies; loud input starts it, and quiet input
 * schedules a delayed reset on a main-looper Handler. Construction registers with BusUtil, so
 * onDestroy must be called to unregister.
 */
package cardiac.live.com.chatroom.mvp.model

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message

import cardiac.live.com.chatroom.bean.VoiceVolumeChangedEvent
import cardiac.live.com.livecardiacandroid.config.reset
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import java.util.Collections
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pushlish.tang.com.commonutils.others.StringUtils

import timber.log.Timber

class ChatUpdateVolumeHelper {

    /**
     * Maps userId to seat number; a user stored with a null seat is treated as absent by
     * findIndexByUserId and someBodyUp.
     */
    private val mSeatUserMap: MutableMap<String, Int?> //让数组线程安全
    var mVolumeHandler: Handler;
    val VOLUME_TYPE: Int = 1002
    private var mListener: UpdateVolumeListener? = null

    init {
        mSeatUserMap = Collections.synchronizedMap(HashMap<String, Int?>())
        onCreate();

        //延时重置小喇叭动画
        mVolumeHandler = object : Handler(Looper.getMainLooper()) {


            // Handles the delayed VOLUME_TYPE message, whose obj carries the drawable to reset; a
            // failed cast or reset is printed, not thrown.
            override fun handleMessage(msg: Message?) {
                val what: Int? = msg?.what;
                if (what != null && what == VOLUME_TYPE) { //重置小喇叭动画
                    try {
                        reset(msg?.obj as AnimationDrawable)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

    }


    fun setUpdateListener(listener: UpdateVolumeListener) {
        this.mListener = listener
    }


    fun onCreate() {
        BusUtil.registe(this)
    }


    fun onDestroy() {

        BusUtil.unRegiste(this)

    }


    var mLastVolume: Double = 0.0;

    //更新音频波浪
    fun updateVolumeWave(event: VoiceVolumeChangedEvent) {
        val userId = event.userId
        val position = findIndexByUserId(userId)//根据userId找到当前正在说话的用户的位置
        Timber.tag("TAG")
        Timber.d("SoundLevelUpdate 更新波浪下表:" + position)
        if (position != -1) {
            val array = mListener?.getVolumeDrawableByPosition(position)
            // Threshold 0.35: volume 0.5 starts the drawable and cancels any pending reset, while
            // 0.2 on a running drawable queues a reset 500 ms later, which a loud event inside
            // that window cancels.
            if (event.volume >= 0.35) {
                if (array != null && !array.isRunning) {
                    array.start()
                }
                mVolumeHandler.removeMessages(VOLUME_TYPE)
            } else if (array != null && array.isRunning) { //释放动画
                val msg = Message();
                msg.what = VOLUME_TYPE;
                msg.obj = array
                mVolumeHandler.sendMessageDelayed(msg, 500);
            }
            mLastVolume = event.volume;
        }
    }


    //上麦
    fun someBodyUp(seariNumber: Int? = 0, userId: String?) {
        if (StringUtils.isEmpty(userId)) {
            return
        }

        // An unknown user, or one stored with a null seat, is simply recorded.
        if (mSeatUserMap.get(userId) == null) {
            mSeatUserMap.put(userId!!, seariNumber)
        } else {
            //如果再次上来了，没有下去，那么算作第一次上麦
            synchronized(mSeatUserMap) {
                for (user: String in mSeatUserMap.keys) {
                    if (user == userId && seariNumber != mSeatUserMap[user]) {
                        //把上一次的声浪清零
                        BusUtil.postEvent(VoiceVolumeChangedEvent(user, 0.0))
                        mSeatUserMap.put(userId!!, seariNumber)
                    }
                }
            }
        }


        Timber.tag("TAG")
        Timber.d("SoundLevelUpdate 上麦:" + seariNumber)


    }

    //下麦
    @Synchronized
    fun someBodyDown(seariNumber: Int?, userId: String?) {
        // Resets the animation at the user's current seat before the mapping is removed, because
        // after removal the lookup would return -1.
        val index = findIndexByUserId(userId);
        if (index != -1) { //重置小喇叭动画
            val array = mListener?.getVolumeDrawableByPosition(index)
            array?.let { reset(array) }
        }

        mSeatUserMap.remove(userId);//下麦

        Timber.tag("TAG")
        Timber.d("SoundLevelUpdate 下麦:" + seariNumber)
    }

    private fun findIndexByUserId(userId: String?): Int {
        var position = -1
        // Iterating a synchronizedMap view needs the map's own lock; the result is the stored
        // seat, or -1 when the user is absent or mapped to null.
        synchronized(mSeatUserMap) {
            for (user in mSeatUserMap.keys) {
                if (user == userId) {
                    position = (mSeatUserMap[user] ?: -1)
                }
            }
        }
        return position
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun changeVoiceVolume(event: VoiceVolumeChangedEvent) {
        updateVolumeWave(event);
    }


    interface UpdateVolumeListener {
        fun getVolumeDrawableByPosition(serialNum: Int?): AnimationDrawable?
    }
}
