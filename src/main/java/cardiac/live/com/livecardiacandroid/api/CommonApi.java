/*
 * Declares the Retrofit service for the app's shared server calls: banners, QR images, gift lists
 * and gift sending in voice, video, chat and short-video rooms, paid one-to-one media orders with
 * their accept, reject, cancel and billing calls, chat expression packs, IM account checks, web
 * third-party login, feature switches and file download. Retrofit builds the implementation at
 * runtime and resolves each relative path against the configured base URL. The Observable methods
 * send their request only when subscribed, while the Call methods are run by the caller through
 * execute or enqueue. Path segments come from @Path arguments, and every other value travels as a
 * query parameter, even on POST and PUT.
 */
package cardiac.live.com.livecardiacandroid.api;

import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean;
import cardiac.live.com.livecardiacandroid.bean.AssertImAccountResult;
import cardiac.live.com.livecardiacandroid.bean.BannerBean;
import cardiac.live.com.livecardiacandroid.bean.BaseBean;
import cardiac.live.com.livecardiacandroid.bean.GiftBean;
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult;
import cardiac.live.com.livecardiacandroid.bean.QrBitmapBean;
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean;
import cardiac.live.com.livecardiacandroid.bean.SpecialChatEmojiBean;
import cardiac.live.com.livecardiacandroid.bean.SpecialGiftBean;
import cardiac.live.com.livecardiacandroid.bean.SystemModuleStateBean;
import cardiac.live.com.livecardiacandroid.bean.WebThirdLoginResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonApi {

    //Banner
    @GET("appapi/banner/list/{type}")
    Observable<BannerBean> getBannerList(@Path("type") int position,
                                         @Query("appType") int appType,
                                         @Query("mobileType") int mobileType);

    //QrCode
    @GET("appapi/qr/code")
    Observable<QrBitmapBean> createQrBitmap(@Query("width") int width,
                                            @Query("height") int height,
                                            @Query("text") String Url);

    //获取赠送礼物列表
    @GET("appapi/commodity/gift/list/{module}/{type}")
    Observable<GiftBean> getGiftList(
            @Path("module") int module,
            @Path("type") int type);

    //获取语音直播 所有特殊礼物
    @GET("appapi/commodity/gift/list/all/special/effects")
    Observable<SpecialGiftBean> getSpecialGiftList();

    //语音直播赠送礼物
    @PUT("appapi/voice/gift/buy/use")
    Observable<BaseBean> sendVoiceGift(
            @Query("buyNum") int buyNum,
            @Query("commodityLifeTimerId") String commodityLifeTimerId,
            @Query("liveVoiceId") String liveVoiceId,
            @Query("liveVoiceSeatId") String liveVoiceSeatId,
            @Query("receiverMemberId") String receiverMemberId);


    // 视频聊天，下麦赠送礼物
    @PUT("appapi/member/gift/buy/use")
    Observable<BaseBean> sendSingleChatGift(
            @Query("buyNum") int buyNum,
            @Query("commodityLifeTimerId") String commodityLifeTimerId,
            @Query("receiverMemberId") String receiverMemberId);

    // 视频直播，赠送礼物
    @PUT("appapi/video/gift/buy/use")
    Observable<BaseBean> sendLiveGift(
            @Query("buyNum") int buyNum,
            @Query("commodityLifeTimerId") String commodityLifeTimerId,
            @Query("liveVideoId") String liveVideoId,
            @Query("liveVideoSeatId") String liveVideoSeatId,
            @Query("receiverMemberId") String receiverMemberId);


    //发送任务完成的requet
    @POST("appapi/member/task/add/finish/task")
    Observable<BaseBean> emitTask(@Query("taskType") int taskType);


    // 1V1帅哥  想做的申请
    @POST("appapi/male/god/order")
    Observable<ApplyMediaResultBean> maleApplyMedia(@Query("memberMaleGodId") String memberMaleGodId, @Query("type") int type);

    // 1V1 帅哥 做的内容
    @POST("appapi/male/god/deal/result")
    Observable<ApplyMediaResultBean> changeMaleMediaStatus(@Query("orderId") String orderId, @Query("type") int mediaType);

    //帅哥计费量
    @PUT("appapi/male/god/get/male/god/computational/costs")
    Observable<BaseBean> maleGoldCosts(@Query("orderId") String orderId);

    //  帅哥 取消
    @POST("appapi/male/god/invite/chat/cancel")
    Observable<LiveTransportResult> cancelMaleOrder(@Query("orderId") String orderId);


    // 语音 邀请上麦
    @GET("appapi/member/skill/order/invite/voice/{receiveMemberId}")
    Observable<ApplyMediaResultBean> applyVoiceByOrder(@Path("receiveMemberId") String receiveMemberId);

    // 语音 小主播 取消邀请
    @GET("appapi/member/skill/order/invite/voice/cancel/{receiveMemberId}")
    Observable<LiveTransportResult> cancelOrderVoice(@Path("receiveMemberId") String receiveMemberId);

    //语音 小主播 通过 拒绝
    @GET("appapi/member/skill/order/invite/voice/deal/{inviteMemberId}/{type}")
    Observable<ApplyMediaResultBean> changeOrderVoiceStatus(@Path("inviteMemberId") String inviteMemberId,
                                                            @Path("type") int type);


    // 1v1 申请语音
    @POST("appapi/single/chat/order")
    Observable<ApplyMediaResultBean> chat1v1ApplyMedia(
            @Query("singleChatId") String singleChatId,
            @Query("type") int type);

    // 1v1 申请语音
    @POST("appapi/single/chat/order")
    Observable<ApplyMediaResultBean> ApplyMedia1v1(
            @Query("singleChatId") String singleChatId,
            @Query("type") int type);

    // 1v1 计费量
    @PUT("appapi/single/chat/get/single/chat/computational/costs")
    Observable<BaseBean> chat1v1Costs(@Query("orderId") String singleChatId);

    // 1v1 中发送小广告礼物
    @PUT("appapi/member/gift/buy/use/square")
    Observable<BaseBean> sendChatSquareGift(@Query("adCode") String adCode, @Query("buyNum") int buyNum,
                                            @Query("commodityLifeTimerId") String commodityLifeTimerId, @Query("receiverMemberId") String singleChatId);

    // 1v1 中发送短视频中发送礼物
    @PUT("appapi/dynamic/video/gift/buy/use")
    Observable<BaseBean> sendShortVideoGift(
            @Query("buyNum") int buyNum,
            @Query("commodityLifeTimerId") String commodityLifeTimerId,
            @Query("dynamicVideoId") String dynamicVideoId,
            @Query("receiverMemberId") String receiverMemberId);

    //1v1 取消
    @POST("appapi/single/chat/invite/chat/cancel")
    Observable<LiveTransportResult> cancelChat1v1Order(@Query("orderId") String orderId);

    // 1v1 处理申请结果
    @POST("appapi/single/chat/deal/result")
    Observable<ApplyMediaResultBean> changeChat1v1MediaStatus(
            @Query("orderId") String orderNo,
            @Query("type") int type);

    //获取表情包
    @GET("appapi/member/expression/list/zip")
    Observable<SpecialChatEmojiBean> getChatEmojis();

    //判断环信账号是否可用
    @GET("appapi/tourist/judge/available/easemob/{id}")
    Observable<AssertImAccountResult> assertImAccountValid(@Path("id") String uuidAndId);

    //获取新的环信账号
    @POST("appapi/tourist/easemob/account")
    Observable<AssertImAccountResult> getNewImAccount(@Query("deviceType") int deviceType);

    // 网页直播端的第三方登录
    @POST("career/login/auth/third/party")
    Observable<WebThirdLoginResult> webThirdLogin(@Query("headPortraitUrl") String headPortraitUrl,
            @Query("latitude") float latitude,
            @Query("liveMemberId") String liveMemberId,
            @Query("longitude") float longitude,
            @Query("nickname") String nickname);


    //查询功能是否开启
    @GET("appapi/system/module/state/list")
    Call<RespBaseBean<List<SystemModuleStateBean>>> getSyetemModuleState();



    //下载文件
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);
}
