/*
 * Shows another user's profile as a list of labelled rows plus a cloud of personality tags. init
 * sets up the header and the RecyclerView, then, if a userId arrived through routing injection,
 * loadUserData picks the endpoint: the own-profile call when the id matches the stored "id"
 * preference, and the member call otherwise. Either success callback hands the data bean to
 * bindUserData, which builds the rows in a fixed display order, installs a fresh adapter and, when
 * labels exist, fills the TagFlowLayout. Failures only show an error message and leave the screen
 * empty.
 */
package cardiac.live.com.userprofile.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.getGenderText
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.showErrorMsg
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.TimeUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.ProfileOtherUserDetaillAdapter
import cardiac.live.com.userprofile.bean.ProfileOtherUserDetaillBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.Date

import kotlin.jvm.JvmField

import pushlish.tang.com.commonutils.TimeUtil

@Route(path = "/userinfo/otherDetail")
class ProfileOtherUserDetaillActivity : BaseActivity<DefaultPresenter>() {


    /**
     * Set from the "userId" intent extra by the routing injector; if it is still null when init
     * runs, no profile is loaded.
     */
    @JvmField
    @Autowired
    var userId: String? = null
    override fun getResourceId(): Int {
        return R.layout.activity_profile_user_detaill
    }

    override fun init() {
        // The left header control performs the normal back action, and the title set here is
        // replaced by the nickname once data binds.
        mHeadView!!.run {
            setCenterTitle("查看资料")
            setBackgroundColor(this@ProfileOtherUserDetaillActivity.resources.getColor(R.color.white))
            setLeftListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onBackPressed()
                }

            })
        }
        // The layout manager is attached before the null check, so the list is configured even
        // when nothing will be loaded; its adapter arrives later in bindUserData.
        var listview = findViewById<RecyclerView>(R.id.listview)
        listview.layoutManager = LinearLayoutManager(this)
        if (userId == null) return
        loadUserData()
    }

    /**
     * 加载用户信息
     */
    private fun loadUserData() {
        // The logged-in user's own profile is loaded through the "mine" endpoint
        if (userId == getSharePrefrences().getString("id", "")) {
            // Both branches share the same callbacks: success goes to bindUserData, and failure
            // shows the message through mContext, which must be non-null or the !! throws.
            UserProfileModule.getMineInfo({
                bindUserData(it)
            }) { msg ->
                showErrorMsg(mContext!!, msg)
            }
        } else {
            UserProfileModule.getMemberInfo(userId, {
                bindUserData(it)
            }) { msg ->
                showErrorMsg(mContext!!, msg)
            }
        }
    }

    /**
     * Null data returns before touching any view, so the title and list keep their initial state.
     */
    private fun bindUserData(it: MineMemberInfoBean.DataBean?) {
        if (it == null) {
            return
        } else {
            val listData = mutableListOf<ProfileOtherUserDetaillBean>()
            mHeadView?.setCenterTitle(it.nickname)
            // The nickname, gender, birthday, zodiac and city rows are always added, even when
            // their values are empty; the birthday and zodiac rows both come from the same
            // birthday value.
            listData.add(ProfileOtherUserDetaillBean("昵称", it.nickname))
            listData.add(ProfileOtherUserDetaillBean("性别", getGenderText(it.gender)))
            listData.add(
                ProfileOtherUserDetaillBean(
                    "生日",
                    TimeUtil.getYMDTimeFromDate(Date(it.birthday))
                )
            )
            listData.add(ProfileOtherUserDetaillBean("星座", TimeUtils.getZodiac(Date(it.birthday))))
            listData.add(ProfileOtherUserDetaillBean("所在地", it.currentCity))
            // From here every field is optional: a row is added only when TextUtils.isEmpty is
            // false, so null or "" is skipped. For example, an empty occupation leaves no 职业 row
            // and the next present field moves up. The order of these calls is the display order.
            if (!TextUtils.isEmpty(it.occupation)) listData.add(
                ProfileOtherUserDetaillBean(
                    "职业",
                    it.occupation
                )
            )
            if (!TextUtils.isEmpty(it.height)) listData.add(ProfileOtherUserDetaillBean("身高", it.height))
            if (!TextUtils.isEmpty(it.weight)) listData.add(ProfileOtherUserDetaillBean("体重", it.weight))
            if (!TextUtils.isEmpty(it.physicalCharacteristic)) listData.add(
                ProfileOtherUserDetaillBean(
                    "体型",
                    it.physicalCharacteristic
                )
            )
            if (!TextUtils.isEmpty(it.glamourPlace)) listData.add(
                ProfileOtherUserDetaillBean(
                    "魅力部位",
                    it.glamourPlace
                )
            )
            if (!TextUtils.isEmpty(it.annualIncome)) listData.add(
                ProfileOtherUserDetaillBean(
                    "年收入",
                    it.annualIncome
                )
            )
            if (!TextUtils.isEmpty(it.educationBackground)) listData.add(
                ProfileOtherUserDetaillBean(
                    "学历",
                    it.educationBackground
                )
            )
            if (!TextUtils.isEmpty(it.affectiveState)) listData.add(
                ProfileOtherUserDetaillBean(
                    "情感状态",
                    it.affectiveState
                )
            )
            if (!TextUtils.isEmpty(it.livingSituation)) listData.add(
                ProfileOtherUserDetaillBean(
                    "居住情况",
                    it.livingSituation
                )
            )
            if (!TextUtils.isEmpty(it.premaritalCohabitation)) listData.add(
                ProfileOtherUserDetaillBean(
                    "婚前同居",
                    it.premaritalCohabitation
                )
            )
            if (!TextUtils.isEmpty(it.acceptAppointment)) listData.add(
                ProfileOtherUserDetaillBean(
                    "是否接受约会",
                    it.acceptAppointment
                )
            )
            if (!TextUtils.isEmpty(it.housePurchase)) listData.add(
                ProfileOtherUserDetaillBean(
                    "是否购房",
                    it.housePurchase
                )
            )
            if (!TextUtils.isEmpty(it.purchaseCar)) listData.add(
                ProfileOtherUserDetaillBean(
                    "是否购车",
                    it.purchaseCar
                )
            )
            if (!TextUtils.isEmpty(it.drink)) listData.add(ProfileOtherUserDetaillBean("是否喝酒", it.drink))
            if (!TextUtils.isEmpty(it.smoke)) listData.add(ProfileOtherUserDetaillBean("是否吸烟", it.smoke))
            if (!TextUtils.isEmpty(it.cookingSkill)) listData.add(
                ProfileOtherUserDetaillBean(
                    "厨艺水平",
                    it.cookingSkill
                )
            )
            if (!TextUtils.isEmpty(it.signature)) listData.add(ProfileOtherUserDetaillBean("内心独白", it.signature))
            // A new adapter is built over the finished list on each bind, replacing any earlier
            // one.
            var listview = findViewById<RecyclerView>(R.id.listview)
            listview.adapter = ProfileOtherUserDetaillAdapter(listData)
            // Labels arrive as one comma-separated string: "a,b,c" gives three tags, while "a,,b"
            // or a trailing comma yields empty entries that still render as blank tags, since
            // split keeps them. With no labels the flow layout gets no adapter.
            if (!TextUtils.isEmpty(it.labels)) {
                val arrayOfLabels = it.labels.split(",")
                val mPersonalityLabelFlowlayout = findViewById<TagFlowLayout>(R.id.mPersonalityLabelFlowlayout)
                mPersonalityLabelFlowlayout.adapter = object : TagAdapter<String>(arrayOfLabels) {
                    override fun getView(parent: FlowLayout?, position: Int, label: String?): View {
                        // Each tag is a fresh TextView from the label item layout, inflated
                        // against the parent without attaching so the flow layout can add it
                        // itself.
                        var textView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_userpersonal_label, parent, false) as TextView
                        textView.text = label

                        return textView
                    }

                }

            }


        }

    }
}
