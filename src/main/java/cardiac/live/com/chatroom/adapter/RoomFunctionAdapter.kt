/*
 * Fills each room-setting cell with the bean's text and shows its drawable resource above that
 * text.
 */
package cardiac.live.com.chatroom.adapter

import android.content.Context
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.RoomItemSettingBean
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter

import android.view.View

class RoomFunctionAdapter(context: Context, layoutId: Int, list: MutableList<RoomItemSettingBean>) : AbsCustomBaseAdapter(context, layoutId, list) {

    override fun convert(view: View?, position: Int) {
        // The entry at position in mList is force-cast to RoomItemSettingBean.
        val settingBean = mList.get(position) as RoomItemSettingBean
        val mRoomSetting = view!!.findViewById<View>(R.id.mRoomSetting) as TextView
        mRoomSetting.text = settingBean.text
        //获取图片
        val drawable = mContext.resources.getDrawable(settingBean.drawabled)
        //设置图片宽高
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // setCompoundDrawables draws with the bounds already on the drawable, so the setBounds
        // call above is required; the second slot puts the icon on top.
        mRoomSetting.setCompoundDrawables(null, drawable, null, null)

    }
}
