/*
 * Shows a horizontal row of user badges from a UserPendantAttributes bean: age with a gender icon,
 * level number, VIP, nobility and vehicle icons. displayInfo first hides every badge, then fills
 * the age and level text and starts downloads for the nobility and vehicle icons. It then shows
 * only the badges the chosen SHOWLEVEL asks for. A counter shared by displayInfo and downloadShow
 * lets an icon callback apply only if no later bind has started. onlyShowLevel and hideAge change
 * visibility after a bind.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes
import cardiac.live.com.livecardiacandroid.config.setGenderDrawable
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import timber.log.Timber

class CustomLogicView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    /**
     * Each value picks which badges displayInfo shows. VIP and nobility also need a non-null rank
     * in the bean, and only ALL can show the vehicle seat icon.
     */
    enum class SHOWLEVEL {
        AGE_VIP_OFFICAL,//显示age vip front seat
        ALL, //全部显示
        LEVEL_VIP_OFFICAL,//任务level vip front seat
        AGE_LEVEL_VIP_OFFICAL,//任务age level vip front seat
        GENDER_AGE_LEVEL//显示age level
    }

    var gender = 0
    var age = 0
    var mLogicAge: TextView? = null
    var mLogicLevel: TextView? = null
    var mLogicVip: ImageView? = null
    var mLogicNobility: ImageView? = null
    var mLogicSeat: ImageView? = null
    /**
     * Incremented on each non-null bind. downloadShow captures it so that a late callback from an
     * earlier bind is ignored.
     */
    private var bindGeneration = 0

    init {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.custom_logic_layout, this)
        mLogicAge = findViewById(R.id.mLogicAge)
        mLogicLevel = findViewById(R.id.mLogicLevel)
        mLogicVip = findViewById(R.id.mLogicVip)
        mLogicNobility = findViewById(R.id.mLogicNobility)
        mLogicSeat = findViewById(R.id.mLogicSeat)
    }

    /**
     * @param info 信息bean
     * @param level 需要显示的内容，默认显示age level vip
     */
    fun displayInfo(
        info: UserPendantAttributes?,
        level: SHOWLEVEL? = SHOWLEVEL.AGE_LEVEL_VIP_OFFICAL
    ) {
        // Every badge starts hidden so that nothing from a previous bind stays visible. A null
        // info leaves the row empty.
        mLogicAge!!.visibility = View.GONE
        mLogicLevel!!.visibility = View.GONE
        mLogicVip!!.visibility = View.GONE
        mLogicNobility!!.visibility = View.GONE
        mLogicSeat!!.visibility = View.GONE
        if (info == null) {
            return
        }
        setUpAgeGender(info.gender, info.age)
        setLevel(info.accountRoleRank)
        // Must run before the downloads below so they capture the new value. For example, bind A
        // sets 1 and bind B sets 2, so A's late image, tagged 1, is dropped.
        bindGeneration++
        downloadShow(info.fullNobilityIconUrl,mLogicNobility)
        downloadShow(info.fullVehicleIconUrl,mLogicSeat)
        // A null level shows no badge at all, though the text and downloads are still set.
        if (level != null){
            when(level){
                SHOWLEVEL.AGE_VIP_OFFICAL -> {
                    mLogicAge!!.visibility = View.VISIBLE
                    showVipAndNobility(info)
                }
                SHOWLEVEL.ALL -> {
                    mLogicAge!!.visibility = View.VISIBLE
                    showVipAndNobility(info)
                    mLogicLevel!!.visibility = View.VISIBLE
                    // The seat icon is shown only for a non-empty vehicle URL; null or empty keeps
                    // it hidden.
                    if(info.fullVehicleIconUrl?.isNotEmpty() == true){
                        mLogicSeat!!.visibility = View.VISIBLE
                    }else{
                        mLogicSeat!!.visibility = View.GONE
                    }
                }
                SHOWLEVEL.LEVEL_VIP_OFFICAL -> {
                    mLogicLevel!!.visibility = View.VISIBLE
                    showVipAndNobility(info)
                }
                SHOWLEVEL.AGE_LEVEL_VIP_OFFICAL -> {
                    mLogicAge!!.visibility = View.VISIBLE
                    showVipAndNobility(info)
                    mLogicLevel!!.visibility = View.VISIBLE
                }
                SHOWLEVEL.GENDER_AGE_LEVEL -> {
                    mLogicAge!!.visibility = View.VISIBLE
                    mLogicLevel!!.visibility = View.VISIBLE
                }
            }
        }
        requestLayout()
    }

    private fun downloadShow(url : String?,image: ImageView?){
        // Clears the old icon at once so the previous user's image is not shown while the new one
        // loads.
        image?.setImageDrawable(null)
        val generation = bindGeneration
        ImageUtil.downLoadImage(url,{
            Timber.tag("TAG")
            Timber.d("图片下载成功")
            val bitmapDrawable: Drawable = BitmapDrawable(it)
            // Applies the bitmap only if no newer displayInfo has run since this download began.
            if (generation == bindGeneration) image?.setImageDrawable(bitmapDrawable)
        },{
            Timber.tag("TAG")
            Timber.e(it)
        })
    }

    /**
     * Visibility depends only on whether each rank is non-null, whatever its value.
     */
    private fun showVipAndNobility(info: UserPendantAttributes) {
        if (info.vipRoleRank == null) {
            mLogicVip!!.visibility = View.GONE
        } else {
            mLogicVip!!.visibility = View.VISIBLE
        }
        if (info.nobilityRoleRank == null) {
            mLogicNobility!!.visibility = View.GONE
        } else {
            mLogicNobility!!.visibility = View.VISIBLE
        }
    }

    fun setUpAgeGender(gender: Int, age: Int) {
        mLogicAge!!.text = age.toString()
        mLogicAge!!.setGenderDrawable(gender)
    }

    fun setLevel(level: Int) {
        mLogicLevel!!.text = level.toString()
    }
    /**
     * Overrides what displayInfo showed and leaves only the level badge visible; no text is
     * changed.
     */
    fun onlyShowLevel(){
        mLogicAge!!.visibility = View.GONE
        mLogicLevel!!.visibility = View.VISIBLE
        mLogicVip!!.visibility = View.GONE
        mLogicNobility!!.visibility = View.GONE
        mLogicSeat!!.visibility = View.GONE
    }

    fun hideAge(){
        mLogicAge!!.visibility = View.GONE
    }
}
