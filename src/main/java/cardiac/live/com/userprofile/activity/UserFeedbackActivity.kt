/*
 * Collects a feedback type, a text message with a live length counter out of 400, and up to five
 * local pictures, then submits them. On submit the input is checked, a loading dialog is shown,
 * and any pictures are sent through UploadModule, which collects each returned URL. Only after the
 * upload completes are the URLs joined with commas and passed to UserProfileModule.addFeedback,
 * together with the app version name, device model, text and type. The images list is shared
 * state: picking or deleting pictures changes it, and refreshPhoto then redraws the thumbnail row
 * from it.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.circle.follow.mvp.presenter.InteractionPublishPresenter
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.event.QiNiuTokenExpiredEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.FeedbackParams
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.UserFeedbackDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.callback.SelectPicCallback

import pushlish.tang.com.commonutils.others.AppUtils
import pushlish.tang.com.commonutils.others.DeviceUtils

import timber.log.Timber

@Route(path = "/userinfo/feedback")
class UserFeedbackActivity : BaseActivity<InteractionPublishPresenter>(){

	/**
	 * Local paths of the chosen pictures, in pick order; refreshPhoto and selectPics both read it,
	 * so change it only before a redraw.
	 */
	private var images = ArrayList<String>()
	/**
	 * Picture cap: refreshPhoto hides the add tile at this count, and selectPics asks for only the
	 * remaining slots.
	 */
	val MAX_SIZE  = 5

	/**
	 * Holds the chosen feedback type; 0 means none picked yet, and assetDataValid then blocks
	 * submission.
	 */
	var mParams =FeedbackParams()

	override fun getResourceId() = R.layout.user_feedback

	override fun init() {
		mHeadView!!.setCenterTitle("用户反馈")
		refreshPhoto()
		initClick()

		// The counter updates on every text change, and null text counts as 0, so 12 characters
		// shows "12/400".
		val editText = findViewById<EditText>(R.id.mFeedbackEdit)
		editText.addTextChange{
			val length = it?.length?:0
			val limit = findViewById<TextView>(R.id.mFeedbackLimit)
			limit.text = "$length/400"
		}
	}

	private fun initClick(){
		findViewById<TextView>(R.id.mChooseFeedbackType).setOnClickListener {
			// The dialog opens with the current type preselected; its callback stores the chosen
			// index and puts label s on the button.
			UserFeedbackDialog(mContext!!).also {
				it.mSelectResult =  mParams.type
			}.also {
				it.show()
			}.also {
				it.mCall ={ i, s ->
					mParams.type = i
					findViewById<TextView>(R.id.mChooseFeedbackType).text = s
				}
			}

		}

		findViewById<TextView>(R.id.mFeedbackSubmit).setOnClickListener {
			startPublishDynamic()
		}

	}

	private fun refreshQiniuToken() {
		if (isLogin()) {
			// Posts the token-expired event on the bus only while logged in; otherwise it does
			// nothing.
			BusUtil.postEvent(QiNiuTokenExpiredEvent())
		}
	}

	private fun refreshPhoto() {
		// Clears and rebuilds the whole row from images on every call, which keeps the views and
		// the list in step.
		findViewById<LinearLayout>(R.id.mFeedbackContainer).removeAllViews()
		for (imageUrl in images) {
			var addViewLayout = View.inflate(ApplicationDelegate.INSTANCE, R.layout.delete_image_layout, null)
			var mainImage = addViewLayout.findViewById<ImageView>(R.id.mMainImage)
			var mainDelete = addViewLayout.findViewById<ImageView>(R.id.mMainDelete)
			ImageUtil.loadFileImage(imageUrl, mainImage)
			// Delete removes the view and the path, then redraws if the row is under MAX_SIZE,
			// which brings the add tile back; with 5 pictures there is no add tile, and one delete
			// leaves 4, which triggers the redraw.
			mainDelete.setOnClickListener {
				findViewById<LinearLayout>(R.id.mFeedbackContainer).removeView(addViewLayout)
				images.remove(imageUrl)
				if (findViewById<LinearLayout>(R.id.mFeedbackContainer).childCount < MAX_SIZE) {
					refreshPhoto()
				}
			}
			findViewById<LinearLayout>(R.id.mFeedbackContainer).addView(addViewLayout)
		}
		// The add tile appears only below the cap, so 3 pictures give 3 thumbnails plus one add
		// tile.
		if (images.size < MAX_SIZE) {
			var addViewLayout = View.inflate(ApplicationDelegate.INSTANCE, R.layout.add_image_layout, null)
			addViewLayout.findViewById<ImageView>(R.id.mMainImage).setOnClickListener {
				selectPics()
			}
			findViewById<LinearLayout>(R.id.mFeedbackContainer).addView(addViewLayout)
		}
	}

	private fun selectPics() {
		// With 2 pictures chosen, the picker may return at most 3 more.
		val maxNum = MAX_SIZE - images.size
		ImageSelectedHelper.selectMutiplePic(this, maxNum, object : SelectPicCallback {
			override fun selectPic(paths: List<String>) {
				images.addAll(paths)
				refreshPhoto()
			}
		})
	}


	private fun startPublishDynamic() {
		if (!assetDataValid()) {
			return
		}
		showLoadingDialog()

		// Receives URLs in the order the per-image success callbacks fire, and is handed to
		// feedback once the completion callback runs.
		val uploadImages: ArrayList<String> = ArrayList<String>()
		uploadImages.clear()
		if (images.isEmpty()) {
			//  没有图片时直接提交反馈
			feedback(uploadImages)
		} else {
			// Takes three callbacks: per-image success, completion and failure; on failure the
			// dialog is dismissed and no feedback is sent.
			UploadModule.uploadImages("circle", images, { successUrl ->
				uploadImages.add(successUrl)
			}, {
				//  图片上传完成后再提交反馈
				feedback(uploadImages)
			}, {
				dismissLoadingDialog()
				showSafeToast(this, getString(R.string.upload_failed))
			})
		}
	}

	/**
	 * Checks run in order: type chosen, then text not blank, then the word check, which shows its
	 * own toast.
	 */
	private fun assetDataValid(): Boolean {
		if (mParams.type == 0) {
			showSafeToast(mContext!!, "请选择反馈类型")
			return false
		}
		// Spaces are stripped only for this check; feedback sends the original text.
		val message = findViewById<EditText>(R.id.mFeedbackEdit).text.toString()?.replace(" ", "")
		if (TextUtils.isEmpty(message)) {
			findViewById<EditText>(R.id.mFeedbackEdit).error = getString(R.string.please_input_something)
			return false
		}
		if (!assertWordsLegalWithToast(message)) {
			return false
		}
		return true
	}

	private fun feedback(uploadImages: ArrayList<String>) {
		val s = buildImages(uploadImages)
		// On success it thanks the user and closes the screen; on error it dismisses the dialog
		// and shows the returned message.
		UserProfileModule.addFeedback(AppUtils.getAppVersionName(this),
				findViewById<EditText>(R.id.mFeedbackEdit).text.toString(),
				DeviceUtils.getModel(),
				s,
				mParams.type,
				 {
					 showSafeToast(mContext!!, "感谢您提交的问题，我们会及时处理")
					 finish()
				 },
				 {
					 dismissLoadingDialog()
					 showSafeToast(mContext!!, it)
				 })
	}

	/**
	 * 弹出提示；空消息以及同时含有 509 和链接的消息不提示。
	 * context 不是 Activity 时改用前台 Activity 并记录日志。
	 */
	private fun showSafeToast(context: Context?, message: String?) {
		if (message.isNullOrEmpty()) {
			return
		}
		if (message!!.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
			return
		}
		// A non-Activity context falls back to the foreground activity, and the error log is
		// written even when that fallback shows the toast.
		if (context != null && context is Activity) {
			ToastUtils.showToast(context, message)
		} else {
			val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
			if (activity != null) {
				ToastUtils.showToast(activity, message)
			}
			Timber.tag("TAG")
			Timber.e("context不是baseacitivyt的子类 ----$context")
		}
	}

	/**
	 * Drops empty URLs and joins the rest with commas and no trailing comma, so ["a","","b"] gives
	 * "a,b"; with no usable URLs it returns "".
	 */
	private fun buildImages(uploadImages: ArrayList<String>): String {
		if (uploadImages == null || uploadImages.isEmpty()) {
			return ""
		}
		val builder = StringBuilder()
		val images: MutableList<String> = ArrayList()
		for (image in uploadImages) {
			if (!TextUtils.isEmpty(image)) {
				images.add(image)
			}
		}
		if (images.isEmpty()) {
			return ""
		}
		for (i in images.indices) {
			if (i == images.size - 1) {
				builder.append(images[i])
			} else {
				builder.append(images[i] + ",")
			}
		}
		return builder.toString()
	}

}
