/*
 * Shows a grid of preset gift counts in a container half the screen wide. A tap on a grid item
 * passes that item's count to onItemCall and closes the dialog, and a tap on the root closes it
 * without a callback. The adapter and the click handler both index countList, so a position maps
 * to the same count in both.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.GridView
import android.widget.RelativeLayout

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.adapter.GiftCountAdapter
import cardiac.live.com.livecardiacandroid.bean.GiftCountBean

import java.util.Arrays

import pushlish.tang.com.commonutils.others.ScreenUtils

/**
 * 直播间礼物
 */

class GiftCountDialog : BaseDialog{
    constructor(context: Context) : super(context){
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    var onItemCall : ((Int) -> Unit)? = null
    /**
     * Arrays.asList gives a fixed-size list of eight items: position 0 is 1, position 4 is 99 and
     * position 7 is 3344.
     */
    var countList = Arrays.asList(GiftCountBean(1),GiftCountBean(5),GiftCountBean(10),GiftCountBean(50),GiftCountBean(99),GiftCountBean(520),GiftCountBean(1314),GiftCountBean(3344))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gift_count_layout)

        findViewById<GridView>(R.id.mGiftCountGrid).adapter = GiftCountAdapter(mContext,R.layout.item_gift_count,countList)

        findViewById<RelativeLayout>(R.id.mGiftCountRoot).setOnClickListener {
           dismiss()
        }

        // For example, tapping the sixth cell, position 5, reports 520.
        findViewById<GridView>(R.id.mGiftCountGrid).setOnItemClickListener { parent, view, position, id ->
            val bean = countList.get(position)
            onItemCall?.invoke(bean.count)
            dismiss()
        }

        setupParams()
    }

    private fun setupParams() {
        var layoutParams = findViewById<RelativeLayout>(R.id.mGiftCountContainer).layoutParams
        // Half the screen width: on a 1080-pixel-wide screen the container becomes 540 pixels
        // wide.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 2
        findViewById<RelativeLayout>(R.id.mGiftCountContainer).layoutParams = layoutParams
        findViewById<RelativeLayout>(R.id.mGiftCountContainer).requestLayout()
    }

}
