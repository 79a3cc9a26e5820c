/*
 * Loads pictures into ImageViews through Glide, with loaders that differ in context, scaling and
 * placeholder. It also has two callback paths: a one-shot GIF player and a background download
 * that returns a resized Bitmap. Most loaders bind requests to ApplicationDelegate.INSTANCE, while
 * the Activity and Fragment variants bind them to the caller's lifecycle. Every loader except
 * loadGiftImage logs and returns when the view is null.
 */
package cardiac.live.com.livecardiacandroid.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.compressBySize

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import pushlish.tang.com.commonutils.others.ScreenUtils

import timber.log.Timber

class ImageUtil {
    companion object {

        /**
         * Crops to fill the view and shows the small image_holder drawable by default while
         * loading.
         */
        fun loadAvatarImage(url: String?, image: ImageView?, placeHolder: Int = R.drawable.image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            // With the application context, the request follows the app's lifecycle rather than
            // any screen's, so it is not cancelled when a screen stops.
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(url)
                    .placeholder(placeHolder)
                    .centerCrop()
                    .into(image)
        }

        /**
         * Like loadAvatarImage, but centerInside fits the whole picture without cropping, e.g. a
         * 400x200 image in a 100x100 view shrinks to 100x50.
         */
        fun loadChatRoomMicrophone(url: String?, image: ImageView?, placeHolder: Int = R.drawable.image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(url)
                    .placeholder(placeHolder)
                    .centerInside()
                    .into(image)
        }

        /**
         * The context must really be an Activity or IllegalStateException is thrown, but only
         * after the null-view check, so a null view returns quietly whatever the context.
         */
        fun loadImageWithActivity(activity: Context, url: String?, image: ImageView?, placeHolder: Int = R.drawable.big_image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            if (activity is Activity) {
                Glide.with(activity)
                        .load(url)
                        .placeholder(placeHolder)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .into(image)
            } else throw IllegalStateException("不是activity")
        }

        /**
         * A null fragment fails the type check and throws IllegalStateException, again only once
         * the view is known to be non-null.
         */
        fun loadImageWithFragment(activity: Fragment?,
                                  url: String?,
                                  image: ImageView?,
                                  placeHolder: Int = R.drawable.big_image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            if (activity is Fragment) {
                Glide.with(activity)
                        .load(url)
                        .placeholder(placeHolder)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .into(image)
            } else throw IllegalStateException("不是fragment")
        }

        /**
         * General loader with the larger big_image_holder placeholder and centerCrop.
         */
        fun loadImage(url: String?, image: ImageView?, placeHolder: Int = R.drawable.big_image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(url)
                    .placeholder(placeHolder)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .into(image)
        }

        fun loadImageCenterInside(url: String?, image: ImageView?, placeHolder: Int = R.drawable.big_image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(url)
                    .placeholder(placeHolder)
                    .centerInside()
                    .into(image)
        }

        /**
         * The placeholder shows only until the resource id's own drawable is decoded.
         */
        fun loadImageRes(resId: Int, image: ImageView?, placeHolder: Int = R.drawable.big_image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(resId)
                    .placeholder(placeHolder)
                    .centerCrop()
                    .into(image)
        }

        /**
         * With no scale transformation, placement is left to the ImageView's own scaleType.
         */
        fun loadImageNoScale(url: String?, image: ImageView?, placeHolder: Int = R.drawable.big_image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(url)
                    .placeholder(placeHolder)
                    .into(image)
        }

        /**
         * Treats url as a local file path. A null or empty path is passed as an empty string
         * instead, because File with a null path throws.
         */
        fun loadFileImage(url: String?, image: ImageView?, placeHolder: Int = R.drawable.big_image_holder) {
            if (image == null) {
                Log.e("ImageUtil", "imageview不能为空,$image")
                return
            }
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(if (TextUtils.isEmpty(url)) "" else File(url))
                    .centerCrop()
                    .placeholder(placeHolder)
                    .into(image)
        }

        /**
         * Reports completion through finishCall on every outcome. The image view is not
         * null-checked: with a null view the load and callbacks still run, but nothing is shown.
         */
        fun loadGiftImage(url: String?, imageView: ImageView?, finishCall: () -> Unit = {}) {
            Glide.with(ApplicationDelegate.INSTANCE)
                    .load(url)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // A GIF is set to loop once, so the end callback and finishCall come
                            // after a single play.
                            if (resource is GifDrawable) {
                                imageView?.setImageDrawable(resource)
                                resource.setLoopCount(1)//gif播放次数
                                resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                                    override fun onAnimationEnd(drawable: Drawable?) {
                                        finishCall()
                                    }
                                })
                                resource.start()
                            } else {
                                // A still image is never put on the view; the caller is told at
                                // once that playing is done.
                                Timber.tag("TAG").d("不是gif动图")
                                finishCall()
                            }
                        }

                        // Failure also calls finishCall, so the caller is not left waiting for an
                        // animation end.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            finishCall()
                        }
                    })
        }


        /**
         * 图片下载
         */
        fun downLoadImage(url: String?,
                          call: (Bitmap) -> Unit,
                          error: (String?) -> Unit,
                          paramWidth: Int = ScreenUtils.getScreenWidth(ApplicationDelegate.INSTANCE),
                          paramHeight: Int = ScreenUtils.getScreenHeight(ApplicationDelegate.INSTANCE)) {
            // An empty or null url is logged and dropped without calling either call or error. The
            // width and height defaults take the screen size each time they are omitted.
            if (TextUtils.isEmpty(url)) {
                Log.e("ImageUtil", "url不能为空")
                return
            }

            // Glide's get() blocks, and subscribeOn(Schedulers.io()) keeps it and compressBySize
            // off the main thread. call or error then runs on the main thread with the Bitmap or
            // the failure message.
            Observable.just(url)
                    .map { Glide.with(ApplicationDelegate.INSTANCE).load(url).downloadOnly(1000, 1000).get() }
                    .map {
                        val width = paramWidth
                        val height = paramHeight
                        Timber.tag("ImageUtil").d("打印下载的图片宽高：$width     height:$height")
                        compressBySize(it.path, width, height)
                    }
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                call(it)
                            },
                            {
                                error(it.message)
                            }
                    )

        }
    }
}
