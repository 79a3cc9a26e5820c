/*
 * A dialog base that slides in and lets the user pick one item from a wheel. Subclasses implement
 * loadData, which runs at the end of onCreate, and pass the result to showData. showData fills the
 * wheel and preselects the entry whose id matches initId. The wheel's listener keeps
 * mSelectPostion current, and Confirm hands that item to onItemSelectListener before dismissing.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.BaseSingleChooseItem

import cn.qqtheme.framework.widget.WheelView

abstract class AbsChooseSingleItemDialog<T : BaseSingleChooseItem>(mContext: Context) : BaseDialog(mContext, R.style.CustomDialogTheme) {
    var mSingleWheel: WheelView? = null
    var onItemSelectListener: ((T) -> Unit)? = null
    var mSelectPostion: Int = 0
    var mSingleList: List<T>? = null
    /**
     * The id of the item to preselect; it only takes effect if set before showData runs.
     */
    var initId: String? = null

    init {
        val dialogWindow = window
        dialogWindow!!.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(mContext, R.layout.base_single_choose_item_layout, null))
        mSingleWheel = findViewById<WheelView>(R.id.mSingleWheel)
        findViewById<View>(R.id.mCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.mConfirm).setOnClickListener {
            onItemSelectListener?.invoke(mSingleList!![mSelectPostion])
            dismiss()
        }
        loadData()
    }

    protected fun showData(singleList: List<T>) {
        mSingleList = singleList
        mSingleWheel!!.setItems(singleList)
        mSingleWheel!!.setTextColor(mContext.resources.getColor(R.color.color_feb27f))
        mSingleWheel!!.setTextSize(14.0f)
        mSingleWheel!!.setVisibleItemCount(7)
        mSingleWheel!!.setCycleDisable(true)
        // The preselected index is stored directly here, because the wheel's selection listener is
        // attached only afterwards.
        mSelectPostion = findIndex(singleList)
        mSingleWheel!!.setSelectedIndex(mSelectPostion)
        mSingleWheel!!.setDividerColor(mContext.resources.getColor(R.color.color_feb27f))
        mSingleWheel!!.setOnItemSelectListener(WheelView.OnItemSelectListener { index -> mSelectPostion = index })
    }

    /**
     * Returns the position of the first item whose id equals initId, otherwise 0; for example, ids
     * [a, b, c] with initId b gives 1, and a null initId matches only an item with a null id.
     */
    private fun findIndex(areaList: List<T>?): Int {
        if (areaList  ==  null) {
            return 0
        }
        var indexOf: Int? = null
        for (area in areaList) {
            if (area.id == initId) {
                indexOf = areaList.indexOf(area)
                break
            }
        }
        if (indexOf == null)
            indexOf = 0
        if (indexOf < 0) {
            indexOf = 0
        }
        return indexOf!!
    }

    abstract fun loadData()
}
