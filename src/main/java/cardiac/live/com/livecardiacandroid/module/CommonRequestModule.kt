/*
 * Wraps calls to the CommonApi server interface, plus one local MediaStore query, as
 * callback-style functions for banners, gifts, charges, media requests, order cancellation, QR
 * images and IM accounts. Each network method takes the same path: it builds a CommonApi proxy
 * from RetrofitManager.retrofit, runs the request on an RxJava io thread, switches to the Android
 * main thread, and then calls success with the parsed payload when statusCode is 200 or error with
 * the server message otherwise. A transport or parse failure reaches the error callback as the
 * Throwable's toString text, or as -1 plus that text in the variants that also report a code. The
 * object holds no fields and does not keep the subscriptions, so callers cannot dispose a request
 * once it has started.
 */
package cardiac.live.com.livecardiacandroid.module

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import cardiac.live.com.livecardiacandroid.api.CommonApi
import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.AssertImAccountResult
import cardiac.live.com.livecardiacandroid.bean.BannerBean
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.CustomLocalVideo
import cardiac.live.com.livecardiacandroid.bean.GiftBean
import cardiac.live.com.livecardiacandroid.bean.GiftItemBean
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import cardiac.live.com.livecardiacandroid.bean.QrBitmapBean
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.SpecialChatEmojiBean
import cardiac.live.com.livecardiacandroid.bean.SpecialGiftBean
import cardiac.live.com.livecardiacandroid.bean.WebThirdLoginResult
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.toast
import cardiac.live.com.livecardiacandroid.net.RetrofitManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * A Kotlin object, so there is one shared instance; none of its functions read or write fields of
 * their own, and calls do not depend on each other's order.
 */
object CommonRequestModule {

    /**
     * Shows a request's error message (none when empty, or a 509 error that carries a link).
     */
    fun errorMessageShowHandle(context: Context?, message: String?) = toast(context, message)

    /**
     * Fetches banners of the given type; the two literal 1 arguments go to the API unchanged. On
     * status 200 the whole BannerBean is handed over rather than an inner data field, so callers
     * unwrap it themselves.
     */
    fun getBannerList(type: Int,
                      success: (BannerBean) -> Unit,
                      error: (String?) -> Unit) {

        // create builds the interface proxy from the shared Retrofit instance, so base URL,
        // converters and call adapter all come from RetrofitManager.
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // subscribeOn moves the blocking HTTP work off the caller's thread, and observeOn delivers
        // both callbacks on the main thread, where they may update views directly.
        commonApi.getBannerList(type, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BannerBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t)
                    } else {
                        // Any status other than exactly 200 counts as failure; for example, a body
                        // with statusCode 201 goes to error with its message.
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * 扣除直播间时间
     * @param orderId string 直播房间id
     */
    fun maleGoldCosts(orderId: String?, success: () -> Unit, error: (String?) -> Unit) {
        // Charges for time in a live room keyed by orderId; everything in the response beyond its
        // status is dropped, so success carries no data.
        RetrofitManager.retrofit.create(CommonApi::class.java).maleGoldCosts(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseBean ->
                    if (t.statusCode == 200) {
                        success.invoke()
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * 单聊-扣除金币
     * @param orderId string chat1V1 房间号id
     */
    fun chat1v1Costs(orderId: String?, success: () -> Unit, error: (String?) -> Unit) {
        // Same flow as maleGoldCosts, but against the one-to-one chat charge endpoint; the caller
        // learns only success or the failure text.
        RetrofitManager.retrofit.create(CommonApi::class.java).chat1v1Costs(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseBean ->
                    if (t.statusCode == 200) {
                        success.invoke()
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * app无密码登录，跳转H5带验签
     */
    fun webThirdLogin(success: (WebThirdLoginResult.DataBean) -> Unit, error: (String?) -> Unit) {

        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // The five login fields are read from shared preferences at call time, so they must have
        // been saved before this runs; a missing key falls back to an empty string or 0F, and that
        // default is sent as is. The key strings must match the ones used when the values were
        // saved, character for character, or the defaults are sent.
        commonApi.webThirdLogin(getSharePrefrences().getString("headPortraitUrl", ""),
                getSharePrefrences().getFloat("locaion_latitude", 0F),
                getSharePrefrences().getString("id", ""),
                getSharePrefrences().getFloat("locaion_longitude", 0F),
                getSharePrefrences().getString("nickname", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: WebThirdLoginResult ->
                    if (t.statusCode == 200) {
                        // Only the DataBean is passed on; statusCode and message are consumed
                        // here.
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * 获取礼品列表
     * @param module int 使用场景
     * @param type int 使用类型
     */
    fun getGiftList(module: Int, type: Int, success: (List<GiftItemBean>) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // module and type are forwarded unchanged; on status 200 the list inside GiftBean is
        // delivered, not the wrapper.
        commonApi.getGiftList(module, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: GiftBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * 赠送礼物
     * @param params 包含 buyNum、commodityLifeTimerId、roomId、seatId、receiverMemberId
     */
    fun sendLiveGift(params: SendGiftParams, success: () -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Unpacks SendGiftParams into five positional arguments in the order buyNum,
        // commodityLifeTimerId, roomId, seatId, receiverMemberId; reordering them here changes
        // what CommonApi.sendLiveGift receives.
        commonApi.sendLiveGift(params.buyNum, params.commodityLifeTimerId, params.roomId, params.seatId, params.receiverMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseBean ->
                    if (t.statusCode == 200) {
                        success.invoke()
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }


    /**
     * 1v1单聊赠送礼物
     * @param params 包含 buyNum、commodityLifeTimerId、receiverMemberId
     */
    fun sendSingleChatGift(params: SendGiftParams, success: () -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Uses only three fields of SendGiftParams; roomId and seatId are not read for a
        // one-to-one chat gift, so they need not be set.
        commonApi.sendSingleChatGift(params.buyNum, params.commodityLifeTimerId, params.receiverMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseBean ->
                    if (t.statusCode == 200) {
                        success.invoke()
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }


    /**
     * adCode is a separate argument placed before the gift fields; roomId, seatId and shortVideoId
     * in params are not read.
     */
    fun sendChatSquareGift(adCode: String?, params: SendGiftParams, success: () -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.sendChatSquareGift(adCode, params.buyNum, params.commodityLifeTimerId, params.receiverMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseBean ->
                    if (t.statusCode == 200) {
                        success.invoke()
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })

    }

    fun sendVoiceGift(params: SendGiftParams, success: () -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Takes the same five fields in the same order as sendLiveGift but calls the voice gift
        // endpoint, so switching between the two needs only a change of function.
        commonApi.sendVoiceGift(params.buyNum, params.commodityLifeTimerId, params.roomId,
                params.seatId, params.receiverMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseBean ->
                    if (t.statusCode == 200) {
                        success.invoke()
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }


    fun sendShortVideoGift(params: SendGiftParams, success: () -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Sends shortVideoId in place of roomId and seatId, so params.shortVideoId must be filled
        // for this call.
        commonApi.sendShortVideoGift(params.buyNum, params.commodityLifeTimerId, params.shortVideoId, params.receiverMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseBean ->
                    if (t.statusCode == 200) {
                        success.invoke()
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * 从数据库获取本地视频资源
     */
    fun getLocalVideoFromDataBase(context: Context?, pageNo: Int, successCall: ((List<CustomLocalVideo>?) -> Unit), pageSize: Int = 10) {
        // Wraps a blocking MediaStore query in an Observable so the query runs on the io
        // scheduler; the lambda reads pageNo and pageSize from the enclosing function.
        Observable.just(pageNo).map {
            // cursor and list stay null when context or its contentResolver is null, or when the
            // query returns null.
            var cursor: Cursor? = null
            var list: List<CustomLocalVideo>? = null
            //偏移量
            val offset = (pageNo - 1) * pageSize
            // Paging works by appending LIMIT and OFFSET to the sort-order argument, ordered by
            // _ID. With pageNo 3 and the default pageSize 10, offset is (3 - 1) * 10 = 20, so rows
            // 21 to 30 are read; pageNo 1 starts at offset 0.
            context?.contentResolver?.let { resolver ->
                cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                        "${MediaStore.Video.Media._ID} LIMIT $pageSize OFFSET $offset")
            }
            // An empty page still gives an empty list, not null, because the list is created
            // before the loop runs.
            cursor?.let {
                list = mutableListOf<CustomLocalVideo>().also { ls ->
                    while (it.moveToNext()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // absent; that exception ends the stream, and the caller gets
                        // successCall(null).
                        val id = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        val title = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                        val albumName = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM))//所属专辑
                        val artist = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST))//演唱者
                        val displayName = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))//视频的全名
                        val mimeType = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))//媒体文件MIME类型
                        val url = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))//视频绝对地址
                        val duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                        // Only title, size, url, album and duration are copied onto
                        // CustomLocalVideo, and the title is stored as name.
                        CustomLocalVideo().apply {
                            name = title
                            this.size = size
                            this.url = url
                            album = albumName
                            this.duration = duration
                        }.let { video ->
                            ls.add(video)
                        }

                    }
                    // The cursor is closed after every row has been read and before the list is
                    // returned.
                    it.close()
                }
            }
            // RxJava 2's map rejects a null result with a NullPointerException, so a null context
            // or cursor reaches the error consumer, which also calls successCall(null). Callers
            // therefore see null for failure and a list, possibly empty, otherwise.
            list
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: List<CustomLocalVideo>? ->
                    successCall.invoke(t)
                }, Consumer { _: Throwable? ->
                    successCall.invoke(null)
                })
    }

    /**
     * On status 200 this delivers the DataBean list from SpecialGiftBean; otherwise error gets the
     * server message.
     */
    fun getSpecialGiftList(success: (List<SpecialGiftBean.DataBean>) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.getSpecialGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: SpecialGiftBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })

    }

    fun getChatEmojis(success: (String?) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.getChatEmojis().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer { t: SpecialChatEmojiBean ->
                    if (t.statusCode == 200) {
                        // Only the fullFileUrl of the emoji data is handed on. When data is null
                        // the safe call yields null, so success may receive null even on status
                        // 200.
                        val data = t.data
                        success.invoke(data?.fullFileUrl)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
            error.invoke(t?.toString())
        }
        )

    }

    /**
     * Unlike most methods here, error also receives a code: the server's statusCode for a rejected
     * request, or -1 when the request itself failed. This lets callers branch on specific server
     * codes.
     */
    fun applyVoiceByOrder(receiveMemberId: String?, success: (ApplyMediaResultBean.DataBean) -> Unit, error: (Int?, String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.applyVoiceByOrder(receiveMemberId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { t: ApplyMediaResultBean ->
                            if (t.statusCode == 200) {
                                success.invoke(t.data)
                            } else {
                                error.invoke(t.statusCode, t.message)
                            }
                        }, Consumer { t: Throwable? ->
                    error.invoke(-1, t?.toString())
                })
    }

    /**
     * Same two-argument error contract as applyVoiceByOrder; memberMaleGodId and type are
     * forwarded unchanged.
     */
    fun maleApplyMedia(memberMaleGodId: String?, type: Int, success: (ApplyMediaResultBean.DataBean) -> Unit, error: (Int?, String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.maleApplyMedia(memberMaleGodId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: ApplyMediaResultBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.statusCode, t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(-1, t?.toString())
                })
    }

    /**
     * Mirrors maleApplyMedia against the one-to-one chat endpoint, with the same -1 code for
     * transport failures.
     */
    fun chat1v1ApplyMedia(memberMaleGodId: String?, type: Int, success: (ApplyMediaResultBean.DataBean) -> Unit, error: (Int?, String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.chat1v1ApplyMedia(memberMaleGodId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: ApplyMediaResultBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.statusCode, t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(-1, t?.toString())
                })
    }

    /**
     * width, height and text are sent to the server, which answers with a QrBitmapBean; no image
     * is built in this code.
     */
    fun createQrBitmap(width: Int, height: Int, text: String?, success: (QrBitmapBean.DataBean) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.createQrBitmap(width, height, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: QrBitmapBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })

    }

    /**
     * Keyed by singleChatId rather than a member id, and its error callback takes only the
     * message, so status codes are not visible to the caller.
     */
    fun applyMedia1v1(singleChatId: String?, type: Int, success: (ApplyMediaResultBean.DataBean) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.ApplyMedia1v1(singleChatId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: ApplyMediaResultBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    fun cancelVoiceByOrder(receiveMemberId: String?, success: (LiveTransportResult.DataBean?) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Calls cancelOrderVoice; the success parameter is nullable, so a status-200 response with
        // no data is passed on as null.
        commonApi.cancelOrderVoice(receiveMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: LiveTransportResult ->
                    if (t.statusCode == 200) {
                        success.invoke(t?.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * A fire-and-forget report with no callbacks; failures are only logged, so callers cannot tell
     * whether it succeeded.
     */
    fun emitTask(type: Int) {
        val api = RetrofitManager.retrofit.create(CommonApi::class.java)
        api.emitTask(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            // A status-200 response is ignored; any other status logs the server
                            // message as an error.
                            if (it.statusCode != 200) {
                                it.message.let { msg ->
                                    Timber.tag("TAG")
                                    // Timber.tag sets a one-time tag for the next log call on the
                                    // same thread, so it must come directly before Timber.e.
                                    Timber.e(msg)
                                }
                            }
                        }, Consumer { t: Throwable? ->
                    Timber.tag("TAG")
                    // The same tag-then-log pair for transport failures, logging the Throwable
                    // text.
                    Timber.e(t?.toString())
                }
                )

    }


    /**
     * 取消麦手的订单
     */
    fun cancelMaleOrder(id: String?, success: (LiveTransportResult.DataBean?) -> Unit, error: (String?) -> Unit) {
        // Cancels by order id; on status 200 the possibly null LiveTransportResult data is passed
        // to success.
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        commonApi.cancelMaleOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: LiveTransportResult ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    /**
     * 取消私聊订单
     */
    fun cancelChat1v1Order(id: String?, success: (LiveTransportResult.DataBean?) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Same flow as cancelMaleOrder, against the one-to-one chat order endpoint.
        commonApi.cancelChat1v1Order(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: LiveTransportResult ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })
    }

    fun changeOrderVoiceStatus(inviteMemberId: String?, type: Int, success: (ApplyMediaResultBean.DataBean) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Sends inviteMemberId and type unchanged; on status 200 the ApplyMediaResultBean data
        // goes to success, otherwise only the message reaches error.
        commonApi.changeOrderVoiceStatus(inviteMemberId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: ApplyMediaResultBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })

    }

    fun changeMaleMediaStatus(orderId: String?, type: Int, success: (ApplyMediaResultBean.DataBean) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Same pattern keyed by orderId for the endpoint named by changeMaleMediaStatus; type is
        // passed through untouched.
        commonApi.changeMaleMediaStatus(orderId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: ApplyMediaResultBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })

    }

    fun changeChat1v1MediaStatus(orderId: String?, type: Int, success: (ApplyMediaResultBean.DataBean) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // Same pattern again for the one-to-one chat media status; the error callback gets no
        // status code.
        commonApi.changeChat1v1MediaStatus(orderId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: ApplyMediaResultBean ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })

    }

    /**
     * 判断当前IM账号是否可用
     */
    fun assertImAccountValid(id: String?, success: (AssertImAccountResult.DataBean?) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // success gets the nullable DataBean. Any non-200 status is reported through error, not as
        // a result, so callers must handle both paths.
        commonApi.assertImAccountValid(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: AssertImAccountResult ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })

    }


    /**
     * 查询可用的IM账号密码
     */
    fun getNewImAccount(success: (AssertImAccountResult.DataBean?) -> Unit, error: (String?) -> Unit) {
        val commonApi = RetrofitManager.retrofit.create(CommonApi::class.java)
        // The literal 1 is the only argument sent; success receives the nullable DataBean from
        // AssertImAccountResult.
        commonApi.getNewImAccount(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: AssertImAccountResult ->
                    if (t.statusCode == 200) {
                        success.invoke(t.data)
                    } else {
                        error.invoke(t.message)
                    }
                }, Consumer { t: Throwable? ->
                    error.invoke(t?.toString())
                })


    }

}
