/*
 * Builds shareable PNG images on external storage around a QR code obtained from
 * CommonRequestModule.createQrBitmap. Each public entry point requests a QR of a set size,
 * converts the returned imgBase64 with base64toBitmap, and passes the bitmap to a private
 * composer. composeQrFile places the QR over a background sized to the screen.
 * realCreateIdCardWithQrCode draws a 1000x780 card with the person's fields, icons and a white
 * bottom strip, using paints and icons picked by createStyleBuilder from the vip value. Layout
 * offsets go through valueCompute, images are resized with zoomImg, and both composers write fixed
 * file names under an idcards folder, so each run replaces the last image.
 */
package com.example.serversocket

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Environment
import android.util.Log

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.IdcardStyleBuilder
import cardiac.live.com.livecardiacandroid.config.base64toBitmap
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.CustomSingleCallback
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import java.io.File

import pushlish.tang.com.commonutils.others.ImageUtils
import pushlish.tang.com.commonutils.others.ScreenUtils

import timber.log.Timber

/**
 * Holds no fields, so each call builds its styles again and decodes its resources again.
 */
object IdCardHelper {
    /**
     * source selects the background and the QR placement in composeQrFile. call runs only when the
     * composed file exists. composeQrFile deletes the file on a failed save but still returns it,
     * so the existence check keeps failed saves from reaching call.
     */
    fun createQrFile(
        context: Context,
        source: Int,
        text: String?,
        call: CustomSingleCallback<File>
    ) {
        // The QR is requested at 270x270 but rescaled to dip2px(135f) per side in composeQrFile,
        // so its final size follows screen density rather than this request.
        CommonRequestModule.createQrBitmap(
            270,
            270,
            text,
            success = {
                val file = composeQrFile(context, source, it?.imgBase64.base64toBitmap())
                if (file.exists()) call.call(file)
            },
            error = { code ->
                //提示错误信息
                if (!code.isNullOrEmpty() && !(code.contains("509") && (code.contains(
                        "https",
                        true
                    ) || code.contains("http", true)))
                ) {
                    // Reached only for a non-empty code that does not contain both "509" and
                    // "http", compared case-insensitively. "https" also contains "http". For
                    // example, "509 http timeout" stays silent, while "509" alone is toasted. No
                    // toast appears when there is no foreground activity.
                    ApplicationDelegate.delegateInstance?.foregroundActivity?.also {
                        ToastUtils.showToast(
                            it,
                            code
                        )
                    }
                    // This log line runs whenever the filter above passes, whether or not a toast
                    // was shown.
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
                }
            }
        )
    }

    /**
     * call only receives a file when the QR request succeeds and the card is saved. params.vip must be 1 or 2, or the
     * card paints are never set.
     */
    fun createIdcardFile(context: Context, params: IdCardParams?, call: (File) -> Unit) {
        // Requests a 120x120 QR (60 doubled). realCreateIdCardWithQrCode later rescales it to
        // 140x140.
        val valueCompute = valueCompute(60f).toInt()
        CommonRequestModule.createQrBitmap(valueCompute,
            valueCompute,
            text = params?.url,
            success = {
                val realCreateIdCardWithQrCode =
                    realCreateIdCardWithQrCode(context, params, it?.imgBase64.base64toBitmap())
                val file = File(realCreateIdCardWithQrCode)
                if (file.exists()) call.invoke(file)
            }, error = { code ->
                //提示错误信息
                if (!code.isNullOrEmpty() && !(code.contains("509") && (code.contains(
                        "https",
                        true
                    ) || code.contains("http", true)))
                ) {
                    // Same error filter as createQrFile: nothing happens for empty codes or for
                    // codes containing both "509" and http/https.
                    ApplicationDelegate.delegateInstance?.foregroundActivity?.also {
                        ToastUtils.showToast(
                            it,
                            code
                        )
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
                }
            })
    }

    /**
     * type: = 1 二维码水平居中放在底部
     * type: 其他 二维码放在右下角
     **/
    private fun composeQrFile(context: Context, type: Int, qrCode: Bitmap?): File {
        with(context.resources) {
            // Type 1 and any unlisted type share one background, and only type 2 uses another. QR
            // placement below splits differently: type == 1 against every other value.
            val bg = when (type) {
                1 -> {
                    BitmapFactory.decodeResource(this, R.drawable.qr_share_1)
                }
                2 -> {
                    BitmapFactory.decodeResource(this, R.drawable.share_qr_codebg)
                }
                else -> {
                    BitmapFactory.decodeResource(this, R.drawable.qr_share_1)
                }
            }
            // The QR is scaled to a square dip2px(135f) pixels wide. For example, if that returns
            // 405, a 270x270 QR is scaled by 1.5 on each axis.
            val dip2px = context.dip2px(135f)
            val newImg = zoomImg(qrCode, dip2px, dip2px)
            // The background is stretched to exactly the screen width and height, ignoring its
            // aspect ratio, so it covers the whole canvas created next.
            val background =
                zoomImg(
                    bg,
                    ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context)
                )
            val paint = Paint()
            val newBitmap = Bitmap.createBitmap(
                ScreenUtils.getScreenWidth(context),
                ScreenUtils.getScreenHeight(context),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(newBitmap)
            // 画背景
            canvas.drawBitmap(background, 0f, 0f, paint)
            val mQrWidth = newImg.width
            val mQrHeight = newImg.height
            if (type == 1) {
                // Centred horizontally, 30 px (15 doubled) above the bottom edge. For example,
                // screen width 1080 and QR width 405 give x = 337.5.
                val mQrX = (ScreenUtils.getScreenWidth(context) - mQrWidth) / 2f
                val mQrY = ScreenUtils.getScreenHeight(context) - mQrHeight - valueCompute(15f)
                canvas.drawBitmap(newImg, mQrX, mQrY, paint)
            } else {
                // Bottom-right corner, with a 30 px margin on both the right and the bottom.
                val mQrX = ScreenUtils.getScreenWidth(context) - mQrWidth - valueCompute(15f)
                val mQrY = ScreenUtils.getScreenHeight(context) - mQrHeight - valueCompute(15f)
                canvas.drawBitmap(newImg, mQrX, mQrY, paint)
            }
            // Fixed path, so each call overwrites the previous file. On a failed save the file is
            // deleted before the File is returned.
            val path =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + "idcards" + File.separator + "qrcode.png"
            val saved = ImageUtils.save(newBitmap, path, Bitmap.CompressFormat.PNG)
            Log.d("TAG", "打印保存结果:$saved")
            if (!saved) File(path).delete()
            return File(path)
        }
    }

    /**
     * Returns the path even when saving failed, in which case the file has already been deleted,
     * so callers check whether it exists.
     */
    private fun realCreateIdCardWithQrCode(
        context: Context,
        idCardParams: IdCardParams?,
        qrCode: Bitmap?
    ): String {
        // The QR is drawn at 140x140 (70 doubled), whatever size the request returned.
        val newImg = zoomImg(qrCode, valueCompute(70F).toInt(), valueCompute(70F).toInt())
        with(context.resources) {
            val styleBuilder = createStyleBuilder(idCardParams)
            // The background fills the top 1000x600 of a 1000x780 canvas. The remaining 180 px (90
            // doubled) hold the white QR strip.
            val bg = zoomImg(
                BitmapFactory.decodeResource(this, styleBuilder.background),
                1000,
                600
            )
            val newBitmap = Bitmap.createBitmap(1000, 780, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBitmap)
            canvas.drawBitmap(bg, 0f, 0f, Paint())
            val bigPaint = styleBuilder.bigPaint
            val secondPaint = styleBuilder.secondPaint
            val companyPaint = styleBuilder.companyPaint
            val smallPaint = styleBuilder.smallPaint
            // Fields are drawn through toString() or string templates, so a null field appears as
            // the text "null". Each !! on a paint throws if createStyleBuilder left that paint
            // null.
            canvas.drawText(idCardParams?.name.toString(), valueCompute(71F), valueCompute(85F), bigPaint!!)
            canvas.drawText(idCardParams?.position.toString(), valueCompute(71F), valueCompute(115F), secondPaint!!)
            canvas.drawText(idCardParams?.company.toString(), valueCompute(71F), valueCompute(151F), companyPaint!!)
            // Icons are drawn at their decoded resource size. Each text baseline sits 28 to 30 px
            // below its icon's top; for example, the phone icon top is 368 and its text baseline
            // is 396.
            canvas.drawBitmap(
                BitmapFactory.decodeResource(this, styleBuilder.phoneDrawable),
                valueCompute(68f),
                valueCompute(184f),
                smallPaint!!
            )
            canvas.drawText("Mob   ${idCardParams?.phone}", valueCompute(93f), valueCompute(198f), smallPaint)
            canvas.drawBitmap(
                BitmapFactory.decodeResource(this, styleBuilder.wechatDrawable),
                valueCompute(243f),
                valueCompute(184f),
                smallPaint!!
            )
            canvas.drawText(
                "Wechat   ${idCardParams?.wechat}",
                valueCompute(270f),
                valueCompute(198f),
                smallPaint
            )
            canvas.drawBitmap(
                BitmapFactory.decodeResource(this, styleBuilder.addressDrawable),
                valueCompute(68f),
                valueCompute(212f),
                smallPaint!!
            )
            canvas.drawText(
                "Address    ${idCardParams?.address}",
                valueCompute(92f),
                valueCompute(227F),
                smallPaint
            )
            val paint = Paint()
            paint.color = Color.WHITE
            // White strip from y 600 to 780 (600 + 180), which is exactly the canvas bottom.
            canvas.drawRect(0f, 600f, 1000 * 1f, valueCompute(90f) + 600f, paint)
            val mQrX = valueCompute(20f)
            // Centres the QR vertically in the strip: 90 + 600 - 70 = 620 for a 140 px QR.
            // newImg.height / 2 is integer division.
            val qrY = valueCompute(90f) / 2f + 600f - newImg.height / 2
            canvas.drawBitmap(newImg, mQrX, qrY, paint)
            // The text column x is 40 * 2 + 140 = 220, leaving a 40 px gap on each side of the QR.
            // This local Float shadows the function name, but the calls with an argument below
            // still resolve to the function.
            val valueCompute = valueCompute(20F) * 2f + newImg.width
            val bigRect = Rect()
            val bottomBigPaint = styleBuilder.bottomBigPaint
            val instructionBigTxt = "求职招聘全免费，国内首家直"
            val shortBigTxt = "播 、小视频打造艺人、网络歌手。"
            // The height measured from the first line sets the spacing for both lines. Baselines
            // fall at qrY + h and qrY + 2h + 10.
            bottomBigPaint?.getTextBounds(instructionBigTxt, 0, instructionBigTxt.length, bigRect)
            canvas.drawText(
                instructionBigTxt,
                valueCompute,
                qrY + bigRect.height(),
                styleBuilder.bottomBigPaint!!
            )
            canvas.drawText(
                shortBigTxt,
                valueCompute,
                qrY + bigRect.height() * 2 + valueCompute(5f),
                styleBuilder.bottomBigPaint!!
            )
            val bottomSmallPaint = styleBuilder.bottomSmallPaint
            val bottomSmallRect = Rect()
            val instructionSmallTxt = "长按或扫描进入"
            bottomSmallPaint?.getTextBounds(
                instructionSmallTxt,
                0,
                instructionSmallTxt.length,
                bottomSmallRect
            )
            // valueY sits two small-text heights above the QR's vertical middle. The small line's
            // baseline is one height below valueY, and the app-name image is top-aligned to
            // valueY.
            val valueY = qrY + newImg.height / 2 - bottomSmallRect.height() * 2
            canvas.drawText(
                instructionSmallTxt,
                valueCompute,
                valueY + bottomSmallRect.height(),
                bottomSmallPaint ?: styleBuilder.bottomBigPaint!!
            )
            val bitmap: Bitmap =
                BitmapFactory.decodeResource(context.resources, R.drawable.id_card_app_name)
            // Right-aligned with a 40 px margin: x = 1000 - 40 - bitmap.width.
            canvas.drawBitmap(bitmap, 1000 * 1f - valueCompute(20F) - bitmap.width, valueY, paint)
            val path =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + "idcards" + File.separator + "idcard.png"
            val saved = ImageUtils.save(newBitmap, path, Bitmap.CompressFormat.PNG)
            Timber.tag("TAG").d("是否保持成功:$saved")
            if (!saved) File(path).delete()
            return path
        }
    }

    /**
     * vip 1 and vip 2 each assign every field. Any other value, including null, assigns nothing
     * here, so the builder keeps its own defaults.
     */
    private fun createStyleBuilder(idCardParams: IdCardParams?): IdcardStyleBuilder {
        val idcardStyleBuilder = IdcardStyleBuilder()
        when (idCardParams?.vip) {
            1 -> {
                idcardStyleBuilder.background = R.drawable.id_card_background
                idcardStyleBuilder.bigPaint =
                    createPaint(true, valueCompute(25f), Color.parseColor("#c59b67"))
                idcardStyleBuilder.secondPaint =
                    createPaint(false, valueCompute(17f), Color.parseColor("#c59b67"))
                idcardStyleBuilder.companyPaint =
                    createPaint(false, valueCompute(23f), Color.parseColor("#dd9b3e"))
                idcardStyleBuilder.smallPaint =
                    createPaint(false, valueCompute(13f), Color.parseColor("#c59b67"))
                idcardStyleBuilder.bottomBigPaint =
                    createPaint(false, valueCompute(14f), Color.parseColor("#222222"))
                idcardStyleBuilder.bottomSmallPaint =
                    createPaint(false, valueCompute(13f), Color.parseColor("#a7a7a7"))
                idcardStyleBuilder.phoneDrawable = R.drawable.id_card_phone
                idcardStyleBuilder.wechatDrawable = R.drawable.id_card_wx
                idcardStyleBuilder.addressDrawable = R.drawable.id_card_address
            }
            2 -> {
                idcardStyleBuilder.background = R.drawable.id_background_not_vip
                idcardStyleBuilder.bigPaint =
                    createPaint(true, valueCompute(25f), Color.parseColor("#222222"))
                idcardStyleBuilder.secondPaint =
                    createPaint(false, valueCompute(17f), Color.parseColor("#222222"))
                idcardStyleBuilder.companyPaint =
                    createPaint(false, valueCompute(23f), Color.parseColor("#222222"))
                idcardStyleBuilder.smallPaint =
                    createPaint(false, valueCompute(13f), Color.parseColor("#222222"))
                idcardStyleBuilder.bottomBigPaint =
                    createPaint(false, valueCompute(14f), Color.parseColor("#222222"))
                idcardStyleBuilder.bottomSmallPaint =
                    createPaint(false, valueCompute(13f), Color.parseColor("#a7a7a7"))
                idcardStyleBuilder.phoneDrawable = R.drawable.id_card_phone_not_vip
                idcardStyleBuilder.wechatDrawable = R.drawable.id_card_wx_not_vip
                idcardStyleBuilder.addressDrawable = R.drawable.id_card_address_not_vip
            }
        }
        return idcardStyleBuilder
    }

    /**
     * A color of 0, which is also Color.TRANSPARENT, is replaced by the fixed default, so
     * transparent text cannot be requested. Bold is simulated with isFakeBoldText.
     */
    private fun createPaint(
        isBold: Boolean = false,
        size: Float,
        color: Int = 0
    ): Paint {
        return Paint().apply {
            this.isAntiAlias = true
            if (color == 0) this.color = Color.parseColor("#c59b67") else this.color = color
            this.textSize = size
            this.isFakeBoldText = isBold
        }
    }

    /**
     * 将图片缩放到指定宽高
     */
    @Suppress("SameParameterValue")
    private fun zoomImg(bm: Bitmap?, newWidth: Int, newHeight: Int): Bitmap {
        // 获得图片的宽高
        val width = bm?.width ?: 0
        val height = bm?.height ?: 0
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        // Each axis scales on its own, so the aspect ratio is not kept. For example, a 270 px
        // width scaled to 405 gives 1.5.
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }

    /**
     * Doubles a design value into pixels, independent of screen density; for example, 15f gives
     * 30f.
     */
    private fun valueCompute(value: Float): Float {
        return value * 2
    }
}
