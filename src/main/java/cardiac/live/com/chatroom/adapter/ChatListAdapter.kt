/*
 * Binds chat-room list rows: a cover image, voice label, room name, nickname and a popularity
 * counter with an animated icon. Each text goes through excludeNull rather than direct assignment,
 * and the popularity block is hidden when the count is zero.
 */
package cardiac.live.com.chatroom.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class ChatListAdapter(layoutId: Int, list: MutableList<RoomItemBean>) :
    BaseRecycleAapter<RoomItemBean>(layoutId, list) {
    override fun convert(helper: BaseViewHolder?, item: RoomItemBean?) {
        val coverImageUrl = item!!.coverImageUrl
        ImageUtil.loadImage(
            coverImageUrl,
            helper!!.getView<ImageView>(R.id.mChatItemCover)
        )
        excludeNull(
            helper.getView<TextView>(R.id.mChatItemLabel),
            item.voiceLabelName
        )
        excludeNull(
            helper.getView<TextView>(R.id.mChatRoomName),
            item.roomName
        )
        excludeNull(
            helper.getView<TextView>(R.id.mChatNickName),
            item.nickname
        )
        val mChatListPopular = helper.getView<TextView>(R.id.mChatListPopular)
        val mChatListPopularContainer =
            helper.getView<ViewGroup>(R.id.mChatListPopularContainer)
        val mChatListPopularImage =
            helper.getView<ImageView>(R.id.mChatListPopularImage)

        // Zero hides the whole popularity container; any other value, including a negative one,
        // shows it.
        if (item.popularity == 0) {
            mChatListPopularContainer.visibility = View.GONE
        } else {
            mChatListPopularContainer.visibility = View.VISIBLE
        }

        // Set even while the container is hidden, so a rebound row never keeps an earlier count;
        // popularity 0 still writes a space followed by intToWStr(0).
        mChatListPopular.text = " ${intToWStr(item.popularity)}"
        // The image's drawable must be an AnimationDrawable or this cast throws; start runs on
        // every bind, so the icon keeps animating after rows are rebound.
        val animationDrawable = mChatListPopularImage.drawable as AnimationDrawable
        animationDrawable.start()
    }
}
