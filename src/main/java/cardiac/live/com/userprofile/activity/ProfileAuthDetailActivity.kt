/*
 * Drives a screen where the user fills in and submits verification for one skill: a photo, a
 * recorded voice clip, a grade, a short description, a service-time option and a price. init reads
 * the ids from the intent, wires up the clicks and text watchers, then loads the skill detail
 * through UserProfileModule.getAuthInfo. displayInfo keeps that detail in mRootDetail, copies its
 * saved values into mProfileParams and shows only the sections the detail's flags ask for. Edits,
 * dialogs and uploads then write into mProfileParams. On submit the fields are checked, any new
 * recording is uploaded first, and submitInfo either adds or updates the verification depending on
 * mSkillAttestationId.
 */
package cardiac.live.com.userprofile.activity

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View

import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.reset
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.AuthItemBean
import cardiac.live.com.userprofile.bean.ProfileSkillsParams
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.ChooseTimeDialog
import cardiac.live.com.userprofile.view.dialog.ProfileAudioDialog
import cardiac.live.com.userprofile.view.dialog.ProfileConfirmInfoDialog
import cardiac.live.com.userprofile.view.dialog.ShowPicDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.view.ImageCropCallback

import kotlinx.android.synthetic.main.profile_skills_verify_layout.*

@Route(path = "/userinfo/skillVerify")
class ProfileAuthDetailActivity : BaseActivity<DefaultPresenter>() {
    private var mProfileConfirmDialog: ProfileConfirmInfoDialog? = null
    // Detail returned by getAuthInfo, null until it loads or if loading fails. While it is null,
    // the attestation flags in assetDataValid compare unequal to 1, so those fields are not
    // required.
    var mRootDetail : AuthItemBean? = null
    // Read from the intent and sent to getAuthInfo; when null or empty, submitInfo calls
    // addSkillAuths instead of updateSkillAuths.
    var mSkillAttestationId : String? = null
    var mSkillDetailsId : String? = null
    // Request body built up over time: setupAttribute seeds it from the loaded detail, and later
    // edits, dialogs and uploads overwrite single fields.
    var mProfileParams : ProfileSkillsParams = ProfileSkillsParams()

    override fun getResourceId(): Int {
        return R.layout.profile_skills_verify_layout
    }

    // initAttributes must run before getDetailInfo, since the fetch sends the ids it reads from
    // the intent.
    override fun init() {
        initAttributes()
        initClick()
        initTextWatcher()
        initHeader()

        getDetailInfo()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scroll to the top goes through postDelayMessage with a zero delay instead of running
        // inline in this callback.
        postDelayMessage({
            mProfileAuthScroll.scrollTo(0, 0)
        }, 0)
    }

    private fun initAttributes() {
        mSkillAttestationId = intent.getStringExtra("skillAttestationId")
        mSkillDetailsId = intent.getStringExtra("skillDetailsId")
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.skill_verify))
        mHeadView!!.setLeftImage(R.drawable.icon_back, View.OnClickListener {
            onBackPressed()
        })
    }

    override fun onBackPressed() {
        // Stops any voice clip started from the play container so it does not keep playing after
        // the screen closes.
        CustomVoicePlayer.getInstance(this).stopIfPlay()
        super.onBackPressed()
    }

    // Holds at most one local recording path, because recordFinish clears the list before adding.
    // A non-empty list makes submit upload index 0 before sending. A null path is stored as "", so
    // the list still counts as pending.
    var mWaitUploadAudios : ArrayList<String> = ArrayList(1)// 用来记录要上传的语音地址
    private fun initTextWatcher() {
        mSkillContentEdit.addTextChange {
            var length = it?.length ?: 0
            mProfileParams.presentation = it.toString()
            changeButtonStatus()
            // Counter against a 40-character limit, for example 12 typed characters show "12/40";
            // null text counts as 0.
            mSkillContentLimit.text = "$length/40"
        }

        mVerifyServicePrice.addTextChange {
            // Empty text sets the price to 0. Non-numeric or Int-overflowing text throws inside
            // toInt, so price is reset to 0 and changeButtonStatus is skipped.
            try {
                if (it != null && !TextUtils.isEmpty(it.toString())) {
                    // Parses the typed price, for example "35" gives 35.
                    mProfileParams.price = it.toString().toInt()
                } else {
                    mProfileParams.price = 0
                }

                changeButtonStatus()
            } catch (e : Exception) {
                mProfileParams.price = 0
                e.printStackTrace()
            }
        }

        mVerifyLevel.addTextChange {
            // Grade follows the field text exactly, including empty text.
            mProfileParams.grade = it.toString()
            changeButtonStatus()
        }
    }

    private fun initClick() {
        // All of these views send their clicks to this activity's onClick.
        this.let{that->
            mVerifyPhoto.setOnClickListener(that)
            mVerifyAudio.setOnClickListener(that)
            mVerifyChooseServiceTime.setOnClickListener(that)
            mVerifyPlayContainer.setOnClickListener(that)
            mVerifySubmit.setOnClickListener(that)
            mAuthExamplePic.setOnClickListener(that)
            mAuthUpdateAudio.setOnClickListener(that)

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mVerifyPhoto -> {
                uploadVerifyPhoto()
            }
            // 再次录制和第一次录制都先申请录音权限
            R.id.mAuthUpdateAudio,
            R.id.mVerifyAudio -> {
                requestAudioPermission()
            }
            R.id.mVerifyChooseServiceTime -> {
                if (mRootDetail == null) {
                    // Service-time choices come from the loaded detail, so nothing opens until it
                    // has arrived.
                    return
                }
                var dialog= ChooseTimeDialog(this)
                // The chosen option sets the category id and replaces customBottomPrice, which
                // assetDataValid later enforces as the minimum price. The hint and label also
                // change to match.
                dialog.onItemSelectListener = {
                    mProfileParams.skillDetailsCategoryId = it?.id
                    mRootDetail!!.customBottomPrice = it!!.bottomPrice
                    mVerifyServicePrice.hint = "不可低于${it!!.bottomPrice}"
                    mVerifyChooseServiceTime.excludeNull(it.name)
                    changeButtonStatus()
                }

                // The branch returns early until detail has loaded, so msdcList is available here.
                dialog.mList.addAll(ArrayList<AuthItemBean.MsdLisBean>(mRootDetail?.msdcList))
                // Passes the saved category id from msav to the dialog.
                dialog.initId = mRootDetail?.msav?.skillDetailsCategoryId
                dialog.show()
            }
            R.id.mVerifyPlayContainer -> {
                // The progress drawable animates while the clip plays and is reset on completion
                // or on a playback error.
                var animDrawable = (mVerifyPlayProgress.drawable as AnimationDrawable)
                animDrawable!!.start()
                // Plays either the local path of a new recording or the full URL that
                // setupAttribute copied from the detail.
                CustomVoicePlayer.getInstance(mContext).play(
                    mProfileParams.voiceAttestationUrl,
                    MediaPlayer.OnCompletionListener {
                        animDrawable.reset()
                    },
                    object : CustomVoicePlayer.OnErrorListener {
                        override fun onError() {
                            animDrawable.reset()
                        }
                    }
                )
            }
            R.id.mVerifySubmit -> {
                // With a pending recording, uploadCustomAudio uploads it and then calls submitInfo
                // itself; otherwise the form is submitted directly.
                if (assetDataValid()) {
                    if (mWaitUploadAudios.isEmpty()) {
                        submitInfo()
                    } else {
                        uploadCustomAudio()
                    }
                }
            }
            R.id.mAuthExamplePic -> {
                if (TextUtils.isEmpty(mRootDetail?.exampleImageUrl)) {
                    return
                }
                var dialog = ShowPicDialog(this)
                dialog.mUrl = mRootDetail?.exampleImageUrl
                dialog.show()
            }
        }
    }

    // Checks run in a fixed order and the first failure shows its toast and returns false. Photo,
    // voice and grade are required only when the matching detail flag is 1. Example:
    // customBottomPrice 50 and price 30 fails with the minimum-price toast; an unset
    // customBottomPrice counts as 0. The wording check runs last, on the description only.
    private fun assetDataValid() : Boolean{
        if (mRootDetail?.imageAttestation == 1
            && TextUtils.isEmpty(mProfileParams.attestationImageUrl)) {
            "请上传资质图片".showToast()
            return false
        }

        if (mRootDetail?.voiceAttestation == 1 && TextUtils.isEmpty(mProfileParams.voiceAttestationUrl)) {
            "请录制语音介绍".showToast()
            return false
        }

        if (mRootDetail?.levelAttestation == 1 && TextUtils.isEmpty(mProfileParams.grade)) {
            "请输入等级".showToast()
            return false
        }

        if (TextUtils.isEmpty(mProfileParams.presentation)) {
            "请输入技能说明".showToast()
            return false
        }

        if (TextUtils.isEmpty(mProfileParams.skillDetailsCategoryId)) {
            "请选择服务时间".showToast()
            return false
        }

        // 判断是否小于最低的价格
        var customBottomPrice = mRootDetail?.customBottomPrice ?: 0
        if (mProfileParams.price < customBottomPrice) {
            "最低价不能低于${customBottomPrice}心动币".showToast()
            return false
        }

        if (!assertWordsLegalWithToast(mProfileParams.presentation)) {
            return false
        }

        return true
    }

    private fun uploadCustomAudio() {
        showLoadingDialog()
        // Only the first pending path is uploaded. On success the returned URL replaces the local
        // path in voiceAttestationUrl before submitInfo runs.
        UploadModule.uploadAudio(mWaitUploadAudios[0], {
            mProfileParams.voiceAttestationUrl = it
            submitInfo()
            dismissLoadingDialog()
        } , {
            it.showToast(mContext!!)
            dismissLoadingDialog()
        })
    }

    private fun submitInfo() {

        // A value containing "http" (which also covers "https") counts as the existing remote clip
        // and is swapped for msav.voiceAttestationUrl, the form stored by the server. A local path
        // such as one under /storage is sent unchanged.
        var updateVoiceUrl = mProfileParams.voiceAttestationUrl;
        // 如果不是本地语音路径的话，就从rootDetail获取之前传过原来的路径
        if (!TextUtils.isEmpty(updateVoiceUrl)) {
            if (updateVoiceUrl!!.contains("http") ||
                    updateVoiceUrl!!.contains("https")) {
                mProfileParams.voiceAttestationUrl =
                        mRootDetail?.msav?.voiceAttestationUrl
            }
        }

        // An empty mSkillAttestationId means a new verification; otherwise the existing one is
        // updated. Both paths share the same callbacks.
        if (TextUtils.isEmpty(mSkillAttestationId)) {
            UserProfileModule.addSkillAuths(mProfileParams, {
                dismissLoadingDialog()
                // Tells listeners to reload the skill list, then closes this screen.
                BusUtil.postEvent(UserprofileEvent.RefreshSkillsEvent())
                finish()
            }, {
                dismissLoadingDialog()
                it.showToast(mContext!!)
            })
        } else {
            UserProfileModule.updateSkillAuths(mProfileParams, {
                dismissLoadingDialog()
                BusUtil.postEvent(UserprofileEvent.RefreshSkillsEvent())
                finish()
            }, {
                dismissLoadingDialog()
                it.showToast(mContext!!)
            })
        }
    }

    private fun requestAudioPermission() {
        // RxPermissions emits true only when both permissions are granted. On denial nothing is
        // shown.
        rxPermission.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({
            if (it) {
                showAudioDialog()
            }
        })

    }

    private fun showAudioDialog() {
        var dialog = ProfileAudioDialog(this)
        // A finished recording replaces any pending one, becomes the playable URL with its length
        // in seconds, and swaps the record button for the player.
        dialog.recordFinish = { path, second ->
            mWaitUploadAudios.clear()
            mWaitUploadAudios.add(path?: "")
            mProfileParams.voiceAttestationUrl= path
            mProfileParams.voiceAttestationSecond = second
            showRecordTime(second)
            refreshAudioView()
            changeButtonStatus()
        }

        dialog.show()
    }

    private fun showRecordTime(time : Int) {

        var strTime = time.toString()
        // Pads one-digit seconds, so 7 shows "已录制07" and 12 shows "已录制12".
        if (time < 10) {
            strTime = "0${strTime}"
        }
        mRecordTime.text = "已录制${strTime}"
    }

    private fun refreshAudioView() {
        // An empty voice URL shows the record button; otherwise the playback container is shown.
        if (TextUtils.isEmpty(mProfileParams.voiceAttestationUrl)) {
            mVerifyAudio.visibility = View.VISIBLE
            mVerifyPlayContainer.visibility = View.GONE
        } else {
            mVerifyAudio.visibility = View.GONE
            mVerifyPlayContainer.visibility = View.VISIBLE
        }
    }

    /**
     * 上传认证图片
     */
    private fun uploadVerifyPhoto() {
        // After one image is picked, it is uploaded with UploadModule under the "userprofile"
        // argument, and the loading dialog covers the upload.
        ImageSelectedHelper.selectSinglePic(this, object : ImageCropCallback {
            override fun call(localUrl: String?) {
                showLoadingDialog()
                UploadModule.uploadImage("userprofile", localUrl, {
                    showVerifyPhoto(localUrl, it)
                    dismissLoadingDialog()
                }, {
                    dismissLoadingDialog()
                    it.showToast(mContext!!)
                })

            }
        })
    }

    // The network URL is stored for submission, while the preview loads from the local file.
    fun showVerifyPhoto(localUrl : String? , netUrl : String) {
        mProfileParams.attestationImageUrl = netUrl
        changeButtonStatus()
        ImageUtil.loadFileImage(localUrl, mVerifyPhoto, R.drawable.guide_icon_photo)
    }

    // Sets the submit button's listener and red background without checking any fields; validity
    // is checked only in assetDataValid when submit is tapped.
    fun changeButtonStatus() {
        mVerifySubmit.setOnClickListener(this)
        mVerifySubmit.setBackgroundResource(R.drawable.submit_info_back_red)
    }

    private fun displayInfo(detail : AuthItemBean?) {
        // mRootDetail and the params are set before the views, because refreshAudioView and the
        // watchers fired by setText read mProfileParams.
        mRootDetail = detail
        setupAttribute(detail)
        changeButtonStatus()
        // 等级认证
        if (detail!!.levelAttestation == 1) {
            mAuthLevelContainer.visibility = View.VISIBLE
        } else {
            mAuthLevelContainer.visibility = View.GONE
        }

        // 设置title
        mHeadView!!.setCenterTitle(detail.detailsName)

        // 图片认证
        if (detail!!.imageAttestation == 1) {
            mAuthImageContainer.visibility = View.VISIBLE
        } else {
            mAuthImageContainer.visibility = View.GONE
        }

        // 图片认证的示例
        if (detail!!.imageAttestation == 1) {
            mAuthExampleCotainer.visibility = View.VISIBLE
        } else {
            mAuthExampleCotainer.visibility = View.GONE
        }

        // 语音认证
        if (detail!!.voiceAttestation == 1) {
            mAuthAudioContainer.visibility = View.VISIBLE
            // refreshAudioView depends on setupAttribute having copied fullVoiceAttestationUrl
            // into the params.
            refreshAudioView()
            // 设置语音的录制时间
            showRecordTime(detail.msav?.voiceAttestationSecond ?: 0)
        } else {
            mAuthAudioContainer.visibility = View.GONE
        }

        mAuthHint.text = detail.promptMessage

        // Shows the saved photo from its full URL in the same view that later shows a local
        // preview.
        ImageUtil.loadImage(detail.msav?.fullAttestationImageUrl, mVerifyPhoto, R.drawable.guide_icon_photo)
        mVerifyLevel.setText(detail.msav?.grade ?: "")
        mSkillContentEdit.setText(detail.msav?.presentation)

        if (!TextUtils.isEmpty(detail.msav?.presentation)) {
            // Puts the cursor after the prefilled description.
            mSkillContentEdit.setSelection(detail.msav?.presentation!!.length)
        }

        var id = detail.msav?.skillDetailsCategoryId
        // Looks up the saved category among the service-time options to restore its label and
        // price hint; with no match the defaults stay.
        detail.msdcList.find { return@find it.id == id }?.let {
            mVerifyChooseServiceTime.text = UserProfileUtils.getUnitDesc(it)
            mVerifyServicePrice.hint = "不可低于${it.bottomPrice}"
        }

        // An empty string sets the price to 0, matching setupAttribute when msav has no price.
        mVerifyServicePrice.setText(detail.msav?.price?.toString() ?: "")
    }

    private fun setupAttribute(detail: AuthItemBean?) {
        // Copies the saved values from msav; when msav is missing, strings become null and the
        // price and seconds become 0. Voice uses the full URL so it can be played, and submitInfo
        // swaps it back before sending.
        mProfileParams.attestationImageUrl = detail?.msav?.attestationImageUrl
        mProfileParams.grade = detail?.msav?.grade
        mProfileParams.presentation = detail?.msav?.presentation
        mProfileParams.price = detail?.msav?.price ?: 0
        mProfileParams.skillDetailsId = detail?.id
        mProfileParams.skillAttestationId = detail?.skillAttestationId
        mProfileParams.skillDetailsCategoryId = detail?.msav?.skillDetailsCategoryId
        mProfileParams.voiceAttestationSecond = detail?.msav?.voiceAttestationSecond ?: 0
        mProfileParams.voiceAttestationUrl = detail?.msav?.fullVoiceAttestationUrl
    }

    private fun getDetailInfo() {
        // Both ids are sent as read from the intent. On failure only a toast is shown, so
        // mRootDetail stays null.
        UserProfileModule.getAuthInfo(mSkillAttestationId, mSkillDetailsId, {
            displayInfo(it)
        }, {
            it.showToast(mContext!!)
        })
    }
}
