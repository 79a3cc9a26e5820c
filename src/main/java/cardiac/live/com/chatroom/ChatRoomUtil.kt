/*
 * Builds chat-room messages and the decorated text shown in a live room's chat list. sendRoomMsg
 * creates a text message carrying the sender's profile from shared preferences and sends it
 * through EMClient; on success it hands the message back and emits a request task chosen by mode.
 * buildChatLogicText may first download a title picture, then realStartChatLogic appends
 * placeholder text covered by image spans (title, VIP, award, level badge) and passes the builder
 * to a callback. The emoji helpers map a gif file name into the first subdirectory of
 * chatEmojiRootDirecoty and show it as a still image span or as a GifDrawable that clears itself
 * after one loop. The two predicates decide whether a received message belongs to the given room.
 */
package cardiac.live.com.chatroom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.ImageView

import cardiac.live.com.chatroom.mvp.model.HotelListImageSpan
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.CustomChatLogicInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.config.chatEmojiRootDirecoty
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.sp2px
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseExtensionsInfo

import java.io.File

import pl.droidsonroids.gif.GifDrawable

import pushlish.tang.com.commonutils.others.FileUtils

import timber.log.Timber

/**
 * Holds no state of its own; every method reads from its arguments, sharePrefrences or
 * ApplicationDelegate.INSTANCE resources.
 */
object ChatRoomUtil {

    /**
     * @param content 弹幕消息
     * @param emChatRoomId 弹幕所属房间id
     */
    fun sendRoomMsg(mode: Int, content: String?, emChatRoomId: String, bean: CustomChatLogicInfoBean?, call: (EMMessage) -> Unit, type: Int = 1) {
        Timber.tag("TAG")
        Timber.d("打印当前线程：${Thread.currentThread().name}")

        // The conversation id of the message is emChatRoomId, which cmdMsgIsLocalRoom and
        // normalMsgIsLocalRoom compare against on the receiving side.
        val message = EMMessage.createTxtSendMessage(content, emChatRoomId)
        val extensionsInfo = EaseExtensionsInfo()
        // Missing preferences fall back to hasVip 2 and empty strings; a null bean gives level 0,
        // no award and a null position url.
        extensionsInfo.hasVip = sharePrefrences.getInt("hasVip", 2)
        extensionsInfo.id = sharePrefrences.getString("id", "")
        extensionsInfo.nickname = sharePrefrences.getString("nickname", "")
        extensionsInfo.headPortraitUrl = sharePrefrences.getString("headPortraitUrl", "")
        extensionsInfo.accountLevel = bean?.accountLevel ?: 0
        extensionsInfo.hasAward = bean?.hasAward ?: false
        extensionsInfo.positionUrl = bean?.positionUrl
        // The profile travels as a JSON string under "XDUserInfo", and msg_type is type, 1 unless
        // the caller passes another value.
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(extensionsInfo))
        message.setAttribute("msg_type", type)
        // fillInExtensions sets the same RECEIVE direction on chat-room messages.
        message.direction = EMMessage.Direct.RECEIVE
        message.chatType = EMMessage.ChatType.ChatRoom
        // The callback is attached before sendMessage is called. On success, mode 1 emits task 4,
        // mode 2 emits task 3, and any other mode emits nothing after call runs.
        message.setMessageStatusCallback(object : EMCallBack{
            override fun onSuccess() {
                call(message)
                when(mode) {
                    1 -> {
                        CommonRequestModule.emitTask(4)
                    }
                    2 -> {
                        CommonRequestModule.emitTask(3)
                    }
                }
            }

            override fun onProgress(p0: Int, p1: String?) {

            }

            // A failed send is only logged; call is not invoked, so the caller gets no result.
            override fun onError(p0: Int, p1: String?) {
                Timber.tag("TAG")
                Timber.e("发送消息失败:${p1}")
            }
        })

        EMClient.getInstance().chatManager().sendMessage(message)
    }

    /**
     * For chat-room and group messages the conversation id must equal chatRoomId; any other chat
     * type returns true, so such messages always count as local here.
     */
    fun cmdMsgIsLocalRoom(chatRoomId: String?, originalMessage: EMMessage): Boolean = when(originalMessage.chatType) {
        EMMessage.ChatType.ChatRoom -> {
            originalMessage.conversationId() == chatRoomId
        }
        EMMessage.ChatType.GroupChat -> {
            originalMessage.conversationId() == chatRoomId
        }
        else -> true
    }

    /**
     * Same room check as cmdMsgIsLocalRoom, except that other chat types return false, so only
     * room or group messages can pass.
     */
    fun normalMsgIsLocalRoom(chatRoomId: String?, originalMessage: EMMessage): Boolean = when(originalMessage.chatType) {
        EMMessage.ChatType.ChatRoom -> {
            originalMessage.conversationId() == chatRoomId
        }
        EMMessage.ChatType.GroupChat -> {
            originalMessage.conversationId() == chatRoomId
        }
        else -> false
    }

    /**
     * 构建聊天弹幕
     */
    fun buildChatLogicText(bean: CustomChatLogicInfoBean?, call: (SpannableStringBuilder) -> Unit) {

        // A null bean still invokes the callback, with an empty builder.
        if (bean == null) {
            call(SpannableStringBuilder())
            return
        }

        if (bean.positionUrl.isNullOrEmpty()) {
            realStartChatLogic(bean, null, call)
            return
        }

        // On a download failure, a log line is written and the text is built without the title
        // picture.
        ImageUtil.downLoadImage(bean.positionUrl, { realStartChatLogic(bean, it, call) }, {
            Timber.tag("TAG")
            Timber.e("下载官职失败 -->  url:${bean.positionUrl}")
            realStartChatLogic(bean, null, call)
        })


    }

    /**
     * 填写拓展字段
     */
    fun fillInExtensions(message: EMMessage) {
        val id = sharePrefrences.getString("id", "")
        val nickName = sharePrefrences.getString("nickname", "")
        val headPortraitUrl = sharePrefrences.getString("headPortraitUrl", "")

        val extensionsInfo = EaseExtensionsInfo()
        extensionsInfo.id = id
        extensionsInfo.headPortraitUrl = headPortraitUrl
        extensionsInfo.nickname = nickName
        if (message.chatType == EMMessage.ChatType.ChatRoom) {
            message.direction = EMMessage.Direct.RECEIVE
        }
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(extensionsInfo))
    }

    /**
     * 设置公聊框拓展信息
     */
    private fun realStartChatLogic(bean: CustomChatLogicInfoBean?, picture: Bitmap?, call: (SpannableStringBuilder) -> Unit) {

        // Each badge is a run of "image" covered by an image span, and the separating spaces are
        // appended even when a badge is absent. Example with no picture, vipStatus 1 and no award:
        // " " (0), VIP span 1..6, " ", " ", level span 8..13, then three spaces, for a total
        // length of 16.
        var startPoint = 0
        val result = SpannableStringBuilder()

        //1: 显示官职
        if (picture != null) {

            // startPoint is still 0 here, so the title span covers 0..5.
            result.append("image")
            //设置背景
            val background = BitmapDrawable(picture)
            background.setCommonBounds()
            result.setSpan(HotelListImageSpan(background), startPoint, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        result.append(" ")

        //2: 显示vip
        if (bean?.vipStatus == 1) {
            startPoint = result.length
            val bitmapVip = BitmapFactory.decodeResource(ApplicationDelegate.INSTANCE.resources, R.drawable.chat_logic_vip)
            val draVip = BitmapDrawable(bitmapVip)
            draVip.setCommonBounds()
            result.append("image")
            result.setSpan(HotelListImageSpan(draVip), startPoint, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        result.append(" ")

        //3: 显示中奖
        if (bean != null) {
            if (bean.hasAward) {
                startPoint = result.length
                val bitmapWin = BitmapFactory.decodeResource(ApplicationDelegate.INSTANCE.resources, R.drawable.chat_logic_award)
                val draWin = BitmapDrawable(bitmapWin)
                draWin.setCommonBounds()

                result.append("image")
                result.setSpan(HotelListImageSpan(draWin), startPoint, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
        }
        result.append(" ")

        //4: 显示等级
        val bitmapBg = createAccountLevelBitmap(bean?.accountLevel)
        val draBg = BitmapDrawable(bitmapBg)
        draBg.setCommonBounds()

        startPoint = result.length
        result.append("image")
        result.setSpan(HotelListImageSpan(draBg), startPoint, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        result.append("   ")
        call(result)
    }

    /**
     * 设置公共边界
     */
    private fun BitmapDrawable.setCommonBounds() {
        // Every badge shares the same 30 by 13 dp bounds, converted to pixels through dip2px.
        this.setBounds(0, 0, covertValue(30), covertValue(13))
    }

    private fun covertValue(i: Int): Int {
        return dip2px(ApplicationDelegate.INSTANCE, i * 1.0f)
    }

    /**
     * 创建账户等级的bitmap
     */
    fun createAccountLevelBitmap(accountLevel: Int?): Bitmap {
        // Copies the background into a new mutable ARGB_8888 bitmap of the same size, so the level
        // number can be drawn on it without altering the decoded resource.
        val bitmapBg = BitmapFactory.decodeResource(ApplicationDelegate.INSTANCE.resources, R.drawable.chat_logic_account_background)
        val resultBitmap = Bitmap.createBitmap(bitmapBg.width, bitmapBg.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        paint.isAntiAlias = false
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = sp2px(ApplicationDelegate.INSTANCE, 10.0f) * 1.0f
        canvas.drawBitmap(bitmapBg, 0.0f, 0.0f, paint)

        // A null level is drawn as "1".
        val drawText = (accountLevel ?: 1).toString()
        val rectText = Rect()
        paint.getTextBounds(drawText, 0, drawText.length, rectText)
        // The text is centred horizontally, and the baseline sits half the text height below the
        // middle; for a 40 px tall background and text 10 px tall, the baseline is at 25.
        canvas.drawText(drawText, (bitmapBg.width / 2).toFloat(), (bitmapBg.height / 2 + rectText.height() / 2).toFloat(), paint)

        return resultBitmap
    }

    /**
     * 构建b站会员进场弹幕
     */
    fun buildBlibliEnterMemberBarrage(obj: TransportMicroObj?, call: (SpannableStringBuilder) -> Unit) {

        // Returns without calling call when obj or vipRoleRank is null, so the caller receives
        // nothing.
        if (obj == null || obj.vipRoleRank == null) return

        //  欢迎会员用户昵称 闪亮入场
        val ssb = SpannableStringBuilder()
        ssb.append("欢迎会员")
        if (!TextUtils.isEmpty(obj.nickname)) {
            ssb.append(obj.nickname)
        }
        ssb.append("闪亮入场")
        // The colour span covers the whole text, greeting and nickname alike.
        ssb.setSpan(ForegroundColorSpan(ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fff1af)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        call(ssb)
    }


    /**
     * 获取表情的原始名字   1111.gif  ->  1111
     */
    fun getChatEmojiOrignalName(fileName: String?): String? {

        // Null or empty input returns "" rather than null; otherwise every ".gif" occurrence is
        // removed, so "1111.gif" becomes "1111".
        if (fileName.isNullOrEmpty()) return ""

        if (fileName.contains(".gif")) {

            return fileName.replace(".gif", "")

        }else {
            return fileName
        }
    }

    /**
     * 获取表情的路径
     */
    fun getChatEmojiPath(fileName: String?): String? {

        // Applies the same ".gif" stripping as getChatEmojiOrignalName, but null or empty input is
        // kept as it is.
        val nameTemp = if (fileName.isNullOrEmpty()) fileName
        else if (fileName.contains(".gif")) fileName.replace(".gif", "")
        else fileName

        // Only directories directly under the root are considered, and the first one returned by
        // the listing is used.
        val files = FileUtils.listFilesInDir(chatEmojiRootDirecoty, false)?.filter { it.isDirectory }
        if (files.isNullOrEmpty()) {
            return ""
        }else {
            val file = files.first()
            // For a directory dir and the name "1111.gif", the result is dir/1111.gif.
            val fileRelAddress = "${file}${File.separator}$nameTemp.gif"
            Timber.tag("TAG")
            Timber.d("打印chat聊天室图片地址:$fileRelAddress")
            return fileRelAddress
        }

    }

    /**
     * 显示本地图片的表情
     */
    fun buildLocalEmoji(name: String?, emojiName: String?): SpannableStringBuilder? {

        val ssb = SpannableStringBuilder()

        // An empty or null name is replaced by a fallback label, so the coloured name part is
        // never empty.
        val showName = if (name.isNullOrEmpty()) "暂无名字" else name

        var startPoint = ssb.length
        ssb.append(showName)
        ssb.setSpan(ForegroundColorSpan(ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fffc7274)), startPoint, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.append(":")

        // If creating the drawable throws, the error is logged and the builder is still returned,
        // with "pic" left as plain text.
        try {
            startPoint = ssb.length
            ssb.append("pic")
            ssb.setSpan(ImageSpan(createDrawable(emojiName)), startPoint, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }catch (e: Exception) {
            Timber.tag("TAG")
            Timber.e("显示表情出错了")
            e.printStackTrace()
        }


        return ssb
    }


    private fun createDrawable(emojiName: String?): Drawable {

        val bitmap = BitmapFactory.decodeFile(getChatEmojiPath(emojiName))
        val draBg = BitmapDrawable(bitmap)
        // These bounds are a fixed 45 by 45 pixels, not converted from dp as in setCommonBounds.
        draBg.setBounds(0, 0, 45, 45)

        return draBg
    }

    private fun valueCompute(value: Float): Float {
        // Doubles its input; setupDrawableSize uses it to reach 50 by 40 pixels.
        return value * 2
    }

    /**
     * 创建GifDRawable
     */
    fun createGifDrawable(path: String?): GifDrawable? {

        // Returns null for a null or empty path and for a file that does not exist; errors thrown
        // by the GifDrawable constructor are not caught here.
        if (path.isNullOrEmpty()) {
            return null
        }

        val file = File(path)
        if (!file.exists()) {
            return null
        }

        val gifDrawable = GifDrawable(file)
        return gifDrawable
    }

    /**
     * 显示gif表情在控件上面
     */
    fun showGifOnceOnView(gifLocalPath: String?, image: ImageView?) {

        if (image == null) {
            return
        }

        val gifDrawable = createGifDrawable(gifLocalPath)

        if (gifDrawable == null) {
            Timber.tag("TAG")
            Timber.d("gifDrawable为空")
        }

        // Loop number 0 marks the end of the first pass, so the animation stops and the view is
        // cleared after playing once.
        gifDrawable?.addAnimationListener { loopNumber ->
            Timber.tag("TAG")
            Timber.d("打印播放次数:$loopNumber")
            if (loopNumber == 0) {
                //播放完第一遍停止
                gifDrawable.stop()

                image.setImageDrawable(null)
            }
        }

        // When no drawable could be created, this sets null and clears the view.
        image.setImageDrawable(gifDrawable)
    }


    /**
     * 构建b站贵族进场弹幕
     */
    fun buildBlibliEnterNobilityBarrage(obj: TransportMicroObj?, call: (SpannableStringBuilder) -> Unit) {

        // Returns without calling call when obj or nobilityRoleRank is null; the role name, when
        // present, is followed by a space before the nickname.
        if (obj == null || obj.nobilityRoleRank == null) return

        //  欢迎贵族姓名 vip用户姓名 闪亮入场
        val ssb = SpannableStringBuilder()
        ssb.append("欢迎")
        if (!TextUtils.isEmpty(obj.nobilityRoleName)) {
            ssb.append("${obj.nobilityRoleName} ")
        }
        if (!TextUtils.isEmpty(obj.nickname)) {
            ssb.append(obj.nickname)
        }
        ssb.append("闪亮入场")
        ssb.setSpan(ForegroundColorSpan(ApplicationDelegate.INSTANCE.resources.getColor(R.color.color_fff1af)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        call(ssb)
    }


    private fun setupDrawableSize(drawable: Drawable) {
        // Sets the bounds to 50 by 40 pixels, using twice the values 25 and 20.
        drawable.setBounds(0, 0, valueCompute(25.0f).toInt(), valueCompute(20.0f).toInt())
    }


    //判断用户 emoji表情是否已经下载完毕
    fun detectiveChatEmoji(): Boolean {

        // Returns true only when a file ending in ".zip" lies directly in the emoji root; a
        // missing directory gives a null listing and false.
        val listDir = chatEmojiRootDirecoty.listFiles()
        val selectResult = listDir?.firstOrNull { it.name.endsWith(".zip") }
        return (selectResult != null && selectResult.exists())
    }

}
