/*
 * Lets the current user edit their own profile. init loads the profile and the photo gallery from
 * UserProfileModule, and displayInfo writes the profile into the form rows. Clicking a row opens a
 * picker dialog or routes to a text or label screen. Picker results go through updateProfile,
 * which saves on the server, reloads the profile to refresh the form, and fetches it again for the
 * local user store. Text edits made on other screens return as UpdateInfoResultEvent on the event
 * bus and are patched into mRootdetail before it is shown again.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.AddressBean
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.getGenderText
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.TimeUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.AddressSelectorDialog
import cardiac.live.com.livecardiacandroid.view.dialog.BirthdaySelectorDialog
import cardiac.live.com.livecardiacandroid.view.dialog.CommonSelectorDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.PhotoEditAdapter
import cardiac.live.com.userprofile.bean.UserPhotoBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.ProfileIndustryDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.view.ImageCropCallback
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.Date

import kotlinx.android.synthetic.main.profile_edit_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

@Route(path = "/userinfo/edit")
class ProfileEditUserInfoActivity : BaseActivity<DefaultPresenter>() {
    /**
     * Last profile passed to displayInfo. It stays null until the first successful getMineInfo, so
     * click handlers read it with safe calls and fall back to null or default picks before then.
     */
    internal var mRootdetail: MineMemberInfoBean.DataBean? = null
    /**
     * This is the same list instance the adapter renders, so code mutates it in place and then
     * notifies the adapter instead of replacing it.
     */
    private var mPhotoList = mutableListOf<UserPhotoBean>()
    private lateinit var mPhotoAdapter: PhotoEditAdapter
    override fun statusBarTextColorIsDark(): Boolean {
        return true
    }

    override fun getResourceId(): Int {
        return R.layout.profile_edit_layout
    }

    override fun init() {
        BusUtil.registe(this)
        mHeadView!!.setCenterTitle("编辑资料")
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
        mHeadView!!.setLeftListener {
            onBackPressed()
        }
        // The adapter must exist before initClick attaches its child-click listener, because
        // touching the unset lateinit there would throw.
        grid_photo.layoutManager = GridLayoutManager(mContext, 3)
        mPhotoAdapter = PhotoEditAdapter(mPhotoList)
        grid_photo.adapter = mPhotoAdapter
        initClick()
        // The profile fetch and the photo fetch run independently, and neither waits for the
        // other.
        getMemeberDetailInfo()
        getPhotoData()
    }

    private fun getPhotoData() {
        // Photos are looked up by the id kept in shared preferences, which defaults to an empty
        // string. The failure callback does nothing, so a failed fetch leaves the grid as it was.
        UserProfileModule.getUserPhoto(getSharePrefrences().getString("id", ""), { it ->
            mPhotoList.clear()
            // 先加上添加那个 item
            mPhotoList.add(0, UserPhotoBean("", "", ""))
            // On a null result only the add tile remains, and the subtitle keeps its previous
            // count.
            if (it != null) {
                mPhotoList.addAll(it)
                // 构建标题
                tv_photo_sub_title.text = "（已上传${it.size}/5）"
            }
            mPhotoAdapter.notifyDataSetChanged()
        }, { })

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The refresh event is posted on every back press, whether or not anything was edited.
        BusUtil.postEvent(UserprofileEvent.RrefeshUserInfoEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init so the bus stops delivering events to this activity
        // once it is destroyed.
        BusUtil.unRegiste(this)
    }

    private fun initClick() {
        mProfileEditAvatar.setOnClickListener(this)
        mProfileEditGender.setOnClickListener(this)
        mProfileEditLocation.setOnClickListener(this)
        mProfileEditName.setOnClickListener(this)
        mProfileEditBirth.setOnClickListener(this)
        mProfileEditConstellation.setOnClickListener(this)
        mProfileEditJob.setOnClickListener(this)
        mProfileEditHeight.setOnClickListener(this)
        mProfileEditWeight.setOnClickListener(this)
        mProfileEditBodytype.setOnClickListener(this)
        mProfileEditGlamourplace.setOnClickListener(this)
        mProfileEditIncome.setOnClickListener(this)
        mProfileEditEducationBackground.setOnClickListener(this)
        mProfileEditAffectiveState.setOnClickListener(this)
        mProfileEditLivingSituation.setOnClickListener(this)
        mProfileEditPremaritalCohabitation.setOnClickListener(this)
        mProfileEditEngagement.setOnClickListener(this)
        mProfileEditHouse.setOnClickListener(this)
        mProfileEditCar.setOnClickListener(this)
        mProfileEditWine.setOnClickListener(this)
        mProfileEditSmoke.setOnClickListener(this)
        mProfileEditCooking.setOnClickListener(this)
        mProfileEditIntroduce.setOnClickListener(this)
        mPersonalEditBtnSelfdomTips.setOnClickListener(this)
        mPhotoAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Tapping any photo image, the add tile included, starts an upload. The delete
                // button uses the adapter position i directly as an index into mPhotoList, because
                // the adapter renders that list.
                if (view.id == R.id.iv_photo) {
                    uploadImg()
                } else if (view.id == R.id.btn_delete) {
                    deleteImg(mPhotoList[i].imagePhotoId, i)
                }
            }
        })


    }

    /**
     * 先删除服务器 再删除本地
     */
    private fun deleteImg(photoId: String, position: Int) {
        // The local list is changed only after the server confirms the delete, and getPhotoData
        // then rebuilds the list and subtitle from the server.
        UserProfileModule.deletePhoto(photoId, {
            mPhotoAdapter.notifyItemRemoved(position)
            mPhotoList.removeAt(position)
            getPhotoData()
        }, {
            showToast(mContext!!, it)
        })
    }

    private fun uploadImg() {
        // The count includes the add tile at index 0, so 6 entries means 5 uploaded photos, which
        // matches the 5 in the subtitle.
        if (mPhotoList.size >= 6) {
            // A null context sends the message through the foreground-activity branch of
            // showToast, which also logs an error.
            showToast(null, "形象照已满, 请删除后添加")
            return
        }
        ImageSelectedHelper.selectSinglePic(mContext, true, ProfileImageCropCallback(this))
    }

    // 保存形象照
    internal fun savePhoto(netUrl: String) {
        // After the server stores the URL, the whole photo list is fetched again rather than the
        // new photo being appended locally.
        UserProfileModule.savePhoto(netUrl, {
            getPhotoData()
        }, {
            showToast(mContext!!, it)
        })
    }

    /**
     * Single-choice editor: key is the server field name, list holds the options, and defaultPos
     * is the preselected index.
     */
    private fun editUserData(key: String, list: ArrayList<String>, defaultPos: Int = 0) {
        val dialog = CommonSelectorDialog(this)
        dialog.show()
        dialog.showData(list, defaultPos)
        // The chosen text itself, not its index, is saved under key. On success the profile is
        // reloaded so the row shows the saved value.
        dialog.onConfirmListener = { _, text ->
            updateProfile(hashMapOf<String, Any?>(key to text)) {
                getMemeberDetailInfo()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mProfileEditCooking -> {
                editUserData("cookingSkill", arrayListOf("厨神级", "家常菜好手", "不会做饭"))
            }
            R.id.mProfileEditSmoke -> {
                editUserData("smoke", arrayListOf("从不", "偶尔", "经常"))
            }
            R.id.mProfileEditWine -> {
                editUserData("drink", arrayListOf("从不", "偶尔", "经常"))
            }
            R.id.mProfileEditCar -> {
                editUserData("purchaseCar", arrayListOf("已购车（豪华型）", "已购车（中档）", "已购车（经济型）", "暂未购车"))
            }
            R.id.mProfileEditHouse -> {
                editUserData("housePurchase", arrayListOf("已购房", "暂未购房", "计划中"))
            }
            R.id.mProfileEditEngagement -> {
                editUserData("acceptAppointment", arrayListOf("可约", "不可约"))
            }
            R.id.mProfileEditPremaritalCohabitation -> {
                editUserData("premaritalCohabitation", arrayListOf("接受", "不接受"))
            }
            R.id.mProfileEditLivingSituation -> {
                editUserData("livingSituation", arrayListOf("住自己买的房", "租房自住", "与人合租", "住宿舍", "与父母同住"))
            }
            R.id.mProfileEditAffectiveState -> {
                editUserData("affectiveState", arrayListOf("单身", "恋爱中", "找到意中人"))
            }
            R.id.mProfileEditEducationBackground -> {
                // Index 1 preselects the second level in the list.
                editUserData("educationBackground", arrayListOf("高中", "大专", "本科", "双学士", "硕士", "博士"), 1)
            }
            R.id.mProfileEditIncome -> {
                editUserData("annualIncome", arrayListOf("10万以下", "10万-20万", "20万-30万", "30万-50万", "50万-100万", "100万以上"))
            }
            R.id.mProfileEditGlamourplace -> {
                // Index 3 preselects the fourth entry.
                editUserData("glamourPlace", arrayListOf("笑容", "眼镜", "头发", "鼻子", "嘴唇", "牙齿", "颈部", "耳朵", "手", "胳膊", "胸部", "腰部", "腿部", "脚"), 3)
            }
            R.id.mProfileEditBodytype -> {
                // Index 2 preselects the third entry.
                editUserData("physicalCharacteristic", arrayListOf("保密", "匀称", "瘦长", "运动员型", "较胖", "魁梧"), 2)
            }
            R.id.mProfileEditWeight -> {
                val list = arrayListOf<String>()
                // Builds 71 labels for 30 through 100. Both ends become open-ended labels for
                // below 30 kg and above 100 kg, and 31 to 99 are plain kilogram values.
                for (int in 30..100) {
                    if (int == 30) {
                        list.add("30kg以下")
                    } else if (int >= 31 && int <= 99) {
                        list.add("${int}kg")
                    } else {
                        list.add("100kg以上")
                    }
                }
                // Index 23 preselects 30 + 23 = 53, shown as 53kg.
                editUserData("weight", list, 23)
            }
            R.id.mProfileEditHeight -> {
                val list = arrayListOf<String>()
                // The range 155..200 is inclusive and gives 46 entries, so index 10 below
                // preselects 165cm.
                for (int in 155..200) {
                    list.add("${int}cm")
                }
                editUserData("height", list, 10)
            }
            R.id.mProfileEditAvatar -> {   // 编辑头像
                // The picked avatar image is handled by AvatarUploadCallback, which is given this
                // activity.
                ImageSelectedHelper.selectSinglePic(mContext, true, AvatarUploadCallback(this))

            }
            R.id.mProfileEditName -> {  //编辑昵称
                // The nickname is edited on a separate text screen, and type 2001 is the value
                // updateInfo matches when the result returns on the bus.
                RouteUtils.routeNavigationResult("/userinfo/editText").withInt("type", 2001).withString("content", mRootdetail?.nickname).navigation()
            }
            R.id.mProfileEditGender -> { //编辑性别
                // Gender cannot be changed once isRealAuth equals 2. That check only works after
                // the profile has loaded.
                if (mRootdetail != null && mRootdetail!!.isRealAuth == 2) {
                    showToast(mContext!!, "已实名认证,无法更改")
                } else {
                    val dialog = CommonSelectorDialog(mContext!!)
                    dialog.show()
                    // Any gender other than 1, including the case where no profile has loaded,
                    // preselects the second option.
                    val defaultIndex = if (mRootdetail?.gender == 1) 0 else 1

                    val list = arrayListOf<String>().apply {
                        add("男")
                        add("女")
                    }
                    dialog.showData(list, defaultIndex)
                    dialog.onConfirmListener = { position, _ ->
                        updateProfile(hashMapOf<String, Any>("gender" to position + 1)) {
                            getMemeberDetailInfo()
                        }
                    }
                }
            }
            R.id.mProfileEditBirth -> { //编辑生日
                val dialog = BirthdaySelectorDialog(mContext!!)
                // Passes -1 when no profile has loaded yet.
                dialog.mDateMillion = mRootdetail?.birthday ?: -1L
                // The listener receives milliseconds, the same unit displayInfo passes to Date.
                dialog.setOnConfirmListener { millis ->
                    updateProfile(hashMapOf<String, Any>("birthday" to millis)) {
                        getMemeberDetailInfo()
                    }
                }
                dialog.show()
            }
            R.id.mProfileEditLocation -> { // 地址
                val dialog = AddressSelectorDialog(mContext!!)
                // The current home area seeds the selector, and any part may be null before the
                // profile loads.
                dialog.mAddrssBean = AddressBean(mRootdetail?.homeProvince, mRootdetail?.homeCity, mRootdetail?.homeCounty)
                dialog.show()
                // Null address parts are sent as empty strings, so every value in the map is
                // non-null.
                dialog.setOnConfirmListener { address ->
                    updateProfile(hashMapOf<String, Any>(
                            "homeProvince" to address.province.orEmpty(),
                            "homeCity" to address.city.orEmpty(),
                            "homeCounty" to address.county.orEmpty())) {
                        getMemeberDetailInfo()
                    }
                }
            }
            R.id.mProfileEditJob -> {   //编辑职业
                val dialog = ProfileIndustryDialog(mContext!!)
                dialog.defaultText = mRootdetail?.occupation
                dialog.show()
                // The occupation may be null, which is why the map is typed with Any?.
                dialog.onConfirmListener = { _, occupation ->
                    updateProfile(hashMapOf<String, Any?>("occupation" to occupation)) {
                        getMemeberDetailInfo()
                    }
                }
            }
            R.id.mPersonalEditBtnSelfdomTips -> {   // 编辑我的标签
                // Current labels go over as the comma-separated string that displayInfo splits,
                // and updateInfo treats a returning type 2002 as labels.
                RouteUtils.routeNavigationResult("/userinfo/editHobby")
                        .withString("checkedHobbies", mRootdetail?.labels)
                        .navigation()
            }
            R.id.mProfileEditIntroduce -> {     //编辑 个人介绍
                // Type 2003 marks the self-introduction, which updateInfo matches when it returns.
                RouteUtils.routeNavigationResult("/userinfo/editText")
                        .withInt("type", 2003)
                        .withString("content", mRootdetail?.signature)
                        .navigation()
            }
        }
    }

    /**
     * 显示数据
     */
    private fun displayInfo(detail: MineMemberInfoBean.DataBean?) {
        // A null detail leaves both mRootdetail and the form unchanged.
        if (detail == null) return
        mRootdetail = detail
        ImageUtil.loadImage(detail.fullHeadPortraitUrl, mProfileEditAvatar)
        mProfileEditName.text = detail.nickname
        mProfileEditGender.text = getGenderText(detail.gender)
        // The birthday is in epoch milliseconds, and both the date text and the zodiac are derived
        // from that one value.
        mProfileEditBirth.text = TimeUtil.getYMDTimeFromDate(Date(detail.birthday))
        mProfileEditConstellation.text = TimeUtils.getZodiac(Date(detail.birthday))
        // Null parts are skipped: a province and city with no county join as "province city" with
        // a single space.
        mProfileEditLocation.text = listOfNotNull(detail.homeProvince, detail.homeCity, detail.homeCounty).joinToString(" ")
        mProfileEditJob.text = detail.occupation
        // Optional rows are written only when non-empty, so a field that comes back empty keeps
        // whatever text the row showed before.
        if (!TextUtils.isEmpty(detail.height)) {// 身高
            mProfileEditHeight.text = detail.height
        }
        if (!TextUtils.isEmpty(detail.weight)) {//体重
            mProfileEditWeight.text = detail.weight
        }
        if (!TextUtils.isEmpty(detail.physicalCharacteristic)) { // 体型
            mProfileEditBodytype.text = detail.physicalCharacteristic

        }
        if (!TextUtils.isEmpty(detail.glamourPlace)) { //魅力部位
            mProfileEditGlamourplace.text = detail.glamourPlace
        }
        if (!TextUtils.isEmpty(detail.annualIncome)) { //年收入
            mProfileEditIncome.text = detail.annualIncome
        }
        if (!TextUtils.isEmpty(detail.educationBackground)) {  //学历
            mProfileEditEducationBackground.text = detail.educationBackground
        }
        if (!TextUtils.isEmpty(detail.affectiveState)) { //情感状态
            mProfileEditAffectiveState.text = detail.affectiveState
        }
        if (!TextUtils.isEmpty(detail.livingSituation)) {  //住房情况
            mProfileEditLivingSituation.text = detail.livingSituation
        }
        if (!TextUtils.isEmpty(detail.premaritalCohabitation)) {  //婚前同居
            mProfileEditPremaritalCohabitation.text = detail.premaritalCohabitation
        }
        if (!TextUtils.isEmpty(detail.acceptAppointment)) { //接受约会
            mProfileEditEngagement.text = detail.acceptAppointment
        }
        if (!TextUtils.isEmpty(detail.housePurchase)) {  //购房
            mProfileEditHouse.text = detail.housePurchase
        }
        if (!TextUtils.isEmpty(detail.purchaseCar)) {  //购车
            mProfileEditCar.text = detail.purchaseCar
        }
        if (!TextUtils.isEmpty(detail.drink)) {  //喝酒
            mProfileEditWine.text = detail.drink
        }
        if (!TextUtils.isEmpty(detail.smoke)) { //抽烟
            mProfileEditSmoke.text = detail.smoke
        }
        if (!TextUtils.isEmpty(detail.cookingSkill)) {   //厨艺
            mProfileEditCooking.text = detail.cookingSkill
        }
        if (!TextUtils.isEmpty(detail.signature)) {
            mProfileEditIntroduce.text = detail.signature
        }
        if (!TextUtils.isEmpty(detail.labels)) {
            mPersonalEditFlowlayoutSelfdomTips.visibility = View.VISIBLE
            val labels = detail.labels
            // Labels are stored as one comma-separated string; for example, "a,b" renders two
            // tags.
            val labelList = labels.split(",")
            mPersonalEditFlowlayoutSelfdomTips.adapter = object : TagAdapter<String>(labelList) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val textView = LayoutInflater.from(mContext).inflate(R.layout.item_userpersonal_label, parent,false) as TextView
                    textView.text = t
                    return textView
                }
            }
        } else {
            // The flow layout is hidden when there are no labels, so an empty one takes no space.
            mPersonalEditFlowlayoutSelfdomTips.visibility = View.GONE
        }

    }


    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInfo(event: UserprofileEvent.UpdateInfoResultEvent) {
        // Each branch patches the cached profile locally and redisplays it without fetching again.
        // If mRootdetail is still null, the patch is skipped and displayInfo returns early.
        when (event.type) {
            2001 -> {
                mRootdetail?.nickname = event.result
                displayInfo(mRootdetail)
                // Only a nickname change also refreshes the local store, whose stored preferences
                // include the nickname.
                updateUserInfoToDataBase()
            }
            2003 -> {
                mRootdetail?.signature = event.result
                displayInfo(mRootdetail)

            }
            2002 -> {//更新标签
                mRootdetail?.labels = event.result
                displayInfo(mRootdetail)
            }
            else -> {

            }
        }
    }

    /**
     * 获取 我的 个人资料
     */
    internal fun getMemeberDetailInfo() {
        // A success with a null payload is ignored by displayInfo.
        UserProfileModule.getMineInfo({
            displayInfo(it)
        }, {
            showToast(mContext!!, it)
        })

    }

    /**
     * params maps server field names to new values. On success, call runs first (every caller here
     * passes getMemeberDetailInfo) and the local store is refreshed after it, so each successful
     * edit makes two getMineInfo requests.
     */
    internal fun updateProfile(params: HashMap<String, out Any?>, call: () -> Unit = {}) {
        UserProfileModule.updateMyInfo(params, {
            call()
            // 修改成功后需要更新用户信息
            updateUserInfoToDataBase()
        }, {
            // On failure the server's message is shown, and nothing is changed locally.
            showToast(mContext!!, it)

        })
    }


    /**
     * 更新本地数据
     */
    private fun updateUserInfoToDataBase() {
        // The fetched info goes to the local user table and the nickname / avatar preferences.
        UserProfileModule.getMineInfo(UpdateUserInfoToDataBaseCallback, {
            showToast(mContext!!, it)
        })
    }

    /**
     * 提示信息：空信息及含 509 的 http(s) 错误不提示；context 不是 Activity 时用前台 Activity 提示
     */
    private fun showToast(context: Context?, msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) return
        // An Activity context shows the toast directly. Any other context, null included, falls
        // back to the foreground activity and also logs the context at error level, even when the
        // toast was shown.
        if (context is Activity) {
            ToastUtils.showToast(context, msg)
        } else {
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            // With no foreground activity the message is not shown, though it is still logged
            // below.
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }
}
