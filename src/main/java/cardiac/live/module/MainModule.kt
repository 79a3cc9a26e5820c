/*
 * MainModule is a stateless singleton that fetches home-screen data: profile, banners, hot and new
 * lists, sign-in, updates, chat rooms and nearby people, industries and live streams. Each fetch
 * calls retrofit.create for a service interface, sends one request and reports the outcome through
 * the caller's success and error lambdas. The RxJava methods subscribe on the io scheduler and
 * observe on the Android main thread, so both callbacks run on the UI thread. They treat a
 * response as success only when the body's statusCode is 200. The location-based requests read the
 * saved coordinates from sharePrefrences, and the final method configures a window to show over
 * the lock screen.
 */
package cardiac.live.module

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.Window
import android.view.WindowManager
import cardiac.live.api.MainApi
import cardiac.live.bean.AppUpdateInfo
import cardiac.live.bean.HomeFilterParams
import cardiac.live.bean.MainLoveBean
import cardiac.live.bean.MainSignInfo
import cardiac.live.bean.MineInfoBean
import cardiac.live.bean.NearByPeopleListBean
import cardiac.live.bean.NearPeopleTagBean
import cardiac.live.bean.NearbyIndustryBean
import cardiac.live.bean.NearbyIndustryCategoryBean
import cardiac.live.bean.NearbyLiveBean
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.api.CommonApi
import cardiac.live.com.livecardiacandroid.bean.BannerBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.bean.SignTodayResult
import cardiac.live.com.livecardiacandroid.bean.SystemModuleStateBean
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.net.RespCallBack
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object MainModule {

    fun getSyetemModuleState(success: (MutableList<SystemModuleStateBean>?) -> Unit, error: (String) -> Unit) {
        // This is the one method that uses the Call/enqueue path instead of RxJava. The choice
        // between onSuccess and onError is made inside RespCallBack, and success receives
        // bean.data, which may be null.
        RetrofitManager.retrofit.create(CommonApi::class.java).getSyetemModuleState().enqueue(object :
            RespCallBack<RespBaseBean<MutableList<SystemModuleStateBean>>>() {
            override fun onSuccess(bean: RespBaseBean<MutableList<SystemModuleStateBean>>) {
                success.invoke(bean.data)
            }

            override fun onError(error1: String) {
                error.invoke(error1)
            }

        })
    }

    fun getMineInfo(success: (MineInfoBean.DataBean?) -> Unit, error: (String?) -> Unit) {
        RetrofitManager.retrofit.create(MainApi::class.java).getMineInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // statusCode is read from the parsed body, so a request that completes at the HTTP
                // level can still go to error with the server's message when the code is anything
                // but 200.
                if (it.statusCode == 200) {
                    success?.invoke(it.data)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                // This branch handles transport or parsing failures. It passes only the
                // throwable's message, which can be null, so error takes a nullable String.
                error?.invoke(it.message)

            })

    }

    //获取首页热门banner
    fun getLiveHotBanner(
        type: Int,
        success: (BannerBean) -> Unit,
        error: (String?) -> Unit
    ) {
        // Unlike the other fetchers, success receives the whole BannerBean rather than its data
        // field.
        RetrofitManager.retrofit.create(CommonApi::class.java)
            .getBannerList(type, 1, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                // Here the throwable's toString() is passed, which includes the exception class
                // name, while getMineInfo passes only the message.
                error?.invoke(it?.toString())
            })
    }

    //获取首页热门列表
    fun getLoveHotList(
        pageNo: Int,
        success: (MutableList<MainLoveBean.DataBean.ListBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // The page size is fixed at 500 and only pageNo comes from the caller.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .getLoveHotList(pageNo, 500)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    // The total is logged but not passed on, so the caller gets only the list and
                    // must judge the end of paging from its size or a null.
                    Timber.tag("TAG").d("successCall total: ${it.data?.total}")
                    success?.invoke(it.data?.list)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it?.toString())

            })
    }

    //搜索首页热门列表
    fun searchLoveHotList(
        text: String?,
        pageNo: Int,
        success: (MutableList<MainLoveBean.DataBean.ListBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // The search uses a page size of 10 and forwards text unchanged, including null.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .searchLoveHotList(pageNo, 10, text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data?.list)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it?.toString())

            })
    }

    //获取首页最新列表
    fun getLoveNewList(
        pageNo: Int,
        success: (MutableList<MainLoveBean.DataBean.ListBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // This works the same way as getLoveHotList, with a fixed page size of 500, but calls the
        // new-list endpoint.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .getLoveNewList(pageNo, 500)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    Timber.tag("TAG").d("successCall total: ${it.data?.total}")
                    success?.invoke(it.data?.list)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it?.toString())

            })
    }



    fun getMainSignInfo(success: (MainSignInfo.DataBean?) -> Unit, error: (String?) -> Unit) {
        RetrofitManager.retrofit.create(MainApi::class.java).getSignInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it?.toString())
            })
    }

    /**
     * Unlike the other methods, error here receives a status code as well as a message, so callers
     * can react to specific server codes.
     */
    fun signToday(success: (SignTodayResult.DataBean?) -> Unit, error: (Int, String?) -> Unit) {
        RetrofitManager.retrofit.create(MainApi::class.java).signToday()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data)
                } else {
                    // Example: a body with statusCode 500 and a message calls error(500, message).
                    error?.invoke(it.statusCode, it.message)
                }
            }, { error?.invoke(-1, it?.toString()) })
    }


    /**
     * Success carries no payload. Only the statusCode of the reply is checked, and signId is
     * forwarded unchanged, even when null.
     */
    fun getSignGift(signId: String?, success: () -> Unit, error: (String?) -> Unit) {
        RetrofitManager.retrofit.create(MainApi::class.java).getSignGift(signId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke()
                } else {
                    error?.invoke(it.message)
                }
            }, { error?.invoke(it?.toString()) })
    }

    fun getAppUpdateInfo(renewVersion: Int, success: (AppUpdateInfo.DataBean?) -> Unit, error: (String?) -> Unit) {
        // The caller's renewVersion is sent together with the fixed second argument 2, and success
        // receives the body's data, which may be null.
        RetrofitManager.retrofit.create(MainApi::class.java).getAppUpdateInfo(renewVersion, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data)
                } else {
                    error?.invoke(it.message)
                }
            }, { error?.invoke(it?.toString()) })
    }


    fun getHotChatRoom(
        pageNo: Int,
        keyWord: String?,
        success: (MutableList<RoomItemBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // The room list is queried with the literal "hotId" as its first argument, a page size of
        // 10 and a keyword that may be null.
        RetrofitManager.retrofit.create(ChatRoomApi::class.java)
            .getRoomList("hotId", pageNo, 10, keyWord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data?.list)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it.message)
            })
    }

    fun getNearPeopleLabels(
        success: (MutableList<NearPeopleTagBean.DataBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // This request takes no arguments, and the label list is passed to success as the body's
        // data, which may be null.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .getNearPeopleLabels()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it.message)
            })
    }


    //获取首页附近人列表
    fun getHomeNearPeopleList(
        params: HomeFilterParams,
        pageNo: Int,
        success: (MutableList<NearByPeopleListBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // Nearby people are paged 30 at a time, and the filter fields from params are passed
        // through in the order the MainApi method declares them.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .getNearPeopleList(pageNo,30,
                params.activeTimeNum,
                params.minAge,
                params.maxAge,
                params.genderNum,
                sharePrefrences.getFloat("locaion_latitude", 0f),
                sharePrefrences.getFloat("locaion_longitude", 0f),
                if (params.isNobility) 2 else 1,
                if (params.isVip) 2 else 1,
                params.classifyIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data?.list)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it.message)
            })
    }


    fun getIndustryList(
        categoryId: String?,
        pageNo: Int,
        success: (MutableList<NearbyIndustryBean.DataBean.ListBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // categoryId is forwarded as is and may be null. Paging uses 10 items, and the coordinates
        // come from the same preference keys and 0f defaults as the people list.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .getIndustryList(categoryId,pageNo,10,
                sharePrefrences.getFloat("locaion_latitude", 0f),
                sharePrefrences.getFloat("locaion_longitude", 0f))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data?.list)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it.message)
            })
    }


    fun getNearLiveList(
        pageNo: Int,
        success: (MutableList<NearbyLiveBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // Nearby live streams use a page size of 10 plus the stored coordinates. If no location
        // was saved, this also falls back to 0,0.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .getNearLiveList(pageNo,10,
                sharePrefrences.getFloat("locaion_latitude", 0f),
                sharePrefrences.getFloat("locaion_longitude", 0f))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data?.list)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it.message)
            })
    }


    fun getIndustryCategory(
        success: (MutableList<NearbyIndustryCategoryBean.DataBean>?) -> Unit,
        error: (String?) -> Unit
    ) {
        // The category list is fetched without paging and passed to success as the body's data,
        // which may be null.
        RetrofitManager.retrofit.create(MainApi::class.java)
            .getIndustryCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.statusCode == 200) {
                    success?.invoke(it.data)
                } else {
                    error?.invoke(it.message)
                }
            }, {
                error?.invoke(it.message)
            })
    }

    /**
     * From API 27 the activity methods replace the lock-screen window flags, which are deprecated
     * at that level; only the keep-screen-on flag is still set on the window. Below 27 all the
     * flags are set on the given window instead.
     */
    fun keepScreenLightOn(window: Window?, activity: BaseActivity<*>) {
        // The SDK level is logged so it is clear which branch below ran.
        Timber.tag("TAG").d("当前sdk版本：" + Build.VERSION.SDK_INT)
        // setShowWhenLocked, setTurnScreenOn and requestDismissKeyguard exist only from API 27, so
        // this check keeps older devices from calling them.
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
            // The window is nullable, so when it is null the keep-screen-on flag is silently
            // skipped while the activity calls above still take effect.
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // The null callback means the caller is never told whether the keyguard was dismissed.
            // On a secure device the system asks the user to authenticate first.
            keyguardManager.requestDismissKeyguard(activity, null)
        } else {
            // All four flags are OR-ed into one mask and added in a single addFlags call, and
            // nothing is applied at all when window is null.
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
    }

}
