/*
 * Shows a wheel picker over a list of strings and returns the chosen position and text. onCreate
 * finds the wheel and wires cancel to dismiss and confirm to onConfirmListener followed by
 * dismiss. showData uses the wheel found in onCreate, so it must be called after onCreate. The
 * selection starts at the default index and changes only when the wheel reports the end of a
 * scroll.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.view.CustomWheelView

/**
 *  选项器
 */

open class CommonSelectorDialog : BaseDialog {


    private var mAreaWheel : CustomWheelView? = null
    private var mSelectPostion = 0
    private var mSelectStr : String? = null

    var onConfirmListener : ((pos :Int ,str : String?) ->Unit)? = null
    /**
     * The translate animation is set on the window when the dialog is constructed, before it is
     * shown.
     */
    constructor(mContext : Context) : super(mContext,R.style.CustomDialogTheme){
        window!!.setWindowAnimations(R.style.DialogTranslateAnimation)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(mContext, R.layout.common_selector, null))
        mAreaWheel = findViewById<CustomWheelView>(R.id.mAreaWheel)

        findViewById<View>(R.id.mCancel).setOnClickListener {
             dismiss()
        }

        findViewById<View>(R.id.mConfirm).setOnClickListener {
            if(onConfirmListener != null) {
                onConfirmListener?.invoke(mSelectPostion,mSelectStr)
            }
            dismiss()
        }

    }



    /**
     * defaultIndex must be a valid index: with ["A","B","C"] and 1, confirm reports (1, "B") until
     * the user scrolls, while an empty list or out-of-range index throws at
     * dataList[mSelectPostion].
     */
    public fun showData(dataList: ArrayList<String>, defaultIndex : Int = 0) {
        mAreaWheel!!.setData(dataList)
        mSelectPostion = defaultIndex
        mSelectStr = dataList[mSelectPostion]
        mAreaWheel!!.setDefault(mSelectPostion)
        mAreaWheel!!.setOnSelectListener(object : CustomWheelView.OnSelectListener{
            override fun endSelect(index: Int, text: String) {
                mSelectPostion = index
                mSelectStr = text
            }

            // Positions passed while scrolling are ignored; only endSelect updates the stored
            // pick.
            override fun selecting(index: Int, text: String) {
            }
        })
    }
}
