/*
 * Stateless helpers for the live room, grouped into four concerns. The first builds styled
 * SpannableStringBuilder texts for the barrage list from a TransportLiveObj, either returning the
 * text or handing it to a callback. The second moves beauty settings between the LitePal
 * UserBeautySetting table and either renderer type: getBeautySettingFromDataBase loads a row,
 * setupRenderBySetting applies it, and updateBeautyParams writes the renderer's current values
 * back. The third parses and filters chat messages by room and sends follow or guard messages. The
 * fourth drives stream play and preview through the ZGPlayHelper and ZGPublishHelper singletons,
 * and shows or hides a blurred placeholder image over the video view.
 */
package cardiac.live.com.live.module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import cardiac.live.com.live.R
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.zgote.ZGPlayHelper
import cardiac.live.com.live.module.zgote.ZGPublishHelper
import cardiac.live.com.live.module.zgote.ZgoteConfig
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BeautyFilterLevelBean
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj
import cardiac.live.com.livecardiacandroid.bean.UserBeautySetting
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.RoundBackGroundColorSpan
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.faceunity.beautycontrolview.FURenderer
import com.faceunity.beautycontrolview.FilterEnum
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.hyphenate.chat.EMMessage
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality

import java.util.UUID

import org.litepal.LitePal

import pushlish.tang.com.commonutils.Utils
import pushlish.tang.com.commonutils.others.ImageUtils

import timber.log.Timber

/**
 * @Description 直播相关通用方法
 */
object LiveUtils {

    /**
     * 是否是主播
     */
    fun isAnchor(roomRole: Int?) = (roomRole != null && roomRole == 3)

    /**
     * 是否是禁言者
     */
    fun isTourist(roomRole: Int) = (roomRole == 1)

    /**
     * 是否是房间管理者
     */
    fun isManager(roomRole: Int) = (roomRole == 2)

    /**
     * pk邀请者
     */
    fun isInviter(pkRoomRole: Int?) = (pkRoomRole != null && pkRoomRole == 1)

    /**
     * 构建上方的礼物消息
     */
    fun buildBlibliGiftBarrage(obj: TransportLiveObj?, call: (SpannableStringBuilder) -> Unit) {
        // A null obj returns before anything is built, so the callback is never invoked.
        if (obj == null) return
        val donorName = obj.liveVideoGiftBean?.donorName
        val receiverName = obj.liveVideoGiftBean?.receiverName
        val useNum = obj.liveVideoGiftBean?.useNum
        val giftName = obj.liveVideoGiftBean?.giftName

        // Names longer than 10 characters are cut to their first 10 plus "...": a 13-character
        // name becomes 10 characters followed by "...", 13 in all. The null-safe length treats a
        // null name as length 0, so a null name passes through uncut.
        val donorNameCut =
            if ((donorName?.length ?: 0) > 10) donorName?.substring(0, 10) + "..." else donorName
        val receiverNameCut =
            if ((receiverName?.length ?: 0) > 10) receiverName?.substring(0, 10) + "..." else receiverName

        // Without an effects image the text is built and delivered synchronously. With one, the
        // text is only built once the download finishes.
        if (TextUtils.isEmpty(obj.liveVideoGiftBean?.fullBaseEffectsUrl)) {
            call(buildSpannableString(donorNameCut, null, receiverNameCut, useNum, giftName))
        } else {
            // The callback runs only from the success handler. On a failed download only a log
            // line is written and call is never invoked, so callers must not rely on getting
            // exactly one result.
            ImageUtil.downLoadImage(obj.liveVideoGiftBean?.fullBaseEffectsUrl, { bitmap ->
                val builder = buildSpannableString(donorNameCut, bitmap, receiverNameCut, useNum, giftName)
                call(builder)
            }, {
                Timber.tag("TAG")
                Timber.d("图片下载失败")
            })
        }
    }

    //构造自定义SpannableString
    private fun buildSpannableString(donorName: String?, bitmap: Bitmap?,
                                     receiverName: String?, useNum: Int?, giftName: String?): SpannableStringBuilder {
        // A fresh builder is created on each call, so span offsets inside generateGiftBuilder
        // start at 0.
        val builder = SpannableStringBuilder()

        //礼物发送通知
        generateGiftBuilder(donorName, builder, receiverName, useNum, giftName, bitmap)
        return builder
    }

    /**
     * Appends the gift sentence piece by piece, recording each piece's start before appending it
     * so that each span covers only the variable part and not the fixed Chinese connector. Traced
     * with donor "Amy", receiver "Bob", 2 and gift "Rose": "Amy给" is coloured over 0..3; "Bob送了"
     * is coloured over 4..7; "2个" gets yellow and a red round background over 9..10; "Rose" gets
     * the same over 11..15; an image adds "bp" over 15..17.
     */
    private fun generateGiftBuilder(donorName: String?, builder: SpannableStringBuilder, receiverName: String?, useNum: Int?, giftName: String?, bitmap: Bitmap?) {
        // A null name goes through the string template and appears as the text "null".
        builder.append("$donorName" + "给")
        val bg_span1 = RoundBackGroundColorSpan(Color.RED, Color.WHITE)
        // The end is length - 1 so that the one-character connector "给" stays uncoloured.
        builder.setSpan(ForegroundColorSpan(ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fffc7274)), 0, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val end1 = builder.length
        builder.append("$receiverName" + "送了")
        // The end is length - 2 because the connector "送了" is two characters long.
        builder.setSpan(ForegroundColorSpan(ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fffc7274)), end1, builder.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val start2 = builder.length
        builder.append("${useNum}个")
        val fgc_span2 = ForegroundColorSpan(Color.YELLOW)
        // The end is length - 1 to leave the trailing "个" unstyled, so only the count is
        // highlighted.
        builder.setSpan(bg_span1, start2, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(fgc_span2, start2, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val start3 = builder.length
        builder.append("$giftName")
        val fgc_span3 = ForegroundColorSpan(Color.YELLOW)
        // The gift name is the last text piece, so its spans run to the full current length.
        builder.setSpan(RoundBackGroundColorSpan(Color.RED, Color.WHITE), start3, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(fgc_span3, start3, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bitmap != null) {
            // These two placeholder characters are covered by the ImageSpan below, so the gift
            // image is drawn in their place and the letters are not shown.
            builder.append("bp")
            val drawable = BitmapDrawable(bitmap)
            // The bounds fix the icon at 55 by 55 pixels whatever the downloaded bitmap's size.
            // Without bounds the drawable would be given no drawing size.
            drawable.setBounds(0, 0, 55, 55)
            val imageSpan = ImageSpan(drawable)

            builder.setSpan(RoundBackGroundColorSpan(Color.RED, Color.WHITE), builder.length - 2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(imageSpan, builder.length - 2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 开播消息文案
     */
    fun buildBlibliStartLiveBarrage(obj: TransportLiveObj?): SpannableStringBuilder? {
        // Returns null rather than an empty text when there is no object, so callers must handle a
        // null result.
        if (obj == null) return null
        val drawable = ApplicationDelegate.INSTANCE.resources.getDrawable(R.drawable.start_live_icon_information)
        setupDrawableSize(drawable)

        // "pic" is a three-character placeholder. The ImageSpan set over offsets 0..3 draws the
        // notice icon in its place.
        val spannableString = SpannableStringBuilder("pic")
        val iconSpan = ImageSpan(drawable)

        spannableString.setSpan(iconSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val typeStart = spannableString.length
        val bulletinStr = "直播公告:"
        spannableString.append(bulletinStr)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#fbbc46")), typeStart, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val nameStart = spannableString.length
        // The nickname passes through Utils.isNull before "开播了" is appended, and the whole
        // appended run is coloured white.
        spannableString.append(Utils.isNull(obj.nickname) + "开播了")
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), nameStart, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * 房间公告文案
     */
    fun buildBlibliRoomNoticeBarrage(notice: String?): SpannableStringBuilder? {
        // The same layout as the start-live text, except that the label has no colon and the
        // variable part is the notice text itself.
        val drawable = ApplicationDelegate.INSTANCE.resources.getDrawable(R.drawable.start_live_icon_information)
        setupDrawableSize(drawable)

        val spannableString = SpannableStringBuilder("pic")
        val iconSpan = ImageSpan(drawable)

        spannableString.setSpan(iconSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val typeStart = spannableString.length
        val bulletinStr = "直播公告"
        spannableString.append(bulletinStr)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#fbbc46")), typeStart, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val nameStart = spannableString.length
        // toString on a null notice yields "null", so a missing notice still produces a visible
        // text and never a null result.
        spannableString.append(notice.toString())
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), nameStart, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Both notice texts give their icon a 50 by 40 pixel box so that it lines up with the text
     * around it.
     */
    private fun setupDrawableSize(drawable: Drawable) {
        drawable.setBounds(0, 0, 50, 40)
    }

    /**
     * 进入会员消息
     */
    fun buildBlibliEnterMemberBarrage(obj: TransportLiveObj?, call: (SpannableStringBuilder) -> Unit) {
        // Without a vipRoleRank nothing is built and the callback is not invoked.
        if (obj == null || obj.vipRoleRank == null) return
        val ss = SpannableStringBuilder()
        ss.append("欢迎会员")
        if (!TextUtils.isEmpty(obj.nickname)) {
            ss.append(obj.nickname)
        }
        ss.append("闪亮入场")
        // Unlike the gift text, the whole line, nickname included, shares a single colour span
        // from 0 to the end.
        ss.setSpan(ForegroundColorSpan((ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fff1af))),
            0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        call(ss)
    }

    /**
     * 进入守护消息
     */
    fun buildBlibliEnterGuardBarrage(obj: TransportLiveObj?, call: (SpannableStringBuilder) -> Unit) {
        // A missing guardType skips the welcome entirely. Any value other than 2 or 3 falls back
        // to the base guard title.
        if (obj == null || obj.guardType == null) return
        val ss = SpannableStringBuilder()
        ss.append("欢迎")
        var str = "守护者"
        // Type 2 maps to 守护天使 and type 3 to 守护神. Every other non-null type keeps 守护者.
        if (obj.guardType == 2) {
            str = "守护天使"
        } else if (obj.guardType == 3) {
            str = "守护神"
        }
        ss.append("$str ")
        if (!TextUtils.isEmpty(obj.nickname)) {
            ss.append(obj.nickname)
        }
        ss.append("闪亮入场")
        ss.setSpan(ForegroundColorSpan((ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fff1af))),
            0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        call(ss)
    }

    /**
     * 进入贵族消息
     */
    fun buildBlibliEnterNobilityBarrage(obj: TransportLiveObj?, call: (SpannableStringBuilder) -> Unit) {
        // Only a nobilityRoleRank is required. The role name and the nickname are each appended
        // only when non-empty, so either may be missing from the text.
        if (obj == null || obj.nobilityRoleRank == null) return
        val ss = SpannableStringBuilder()
        ss.append("欢迎")
        // A trailing space separates the role name from the nickname that follows.
        if (!TextUtils.isEmpty(obj.nobilityRoleName)) {
            ss.append("${obj.nobilityRoleName} ")
        }
        if (!TextUtils.isEmpty(obj.nickname)) {
            ss.append(obj.nickname)
        }
        ss.append("闪亮入场")
        ss.setSpan(ForegroundColorSpan((ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fff1af))),
            0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        call(ss)
    }


    /**
     * 购买守护消息
     */
    fun buildBlibliGuardBarrage(obj: TransportLiveObj?): SpannableStringBuilder? {
        // Returns null only for guardType 0. A null guardType does not return here; it gets the
        // 守护者 title.
        if (obj == null || obj.guardType == 0) return null

        var nickName = obj.nickname
        var createNickName = obj.createMemberNickname
        var str = "守护者"
        if (obj.guardType == 2) {
            str = "守护天使"
        } else if (obj.guardType == 3) {
            str = "守护神"
        }
        // Both names use the same 10-character cut as the gift text, with "..." appended.
        if ((nickName?.length ?: 0) > 10) {
            nickName = nickName?.substring(0, 10) + "..."
        }
        if ((createNickName?.length ?: 0) > 10) {
            createNickName = createNickName?.substring(0, 10) + "..."
        }
        // isRenew 1 starts the sentence with "为", and every other value starts it with "在". The
        // span below ends at length - 1 so that this connector stays uncoloured.
        val ss = if (obj.isRenew == 1) SpannableStringBuilder("$nickName" + "为") else SpannableStringBuilder("$nickName" + "在")
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff7274")), 0, ss.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = ss.length
        ss.append("$createNickName")
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff7274")), start, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Sentence shapes that result: isRenew 1 gives "A为B开通了T"; isRenew 2 gives
        // "A在B的直播间续费了T真是羡煞旁人!"; any other value gives "A在B开通了T真是羡煞旁人!", where T is the guard
        // title.
        if (obj.isRenew == 1) {
            ss.append("开通了")
        } else if (obj.isRenew == 2) {
            ss.append("的直播间续费了")
        } else {
            ss.append("开通了")
        }
        val nameStart = ss.length
        ss.append("$str")
        ss.setSpan(ForegroundColorSpan(Color.YELLOW), nameStart, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only the isRenew 1 form ends without the closing exclamation phrase.
        if (obj.isRenew == 1) {
        } else {
            ss.append("真是羡煞旁人!")
        }
        return ss
    }


    /**
     * 初始化美颜基础数据
     * @param userId 当前登陆用户id
     */
    fun getBeautySettingFromDataBase(userId: String): UserBeautySetting {
        // Takes the first row whose userId matches. When there is no row, a newly constructed
        // UserBeautySetting with its default values is returned, so the result is never null.
        val beautySetting = LitePal.where("userId = ?", userId).findFirst(UserBeautySetting::class.java)
        val beautySettings = beautySetting ?: UserBeautySetting()
        return beautySettings
    }

    /**
     * 初始化美颜配置参数
     * @param render 美颜render
     * @param setting 美颜配置参数
     */
    fun setupRenderBySetting(render: Any?, setting: UserBeautySetting) {
        // 0.4 is the filter strength used when the selected filter name matches none of the five
        // known filters.
        var filterLevel = 0.4f
        // render is typed Any, so only the two renderer classes are handled. Any other object, or
        // null, leaves the call without effect.
        if (render is FURenderer) {
            render.isNeedUpdateFaceBeauty = setting.isNeedUpdateFaceBeauty
            // This filter level is replaced at the end of the branch by the level stored for the
            // selected filter, so the value passed here does not last.
            render.setmFaceBeautyFilterLevel(setting.getmFaceBeautyFilterLevel())
            render.setmFaceBeautyALLBlurLevel(setting.getmFaceBeautyALLBlurLevel())
            render.setmFaceBeautyType(setting.getmFaceBeautyType())
            render.setmFaceBeautyBlurLevel(setting.getmFaceBeautyBlurLevel())
            render.setmFaceBeautyColorLevel(setting.getmFaceBeautyColorLevel())
            render.setmFaceBeautyRedLevel(setting.getmFaceBeautyRedLevel())
            render.setmBrightEyesLevel(setting.getmBrightEyesLevel())
            render.setmBeautyTeethLevel(setting.getmBeautyTeethLevel())
            render.setmFaceBeautyFaceShape(setting.getmFaceBeautyFaceShape())
            render.setmFaceShapeLevel(setting.getmFaceShapeLevel())
            render.setmFaceBeautyEnlargeEye(setting.getmFaceBeautyEnlargeEye())
            render.setmFaceBeautyCheekThin(setting.getmFaceBeautyCheekThin())
            render.setmChinLevel(setting.getmChinLevel())
            render.setmForeheadLevel(setting.getmForeheadLevel())
            render.setmThinNoseLevel(setting.getmThinNoseLevel())
            render.setmMouthShape(setting.getmMouthShape())
            // 滤镜
            val selectedFilterName = if (setting.selectedFilterName.isNullOrEmpty()) {
                FilterEnum.ziran.filterName()
            } else {
                setting.selectedFilterName
            }

            render.setFilterName(selectedFilterName)

            // Each filter keeps its own saved strength, and a missing one falls back to 0.4. For
            // example, danya with no danyaFilterLevel saved gets 0.4.
            when {
                selectedFilterName == FilterEnum.ziran.filterName() -> {
                    filterLevel = setting.originFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.danya.filterName() -> {
                    filterLevel = setting.danyaFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.fennen.filterName() -> {
                    filterLevel = setting.fenlenFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.qingxin.filterName() -> {
                    filterLevel = setting.qinxinFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.hongrun.filterName() -> {
                    filterLevel = setting.hongrunFilterLevel ?: 0.4f
                }
            }
            render.setmFaceBeautyFilterLevel(filterLevel)
        } else if (render is ZgoteFURenderer) {
            render.isNeedUpdateFaceBeauty = setting.isNeedUpdateFaceBeauty
            render.setmFaceBeautyFilterLevel(setting.getmFaceBeautyFilterLevel())
            render.setmFaceBeautyALLBlurLevel(setting.getmFaceBeautyALLBlurLevel())
            render.setmFaceBeautyType(setting.getmFaceBeautyType())
            render.setmFaceBeautyBlurLevel(setting.getmFaceBeautyBlurLevel())
            render.setmFaceBeautyColorLevel(setting.getmFaceBeautyColorLevel())
            render.setmFaceBeautyRedLevel(setting.getmFaceBeautyRedLevel())
            render.setmBrightEyesLevel(setting.getmBrightEyesLevel())
            render.setmBeautyTeethLevel(setting.getmBeautyTeethLevel())
            render.setmFaceBeautyFaceShape(setting.getmFaceBeautyFaceShape())
            render.setmFaceShapeLevel(setting.getmFaceShapeLevel())
            render.setmFaceBeautyEnlargeEye(setting.getmFaceBeautyEnlargeEye())
            render.setmFaceBeautyCheekThin(setting.getmFaceBeautyCheekThin())
            render.setmChinLevel(setting.getmChinLevel())
            render.setmForeheadLevel(setting.getmForeheadLevel())
            render.setmThinNoseLevel(setting.getmThinNoseLevel())
            render.setmMouthShape(setting.getmMouthShape())
            // 滤镜
            val selectedFilterName = if (setting.selectedFilterName.isNullOrEmpty()) {
                FilterEnum.ziran.filterName()
            } else {
                setting.selectedFilterName
            }

            render.setFilterName(selectedFilterName)

            when {
                selectedFilterName == FilterEnum.ziran.filterName() -> {
                    filterLevel = setting.originFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.danya.filterName() -> {
                    filterLevel = setting.danyaFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.fennen.filterName() -> {
                    filterLevel = setting.fenlenFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.qingxin.filterName() -> {
                    filterLevel = setting.qinxinFilterLevel ?: 0.4f
                }
                selectedFilterName == FilterEnum.hongrun.filterName() -> {
                    filterLevel = setting.hongrunFilterLevel ?: 0.4f
                }
            }
            render.setmFaceBeautyFilterLevel(filterLevel)
        }
    }

    /**
     * 恢复原始美颜配置参数
     * @param mFURenderer 美颜render
     */
    fun setupRenderByEmptySetting(mFURenderer: ZgoteFURenderer?) {
        // Sets all sixteen beauty parameters to 0, the same set that setupRenderBySetting applies.
        // It does not change isNeedUpdateFaceBeauty or the selected filter name, and a null
        // renderer makes each call a no-op.
        mFURenderer?.setmFaceBeautyFilterLevel(0.0F)

        mFURenderer?.setmFaceBeautyALLBlurLevel(0.0F)

        mFURenderer?.setmFaceBeautyType(0.0F)

        mFURenderer?.setmFaceBeautyBlurLevel(0.0F)

        mFURenderer?.setmFaceBeautyColorLevel(0.0F)

        mFURenderer?.setmFaceBeautyRedLevel(0.0F)

        mFURenderer?.setmBrightEyesLevel(0.0F)

        mFURenderer?.setmBeautyTeethLevel(0.0F)

        mFURenderer?.setmFaceBeautyFaceShape(0.0F)

        mFURenderer?.setmFaceShapeLevel(0.0F)

        mFURenderer?.setmFaceBeautyEnlargeEye(0.0F)

        mFURenderer?.setmFaceBeautyCheekThin(0.0F)

        mFURenderer?.setmChinLevel(0.0F)

        mFURenderer?.setmForeheadLevel(0.0F)

        mFURenderer?.setmThinNoseLevel(0.0F)

        mFURenderer?.setmMouthShape(0.0F)
    }

    /**
     * 恢复原始美颜配置参数
     * @param mFURenderer 美颜render
     */
    fun setupRenderByEmptySetting(mFURenderer: FURenderer?) {
        // The FURenderer overload, setting the same sixteen parameters to 0.
        mFURenderer?.setmFaceBeautyFilterLevel(0.0F)

        mFURenderer?.setmFaceBeautyALLBlurLevel(0.0F)

        mFURenderer?.setmFaceBeautyType(0.0F)

        mFURenderer?.setmFaceBeautyBlurLevel(0.0F)

        mFURenderer?.setmFaceBeautyColorLevel(0.0F)

        mFURenderer?.setmFaceBeautyRedLevel(0.0F)

        mFURenderer?.setmBrightEyesLevel(0.0F)

        mFURenderer?.setmBeautyTeethLevel(0.0F)

        mFURenderer?.setmFaceBeautyFaceShape(0.0F)

        mFURenderer?.setmFaceShapeLevel(0.0F)

        mFURenderer?.setmFaceBeautyEnlargeEye(0.0F)

        mFURenderer?.setmFaceBeautyCheekThin(0.0F)

        mFURenderer?.setmChinLevel(0.0F)

        mFURenderer?.setmForeheadLevel(0.0F)

        mFURenderer?.setmThinNoseLevel(0.0F)

        mFURenderer?.setmMouthShape(0.0F)
    }

    /**
     * 更新美颜
     * @param mFURenderer 美颜render
     * @param filterLevelBean 美颜滤镜参数
     */
    fun updateBeautyParams(mFURenderer: FURenderer?, filterLevelBean: BeautyFilterLevelBean) {
        // Builds a new row from the renderer's live values plus the per-filter levels from
        // filterLevelBean. The user id comes from the "id" shared preference, or "" when that
        // preference is unset.
        if (mFURenderer == null) return

        val beautySetting = UserBeautySetting()
        // 数据
        beautySetting.userId = getSharePrefrences().getString("id", "")
        beautySetting.isNeedUpdateFaceBeauty = mFURenderer.isNeedUpdateFaceBeauty
        beautySetting.setmFaceBeautyFilterLevel(mFURenderer.getmFaceBeautyFilterLevel())
        beautySetting.setmFaceBeautyALLBlurLevel(mFURenderer.getmFaceBeautyALLBlurLevel())
        beautySetting.setmFaceBeautyType(mFURenderer.getmFaceBeautyType())

        beautySetting.setmFaceBeautyBlurLevel(mFURenderer.getmFaceBeautyBlurLevel())
        beautySetting.setmFaceBeautyColorLevel(mFURenderer.getmFaceBeautyColorLevel())
        beautySetting.setmFaceBeautyRedLevel(mFURenderer.getmFaceBeautyRedLevel())
        beautySetting.setmBrightEyesLevel(mFURenderer.getmBrightEyesLevel())
        beautySetting.setmBeautyTeethLevel(mFURenderer.getmBeautyTeethLevel())
        beautySetting.setmFaceBeautyFaceShape(mFURenderer.getmFaceBeautyFaceShape())
        beautySetting.setmFaceShapeLevel(mFURenderer.getmFaceShapeLevel())
        beautySetting.setmFaceBeautyEnlargeEye(mFURenderer.getmFaceBeautyEnlargeEye())
        beautySetting.setmFaceBeautyCheekThin(mFURenderer.getmFaceBeautyCheekThin())
        beautySetting.setmChinLevel(mFURenderer.getmChinLevel())
        beautySetting.setmForeheadLevel(mFURenderer.getmForeheadLevel())
        beautySetting.setmThinNoseLevel(mFURenderer.getmThinNoseLevel())
        beautySetting.setmMouthShape(mFURenderer.getmMouthShape())
        beautySetting.selectedFilterName = filterLevelBean.selectedFilterName
        beautySetting.originFilterLevel = filterLevelBean.originFilterLevel
        beautySetting.danyaFilterLevel = filterLevelBean.danyaFilterLevel
        beautySetting.fenlenFilterLevel = filterLevelBean.fenlenFilterLevel
        beautySetting.qinxinFilterLevel = filterLevelBean.qinxinFilterLevel
        beautySetting.hongrunFilterLevel = filterLevelBean.hongrunFilterLevel
        // saveOrUpdate updates the rows whose userId matches, and otherwise inserts this one. This
        // pairs with getBeautySettingFromDataBase, which reads the row back by the same key.
        beautySetting.saveOrUpdate("userId = ?", getSharePrefrences().getString("id", ""))
    }

    /**
     * 更新美颜
     * @param mFURenderer 美颜render
     * @param filterLevelBean 美颜滤镜参数
     */
    fun updateBeautyParams(mFURenderer: ZgoteFURenderer?, filterLevelBean: BeautyFilterLevelBean) {
        // The same snapshot-and-save as the FURenderer overload, applied to the other renderer
        // type.
        if (mFURenderer == null) return

        val beautySetting = UserBeautySetting()
        // 数据
        beautySetting.userId = getSharePrefrences().getString("id", "")
        beautySetting.isNeedUpdateFaceBeauty = mFURenderer.isNeedUpdateFaceBeauty
        beautySetting.setmFaceBeautyFilterLevel(mFURenderer.getmFaceBeautyFilterLevel())
        beautySetting.setmFaceBeautyALLBlurLevel(mFURenderer.getmFaceBeautyALLBlurLevel())
        beautySetting.setmFaceBeautyType(mFURenderer.getmFaceBeautyType())

        beautySetting.setmFaceBeautyBlurLevel(mFURenderer.getmFaceBeautyBlurLevel())
        beautySetting.setmFaceBeautyColorLevel(mFURenderer.getmFaceBeautyColorLevel())
        beautySetting.setmFaceBeautyRedLevel(mFURenderer.getmFaceBeautyRedLevel())
        beautySetting.setmBrightEyesLevel(mFURenderer.getmBrightEyesLevel())
        beautySetting.setmBeautyTeethLevel(mFURenderer.getmBeautyTeethLevel())
        beautySetting.setmFaceBeautyFaceShape(mFURenderer.getmFaceBeautyFaceShape())
        beautySetting.setmFaceShapeLevel(mFURenderer.getmFaceShapeLevel())
        beautySetting.setmFaceBeautyEnlargeEye(mFURenderer.getmFaceBeautyEnlargeEye())
        beautySetting.setmFaceBeautyCheekThin(mFURenderer.getmFaceBeautyCheekThin())
        beautySetting.setmChinLevel(mFURenderer.getmChinLevel())
        beautySetting.setmForeheadLevel(mFURenderer.getmForeheadLevel())
        beautySetting.setmThinNoseLevel(mFURenderer.getmThinNoseLevel())
        beautySetting.setmMouthShape(mFURenderer.getmMouthShape())
        beautySetting.selectedFilterName = filterLevelBean.selectedFilterName
        beautySetting.originFilterLevel = filterLevelBean.originFilterLevel
        beautySetting.danyaFilterLevel = filterLevelBean.danyaFilterLevel
        beautySetting.fenlenFilterLevel = filterLevelBean.fenlenFilterLevel
        beautySetting.qinxinFilterLevel = filterLevelBean.qinxinFilterLevel
        beautySetting.hongrunFilterLevel = filterLevelBean.hongrunFilterLevel
        beautySetting.saveOrUpdate("userId = ?", getSharePrefrences().getString("id", ""))
    }

    /**
     * 获取前置摄像头角度
     */
    fun getFrontCameraOrientation(): Int {
        val cameraInfo = Camera.CameraInfo()
        val cameraCount = Camera.getNumberOfCameras()
        // 未找到前置摄像头时默认使用1号摄像头
        var cameraId = 1
        // Scans the device cameras in id order and stops at the first front-facing one. For
        // example, with a back camera at 0 and a front camera at 1, the id is 1.
        for (i in 0 until cameraCount) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
                break
            }
        }
        // The result is the mounting orientation that Camera.CameraInfo reports, in degrees.
        return getCameraOrientation(cameraId)
    }

    /**
     * 根据指定的摄像头Id获取该摄像头的预览角度
     */
    fun getCameraOrientation(cameraId: Int): Int {
        // Fills a fresh CameraInfo for the given id and returns its orientation field.
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)
        return cameraInfo.orientation
    }

    /**
     * 解析MsgTransport
     */
    fun getTransportMsgRoot(dataStr: String?): TransportMsgRootObj {
        // The transport message is JSON. This converts the raw string into a TransportMsgRootObj
        // through GsonUtil.
        return GsonUtil.toJsonObject(dataStr, TransportMsgRootObj::class.java)
    }

    /**
     * 解析container
     */
    fun getTransportMsgContainerRoot(dataStr: String?): TransportRootContainerObj {
        return GsonUtil.toJsonObject(dataStr, TransportRootContainerObj::class.java)
    }

    /**
     * 组装指令消息事件
     */
    fun buildNormalCmdEvent(containerObj: TransportRootContainerObj?): LiveEvent.SendPkNormalMsgEvent {
        // The container carries the message as a nested JSON string in messageBean, so it is
        // parsed a second time here. The event carries the container's receiver and target type
        // along with the parsed root.
        val root = getTransportMsgRoot(containerObj?.messageBean)
        return LiveEvent.SendPkNormalMsgEvent(
            containerObj?.receiverId,
            containerObj?.targetTypeEnum, root
        )
    }

    /**
     * 消息是否属于本直播间
     */
    fun cmdMsgIsLocalRoom(liveRoomId: String?, originalMessage: EMMessage): Boolean {
        // For chat-room and group messages, the message belongs to this room only when its
        // conversation id equals liveRoomId. Every other chat type is accepted as local.
        return if (originalMessage.chatType == EMMessage.ChatType.ChatRoom ||
            originalMessage.chatType == EMMessage.ChatType.GroupChat
        ) {
            var isAttribute = false
            if (originalMessage.conversationId() == liveRoomId) {
                isAttribute = true
            }
            isAttribute
        } else {
            true
        }
    }

    fun normalMsgIsLocalRoom(liveRoomId: String?, originalMessage: EMMessage): Boolean {
        // Same room test as cmdMsgIsLocalRoom, but messages of any other chat type are rejected
        // rather than accepted.
        return if (originalMessage.chatType == EMMessage.ChatType.ChatRoom
            || originalMessage.chatType == EMMessage.ChatType.GroupChat
        ) {
            originalMessage.conversationId() == liveRoomId }else{ false
        }
    }

    /**
     * 发送关注消息
     */
    fun sendFollowAnchorMsg(liveObj: TransportLiveObj, roomId: String?, provider: IChatMsgProvider?) {
        // Each message gets a random UUID as its id and is tagged with the LIVE_VIDEO chat type.
        val transportMsgRoot = TransportMsgRootObj().apply {
            id = UUID.randomUUID().toString()
            liveVideoBean = liveObj
            xdType = ChatMessageTypeEnum.LIVE_VIDEO.value
        }
        // The follow subtype is written onto the caller's liveObj, so the object passed in is
        // changed by this call.
        liveObj.xdSubType = LiveMsgTypeEnum.LIVE_FOLLOW_ANCHOR.value
        // A null provider skips sending entirely. The trailing lambda only logs after the send
        // succeeds.
        provider?.sendNormalGroupMsgWithCmdObj(roomId, transportMsgRoot) {
            Timber.tag("TAG")
            Timber.d("关注发送消息成功")
        }
    }

    /**
     * 发送守护消息
     */
    fun sendGuardnchorMsg(liveObj: TransportLiveObj, roomId: String?, provider: IChatMsgProvider?) {
        // The same construction as the follow message, tagged with the guard subtype instead.
        val transportMsgRoot = TransportMsgRootObj().apply {
            id = UUID.randomUUID().toString()
            liveVideoBean = liveObj
            xdType = ChatMessageTypeEnum.LIVE_VIDEO.value
        }
        liveObj.xdSubType = LiveMsgTypeEnum.LIVE_GUARD_ANCHOR.value
        provider?.sendNormalGroupMsgWithCmdObj(roomId, transportMsgRoot) {
            Timber.tag("TAG")
            Timber.d("守护发送消息成功")
        }
    }

    /**
     * 拉流
     * @param streamId : 流ID
     * @param view : 承载画面的view，可以为TextureView、SurfaceView
     */
    fun playFixedView(streamId: String?, view: View?, mPreloadPlayView: ImageView? = null) {
        // The player callback is set before startPlaying is called, and the callback closes over
        // mPreloadPlayView.
        ZGPlayHelper.sharedInstance().setPlayerCallback(object : IZegoLivePlayerCallback {
            override fun onPlayStateUpdate(errorCode: Int, streamID: String) {
                //拉流状态通知回调
                if (errorCode == 0) {
                    val str = String.format(
                        "拉流成功, streamID : %s",
                        streamID
                    )
                    Timber.tag("TAG")
                    Timber.d(str)
                    mPreloadPlayView?.visibility = View.GONE
                } else {
                    val str = String.format(
                        "拉流失败, streamID : %s, errorCode : %d", streamID, errorCode
                    )
                    Timber.tag("TAG")
                    Timber.d(str)
                }
            }

            override fun onInviteJoinLiveRequest(seq: Int, fromUserID: String, fromUserName: String, roomID: String) {
            }

            override fun onPlayQualityUpdate(
                streamID: String,
                zegoPlayStreamQuality: ZegoPlayStreamQuality
            ) {
                //拉流质量通知回调
                Timber.tag("FPS")
                // Quality updates only log frame rate and bitrate. They do not affect the UI.
                Timber.d(String.format("帧率: %f", zegoPlayStreamQuality.vdjFps))
                Timber.tag("FPS")
                Timber.d(String.format("码率: %f kbs", zegoPlayStreamQuality.vkbps))
            }

            override fun onRecvEndJoinLiveCommand(fromUserID: String, fromUserName: String, roomID: String) {}

            override fun onVideoSizeChangedTo(streamID: String, width: Int, height: Int) {
                //分辨率通知回调
                val str = String.format(
                    "分辨率: %dX%d",
                    width, height
                )
                Timber.tag("TAG")
                Timber.d(str)
            }

        })

        // Starts pulling streamId into the given view and logs what startPlaying returns. The
        // display mode is set afterwards for the same stream id.
        val play = ZGPlayHelper.sharedInstance().startPlaying(streamId, view)
        Timber.tag("TAG")
        Timber.d("主播拉取对方的流:$play")

        // 设置拉流的显示模式
        ZGPlayHelper.sharedInstance()
            .setPlayViewMode(ZgoteConfig.PLAYVIEW_MODE, streamId)
    }

    /**
     * 停止拉流
     * @param streamId : 流ID
     */
    fun stopFixedPlayView(streamId: String?) {
        // Stops only the given stream and does not reset the callback set in playFixedView.
        ZGPlayHelper.sharedInstance().stopPlaying(streamId)
    }


    /**
     * 开启预览
     */
    fun startPreview(view: View?) {
        // The preview mode is set before startPreview so that the preview starts in that mode.
        ZGPublishHelper.sharedInstance().setPreviewMode(1)
        ZGPublishHelper.sharedInstance().startPreview(view)
    }

    /**
     * 展示预览View，开始动画
     */
    fun showPreloadView(imageView: ImageView, url: String?, view: TextureView? = null) {
        // Hides the video view and shows the placeholder in its place. hidePreloadView reverses
        // this once the stream is ready.
        view?.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        // A null or empty url shows the bundled placeholder drawable.
        if (url.isNullOrEmpty()) {
            imageView.setImageBitmap(
                BitmapFactory.decodeResource(
                    ApplicationDelegate.INSTANCE.resources,
                    R.drawable.image_holder
                )
            )
        } else {
            // Otherwise the cover is downloaded at 150 by 150, blurred, then set on the image. The
            // failure handler is empty, so the image keeps whatever it last showed.
            ImageUtil.downLoadImage(url, { bitmap ->
                val fastBlur = ImageUtils.fastBlur(ApplicationDelegate.INSTANCE, bitmap, 10f, 10f)
                imageView.setImageBitmap(fastBlur)
            }, {
            }, 150, 150)
        }
    }

    /**
     * 结束preloadview动画
     */
    fun hidePreloadView(imageView: ImageView, view : TextureView? = null){
        // Fades the placeholder out. Only when the animation ends is it hidden and the video view
        // made visible.
        val loadAnimation = AnimationUtils.loadAnimation(ApplicationDelegate.INSTANCE, R.anim.view_fade_out)
        loadAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // Visibility changes only after the fade finishes, so the video view is not shown
            // while the placeholder is still fading. Any exception here is logged and does not
            // propagate.
            override fun onAnimationEnd(animation: Animation?) {
                try {
                    imageView.visibility = View.GONE
                    if(view != null){
                        view.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    Timber.tag("TAG")
                    Timber.e("动画结束隐藏view异常")
                    e.printStackTrace()
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        imageView.startAnimation(loadAnimation)
    }

    /**
     * 分享主播
     */
    fun getShareLiveUrl(cover: String?): String? {
        // The cover value is concatenated as-is into the query string, and a null cover becomes
        // the text "null".
        return NetConstant.webPrefix + "liveShare?coverUrl=" + cover + "&hasandroid=1"
    }

}
