/*
 * Binds a list of EntertainmentHolder entries to item views. convert loads each entry's image URL
 * into the image view and puts its desc and label into the two text views. Unlike the chat-room
 * adapter, it does not cap the count.
 */
package cardiac.live.circle.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.circle.bean.EntertainmentHolder
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R

class EntertainmentAdapter : AbsCustomBaseAdapter {

    constructor(context: Context, layoutId: Int, dataList: List<EntertainmentHolder>?) : super(context, layoutId, dataList)

    override fun convert(helper: View?, position: Int) {
        // The cast expects each list entry to be an EntertainmentHolder, as the constructor's list
        // type requires.
        val entertainmentHolder = mList[position] as EntertainmentHolder

        val imageUrl = entertainmentHolder.imageUrl

        val mEntertainmentImage = helper!!.findViewById<ImageView>(R.id.mEntertainmentImage)
        ImageUtil.loadImage(imageUrl, mEntertainmentImage)

        val mEntertainmentText = helper.findViewById<TextView>(R.id.mEntertainmentText)
        mEntertainmentText.text = entertainmentHolder.desc


        val mEntertainmentLabel = helper.findViewById<TextView>(R.id.mEntertainmentLabel)
        mEntertainmentLabel.text = entertainmentHolder.label

    }

}
