/*
 * Lets the user write a text post, attach up to nine local photos and send it with the saved
 * location. When publish is pressed, the text is checked, any photos are uploaded through
 * UploadModule, and the post request is sent only once every upload has finished. The isSend flag
 * blocks a second publish until the current attempt succeeds or fails. The images list holds the
 * paths the photo strip shows, and every add or delete of a photo rebuilds that strip.
 */
package cardiac.live.com.circle.follow.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.PublishDynamicBean
import cardiac.live.com.circle.follow.mvp.presenter.InteractionPublishPresenter
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.excludeSerialNumber
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.event.QiNiuTokenExpiredEvent
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.callback.SelectPicCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.circle_interaction_send.*

import timber.log.Timber

@Route(path = "/circle/publishInteraction")
class InteractionPublishActivity : BaseActivity<InteractionPublishPresenter>() {

    /**
     * Local file paths of the chosen photos, in the order they are shown; the photo strip and the
     * picker limit are both built from this list.
     */
    private var images: ArrayList<String> = ArrayList()
    /**
     * True from the moment a publish starts until the upload fails or the server replies, so
     * pressing publish twice cannot create two posts.
     */
    private var isSend: Boolean = false

    override fun getResourceId(): Int {
        return R.layout.circle_interaction_send
    }


    /**
     * Builds the photo strip while the list is still empty, so at first it holds only the add
     * tile.
     */
    override fun init() {
        mHeadView!!.setCenterTitle(getString(R.string.publish_dynamic))
        mHeadView!!.setLeftText(getString(R.string.cancel)) {
            onBackPressed()
        }
        mHeadView!!.setRightText(getString(R.string.publish)) {
            startPublishDynamic()
        }
        refreshPhoto()
        initLocation()
        refreshQiniuToken()

    }

    /**
     * Leaving always asks first; the system back action runs only from the dialog's confirm
     * callback.
     */
    override fun onBackPressed() {


        CommonHintDialog(this).apply {
            show()
            setHintContent("您确定要退出吗?")
            confirmCall = {
                super.onBackPressed()
            }
        }


    }

    /**
     * Posts the expired-token event before any upload can start, so listeners on the bus can fetch
     * a new Qiniu token; logged-out users post nothing.
     */
    private fun refreshQiniuToken() {
        if (isLogin()) {
            BusUtil.postEvent(QiNiuTokenExpiredEvent())
        }
    }


    private fun initLocation() {
        val provinceName = sharePrefrences.getString("provinceName", "")
        val cityName = sharePrefrences.getString("cityName", "")
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            mInteractionLocation.visibility = View.GONE
        } else {
            mInteractionLocation.visibility = View.VISIBLE
        }
        // The text is set even when the label is hidden, and createPublishParams reads it back, so
        // a saved province with no city still sends the province name as the location.
        mInteractionLocation.text = provinceName + cityName
    }

    /**
     * Rebuilds the whole strip from the images list rather than patching it, so the shown tiles
     * always match the list.
     */
    private fun refreshPhoto() {
        mImageContainer.removeAllViews()
        for (index in (0..(images.size - 1))) {
            val deleteImageLayout = View.inflate(ApplicationDelegate.INSTANCE, R.layout.delete_image_layout, null)
            val mainImage = deleteImageLayout.findViewById<ImageView>(R.id.mMainImage)
            val mainDelete = deleteImageLayout.findViewById<ImageView>(R.id.mMainDelete)
            val imageUrl = images[index]
            ImageUtil.loadFileImage(imageUrl,mainImage)
            mainDelete.setOnClickListener {
                mImageContainer.removeView(deleteImageLayout)
                images.remove(imageUrl)
                // With at most nine images plus the add tile, fewer than nine children remain
                // after a removal, so the strip is rebuilt and the add tile comes back.
                if (mImageContainer.childCount < 9) {
                    refreshPhoto()
                }
            }
            mImageContainer.addView(deleteImageLayout)
        }

        // At nine photos the add tile is left out, which caps the selection.
        if (images.size < 9) {
            val addImageView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.add_image_layout, null)
            addImageView.findViewById<ImageView>(R.id.mMainImage).setOnClickListener { selectPics() }
            mImageContainer.addView(addImageView)
        }


    }

    private fun selectPics() {
        // Limits the picker to the free slots. With 4 photos chosen, at most 9 - 4 = 5 more can be
        // picked.
        ImageSelectedHelper.selectMutiplePic(this, 9 - images.size, SelectPicCallback {
            images.addAll(it)
            refreshPhoto()
        })
    }


    private fun startPublishDynamic() {
        if (!assetDataValid()) {
            return
        }

        if (isSend) {
            ToastUtils.showToast(this, "动态发送中, 请稍后")
            return
        }

        showLoadingDialog()
        isSend = true


        // Holds the uploaded URLs, which the per-image callback fills before the all-done callback
        // sends them.
        val uploadImages = ArrayList<String>()

        uploadImages.clear()
        if (images.isEmpty()) {
            realPublishDynamic(uploadImages)
        } else {
            UploadModule.uploadImages("circle", images, {
                uploadImages.add(it)
            }, {
                realPublishDynamic(uploadImages)
            }, {
                // On a failed upload, the flag and the loading dialog are reset so the user can
                // press publish again.
                dismissLoadingDialog()
                isSend = false
                showMessageToast(getString(R.string.upload_failed))
            })
        }
    }

    private fun assetDataValid(): Boolean {
        // A blank or whitespace-only text stops the publish before any upload or flag change
        // happens.
        val content = mInteractionSendEdit.text.toString()?.trim()
        if (TextUtils.isEmpty(content)) {
            mInteractionSendEdit.error = getString(R.string.please_input_something)
            return false
        }

        return assertWordsLegalWithToast(content)
    }

    @SuppressLint("CheckResult")
    private fun realPublishDynamic(uploadImages: ArrayList<String>) {

        // Runs the request on the IO scheduler and handles the result on the main thread. The
        // binding to this activity's lifecycle keeps the callbacks from running after the screen
        // is destroyed.
        RetrofitManager.getRetrofit().create(CircleApi::class.java)
            .publishDynamic(createPublishParams(uploadImages))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtils.bindLifecycle<BaseBean>(this))
            .subscribe({
                dismissLoadingDialog()
                // Only status 200 closes the screen; any other code keeps the draft and shows the
                // server message.
                if (it.statusCode == 200) {
                    Timber.tag("TAG")
                    Timber.d("动态发布成功")
                    isSend = false
                    finish()
                } else {
                    isSend = false
                    showMessageToast(it.message)
                    Timber.tag("TAG")
                    Timber.d("动态发布失败:" + it.message)
                }
            }) {
                dismissLoadingDialog()
                isSend = false
                Timber.tag("TAG")
                Timber.d("动态发布失败:" + it.message)
                showMessageToast(it.message)
            }

    }

    // Skips empty messages and raw 509 errors that carry a link
    private fun showMessageToast(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
            ToastUtils.showToast(this, message)
        }
    }

    private fun createPublishParams(uploadImages: ArrayList<String>?): PublishDynamicBean {
        val requestParams = PublishDynamicBean()
        // The text is read again here rather than reused from the check step, and it is passed
        // through excludeSerialNumber before sending.
        requestParams.content = excludeSerialNumber(mInteractionSendEdit.text.toString())
        // If no coordinates were saved, 0 is sent for both latitude and longitude.
        requestParams.latitude = sharePrefrences.getFloat("locaion_latitude", 0f)
        requestParams.longitude = sharePrefrences.getFloat("locaion_longitude", 0f)
        requestParams.location = mInteractionLocation.text.toString()
        val accessoryList = java.util.ArrayList<PublishDynamicBean.DynamicAccessoryListBean>()
        uploadImages?.forEach {
            val dynamicAccessoryListBean = PublishDynamicBean.DynamicAccessoryListBean()
            dynamicAccessoryListBean.accessoryUrl = it
            accessoryList.add(dynamicAccessoryListBean)
        }
        requestParams.dynamicAccessoryList = accessoryList

        return requestParams
    }

}
