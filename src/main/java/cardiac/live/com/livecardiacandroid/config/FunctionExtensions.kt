/*
 * Collects app-wide top-level helpers: session and settings values kept in one SharedPreferences
 * file, toast routing, time, number and distance formatting, unit conversion, permission requests,
 * camera and RTC setup, media folder lookup and sensitive-word checks. Every read and write goes
 * through getSharePrefrences, which reopens the "liveName" store on each call, so getters always
 * see the latest committed value. Most messages end up in toast(context, msg), which drops empty
 * or filtered text and falls back to the foreground activity held by ApplicationDelegate. The
 * block at the end only re-exposes these functions as extensions, properties or renamed overloads,
 * so behaviour changes belong in the plain versions.
 */
package cardiac.live.com.livecardiacandroid.config

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.GiftUrlResult
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.bean.TouristLoginData
import cardiac.live.com.livecardiacandroid.bean.excludeSameId
import cardiac.live.com.livecardiacandroid.bean.ViewLocationOnScreenHolder
import cardiac.live.com.livecardiacandroid.constants.ChannelConstant
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.Md5Util
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonCountDownHintDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.binding.newbindview.BindListContentView
import com.jakewharton.rxbinding3.view.RxView
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.qiniu.droid.rtc.QNRTCEngine
import com.qiniu.droid.rtc.QNRTCSetting
import com.suke.widget.SwitchButton
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.litepal.LitePal

import pushlish.tang.com.commonutils.Utils

import timber.log.Timber

/**
 * Inflates with the application context, so activity theme attributes are not applied; when
 * viewGroup is non-null, View.inflate attaches the layout to it and returns viewGroup itself
 * rather than the inflated child.
 */
fun customInflate(layoutId: Int, viewGroup: ViewGroup?) : View{
    return View.inflate(ApplicationDelegate.INSTANCE, layoutId, viewGroup)
}

/**
 * Only a stored value of exactly 1 counts as VIP; any other integer gives false.
 */
fun isVip() : Boolean{
    // A missing key reads as 2 (not VIP), as everywhere else the flag is read.
    return getSharePrefrences().getInt("hasVip",2) ==1
}

/**
 * BigDecimal.valueOf starts from the Double's shortest decimal text, so 2.675 rounds half-up to
 * 2.68. Going back through Double drops trailing zeros: 1.5 becomes "1.5", not "1.50", and values
 * of 1e7 or more print in exponent form such as "1.0E7".
 */
fun leftTwoDigest(value: Double):String?{
    return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
}

/**
 * Same path as leftTwoDigest with one decimal place: 0.25 gives "0.3" and 4.0 stays "4.0".
 */
fun leftOneDigest(value: Double):String?{
    return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString()
}

/**
 * Unlike the two helpers above, this uses the BigDecimal(Double) constructor, which keeps the
 * exact binary value. Ties at the seventh decimal can therefore round differently from the decimal
 * text of the number.
 */
fun leftSixDigest(value: Double):Double?{
    return BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
}
/**
 * Shows nothing itself: it posts LoginNowEvent on the bus, and a subscriber of that event has to
 * open the login screen.
 */
fun showLoginDialog(){
    BusUtil.postEvent(LoginEvent.LoginNowEvent())
}

/**
 * Measures with a fresh default Paint, so the bounds match the default text size, not any view's
 * size. The rect is relative to the baseline, so top is usually negative. Null or empty text gives
 * an all-zero Rect.
 */
fun getTextRect(text: String?) : Rect{
    if (text.isNullOrEmpty())
        return Rect()
    val paint: Paint = Paint()
    val rect: Rect = Rect()
    paint.getTextBounds(text, 0, text.length, rect)
    return rect
}

/**
 * Safe to call with null or with an already disposed subscription, so teardown code can call it
 * without checks.
 */
fun cancelObservable(disposable: Disposable?){
    if (disposable == null)
        return
    if (!disposable.isDisposed){
        disposable.dispose()
    }
}

/**
 * A null context does nothing; each call builds a new dialog instance.
 */
fun showCountDownHint(context: Context?, hint: String?) {
    if (context != null)
        CommonCountDownHintDialog(context).showDialog(hint)
}

/**
 * Flips the switch without notifying: at 50 ms the listener is removed and toggle(false) runs, and
 * at 550 ms the given listener is set again. It replaces whatever listener was there before, and
 * taps in that gap notify nobody. Both steps run on the main thread through postDelayMessage.
 */
fun SwitchButton.toggleOnly(listener: SwitchButton.OnCheckedChangeListener?){
    postDelayMessage(
        runnable = {
            setOnCheckedChangeListener(null)
            toggle(false)
        },
        million = 50)

    postDelayMessage(
        runnable =  {
            setOnCheckedChangeListener(listener)
        },
        million = 550)
}

/**
 * Never returns null: keys that were never saved come back as "" from getString's default, so a
 * missing tourist shows up as empty fields.
 */
fun getTouristLoginData() : TouristLoginData?{
    val id = getSharePrefrences().getString("tourist_id", "")
    val imAccount = getSharePrefrences().getString("tourist_im_account", "")
    val imPwd = getSharePrefrences().getString("tourist_im_pwd", "")
    return TouristLoginData(id, imAccount, imPwd)
}

/**
 * Writes empty strings instead of removing the keys, so a later getTouristLoginData returns an
 * object with three empty fields.
 */
fun clearTouristLoginData(){
    saveTouristLoginData(TouristLoginData("", "", ""))
}

/**
 * commit writes to disk synchronously before it returns; a null argument is only logged.
 */
fun saveTouristLoginData(data: TouristLoginData?){
    if (data == null){
        Timber.tag("TAG").d("游客身份数据为空")
        return
    }
    getSharePrefrences()
        .edit()
        .putString("tourist_id", data.id)
        .putString("tourist_im_account", data.imAccount)
        .putString("tourist_im_pwd", data.imPwd)
        .commit()
}

/**
 * Null or empty text is dropped. So is any text containing "509" together with "http" in any case.
 * An Activity context shows the toast directly. Any other context, including null, uses the
 * current foreground activity if there is one and logs an error line either way.
 */
fun toast(context: Context?, msg: String?){
    if (msg.isNullOrEmpty())
        return
    if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))){
        return
    }
    if (context is Activity){
        ToastUtils.showToast(context, msg)
    } else {
        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, msg) }
        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${context}")
    }
}

fun cancleToast(){
    ToastUtils.cancleToast()
}

/**
 * RxView.clicks installs the view's click listener, replacing any earlier one. throttleFirst lets
 * the first tap of each window through: with million = 1000, taps at 0, 300 and 1200 ms run call
 * at 0 and 1200. The subscription is not returned, so it cannot be disposed from outside.
 */
fun View.banRepeatClick(million: Long, call: () -> Unit){
    RxView.clicks(this)
        .throttleFirst(million, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe{
            call()
        }
}

/**
 * Returns screen coordinates from getLocationOnScreen, not window-relative ones; a null view
 * yields (0, 0).
 */
fun getViewLocationOnWindow(view: View?): ViewLocationOnScreenHolder{
    val location: IntArray = IntArray(2)
    view?.getLocationOnScreen(location)
    return ViewLocationOnScreenHolder(location[0], location[1])
}

/**
 * Builds prefix + name + "?token=…&hasandroid=1". The name is not URL-encoded, a null name is
 * inserted as the text "null", and a logged-out user gets an empty token value.
 */
fun getFunctionWebUrl(name: String?): String?{
    return "${NetConstant.webPrefix}${name}?token=${getSharePrefrences().getString("token", "")}&hasandroid=1"
}

/**
 * Reads the stored id on every access; returns "" when nothing is saved.
 */
val userId : String
get() = getSharePrefrences().getString("id", "")?: ""

/**
 * Declared nullable, but the "" default means a missing key reads as "".
 */
val accountNumber : String?
    get() = getSharePrefrences().getString("accountNumber", "")

val token : String
get() = getSharePrefrences().getString("token", "")?:""

val userName: String
get() = getSharePrefrences().getString("nickname", "")?:""

/**
 * color must be a color resource id, not an ARGB value; it is resolved through application
 * resources without an activity theme.
 */
fun TextView.setCustomTextColor(color: Int){
    setTextColor(ApplicationDelegate.INSTANCE.resources.getColor(color))

}

//用户头像，直接拼接成完整的路径
val completeUserAvatar: String
get() =  completeUrl(getSharePrefrences().getString("headPortraitUrl", ""))

/**
 * The key must match exactly what the location writer stores; a missing value reads as 0f, the
 * same as a real zero coordinate.
 */
val latitude : Float
get() = getSharePrefrences().getFloat("locaion_latitude", 0f)

val longtitude : Float
    get() = getSharePrefrences().getFloat("locaion_longitude", 0f)


/**
 * The receiver is not used: only the argument gets subscribeOn(io) and observeOn(main), and that
 * chain is what is returned.
 */
fun Observable<Any?>.threadSetup(observable: Observable<Any?>):Observable<Any?>{
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * The timer fires on RxJava's computation scheduler and then hops to the main thread, so even
 * million = 0 runs later, never inline. No Disposable is kept, so a pending call cannot be
 * cancelled and still runs after its screen has closed.
 */
fun postDelayMessage(runnable: () -> Unit, million: Long = 0L){
    Observable.timer(million, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            runnable()
        }
}

/**
 * Only onTextChanged forwards; s is the whole current text, not just the part that changed.
 */
fun addTextChangeListener(editText: EditText, call: (CharSequence?) -> Unit){
    editText.addTextChangedListener(object :TextWatcher{
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            call.invoke(s)
        }

    })
}

/**
 * Binds first, then, only when isNeedExcludeSameId is true, runs excludeSameId over the view's
 * totalList and returns its count. Otherwise it returns 0.
 */
fun BindListContentView.bindList(itemList: List<*>?, isNeedExcludeSameId: Boolean = false) : Int? {
    bindList(itemList)
    var repeatSize : Int? = 0
    if (isNeedExcludeSameId){
        repeatSize = excludeSameId(this.totalList, null)
        Timber.tag("ExcludeSame").d("repeatSize: $repeatSize")
    }
    return repeatSize
}

/**
 * Extension form of addTextChangeListener with the same behaviour: fires on every onTextChanged
 * with the full text.
 */
fun EditText.addTextChange(call: (CharSequence?) -> Unit){
    addTextChangedListener(object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            call(s)
        }

    })
}

/**
 * Treats the value as a duration and reads only the MINUTE and SECOND fields, so hours are
 * dropped: 125000 ms gives "02:05", and 3725000 ms gives "02:05" too. The Shanghai offset is a
 * whole number of hours, so minutes and seconds still match the elapsed time.
 */
fun getLeftTimeStr(timeMillions: Int): String {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    calendar.timeInMillis = timeMillions.toLong()
    val tempMinute = calendar.get(Calendar.MINUTE)
    val tempSecond = calendar.get(Calendar.SECOND)
    val minute =
        if (tempMinute < 1) "00" else if (tempMinute in 0..9) "0$tempMinute" else tempMinute.toString()
    val second =
        if (tempSecond < 10) "0$tempSecond" else tempSecond.toString()
    return "$minute:$second"
}

/**
 * The result comes only from TimeUnit, which truncates: 5400000 ms (90 minutes) gives "1小时". The
 * calendar set up above does not affect the output.
 */
fun getLeftHourTime(time: Long): String{
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    calendar.timeInMillis = time
    val hour = TimeUnit.MILLISECONDS.toHours(time) // whole hours of the duration
    return "${hour}小时"
}

/**
 * Runs only when a foreground activity exists and is a FragmentActivity; otherwise neither
 * callback is called. RxPermissions emits one boolean that is true only if every listed permission
 * is granted.
 */
fun requestPermissions(successCall:() -> Unit, errorCall: () -> Unit, vararg permissions: String){
    (ApplicationDelegate.getDelegateInstance()?.foregroundActivity)?.let {
        if(it is FragmentActivity){
           RxPermissions(it)
                .request(*permissions)
                .subscribe { isGranted ->
                    if (isGranted){
                        successCall()
                    }else {
                        errorCall()
                    }
                }
        }
    }
}

/**
 * TimeZone.getTimeZone resolves an unknown ID to GMT, so the fields are read in UTC: 3725000 ms
 * gives "01:02:05". Days are dropped, and hours come from the 12-hour HOUR field.
 */
fun getLeftTimeHMSStr(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("GTM")
    calendar.timeInMillis = time
    val seconds = calendar.get(Calendar.SECOND)
    val minute = calendar.get(Calendar.MINUTE)
    val hour = calendar.get(Calendar.HOUR) // means  12hour format
    Timber.tag("TAG").d("打印hour:$hour"+"   minute:$minute"+ "   seconds:$seconds")
    val second =
        if (seconds < 10) "0$seconds" else seconds.toString()
    val tempMinute =
        if (minute < 1) "00" else if (minute in 0..9) "0$minute" else minute.toString()
    val tempHour = if (hour < 10) "0$hour" else hour.toString()
    return "$tempHour:$tempMinute:$second"
}

/**
 * month is zero-based as in Calendar, so 0 means January. set(year, month, day) leaves the
 * time-of-day fields at the current Shanghai clock time, so the result is not midnight.
 */
fun getMillionFromInt(year: Int, month: Int, day: Int): Long {
    val instance = Calendar.getInstance()
    instance.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    instance.set(year, month, day)
    return instance.timeInMillis
}

/**
 * Zero is treated as "no date" and returns null. The month in BirthValue is zero-based, taken
 * straight from Calendar.MONTH.
 */
fun getValueFromYMDTime(timeStr: Long): BirthValue?{
    if (timeStr == 0L) return null
    try {
        val simpleDateFormat = Date(timeStr)
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        calendar.time = simpleDateFormat
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        return BirthValue(year, month, day)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Null or empty ids are ignored; otherwise it navigates to the detail route with "user_id".
 */
fun gotoUserDetail(userId: String?){
    if (userId.isNullOrEmpty())
        return
    RouteUtils.routeNavigationResult("/userinfo/detail")
        .withString("user_id", userId).navigation()
}

/**
 * Compares exactly, case-sensitively, with Build.MANUFACTURER.
 */
fun isMeizuPhone(): Boolean{
    var isMeizu = "Meizu" == getPhoneName()
    Log.d("TAG", "isMeizuSystem: $isMeizu")
    return isMeizu
}

fun getPhoneName(): String?{
    return Build.MANUFACTURER
}

/**
 * Only null uses placeHolder; an empty CharSequence is shown as-is. isNull below treats empty as
 * missing too.
 */
fun TextView.excludeNull(charSequence: CharSequence?, placeHolder: String? = ""){
    if (charSequence == null)
        text = placeHolder
    else
        text = charSequence
}

/**
 * Scans camera ids for the first front-facing one, falling back to id 1, and returns that sensor's
 * orientation in degrees. On any Exception or Error it calls error and returns 1.
 */
fun getFrontCameraOrientation(error: () -> Unit = {}): Int{
    try {
        val info = CameraInfo()
        val cameraCount: Int = Camera.getNumberOfCameras()
        var camIdx = 0
        while (camIdx < cameraCount) {
            Camera.getCameraInfo(camIdx, info)
            if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                break
            }
            camIdx++
        }
        // 没有找到前置摄像头时默认使用1
        if (camIdx >= cameraCount)
            camIdx = 1
        val cameraId = camIdx
        return getCameraOrientation(cameraId)
    } catch (e: Exception) {
        e.printStackTrace()
        error()
    } catch (e: java.lang.Error){
        e.printStackTrace()
        error()
    }
    return 1
}

fun getAppContext(): Context{
    return ApplicationDelegate.INSTANCE
}

/**
 * Throws for an id the device does not have; getFrontCameraOrientation catches that.
 */
fun getCameraOrientation(cameraId: Int): Int {
    val info = CameraInfo()
    Camera.getCameraInfo(cameraId, info)
    return info.orientation
}

fun logd(tag: String?, str: String?){
    Timber.tag(tag).d(str)
}

fun loge(tag: String?, str: String?){
    Timber.tag(tag).e(str)
}

fun loge(e: Throwable){
    Timber.e(e)
}

/**
 * Always throws, so any caller terminates with a NullPointerException.
 */
fun testCrach(){
    throw NullPointerException("测试")
}

/**
 * Starts a new raw Thread per call, so call runs off the main thread and must not touch views.
 */
fun postRunnableOnWorkThread(call: () -> Unit = {}){
    Thread(Runnable {
        call()
    }).start()
}

/**
 * Only the PNG data-URI prefix is stripped; other prefixes stay and make decoding fail. A null
 * string or bad Base64 throws inside the try and gives null, as do bytes BitmapFactory cannot
 * decode.
 */
fun base64toBitmap(string: String?): Bitmap?{
    var realString =  string?.replace("data:image/png;base64,", "")
    try {
        val decode = Base64.decode(realString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    } catch (e: Exception){
        e.printStackTrace()
    }
    return null
}

/**
 * The single private store behind every getter and setter in this file; callers must use these
 * same keys for reads and writes to meet.
 */
fun getSharePrefrences() : SharedPreferences{
    return ApplicationDelegate.INSTANCE.getSharedPreferences("liveName", Context.MODE_PRIVATE)
}

/**
 * Logged in means any non-empty stored token; it is not checked with the server.
 */
fun isLogin(): Boolean{
    return !TextUtils.isEmpty(getSharePrefrences().getString("token", ""))
}

/**
 * Adding 0.5 before truncation rounds positive results to nearest: 10 dp at density 2.75 gives
 * 27.5 + 0.5, which becomes 28.
 */
fun dip2px(context: Context, dipValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

/**
 * Converts dp to pixels, then pixels to sp: 10 dp at density 3 and scaledDensity 3 gives 30 px,
 * then 10.5, which becomes 10.
 */
fun dip2sp(context: Context, dipValue: Float): Int {
    val px = dip2px(context, dipValue)
    return px2sp(context, px.toFloat())
}

/**
 * Divides by scaledDensity, so the user's font-size setting changes the result: 45 px at
 * scaledDensity 3 gives 15.5, which becomes 15.
 */
fun px2sp(context: Context, pxValue: Float): Int {
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * Detaching first lets the same SurfaceView be added to another container without the "already has
 * a parent" error.
 */
fun removeSurfaceParent(surface: SurfaceView){
    if (surface.parent != null){
        (surface.parent as ViewGroup).removeView(surface)
    }
}

/**
 * Multiplies by scaledDensity and rounds: 14 sp at scaledDensity 3 gives 42.5, which becomes 42.
 */
fun sp2px(context: Context, spValue: Float): Int {
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

/**
 * Finds this pid among running processes and compares its name with the package name; a secondary
 * process named "package:suffix" returns false. A null context throws.
 */
fun isMainProcess(context: Context?): Boolean {
    val pid = android.os.Process.myPid()
    var process = ""
    if (context == null) throw NullPointerException()
    val manager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (processInfo in manager.runningAppProcesses) {
        if (processInfo.pid == pid) {
            process = processInfo.processName
        }
    }
    return if (context.packageName == process) {
        true
    } else {
        false
    }
}

fun hideSoftInputByEditText(context: Context, editText: EditText){
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(editText.windowToken, 0)
}

/**
 * Turns both focus flags on or off together; false blocks focusing and typing but leaves the view
 * enabled, and true does not request focus.
 */
fun EditText.enableEdit(enabledEdit: Boolean){
    isFocusable = enabledEdit
    isFocusableInTouchMode = enabledEdit
}

/**
 * Decodes twice: first bounds only, then the real bitmap with inSampleSize set to the larger
 * ceiling ratio. A 4000×3000 file with target 1080×1920 gives widthScale 4 and heightScale 2, so
 * sample 4 yields about 1000×750. BitmapFactory rounds the sample down to a power of two, and when
 * both targets are 0 or below it decodes at full size.
 */
fun compressBySize(pathName: String, targetWidth: Int, targetHeight: Int): Bitmap {
    val opts = BitmapFactory.Options()
    opts.inJustDecodeBounds = true
    BitmapFactory.decodeFile(pathName, opts);
    val width: Float = opts.outWidth.toFloat()
    val height: Float = opts.outHeight.toFloat()
    Timber.tag("TAG").d("W:${opts.outWidth}")
    Timber.tag("TAG").d("H:${opts.outHeight}")
    if (targetWidth > 0 || targetHeight > 0) {
        val widthScale: Int = Math.ceil((width / targetWidth).toDouble())
            .toInt()
        val heightScale: Int =
            Math.ceil((height / targetHeight).toDouble())
                .toInt()
        opts.inSampleSize = 1
        if (widthScale > 1 || heightScale > 1) {
            if (widthScale > heightScale) {
                opts.inSampleSize = widthScale
            } else {
                opts.inSampleSize = heightScale
            }
        }
    }
    opts.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(pathName, opts)
}

/**
 * Same as postDelayMessage with the arguments in the other order.
 */
fun deleayTask(call: () -> Unit, million: Long){
    postDelayMessage(call, million)
}

/**
 * The three feature flags below all read as true until a false is saved under their key.
 */
fun couldAppShowGiftBarrage(): Boolean{
    return getSharePrefrences().getBoolean("gift_barrage",true)
}

fun couldAppShowGiftAnimation(): Boolean{
    return getSharePrefrences().getBoolean("gift_animation",true)
}

fun couldAppShowFloatWindow(): Boolean{
    return getSharePrefrences().getBoolean("float_window",true)
}

/**
 * Gives "今天" when the date is the same Shanghai calendar day as now; otherwise it gives the
 * one-based month and day, such as "3月7号". Then comes the time from getHourAndMinute, for example
 * "今天 9:05".
 */
fun getZnDate(dateMillion: Long): String?{
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    calendar.timeInMillis = dateMillion

    val today = Calendar.getInstance()
    today.timeZone = TimeZone.getTimeZone("Asia/Shanghai")

    var dayStr = ""
    if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))
        dayStr = "今天"
    else
        dayStr = "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}号"

    return "$dayStr ${getHourAndMinute(calendar)}"
}

/**
 * Empty or null gives "". Anything without "http" anywhere gets the fixed image host prefixed, and
 * anything that contains it is returned unchanged, even mid-string.
 */
fun completeUrl(url: String?): String {
    if (TextUtils.isEmpty(url))
        return ""
    if (!url!!.contains("http") && !url.contains("https"))
        return "https://images.example/$url"
    return url
}

/**
 * 24-hour clock; the hour is not padded and the minute is padded to two digits, so 9:05 and 21:30.
 */
private fun getHourAndMinute(calendar: Calendar): String {
    val minute = calendar.get(Calendar.MINUTE)

    return "${calendar.get(Calendar.HOUR_OF_DAY)}:${if (minute < 10) "0$minute" else minute}"
}

/**
 * Builds the record from the stored id, nickname and avatar and upserts it asynchronously in
 * LitePal, keyed on userId. The row may not exist yet when this returns; the listen callback only
 * logs.
 */
fun saveUserInfoToDb(){
    val imBasicInfo = ImBasicInfo(
        getSharePrefrences().getString("id", ""),
        getSharePrefrences().getString("nickname", ""),
        getSharePrefrences().getString("headPortraitUrl", "")
    )
    Timber.tag("TAG").d("打印自己保存的信息:$imBasicInfo")
    imBasicInfo.saveOrUpdateAsync("userId == ?", getSharePrefrences().getString("id", ""))
        .listen {
            Timber.tag("TAG").d("自己信息:$it")
        }
}

/**
 * The toast part filters the same way toast does. The route check runs separately: an exact match
 * with any of the four balance messages opens the recharge route, and any other text, even close
 * wording, does not.
 */
fun balanceHintResolve(context: Context, hint: String?, code: Int?){
    if (!hint.isNullOrEmpty()){
        if (hint.contains("509") && (hint.contains("https", true) || hint.contains("http", true))){

        } else{
            if (context is Activity){
                ToastUtils.showToast(context, hint)
            } else {
                ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, hint) }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        }
    }
  if(hint == "心动币余额不足，请进行充值"){ //打开充值页
        RouteUtils.routeNavigation("/userinfo/recharge")
    }else if(hint == "金额不够，消费失败"){ //打开充值页
      RouteUtils.routeNavigation("/userinfo/recharge")
  }else if(hint == "金钱不够，消费失败"){ //打开充值页
      RouteUtils.routeNavigation("/userinfo/recharge")
  } else if(hint == "金钱不够，不能聊天"){ //打开充值页
      RouteUtils.routeNavigation("/userinfo/recharge")
  }
}

/**
 * Uses "&" when the URL already has "?", otherwise "?": "a/b?x=1" becomes
 * "a/b?x=1&accountNumber=N".
 */
fun appendAccountNum(url: String?): String?{
    return if (url?.contains("?") == true){
        url+ "&accountNumber=" + getSharePrefrences().getString("accountNumber", "")
    } else{
        url+ "?accountNumber=" + getSharePrefrences().getString("accountNumber", "")
    }
}

/**
 * A new random UUID string on each call.
 */
fun getRandomId(): String?{
    return UUID.randomUUID().toString()
}

/**
 * Prefixes the id for the IM account; getOriginalUserId removes the same prefix.
 */
fun getCustomImUserId(userId: String?): String?{
    return "xd1686666$userId"
}

/**
 * Gender 1 gets the male icon and background; every other value gets the female ones. setBounds is
 * needed because setCompoundDrawables draws nothing for a drawable without bounds.
 */
fun setGenderDrawable(textView: TextView, gender: Int){

    val drawable = if (gender == 1){
            ApplicationDelegate.INSTANCE.resources.getDrawable(R.drawable.skill_icon_man)?.apply {
                textView.setBackgroundResource(R.drawable.gender_drawable_male)
            }
        } else{
        ApplicationDelegate.INSTANCE.resources.getDrawable(R.drawable.nearby_icon_female)?.apply {
            textView.setBackgroundResource(R.drawable.gender_drawable_female)
        }

    }
    drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    textView.setCompoundDrawables(drawable, null, null, null)
}

/**
 * Lives under the app-specific external files dir and is created on first use; getFullGiftList
 * looks up gift folders inside it.
 */
fun getGiftRootDirecoty(): File{
    val rootFile = File(ApplicationDelegate.INSTANCE.getExternalFilesDir(null).path + File.separator + "specialGifts")
    Timber.tag("TAG").d("打印目录:${rootFile.path}")
    if (rootFile.exists().not()){
        rootFile.mkdirs()
    }
    return rootFile
}

/**
 * The flag lasts until the window clears it; a null window is ignored.
 */
fun keepScreenLightOn(window: Window?){
    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/**
 * Null and empty both become placeHolder.
 */
fun isNull(str: String?, placeHolder: String? = ""): String?{
    return if (str.isNullOrEmpty()) placeHolder else str
}

fun injectArouter(obj: Any) {
    ARouter.getInstance().inject(obj)
}

fun getChatEmojiRootDirecoty(): File{
    val rootFile = File(ApplicationDelegate.INSTANCE.getExternalFilesDir(null).path + File.separator + "specialEmoji")
    Timber.tag("TAG").d("打印目录:${rootFile.path}")
    if (rootFile.exists().not()){
        rootFile.mkdirs()
    }
    return rootFile
}

/**
 * Unlike the other folders, this sits under the shared external storage root, not the app-specific
 * files dir.
 */
fun getShortVideoRootDirecoty(): File{
    val rootFile = File(Environment.getExternalStorageDirectory().path + File.separator + "sv_caches")
    Timber.tag("TAG").d("打印目录:${rootFile.path}")
    if (rootFile.exists().not()){
        rootFile.mkdirs()
    }
    return rootFile
}

fun getMusicRootDirecoty(): File{
    val rootFile =
        File(ApplicationDelegate.INSTANCE.getExternalFilesDir(null).path + File.separator + "sv_musics")
    Timber.tag("TAG").d("打印目录:${rootFile.path}")
    if (rootFile.exists().not()) {
        rootFile.mkdirs()
    }
    return rootFile
}

/**
 * Only starts when a foreground activity exists; otherwise the intent is dropped silently.
 */
fun goToSystemWeb(url: String?){
    var intent = Intent()
    intent.setAction(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    (ApplicationDelegate.getDelegateInstance()?.foregroundActivity)?.let {
        it.startActivity(intent)
    }
}

/**
 * Same detach step as removeSurfaceParent, for any view.
 */
fun View.removeParent(){
    if (parent != null){
        (parent as ViewGroup).removeView(this)
    }
}

/**
 * The gift folder is named by the MD5 of fileName under the gift root. It returns the first .svga
 * path, or "" if none, and the first .mp3 path, or null. listFiles order is not guaranteed, so
 * "first" is arbitrary when a folder holds several matches.
 */
fun getFullGiftList(fileName: String?): GiftUrlResult {

    val fileMd5 = Md5Util.md5(fileName)
    val file = File(getGiftRootDirecoty(), fileMd5)

    val list =
        if (file.exists() && file.isDirectory) {
            file.listFiles()
                .filter { it.name.endsWith(".svga",true) }
                .toMutableList()
                .map {
                    it.path
                }
        } else null

   val mp3FileList=  file.listFiles()?.toList()?.filter { it.name.endsWith(".mp3",true) }?.toMutableList()
    val mp3File : File? =   if (mp3FileList?.isNotEmpty() == true) mp3FileList.first() else{
            null
        }

    Timber.tag("TAG").d("打印全部地址:$list")
    return GiftUrlResult(
        if (list?.isNotEmpty() == true) list[0] else "",
        mp3File?.path
    )
}

//去掉IM账号的前缀，得到原始用户id
fun getOriginalUserId(userId: String?): String? {
    // substring(9) drops nine characters, the length of the prefix: "xd1686666123" gives "123". An
    // id without the prefix gives "".
    return if (Utils.stringIsNull(userId)) "" else
        if (userId!!.contains("xd1686666")) userId.substring(9) else ""
}

/**
 * Returns the first stored row whose userId matches, or null if there is none.
 */
fun getUserInfoFromDataBase(userId: String?): ImBasicInfo?{
    return LitePal.where("userId == ?", userId).findFirst(ImBasicInfo::class.java)
}

/**
 * Stops, then setVisible with restart = true rewinds the animation to its first frame.
 */
fun AnimationDrawable.reset(){
  stop()
    setVisible(true, true)
}

/**
 * The list is a JSON array stored under "sensitive_word". Each listed word is replaced
 * case-insensitively with "**" whatever its length: with ["bad"], "Bad day" becomes "** day". With
 * no list saved, the text is returned unchanged.
 */
fun filterSensitiveWords(content: String?): String{
    if (content.isNullOrEmpty())
        return ""
    val sensitiveWord = getSharePrefrences().getString("sensitive_word", "")
    return if (!TextUtils.isEmpty(sensitiveWord)){
        realFilterSensitiveWords(GsonUtil.toJsonArray(sensitiveWord, String::class.java), content)
    } else {
        content
    }
}

//将3位及以上的连续数字替换为***
fun excludeSerialNumber(content: String?): String?{
    // Runs of 3 to 100 digits are collected and replaced longest first. For "call 12345 or 123",
    // "12345" goes first, giving "call *** or 123", then "call *** or ***". Shorter first would
    // leave "***45".
    val matcher = Pattern.compile("\\d{3,100}").matcher(content)
    val list = mutableListOf<String>()
    while (matcher.find()){
        val start = matcher.start()
        val end = matcher.end()
        val subString = content?.substring(start, end)
        if (subString?.isNotBlank() == true)
        list.add(subString)
    }
    var temp = content;
    list.sortedByDescending { it.length }.forEach {
        temp = temp?.replace(it, "***", false)
    }
    return temp
}

/**
 * Always selects the front camera. Manufacturers in QN_SOFTWARE_LIST, compared in lowercase, get
 * software encoding; all others get hardware encoding.
 */
fun setQnEncodeSetting(setting: QNRTCSetting){
    val lowerCase = getPhoneName()?.toLowerCase()
    setting.setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)
    if (lowerCase in ChannelConstant.QN_SOFTWARE_LIST){
        setting.setHWCodecEnabled(false)
        Timber.tag("TAG").d("开启软编码 : phone:$lowerCase")
    } else {
        Timber.tag("TAG").d("开启硬编码  : phone:$lowerCase")
        setting.setHWCodecEnabled(true);

    }
}

/**
 * Turns off mirroring for both the local preview and the sent stream; a null engine is ignored.
 */
fun setQnEngine(engine: QNRTCEngine?){
    engine?.setPreviewMirror(false)
    engine?.setMirror(false)
}

/**
 * Picks the typed putter from the value's runtime type; a Double, null or any other type writes
 * nothing, though commit still runs. A set is stored as a string set.
 */
fun saveRepreferenceInfo(key: String?, value: Any?){
    getSharePrefrences().edit()
        .apply {
            when(value){
                is Boolean -> {
                    putBoolean(key, value)
                }
                is Float -> {
                    putFloat(key, value)
                }
                is Int -> {
                    putInt(key, value)
                }is Long -> {
                    putLong(key, value)
                }is String -> {
                    putString(key, value)
                }
                is MutableSet<*> -> {
                    try {
                        putStringSet(key, value as MutableSet<String>)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }.commit()
}
/**
 * Returns true for empty text or when no list is saved. Otherwise the first matching word is
 * reported in a toast on the foreground activity and the result is false, so callers must stop
 * sending on false.
 */
fun assertWordsLegalWithToast(content:String?): Boolean{
    if (content.isNullOrEmpty())
        return true
    val sensitiveWord = getSharePrefrences().getString("sensitive_word", "")
    return if (!TextUtils.isEmpty(sensitiveWord)){
        val hitWord = detectiveSensitiveWords(GsonUtil.toJsonArray(sensitiveWord, String::class.java), content)
        if (hitWord.isEmpty())
            true
        else{
            val msg = "输入的文字中包含敏感字'${hitWord}'"
            if (!msg.isEmpty()){
                if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))){
                } else{
                    val mContext: Context? = null
                    ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, msg) }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                }
            }
            return false
        }
    } else {
        true
    }
}

/**
 * Words are applied in list order, so an earlier replacement can change what a later word matches.
 */
private fun realFilterSensitiveWords(sensitiveList: List<String>, result:String): String{
    var temp = result
    sensitiveList.forEach {
        if (temp.contains(it, true)){
            temp = temp.replace(it, "**", true)
        }
    }
    return temp
}

/**
 * Returns the first listed word found, case-insensitively, or "" when none matches; list order
 * decides which hit is reported.
 */
private fun detectiveSensitiveWords(sensitiveList: List<String>, result:String): String{
    sensitiveList.forEach {
        if (result.contains(it, true)){
            return it
        }
    }
    return ""
}

/**
 * The token is a path segment; with no token the URL ends in "/socket/".
 */
fun getLoginSocketUrl(): String{
    return "wss://${NetConstant.domain}/appapi/login/socket/${getSharePrefrences().getString("token", "")}"
}

/**
 * Registers with the delegate's message filter provider and does nothing if the delegate is not
 * set; pair each add with removeCustomEMListener.
 */
fun addCustomEMListener(listener: Any?){
    ApplicationDelegate.getDelegateInstance()?.mFilterMsgProvider?.addListener(listener)
}

fun removeCustomEMListener(listener: Any?){
    ApplicationDelegate.getDelegateInstance()?.mFilterMsgProvider?.removeListener(listener)

}

/**
 * Returns the raw stored path; completeUserAvatar adds the image host.
 */
fun getMineAvatar(): String?{
    return getSharePrefrences().getString("headPortraitUrl", "")

}

/**
 * With a FragmentActivity in front, RxPermissions asks and call runs only if all four are granted;
 * a denial is only logged. Otherwise Acp asks through context and a denial shows a toast. call
 * never runs on denial in either path.
 */
fun requestNormalPermission(context:Context, call: () -> Unit){
    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
    if (foregroundActivity != null && foregroundActivity is FragmentActivity){
        try {
            RxPermissions(foregroundActivity)
                .request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK
                ).subscribe {
                    if (it){
                        call()
                    }else{
                        Timber.tag("TAG").d("权限被拒绝")
                    }
                }
        }catch (e: Exception){
            e.printStackTrace()
        }
    } else {
        try {
            val acpOptions = AcpOptions.Builder()
                .setDeniedMessage("权限被拒绝")
                .setPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK
                )
                .build()
            Acp.getInstance(context).request(acpOptions,
                object : AcpListener {
                    override fun onGranted() {
                        call()
                    }

                    override fun onDenied(permissions: MutableList<String>?) {
                        val mContext: Context? = null
                        var msg = "权限被拒绝"
                        if (!msg.isEmpty()){
                            if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))){
                            } else{
                                ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { ToastUtils.showToast(it, msg) }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/**
 * Below 10000 the number is printed as-is; above, one decimal with a "w" suffix: 12345 gives
 * "1.2w". The decimal mark follows the default locale.
 */
fun intToWStr(unit: Int): String {
    return if (unit < 10000) "$unit" else String.format("%.1fw", unit / 10000f)
}

/**
 * Same scheme with 1000 and "k": 999 gives "999" and 2500 gives "2.5k".
 */
fun intToKStr(unit: Int): String {
    return if (unit < 1000) "$unit" else String.format("%.1fk", unit / 1000f)
}

/**
 * Metres are truncated, not rounded: 850.7 gives "<850m". From 1000 up it shows two-decimal
 * kilometres: 1234.5 gives "1.23km".
 */
fun formatDistance(distance: Float): String {
    return if (distance < 1000) {
        "<${distance.toInt()}m"
    } else {
        "${String.format("%.2f", distance / 1000)}km"
    }
}

/**
 * No root, so the returned view has no layout params from a parent until it is added.
 */
fun customInflate(layoutId: Int) : View{
    return View.inflate(ApplicationDelegate.INSTANCE, layoutId, null)
}

/**
 * Passes a null context, so the toast always goes to the foreground activity.
 */
fun toast(str: String?){
    toast(null, str)
}

fun logd(str: String?){
    Timber.tag("TAG").d(str)
}

fun loge(str: String?){
    Timber.tag("TAG").e(str)
}

/**
 * A null memberId is never equal to the stored string, so it returns false.
 */
fun isMySelf(memberId: String?): Boolean{
    return memberId == getSharePrefrences().getString("id", "")
}

fun bannerRuleHandler(type: Int){
}

/**
 * Fixed ids, not looked up from the hardware; getFrontCameraId returns 1.
 */
fun getBackCameraId(): Int{
    return 0
}

fun getFrontCameraId(): Int{
    return 1
}

/**
 * 1 and 2 map to the two genders; any other value is "未知".
 */
fun getGenderText(gender: Int): String?{
    return if (gender == 1) "男" else if (gender == 2) "女" else "未知"
}

/**
 * Int math overflows from 35,792 minutes, since 35,792 × 60,000 is above Int.MAX_VALUE.
 */
fun getMillionsByMinutes(minutes: Int): Int{
    return minutes * 60 * 1000
}

fun snakeBar(context: Context, str: String?){
}

// The forms the callers use beside the ones above: extension or plain, and the values read as
// properties.

val sharePrefrences: SharedPreferences
    @JvmName("sharePrefrencesRef") get() = getSharePrefrences()

val mineAvatar: String?
    @JvmName("mineAvatarRef") get() = getMineAvatar()

val musicRootDirecoty: File
    @JvmName("musicRootDirecotyRef") get() = getMusicRootDirecoty()

val chatEmojiRootDirecoty: File
    @JvmName("chatEmojiRootDirecotyRef") get() = getChatEmojiRootDirecoty()

/**
 * Puts the lambda last so callers can use trailing-lambda syntax; same behaviour as the other
 * overload.
 */
fun postDelayMessage(million: Long = 0L, call: () -> Unit) = postDelayMessage(call, million)

/**
 * An extension compiles to a static method taking the receiver first, so dip2px(Context, float)
 * would clash with the plain function without the rename.
 */
@JvmName("dip2pxExt")
fun Context.dip2px(dipValue: Float): Int = dip2px(this, dipValue)

/**
 * Renamed for the same clash: String?.completeUrl() compiles to completeUrl(String).
 */
@JvmName("completeUrlExt")
fun String?.completeUrl(): String = completeUrl(this)

@JvmName("getFunctionWebUrlExt")
fun String?.getFunctionWebUrl(): String? = getFunctionWebUrl(this)

@JvmName("appendAccountNumExt")
fun String?.appendAccountNum(): String? = appendAccountNum(this)

@JvmName("base64toBitmapExt")
fun String?.base64toBitmap(): Bitmap? = base64toBitmap(this)

@JvmName("setGenderDrawableExt")
fun TextView.setGenderDrawable(gender: Int) = setGenderDrawable(this, gender)

/**
 * Without the rename this would compile to toast(String) and collide with the one-argument toast
 * above.
 */
@JvmName("toastExt")
fun String?.toast() = toast(null, this)

/**
 * Swapped parameter order gives a different JVM signature, so no rename is needed here.
 */
fun toast(msg: String?, context: Context?) = toast(context, msg)

@JvmName("intToWStrExt")
fun Int.intToWStr(): String = intToWStr(this)

@JvmName("formatDistanceExt")
fun Float.formatDistance(): String = formatDistance(this)

@JvmName("getCustomImUserIdExt")
fun String?.getCustomImUserId(): String? = getCustomImUserId(this)

@JvmName("getOriginalUserIdExt")
fun String?.getOriginalUserId(): String? = getOriginalUserId(this)

@JvmName("filterSensitiveWordsExt")
fun String?.filterSensitiveWords(): String = filterSensitiveWords(this)

@JvmName("assertWordsLegalWithToastExt")
fun String?.assertWordsLegalWithToast(): Boolean = assertWordsLegalWithToast(this)

@JvmName("cancelObservableExt")
fun Disposable?.cancelObservable() = cancelObservable(this)

@JvmName("requestNormalPermissionExt")
fun Context.requestNormalPermission(call: () -> Unit) = requestNormalPermission(this, call)

/**
 * The plain form compiles to the same (TextView, CharSequence, String) signature as the extension,
 * hence the rename.
 */
@JvmName("excludeNullPlain")
fun excludeNull(textView: TextView, charSequence: CharSequence?, placeHolder: String? = "") = textView.excludeNull(charSequence, placeHolder)

/**
 * A null drawable is ignored.
 */
@JvmName("resetPlain")
fun reset(animationDrawable: AnimationDrawable?) = animationDrawable?.reset()

@JvmName("toggleOnlyPlain")
fun toggleOnly(switchButton: SwitchButton, listener: SwitchButton.OnCheckedChangeListener?) = switchButton.toggleOnly(listener)

@JvmName("enableEditPlain")
fun enableEdit(editText: EditText, enabledEdit: Boolean) = editText.enableEdit(enabledEdit)

/**
 * Despite the parameter name, the callback runs from onTextChanged.
 */
@JvmName("addTextChangePlain")
fun addTextChange(editText: EditText, afterTextChanged: (CharSequence?) -> Unit) = editText.addTextChange(afterTextChanged)

@JvmName("bindListPlain")
fun bindList(view: BindListContentView, itemList: List<*>?, isNeedExcludeSameId: Boolean = false) = view.bindList(itemList, isNeedExcludeSameId)

/**
 * This and the following one-line helpers all show a toast through toast(context, msg) with the
 * same filtering; none of them opens a dialog or snackbar.
 */
fun String?.showToast(mContext: Context? = null) = toast(mContext, this)

fun showToast(msg: String?) = toast(null, msg)

fun Context?.showToast(msg: String?) = toast(this, msg)

fun Context?.showMsgToast(msg: String?) = toast(this, msg)

fun Context?.toastShow(msg: String?) = toast(this, msg)

fun Context?.dealException(msg: String?) = toast(this, msg)

fun String?.showError(context: Context? = null) = toast(context, this)

fun showCommonError(context: Context?, msg: String?) = toast(context, msg)

fun showErrorMsg(context: Context?, msg: String?) = toast(context, msg)

fun showHintDialog(context: Context?, msg: String?) = toast(context, msg)

/**
 * Taps closer than 500 ms after the last handled one are dropped.
 */
fun View.setOnDebouncedClickListener(action: (View) -> Unit) {
    // last lives in this closure, so each view keeps its own window, and calling this again starts
    // fresh and replaces the listener. Taps at 0, 300 and 800 ms run action at 0 and 800. It uses
    // wall-clock time, so a clock change can shift the window.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}
