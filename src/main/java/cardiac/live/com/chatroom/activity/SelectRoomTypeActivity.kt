/*
 * Lets the user pick a room type and toggle a notify option before going on to room creation. init
 * builds one card for each entry in roomTypes, preselects the first card, and wires two click
 * targets to onClick. Card clicks and the preselection share three fields that record the chosen
 * type and that card's icon and mask, so at most one card looks selected. The next button sends
 * the chosen type and checkedStatus together to "/chat/createRoom" and then finishes this screen.
 */
package cardiac.live.com.chatroom.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.RoomSelectResult
import cardiac.live.com.chatroom.bean.SelectRoomTypeBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.sxu.shadowdrawable.ShadowDrawable

@Route(path = "/chat/selectRoom")
class SelectRoomTypeActivity : BaseActivity<DefaultPresenter>() {

    /**
     * The type the next button passes on. It stays null only if roomTypes is empty.
     */
    var mLastSelectRoomType: SelectRoomTypeBean? = null
    /**
     * These hold the selected card's icon and mask, so the next card click can reset them to the
     * unselected look.
     */
    var mLastImageView: ImageView? = null
    var mLastMask: View? = null
    val roomTypes = listOf<SelectRoomTypeBean>(
        SelectRoomTypeBean(
            1,
            "畅聊房间",
            "8人房间",
            R.drawable.room_pic_chat
        )
    )

    override fun getResourceId(): Int {
        return R.layout.activity_select_roomtype
    }

    override fun init() {
        initHeader()

        refreshType()

        initClick()
    }


    /**
     * Flips on each tap of mEnabledNotify. Its value when the next button is tapped is the one
     * sent on.
     */
    var checkedStatus = true
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mEnabledNotify -> {
                checkedStatus = !(checkedStatus)

                var drawable: Drawable = if (checkedStatus) mContext!!.resources.getDrawable(R.drawable.room_icon_select) else
                    mContext!!.resources.getDrawable(R.drawable.room_icon_unselect)
                // setCompoundDrawables draws nothing for a drawable with no bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);


                    findViewById<RadioButton>(R.id.mEnabledNotify).setCompoundDrawables(drawable, null, null, null)

            }
            R.id.mCreateRoomNext -> {
                RouteUtils.routeNavigationResult("/chat/createRoom")
                    .withSerializable(
                        "result",
                        RoomSelectResult(
                            mLastSelectRoomType,
                            checkedStatus
                        )
                    )
                    .navigation()
                // Finishing removes this screen from the back stack, so pressing back on the
                // create screen does not return here.
                finish()
            }
        }
    }

    private fun initClick() {
        findViewById<RadioButton>(R.id.mEnabledNotify).setOnClickListener(this)
        findViewById<TextView>(R.id.mCreateRoomNext).setOnClickListener(this)
    }

    private fun refreshType() {
        // Clearing the container first means a repeat call rebuilds the cards instead of adding
        // copies.
        findViewById<LinearLayout>(R.id.mRoomTypeContainer).removeAllViews()
        roomTypes.forEachIndexed { index, it ->
            val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_room_type, null)
            val image = view.findViewById<ImageView>(R.id.mRoomTypeImage)
            val headImg = view.findViewById<ImageView>(R.id.mRoomProfile)
            val roomName = view.findViewById<TextView>(R.id.mRoomName)
            val mRoomMask = view.findViewById<View>(R.id.mRoomMask)
            val roomDesc = view.findViewById<TextView>(R.id.mRoomBottomDesc)

            headImg.setImageResource(it.drawable)
            roomName.text = it.name
            mRoomMask.visibility = View.INVISIBLE

            // The previous card is reset before this one is marked, which keeps a single
            // selection. The null check covers the case where nothing has been recorded yet.
            view.setOnClickListener { _ ->
                if(mLastImageView!=null){
                    mLastImageView!!.setImageResource(R.drawable.room_icon_unselect)
                    mLastMask!!.visibility = View.INVISIBLE
                }

                image.setImageResource(R.drawable.room_icon_select)
                mRoomMask.visibility = View.VISIBLE

                mLastSelectRoomType = it

                mLastImageView = image
                mLastMask = mRoomMask
            }
            // The unselected icon is the default. The index 0 branch below overrides it.
            image.setImageResource(R.drawable.room_icon_unselect)
            roomDesc.text = it.desc

            // dip2px converts 6 and 10 dp to pixels for the screen density before they are passed
            // with the white and shadow colours.
            ShadowDrawable.setShadowDrawable(view,mContext!!.resources.getColor(R.color.white),dip2px(
                mContext!!,6F),mContext!!.resources.getColor(R.color.color_shadow),dip2px(mContext!!,10F),0,0)

            // The first card is preselected by the same steps as a click, so mLastSelectRoomType
            // is set even if the user never taps a card.
            if(index == 0){
                image.setImageResource(R.drawable.room_icon_select)
                mRoomMask.visibility = View.VISIBLE

                mLastSelectRoomType = it

                mLastImageView = image
                mLastMask = mRoomMask
            }
            findViewById<LinearLayout>(R.id.mRoomTypeContainer).addView(
                view,
            )
        }
    }

    private fun initHeader() {
        mHeadView!!.apply {
            setCenterTitle(getString(R.string.create_room))
            setLeftImage(R.drawable.icon_back) {
                destroy()
            }
        }
    }
}
