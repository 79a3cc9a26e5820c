/*
 * Declares the Retrofit HTTP endpoints the user profile screens call. They cover identity and
 * skill certification, profile edits, blacklist and visitor records, wallet, VIP and recharge
 * orders, skill orders and refunds, system messages, guards, photos, red packet tasks and
 * withdrawals. Retrofit builds the implementation at runtime and resolves each relative path
 * against that instance's base URL. Observable-returning methods need an RxJava 2 call adapter and
 * send nothing until subscribed; Call-returning methods must be executed or enqueued by the
 * caller. Most arguments travel as @Query values in the URL, even for POST and PUT, so those
 * requests carry no body.
 */
package cardiac.live.com.userprofile.api

import cardiac.live.com.circle.follow.bean.DynamicListBean
import cardiac.live.com.livecardiacandroid.bean.AllPermissionBean
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.bean.UserAwardBean
import cardiac.live.com.userprofile.bean.AccountBindStatusBean
import cardiac.live.com.userprofile.bean.AllCategoryBean
import cardiac.live.com.userprofile.bean.AuthBean
import cardiac.live.com.userprofile.bean.AuthDetailBean
import cardiac.live.com.userprofile.bean.CommentBean
import cardiac.live.com.userprofile.bean.CommentDetailBean
import cardiac.live.com.userprofile.bean.CreateAliOrderResult
import cardiac.live.com.userprofile.bean.CreateWxOrderResult
import cardiac.live.com.userprofile.bean.DetailMountsBean
import cardiac.live.com.userprofile.bean.HobbyBean
import cardiac.live.com.userprofile.bean.IndustryBean
import cardiac.live.com.userprofile.bean.InvitePersonInfo
import cardiac.live.com.userprofile.bean.MaleInfoBean
import cardiac.live.com.userprofile.bean.MemberGuardBean
import cardiac.live.com.userprofile.bean.MemberSkillBean
import cardiac.live.com.userprofile.bean.MsgSettingBean
import cardiac.live.com.userprofile.bean.OrderDetailBean
import cardiac.live.com.userprofile.bean.OrderListBean
import cardiac.live.com.userprofile.bean.PersonalBaseGiftBean
import cardiac.live.com.userprofile.bean.ProfileSkillsParams
import cardiac.live.com.userprofile.bean.RechargeMoneyListBean
import cardiac.live.com.userprofile.bean.RechargeVipBean
import cardiac.live.com.userprofile.bean.SkillCategoryBean
import cardiac.live.com.userprofile.bean.SkillDetailBean
import cardiac.live.com.userprofile.bean.SkillDetailListBean
import cardiac.live.com.userprofile.bean.SystemMsgBean
import cardiac.live.com.userprofile.bean.TaskRedPacketBean
import cardiac.live.com.userprofile.bean.UserBlackBean
import cardiac.live.com.userprofile.bean.UserPhotoBean
import cardiac.live.com.userprofile.bean.UserSpeicalizeBean
import cardiac.live.com.userprofile.bean.WalletBalanceBean

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 用户资料模块请求接口
 */
interface UserProfileApi {

    // 实名认证
    @POST("appapi/member/authentication/audit")
    fun anchroVerify(@Query("name") name: String, @Query("idCard") idCard: String): Observable<BaseBean>

    //男神信息
    @GET("appapi/male/god")
    fun maleInfo(): Observable<MaleInfoBean>
    //消息设置
    @GET("appapi/member/account/message/set")
    fun msgSetting(): Observable<MsgSettingBean>
    //签到状态
    @GET("appapi/member/sign/is/sign")
    fun signStatus(): Observable<BaseBean>
    //黑名单列表
    @GET("appapi/member/blacklist/list")
    fun getUserBlackList(@Query("pageNum") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<UserBlackBean>
    //以表单方式修改个人资料
    @FormUrlEncoded
    @PUT("appapi/info/update/member/info")
    fun updateMineInfo(@FieldMap map: HashMap<String, Any?>): Call<RespBaseBean<Any>>
    //修改个人资料
    @PUT("appapi/info/update/member/info")
    fun updateMineInfo(@Query("headPortraitUrl") headPortraitUrl: String
                       , @Query("nickName") nickName: String
                       , @Query("gender") gender: Int?
                       , @Query("birthday") birthday: Long?
                       , @Query("hobby") hobby: String
                       , @Query("occupation") occupation: String
                       , @Query("signature") signature: String
                       , @Query("homeProvince") homeProvince: String
                       , @Query("homeCity") homeCity: String
                       , @Query("homeCounty") homeCounty: String): Observable<BaseBean>

    //账号绑定信息
    @GET("appapi/info/bind/status")
    fun accountBindStatus(): Observable<AccountBindStatusBean>
    /**
     * Takes no arguments and fetches the hobby options as a HobbyBean from the member info path,
     * beside industryList, which fetches occupations from a sibling path.
     */
    @GET("appapi/info/list/member/hobby")
    fun gethobbies(): Observable<HobbyBean>

    //我的余额
    @GET("appapi/wealth/wallet/value")
    fun walletBalance(): Observable<WalletBalanceBean>
    //充值金额列表
    @GET("appapi/member/recharge/get/recharge/price/info")
    fun rechargeMoneyList(): Observable<RechargeMoneyListBean>
    /**
     * Fetches VIP prices as RechargeVipBean with no parameters, separately from rechargeMoneyList,
     * which serves recharge prices from another path.
     */
    @GET("appapi/vip/list/vipprice")
    fun vipList(): Observable<RechargeVipBean>
    /**
     * Writes to the same path that msgSetting reads, but with PUT; state and type go into the
     * query string, so updateMsgSetting(1, 2) requests
     * appapi/member/account/message/set?state=1&type=2 with no body.
     */
    @PUT("appapi/member/account/message/set")
    fun updateMsgSetting(@Query("state") state: Int, @Query("type") type: Int): Observable<BaseBean>
    //职业列表
    @GET("appapi/info/list/member/occupation/info")
    fun industryList(): Observable<IndustryBean>
    //处理公会申请
    @PUT("appapi/organization/apply/state/{id}")
    fun verifyUnionMsg(@Path("id") id: String, @Query("applyState") applyState: Int): Observable<BaseBean>
//填写邀请人
    @POST("appapi/Relation")
    fun addInvitePersonInfo(@Query("keyword") keyword: String): Observable<BaseBean>
//邀请人信息
    @GET("appapi/Relation/relation")
    fun invitePersonInfo(): Observable<InvitePersonInfo>

    //拉黑用户
    @POST("appapi/member/blacklist/save")
    fun startBlack(@Query("blackMemberId") blackMemberId: String): Observable<BaseBean>

    //记录访客
    @POST("appapi/member/visitor")
    fun addUserFoot(@Query("beMemberId") beMemberId: String): Observable<BaseBean>

    //举报
    @POST("appapi/member/operate/report")
    fun report(@Query("id") id: String, @Query("content") content: String): Observable<BaseBean>

    //移出黑名单
    @DELETE("appapi/member/blacklist/delete")
    fun removeUserBlack(@Query("id") id: String): Observable<BaseBean>

    //技能二级分类
    @GET("appapi/member/skill/classify/second/list")
    fun skillSecondCategoryList(): Observable<SkillCategoryBean>

    //提交技能认证
    @POST("appapi/member/skill/authentication")
    fun addSkillAuths(@Body() memberSkillAuthForm: ProfileSkillsParams): Observable<BaseBean>

    @POST("appapi/member/skill/authentication/update")
    fun updateSkillAuths(@Body() memberSkillAuthForm: ProfileSkillsParams): Observable<BaseBean>

    /**
     * Lists skill certifications as AuthBean without sending any member id, unlike
     * getMemberSkillList, which names the member whose certified skills it wants.
     */
    @GET("appapi/member/skill/authentication/list")
    fun skillsList(): Observable<AuthBean>

    //1V1信息
    @GET("appapi/single/chat/get/single/chat/info")
    fun anchor1v1Info(): Observable<MaleInfoBean>

    //守护与座驾信息
    @GET("appapi/info/guard/and/vehicle")
    fun getMountsInfo(@Query("memberId") memberId: String): Observable<DetailMountsBean>

    //某用户的动态列表
    @GET("appapi/dynamic/list/member")
    fun getSomebodyDynamicList(@Query("memberId") memberId: String
                               , @Query("longEndDate") longEndDate: Long
                               , @Query("pageNo") pageNo: Int
                               , @Query("pageSize") pageSize: Int): Observable<DynamicListBean>

    //技能推荐列表
    @GET("appapi/member/skill/recommend/list")
    fun getSkillDetailList(@Query("pageNo") pageNo: Int
                           , @Query("pageSize") pageSize: Int
                           , @Query("skillDetailsId") skillDetailsId: String
                           , @Query("type") type: Int): Observable<SkillDetailListBean>

    //评论列表
    @GET("appapi/member/skill/comment/list")
    fun getSkillCommentList(@Query("beginDate") beginDate: Long
                            , @Query("pageSize") pageSize: Int
                            , @Query("skillAttestationId") skillAttestationId: String): Observable<CommentBean>

    //已认证技能列表
    @GET("appapi/member/skill/authed/list")
    fun getMemberSkillList(@Query("memberId") memberId: String): Observable<MemberSkillBean>

    /**
     * Puts the user id into the path segment, URL-encoded by Retrofit; an id of 42 requests
     * appapi/info/other/detail/42 and yields the same MineMemberInfoBean type that memberInfo
     * returns.
     */
    @GET("appapi/info/other/detail/{id}")
    fun getOtherMemberInfo(@Path("id") userId: String): Observable<MineMemberInfoBean>

    //判断是否能下单
    @GET("appapi/member/skill/order/isPlaceOrder")
    fun isPlaceOrder(@Query("otherMemberId") otherMemberId: String): Observable<BaseBean>

    //提交订单
    @POST("appapi/member/skill/order")
    fun confirmOrder(@Query("memberSkillAttestationId") memberSkillAttestationId: String
                     , @Query("quantity") quantity: Int
                     , @Query("remarks") remarks: String): Observable<BaseBean>
    //订单列表
    @GET("appapi/member/skill/order/buyerList")
    fun getOrderListOfBuyer(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<OrderListBean>

    //订单列表
    @GET("appapi/member/skill/order/vendorList")
    fun getOrderListOfSeller(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<OrderListBean>

    //订单详情
    @GET("appapi/member/skill/order/{memberSkillOrderId}")
    fun getOrderDetail(@Path("memberSkillOrderId") memberSkillOrderId: String): Observable<OrderDetailBean>

    //订单详情
    @GET("appapi/member/skill/order/chat/{vendorMemberId}")
    fun getOrderDetailFromChat(@Path("vendorMemberId") memberSkillOrderId: String): Observable<OrderDetailBean>

    //接单
    @PUT("appapi/member/skill/order/receivingOrder")
    fun receiveOrder(@Query("memberSkillOrderId") memberSkillOrderId: String): Observable<OrderDetailBean>
    /**
     * Like receiveOrder, this and the service-step calls below send the order id as a PUT query
     * value and return the updated order as OrderDetailBean.
     */
    @PUT("appapi/member/skill/order/refuseOrder")
    fun refuseOrder(@Query("memberSkillOrderId") memberSkillOrderId: String): Observable<OrderDetailBean>
    /**
     * The method name and path differ: confirmService calls the startService path, while
     * completeOrder below calls achieveService.
     */
    @PUT("appapi/member/skill/order/startService")
    fun confirmService(@Query("memberSkillOrderId") memberSkillOrderId: String): Observable<OrderDetailBean>
    //申请退款
    @PUT("appapi/member/skill/order/refundInfo")
    fun applyRefund(@Query("memberSkillOrderId") memberSkillOrderId: String): Observable<OrderDetailBean>
    /**
     * Sends the order id to the achieveService path; the response type matches the other order
     * state calls.
     */
    @PUT("appapi/member/skill/order/achieveService")
    fun completeOrder(@Query("memberSkillOrderId") memberSkillOrderId: String): Observable<OrderDetailBean>
    /**
     * Takes a refund record id, not the order id that applyRefund takes; the value is sent under
     * the key memberSkillOrderRefundId.
     */
    @PUT("appapi/member/skill/order/agreeRefund")
    fun agreeRefund(@Query("memberSkillOrderRefundId") memberSkillOrderRefundId: String): Observable<OrderDetailBean>
    /**
     * Pairs with agreeRefund: same refund id parameter and response type, different path.
     */
    @PUT("appapi/member/skill/order/refuseRefund")
    fun refuseRefund(@Query("memberSkillOrderRefundId") memberSkillOrderRefundId: String): Observable<OrderDetailBean>
    //提交评价
    @POST("appapi/member/skill/order/comment")
    fun submitEvaluate(@Query("memberSkillOrderId") memberSkillOrderId: String
                       , @Query("comment") comment: String
                       , @Query("isAnonymous") isAnonymous: Int
                       , @Query("starNum") starNum: Float): Observable<BaseBean>
    /**
     * Reads back the comment stored by submitEvaluate for the same order id, which here goes in
     * the path rather than the query.
     */
    @GET("appapi/member/skill/order/comment/{memberSkillOrderId}")
    fun getCommentDetail(@Path("memberSkillOrderId") memberSkillOrderId: String): Observable<CommentDetailBean>

    //用收益支付
    @POST("appapi/pay/earn/to/throb")
    fun payByBalance(@Query("rechargeCashValue")rechargeCashValue: Double): Observable<BaseBean>

    //创建支付宝VIP订单
    @POST("appapi/vip/alipay/vip/order")
    fun createAliVipOrder(@Query("id") id: String): Observable<CreateAliOrderResult>

    //创建微信VIP订单
    @POST("appapi/vip/wxpay/vip/order")
    fun createWxVipOrder(@Query("id") id: String): Observable<CreateWxOrderResult>

    //创建支付宝充值订单
    @POST("appapi/pay/pay/{id}")
    fun createAliOrder(@Path("id") id: String
                       , @Query("coinType") coinType: Int
                       , @Query("payType") payType: Int): Observable<CreateAliOrderResult>

    //创建微信充值订单
    @POST("appapi/pay/pay/{id}")
    fun createWxOrder(@Path("id") id: String
                      , @Query("coinType") coinType: Int
                      , @Query("payType") payType: Int): Observable<CreateWxOrderResult>

    /**
     * Returns a Call rather than an Observable, so the caller runs it with execute or enqueue; the
     * payload is untyped inside the RespBaseBean wrapper.
     */
    @PUT("appapi/message/read/system/message")
    fun readSystemMsg(): Call<RespBaseBean<Any>>
    /**
     * The unread count arrives as the Int payload inside RespBaseBean; like readSystemMsg, this is
     * a Call the caller must execute or enqueue.
     */
    @GET("appapi/message/get/unread/message/num")
    fun systemMsgUnreadSize(): Call<RespBaseBean<Int>>
    /**
     * Paging values are path segments while type stays a query value; getSystemMessage(2, 20, 1)
     * requests appapi/message/list/paging/2/20?type=1.
     */
    @GET("appapi/message/list/paging/{pageNo}/{pageSize}")
    fun getSystemMessage(@Path("pageNo") pageNo: Int, @Path("pageSize") pageSize: Int, @Query("type") type: Int): Observable<SystemMsgBean>

    //获取所有的权益
    @GET("appapi/info/list/all/permission")
    fun getAllPermission(@Query("memberId") memberId: String): Observable<AllPermissionBean>

    //获取所有分类
    @GET("appapi/member/skill/classify/all/list")
    fun skillLabelList(): Observable<AllCategoryBean>

    /** 我的守护 **/
    //*******************以我为守护对象********************
    @GET("appapi/guard/be/guard/list/{pageNo}/{pageSize}")
    fun getGuardedList(@Path("pageNo") pageNo: Int, @Path("pageSize") pageSize: Int, @Query("memberId") memberId: String): Observable<MemberGuardBean>

    //好友添加、关注接口
    @POST("appapi/fans/friend/{id}")
    fun follow(@Path("id") id: String): Observable<BaseBean>

    //好友取消关注接口
    @DELETE("appapi/fans/friend/{id}")
    fun unFollow(@Path("id") id: String): Observable<BaseBean>


    //*******************以别人为守护对象********************
    @GET("appapi/guard/guard/list/{pageNo}/{pageSize}")
    fun getMineGuardList(@Path("pageNo") pageNo: Int, @Path("pageSize") pageSize: Int, @Query("memberId") memberId: String): Observable<MemberGuardBean>


    /**
     * Uses a fixed path with no member id, so it reads the calling member's own detail, in
     * contrast with getOtherMemberInfo.
     */
    @GET("appapi/info/me/detail")
    fun memberInfo(): Observable<MineMemberInfoBean>

    /**
     * 通知支付宝订单处理完毕
     */
    @POST("appapi/pay/{refundNumber}")
    fun notifyAlipaySuccess(@Path("refundNumber") refundNumber: String): Observable<BaseBean>

    //添加用户反馈信息
    @POST("appapi/system/feedback")
    fun addFeedback(@Query("appVersions") appVersions: String
                    , @Query("content") content: String
                    , @Query("phoneModel") phoneModel: String
                    , @Query("pictureUrls") pictureUrls: String
                    , @Query("type") type: Int): Observable<BaseBean>

    //绑定第三方账号
    @PUT("appapi/member/account/bing/oauth")
    fun bindThridAccount(@Query("loginType") loginType: Int
                            , @Query("registerId") registerId: String): Observable<BaseBean>

    /**
     * Unbinding sends only loginType, while bindThridAccount also sends registerId; both use PUT
     * with query values.
     */
    @PUT("appapi/member/account/relieve/oauth")
    fun unBindThridAccount(@Query("loginType") loginType: Int): Observable<BaseBean>

    //退出
    @DELETE("appapi/sign/out")
    fun logout(): Observable<BaseBean>

    /**
     * All photo URLs travel in the single imagePhotoUrls query value, so several URLs must already
     * be combined into one string before the call; nothing goes in a body.
     */
    @POST("appapi/info/save/image/photo")
    fun savePhoto(@Query("imagePhotoUrls") imagePhotoUrls: String): Call<RespBaseBean<Any>>

    /**
     * Returns the photo list already typed as List<UserPhotoBean> inside RespBaseBean, through a
     * Call the caller runs.
     */
    @GET("appapi/info/image/photo/list")
    fun getPhotoList(@Query("memberId") memberId: String): Call<RespBaseBean<List<UserPhotoBean>>>

    /**
     * The Kotlin parameter is photoIds, but the server receives the key imagePhotoIds from the
     * annotation; as in savePhoto, several ids share this one string value.
     */
    @DELETE("appapi/info/delete/image/photo")
    fun deletePhoto(@Query("imagePhotoIds") photoIds: String):Call<RespBaseBean<Any>>

    /**
     * Wraps TaskRedPacketBean in RespBaseBean, whereas most Observable calls here return a bean
     * type directly.
     */
    @GET("appapi/red/packet/task")
    fun redPacketTask(): Observable<RespBaseBean<TaskRedPacketBean>>

    /**
     * Sends the packet id as a query value with GET and returns the same wrapped type as
     * redPacketTask.
     */
    @GET("appapi/red/packet/open")
    fun openRedPacketTask(@Query("id") id: String): Observable<RespBaseBean<TaskRedPacketBean>>

    /**
     * Kotlin default arguments apply when callers omit them, so getUserGiftInfo(memberId = m)
     * requests appapi/info/get/gift/earn/1/100?memberId=m. Because memberId follows the defaulted
     * parameters, it must be passed by name whenever the defaults are used.
     */
    @GET("appapi/info/get/gift/earn/{pageNo}/{pageSize}")
    fun getUserGiftInfo(@Path("pageNo") pageNo: Int = 1, @Path("pageSize") pageSize: Int = 100, @Query("memberId") memberId: String): Call<RespBaseBean<PersonalBaseGiftBean>>

    //用户获得的所有勋章
    @GET("appapi/medal/list/have/medal")
    fun  getUserAward(@Query("memberId") memberId: String):Observable<UserAwardBean>

    //技能详情
    @GET("appapi/member/skill/order/detail")
    fun getSkillDetail(@Query("skillAttestationId") skillAttestationId: String): Observable<SkillDetailBean>

    // 用户提现
    @POST("appapi/withdraw/deposit")
    fun withdrawalCash(@Query("bankCardHolderName") bankCardHolderName: String, @Query("bankCardNumber") bankCardNumber: String,
                       @Query("bankCardOrganization") bankCardOrganization: String, @Query("coinValue") coinValue: String): Observable<BaseBean>

    //认证详情
    @GET("appapi/member/skill/detail")
    fun getAuthInfo(@Query("skillAttestationId") skillAttestationId: String,@Query("skillDetailsId") skillDetailsId: String): Observable<AuthDetailBean>

    //保存用户特长
    @POST("appapi/specialty/info/save/member/specialty")
    fun updateUserSpecialize(@Query("SpecialtyClassifyIds") specialtyClassifyIds: String?): Observable<RespBaseBean<BaseBean>>

    //特长分类列表
    @GET("appapi/specialty/info/specialty/classify/list")
    fun userSpecialize(): Observable<UserSpeicalizeBean>


}
