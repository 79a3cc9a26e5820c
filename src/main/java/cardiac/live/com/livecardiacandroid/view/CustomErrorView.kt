/*
 * An error placeholder that inflates the nested-scroll layout into a ClickableView and sends the
 * no-content click listener to its text view.
 */
package cardiac.live.com.livecardiacandroid.view

import android.annotation.SuppressLint
import android.content.Context

import cardiac.live.com.baseconfig.R

import com.binding.ClickableView

import kotlinx.android.synthetic.main.custom_nestedscroll.view.*

@SuppressLint("ViewConstructor")
class CustomErrorView(context: Context) : ClickableView(context) {

    init {
        inflate(context, R.layout.custom_nestedscroll, this)
    }

    override fun setNoContentClickListener(onClickListener: OnClickListener?) {
        mCustomErrorViewText.setOnClickListener(onClickListener)
    }

}
