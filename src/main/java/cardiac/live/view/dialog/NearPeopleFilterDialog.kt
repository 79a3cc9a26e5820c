/*
 * Collects an age range, a gender, the VIP and nobility switches and one specialty label into a
 * shared HomeFilterParams, which goes to resultCall when the complete button is tapped. onCreate
 * sets the layout first, then wires the listeners and draws the gender tags. It then fetches the
 * labels asynchronously and draws them once they arrive. Each tag box is rebuilt from scratch on
 * every click, so the checked state lives in the beans, not in the views.
 */
package cardiac.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.bean.HomeFilterBean
import cardiac.live.bean.HomeFilterParams
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.bar.DoubleHeadedDragonBar
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.bean.UserSpeicalizeBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.google.android.flexbox.FlexboxLayout
import com.suke.widget.SwitchButton

import timber.log.Timber

class NearPeopleFilterDialog(context: Context) : BaseDialog(context) {

    /**
     * Stays null until the label fetch succeeds, so refreshActiveTimeBox draws nothing before
     * then.
     */
    var mLables: MutableList<UserSpeicalizeBean.DataBean>? = null
    /**
     * One object, changed in place by every listener and handed to resultCall; nothing here resets
     * it between choices.
     */
    var mHomeFilterParams = HomeFilterParams()
    /**
     * The list index becomes genderNum, so order matters; index 0 is the preselected all entry.
     */
    var genders = listOf(HomeFilterBean(0, "全部", true), HomeFilterBean(1, " 男 "), HomeFilterBean(2, " 女 "))

    /**
     * Receives the params after the complete button dismisses the dialog.
     */
    var resultCall : ((params : HomeFilterParams)->Unit)? = null

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nearpeople_filter_layout)


        initAttributes()

        // Labels arrive later through the callback; the gender tags and switches already work
        // before that.
        getLabels()

    }

    private fun getLabels() {
        UserProfileModule.getUserSpeicalize ({

                mLables = it
                // A synthetic entry at index 0 whose id "all" is filtered out when building
                // params, so choosing it clears classifyIds.
                mLables?.add(0, UserSpeicalizeBean.DataBean("all","全部",false))

                refreshActiveTimeBox()

        },{
            // A failure only logs, leaving the label box empty.
            Timber.tag("TAG").d(it)
        })

    }

    val MIN_AGE = 0
    /**
     * The bar's ends map linearly onto 0..MAX_AGE; MIN_AGE only supplies the bar's end label.
     */
    val MAX_AGE = 60

    private fun initAttributes() {

        // Consumes clicks so they don't reach the root, which dismisses the dialog
        findViewById<LinearLayout>(R.id.mBottomFilterContainer).setOnClickListener {  }

        // Dismisses without invoking resultCall, so the choices are not delivered.
        findViewById<FrameLayout>(R.id.mHomeFilterRoot).setOnClickListener {
            dismiss()

        }

        findViewById<TextView>(R.id.mHomeFilterComplete).setOnClickListener {
            // Dismisses first, then passes the current params to the callback.
            dismiss()
            resultCall?.invoke(mHomeFilterParams)
        }

        findViewById<DoubleHeadedDragonBar>(R.id.mSeekBar).setUnit("$MIN_AGE","$MAX_AGE")
        findViewById<DoubleHeadedDragonBar>(R.id.mSeekBar).setCallBack(object : DoubleHeadedDragonBar.DhdBarCallBack(){
            override fun onEndTouch(minPercentage: Float, maxPercentage: Float) {
                super.onEndTouch(minPercentage, maxPercentage)
                // toInt truncates: percentages 0.25 and 0.9 give ages 15 and 54.
                mHomeFilterParams.minAge = (minPercentage * MAX_AGE).toInt()
                mHomeFilterParams.maxAge = (maxPercentage * MAX_AGE).toInt()
            }
        })


        refreshGender()

        initSwitch()
    }

    private fun initSwitch() {

        // Each switch writes straight into the params and touches no other state.
        findViewById<com.suke.widget.SwitchButton>(R.id.mSwitchVip).setOnCheckedChangeListener { view, isChecked ->

            mHomeFilterParams.vip = isChecked

        }

        findViewById<com.suke.widget.SwitchButton>(R.id.mSwitchNobility).setOnCheckedChangeListener { view, isChecked ->

            mHomeFilterParams.nobility = isChecked

        }

    }

    var mLastLabelClickIndex = -1
    var mLastGenderNum = 0
    var mLastActiveTimeNum = 0

    /**
     * Each tag's click handler calls this again, so every click redraws all tags from the genders
     * list.
     */
    fun refreshGender() {
        findViewById<FlexboxLayout>(R.id.mGenderBox).removeAllViews()

        genders.forEachIndexed {index, tagBean ->

            val tagView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_filter_tag_layout, null)
            val mTagText = tagView.findViewById<TextView>(R.id.mTagText)
            mTagText.text = tagBean.name

            tagView.setOnClickListener {
                // Clearing everything and then toggling leaves the clicked tag checked, because it
                // was just cleared; exactly one gender stays selected and it can't be deselected.
                genders.forEach {
                    it.isChecked = false
                }
                tagBean.isChecked = !tagBean.isChecked

                // The position becomes the value, e.g. tapping the third tag sets genderNum to 2.
                mHomeFilterParams.genderNum = index
                refreshGender()
            }

            if (tagBean.isChecked) {
                mTagText.setTextColor(mContext!!.resources.getColor(R.color.color_fffc7274))
                mTagText.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.item_checked_tag_background))

            } else {
                mTagText.setTextColor(mContext!!.resources.getColor(R.color.color_999999))
                mTagText.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.item_unchecked_tag_background))
            }
            findViewById<FlexboxLayout>(R.id.mGenderBox).addView(tagView)
        }

    }

    /**
     * Rebuilds the label tags; unlike the gender tags, a label can be deselected.
     */
    private fun refreshActiveTimeBox() {
        findViewById<FlexboxLayout>(R.id.mLabelViewContainer).removeAllViews()

        mLables?.forEachIndexed {index, tagBean ->
            val tagView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_filter_small_tag_layout, null)
            val mTagText = tagView.findViewById<TextView>(R.id.mTagText)
            mTagText.text = tagBean.specialtyClassifyName

            tagView.setOnClickListener {

                // Tapping the same tag twice in a row unchecks it and leaves nothing checked;
                // tapping a different tag clears the others first.
                if (index == mLastLabelClickIndex) {
                    tagBean.isChecked = !tagBean.isChecked
                } else {
                    mLables?.forEach {
                        it.isChecked = false
                    }
                    tagBean.isChecked = !tagBean.isChecked
                }

                val hasCheckedData = mLables?.find {
                    it.isChecked
                }
                // With nothing checked, or the all entry checked, this gives ""; otherwise it
                // gives the checked bean's id.
                mHomeFilterParams.classifyIds = if (hasCheckedData !=null && hasCheckedData.specialtyClassifyId!="all") hasCheckedData.specialtyClassifyId else ""

                refreshActiveTimeBox()
                // The next click compares against this index to decide between toggling and
                // switching.
                mLastLabelClickIndex = index
            }

            if (tagBean.isChecked) {
                mTagText.setTextColor(mContext!!.resources.getColor(R.color.color_fffc7274))
                mTagText.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.item_checked_tag_background))

            } else {
                mTagText.setTextColor(mContext!!.resources.getColor(R.color.color_999999))
                mTagText.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.item_unchecked_tag_background))
            }
            findViewById<FlexboxLayout>(R.id.mLabelViewContainer).addView(tagView)
        }

    }

}
