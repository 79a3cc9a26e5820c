/*
 * Lets the user pick a video category. init first stores the caller's current "channel_id", then
 * sets the header and requests the categories from ShortVideoModule. On success, refreshTags
 * rebuilds the flex layout with one tag view per category and highlights the current one. Tapping
 * a tag returns its id and name with RESULT_OK and finishes the screen. On failure, the error text
 * may be shown as a toast.
 */
package cardiac.live.com.shortvideo.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.shortvideo.module.ShortVideoModule
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import kotlinx.android.synthetic.main.choose_channel_layout.*
import timber.log.Timber

@Route(path = "/shortvideo/chooseChannel")
class ChooseChannelActivity : BaseActivity<DefaultPresenter>(){

    /**
     * Null when the caller passes no extra, in which case no tag is matched by id.
     */
    var mChannelId: String? = null
    override fun getResourceId(): Int {
        return R.layout.choose_channel_layout
    }

    override fun init() {
        mChannelId = intent.getStringExtra("channel_id")
        initHeader()
        requestTags()
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.choose_channel))
    }

    private fun refreshTags(data: List<TagBean.DataBean>?) {
        // A null or empty result returns early and leaves any tags already on screen, rather than
        // clearing them.
        if (data.isNullOrEmpty()) {
            return
        }
        (mChooseChannel as FlexboxLayout).removeAllViews()
        data?.forEach {
            val view =
                View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_video_tag_layout, null)
            val tag = view.findViewById<TextView>(R.id.mTagText)
            tag.text = it.classifyName
            view.setOnClickListener { v ->
                val intent = Intent()
                intent.putExtra("channel_id", it.id)
                intent.putExtra("title", it.classifyName)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // A match sets isChecked on the bean itself. A bean whose isChecked is already true
            // also stays highlighted even if its id differs.
            if (it.id == mChannelId) {
                it.isChecked = true
            }
            if (it.isChecked) {
                tag.setTextColor(Color.WHITE)
                tag.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_checked_tag_background))
            } else {
                tag.setTextColor(mContext!!.resources.getColor(R.color.color_999999))
                tag.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_normal_tag_background))
            }
            (mChooseChannel as FlexboxLayout).addView(view)
        }
    }

    private fun requestTags(){
        // The first lambda receives the category list. The second receives an error message
        // string.
        ShortVideoModule.getShortVideoCategory({
            refreshTags(it)
        },{
            val context = mContext!!
            if (!it.isNullOrEmpty()){
                // 509 errors that carry a URL are not shown to the user
                if (!(it.contains("509") && (it.contains("https",true) || it.contains("http",true)))){
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        // With a non-Activity context, the toast goes to the application's
                        // foreground activity when there is one, and the case is logged either
                        // way.
                        val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        activity?.let { c ->
                            ToastUtils.showToast(c, it)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        })
    }
}
