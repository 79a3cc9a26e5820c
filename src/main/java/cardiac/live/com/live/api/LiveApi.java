/*
 * Declares the HTTP endpoints behind the live-room features as a Retrofit service. Each abstract
 * method becomes one request whose verb and relative path come from its annotation, and the
 * returned RxJava Observable emits the response parsed into the named bean. @Path arguments
 * replace the matching {placeholder} in the path, and @Query arguments are appended as query
 * parameters, so even the POST, PUT and DELETE calls here carry their data in the URL with no
 * request body. The PK accept, refuse, cancel, finish and punishment calls take a competition id.
 * Paged lists send page number and size as query parameters for the room list, search and rival
 * list, but as path segments for the member and rank lists.
 */
package cardiac.live.com.live.api;

import cardiac.live.com.chatroom.bean.WaitRerifyBean;
import cardiac.live.com.live.bean.LiveCategoryBean;
import cardiac.live.com.live.bean.LiveHistoryBean;
import cardiac.live.com.live.bean.LiveJoinRoomBean;
import cardiac.live.com.live.bean.LiveListBean;
import cardiac.live.com.live.bean.LiveManagerBean;
import cardiac.live.com.live.bean.LiveMemberInfo;
import cardiac.live.com.live.bean.LiveOnlineBean;
import cardiac.live.com.live.bean.LivePkOptionsBean;
import cardiac.live.com.live.bean.LivePkPersonBean;
import cardiac.live.com.live.bean.LiveRandomBean;
import cardiac.live.com.live.bean.LiveSeatRootBean;
import cardiac.live.com.live.bean.RankListBean;
import cardiac.live.com.live.bean.RefreshLiveRoomToken;
import cardiac.live.com.live.bean.StartPkResult;
import cardiac.live.com.live.bean.ValidateLivePwdBean;
import cardiac.live.com.livecardiacandroid.bean.BaseBean;
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult;
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveApi {

    /**
     * Takes no arguments. It and getSecondCategory parse into the same LiveCategoryBean and differ
     * only in path, so a change to either endpoint's response shape affects both callers. The path
     * string must match the server route character for character.
     */
    @GET("appapi/video/classify/frist")
    Observable<LiveCategoryBean> getFirstCategory();

    /**
     * Parameterless like getFirstCategory: nothing in the request narrows which entries come back.
     * getLiveList later filters rooms by a classifyId query instead.
     */
    @GET("appapi/video/classify/second")
    Observable<LiveCategoryBean> getSecondCategory();


    /**
     * 获取房间列表
     *
     * @param pageNo 页码
     */
    @GET("appapi/video/room/list")
    Observable<LiveListBean> getLiveList(@Query("classifyId") String classifyId,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);


    /**
     * 按关键字搜索房间列表
     *
     * @param pageNo 页码
     */
    @GET("appapi/video/room/list/search")
    Observable<LiveListBean> getLiveListByKeyWords(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("content") String content);


    /**
     * 获取历史记录
     */
    @GET("appapi/video/room/history/info")
    Observable<LiveHistoryBean> getLiveHistory();

    /**
     * 开启直播间
     *
     * @param coverImageUrl    直播间封面图
     * @param roomName         直播间名称
     * @param videoClassifyId  分类ID
     */
    @POST("appapi/video/room/start")
    Observable<LiveJoinRoomBean> startLive(@Query("coverImageUrl") String coverImageUrl,
                                           @Query("roomName") String roomName,
                                           @Query("videoClassifyId") String videoClassifyId);


    /**
     * 根据房间号加入直播间请求,该接口通用已经存在的且没有结束的房间,主要用于用户加入进来或者用于主播加入自己的房间
     *
     * @param videoRoomId 在线房间ID
     */
    @POST("appapi/video/room/join")
    Observable<LiveJoinRoomBean> joinRoom(@Query("id") String videoRoomId,
                                          @Query("roomPassword") String pwd);


    /**
     * 关闭房间的时候调用该接口去关闭,同时获取主播的金额
     *
     * @param liveRoomId 在线房间ID
     */
    @DELETE("appapi/video/room/quit/{id}")
    Observable<AnchorFinishResultBean> quitRoom(@Path("id") String liveRoomId);


    /**
     * 刷新直播间信息
     *
     * @param id 在线房间ID
     */
    @GET("appapi/video/broadcast/value/{liveVideoId}")
    Observable<LiveJoinRoomBean> refreshLiveRoom(@Path("liveVideoId") String id);


    /**
     * 禁止其他人说话
     *
     * @param liveVideoId 房间id
     * @param memberId    用户id
     */
    @POST("appapi/video/member/sealword/{liveVideoId}/{memberId}")
    Observable<BaseBean> liveBanSpeak(@Path("liveVideoId") String liveVideoId,
                                      @Path("memberId") String memberId);


    /**
     * 取消禁止其他人说话
     *
     * @param liveVideoId 房间id
     * @param memberId    用户id
     */
    @DELETE("appapi/video/member/sealword/{liveVideoId}/{memberId}")
    Observable<BaseBean> cancelBanSpeak(@Path("liveVideoId") String liveVideoId,
                                        @Path("memberId") String memberId);


    /**
     * 踢出直播间
     *
     * @param liveVideoId  房间id
     * @param lvMemberId   用户id
     */
    @POST("appapi/video/room/kick/{id}/{memberId}")
    Observable<BaseBean> liveKickOut(@Path("id") String liveVideoId,
                                     @Path("memberId") String lvMemberId);


    /**
     * PK邀请
     *
     * @param beChallengedId   被邀请者的用户ID
     * @param competitionTime  PK的时间
     * @param punishmentModel  惩罚模式
     */
    @POST("appapi/video/competition/initiate/{memberId}/{competitionTime}/{punishmentModel}")
    Observable<StartPkResult> startPk(@Path("memberId") String beChallengedId,
                                      @Path("competitionTime") int competitionTime,
                                      @Path("punishmentModel") int punishmentModel);


    /**
     * 接受PK邀请
     *
     * @param liveVideoCompetitionId pk主键
     */
    @POST("appapi/video/competition/accept/{id}")
    Observable<LiveTransportResult> receivePk(@Path("id") String liveVideoCompetitionId);

    /**
     * 拒绝PK邀请
     *
     * @param liveVideoCompetitionId pk主键
     */
    @PUT("appapi/video/competition/refuse/competition/{id}")
    Observable<LiveTransportResult> refusePk(@Path("id") String liveVideoCompetitionId);


    /**
     * 取消PK
     *
     * @param liveVideoCompetitionId pk主键
     */
    @GET("appapi/video/competition/cancel/competition/{id}")
    Observable<LiveTransportResult> cancelPk(@Path("id") String liveVideoCompetitionId);


    /**
     * 更新PK时间
     */
    @POST("appapi/video/competition/update/begin/time/{id}")
    Observable<BaseBean> udpatePkStartTime(@Path("id") String liveVideoId);


    /**
     * PK正常结束
     *
     * @param liveVideoCompetitionId pk主键
     */
    @POST("appapi/video/competition/normal/over/{id}")
    Observable<LiveTransportResult> finishPkNormal(@Path("id") String liveVideoCompetitionId);


    /**
     * 提前结束PK
     *
     * @param liveVideoCompetitionId pk主键
     */
    @POST("appapi/video/competition/early/quit/{id}")
    Observable<LiveTransportResult> finishPkEarly(@Path("id") String liveVideoCompetitionId);


    /**
     * PK双方进入惩罚模式
     *
     * @param liveVideoCompetitionId pk主键
     */
    @POST("appapi/video/competition/change/punishment/{id}")
    Observable<LiveTransportResult> enterPunishMode(@Path("id") String liveVideoCompetitionId);


    /**
     * 取消PK惩罚
     *
     * @param liveVideoCompetitionId pk主键
     */
    @POST("appapi/video/competition/cancel/punishment/{id}")
    Observable<LiveTransportResult> cancelPunishment(@Path("id") String liveVideoCompetitionId);


    /**
     * 获取直播房间连麦人员列表
     *
     * @param id 在线房间ID
     */
    @GET("appapi/video/seat/audit/list/{liveVideoId}")
    Observable<WaitRerifyBean> getLiveWaitList(@Path("liveVideoId") String id);


    /**
     * 获取直播间信息
     *
     * @param videoRoomId 在线房间ID
     */
    @GET("appapi/video/room/configuration/{id}")
    Observable<LiveJoinRoomBean> getRoomTitleInfo(@Path("id") String videoRoomId);


    /**
     * 获取连麦列表信息
     *
     * @param videoRoomId 在线房间ID
     */
    @GET("appapi/video/seat/member/{id}")
    Observable<LiveSeatRootBean> getSeatInfo(@Path("id") String videoRoomId);


    /**
     * 查询成员信息
     *
     * @param videoRoomId 在线房间ID
     * @param lvMemberId  用户ID
     */
    @GET("appapi/video/member/info/{liveVideoId}/{memberId}")
    Observable<LiveMemberInfo> getLiveMemberInfo(@Path("liveVideoId") String videoRoomId,
                                                 @Path("memberId") String lvMemberId);

    /**
     * 查询主播PK的人
     *
     * @param key      关键字
     * @param pageNum  页数
     * @param pageSize 每页几个
     */
    @GET("appapi/video/competition/rival/list")
    Observable<LivePkPersonBean> getPkPerons(@Query("nickname") String key,
                                             @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);

    /**
     * 获取在线成员列表
     *
     * @param videoRoomId 在线房间ID
     */
    @GET("appapi/video/member/online/list/{liveVideoId}/{pageNo}/{pageSize}")
    Observable<LiveOnlineBean> getOnlineList(@Path("liveVideoId") String videoRoomId,
                                             @Path("pageNo") int pageNo,
                                             @Path("pageSize") int pageSize);

    /**
     * 获取主播黑名单列表
     *
     * @param videoRoomId 在线房间ID
     */
    @GET("appapi/video/member/black/list/{liveVideoId}/{pageNo}/{pageSize}")
    Observable<LiveManagerBean> getBlackList(@Path("liveVideoId") String videoRoomId,
                                             @Path("pageNo") int pageNo,
                                             @Path("pageSize") int pageSize);

    /**
     * 获取主播指定房间守护成员
     *
     * @param videoRoomId 在线房间ID
     * @param pageNum     当前页数
     * @param pageSize    每页显示的条数
     */
    @GET("appapi/video/member/guard/list/{liveVideoId}/{pageNum}/{pageSize}")
    Observable<LiveOnlineBean> getGuardList(@Path("liveVideoId") String videoRoomId,
                                            @Path("pageNum") int pageNum,
                                            @Path("pageSize") int pageSize);

    /**
     * 获取主播VIP成员
     *
     * @param videoRoomId 在线房间ID
     * @param pageNo      当前页数
     * @param pageSize    每页显示的条数
     */
    @GET("appapi/video/member/nobility/list/{liveVideoId}/{pageNo}/{pageSize}")
    Observable<LiveOnlineBean> getVipList(@Path("liveVideoId") String videoRoomId,
                                          @Path("pageNo") int pageNo,
                                          @Path("pageSize") int pageSize);


    /**
     * 获取主播管理员列表
     *
     * @param videoRoomId 在线房间ID
     */
    @GET("appapi/video/member/manager/list/{liveVideoId}/{pageNo}/{pageSize}")
    Observable<LiveManagerBean> getManagerList(@Path("liveVideoId") String videoRoomId,
                                               @Path("pageNo") int pageNo,
                                               @Path("pageSize") int pageSize);


    /**
     * 加入黑名单
     *
     * @param liveVideoId 在线房间ID
     * @param memberId    用户ID
     */
    @POST("appapi/video/member/black/{liveVideoId}/{memberId}")
    Observable<BaseBean> addBlackList(@Path("liveVideoId") String liveVideoId,
                                      @Path("memberId") String memberId);


    /**
     * 删除黑名单
     *
     * @param liveVideoId 在线房间ID
     * @param memberId    用户ID
     */
    @DELETE("appapi/video/member/black/{liveVideoId}/{memberId}")
    Observable<BaseBean> removeBlackList(@Path("liveVideoId") String liveVideoId,
                                         @Path("memberId") String memberId);


    /**
     * Parses into AnchorFinishResultBean, the same type quitRoom returns, so both responses are
     * read through one class. The Java parameter name id is irrelevant to Retrofit; only the
     * annotation value liveVideoId must match the {liveVideoId} placeholder, or Retrofit rejects
     * the method when it first parses it.
     */
    @GET("appapi/video/broadcast/end/{liveVideoId}")
    Observable<AnchorFinishResultBean> getFinishAnchorList(@Path("liveVideoId") String id);


    /**
     * 获取连麦选项
     *
     * @param id 在线房间ID
     */
    @GET("appapi/video/competition/option/{liveVideoId}")
    Observable<LivePkOptionsBean> getPkOptions(@Path("liveVideoId") String id);

    /**
     * 连麦、结束连麦的状态
     *
     * @param id 在线房间ID
     */
    @PUT("appapi/video/competition/status/{liveVideoId}")
    Observable<BaseBean> changePkStatus(@Path("liveVideoId") String id);

    /**
     * 申请上座位连麦
     *
     * @param videoRoomId 在线房间ID
     */
    @POST("appapi/video/seat/applyfor/{liveVideoId}")
    Observable<BaseBean> applyUpSeat(@Path("liveVideoId") String videoRoomId);

    /**
     * 申请下座位
     *
     * @param id 在线房间ID
     */
    @POST("appapi/video/seat/down/{id}")
    Observable<BaseBean> applyDownSeat(@Path("id") String id);

    /**
     * 设置管理员
     *
     * @param id       在线房间ID
     * @param memberId 用户ID
     */
    @POST("appapi/video/member/manager/{liveVideoId}/{memberId}")
    Observable<BaseBean> addMember(@Path("liveVideoId") String id,
                                   @Path("memberId") String memberId);

    /**
     * 删除管理员
     *
     * @param id       在线房间ID
     * @param memberId 用户ID
     */
    @DELETE("appapi/video/member/manager/{liveVideoId}/{memberId}")
    Observable<BaseBean> removeMember(@Path("liveVideoId") String id,
                                      @Path("memberId") String memberId);

    /**
     * 关注好友
     *
     * @param memberId 被关注的人ID
     */
    @POST("appapi/fans/friend/{id}")
    Observable<BaseBean> follow(@Path("id") String memberId);


    /**
     * 上麦下麦操作
     *
     * @param id 在线房间ID
     */
    @POST("appapi/video/seat/audit/{id}")
    Observable<BaseBean> approveUp(@Path("id") String id);


    /**
     * 查询排行
     *
     * @param id       在线房间ID
     * @param pageNo   当前页码
     * @param pageSize 每页显示的条数
     */
    @GET("appapi/video/member/gift/rank/{liveVideoId}/{type}/{pageNo}/{pageSize}")
    Observable<RankListBean> getRankList(@Path("liveVideoId") String id,
                                         @Path("type") int type,
                                         @Path("pageNo") int pageNo,
                                         @Path("pageSize") int pageSize);

    /**
     * 踢出用户
     *
     * @param liveRoomId 房间ID
     *                   房主调用
     */
    @PUT("appapi/video/broadcast/kick/user/{liveVideoId}")
    Observable<BaseBean> kickOutUser(@Path("liveVideoId") String liveRoomId);

    /**
     * 随机构造PK对象
     *
     * @param liveVideoCompetitionId 房间id
     */
    @GET("appapi/video/competition/rival/match")
    Observable<LiveRandomBean> getRandomPerson(@Query("liveVideoId") String liveVideoCompetitionId);

    /**
     * 加密房间
     *
     * @param id     在线房间ID
     * @param roomPwd 加密密码
     */
    @POST("appapi/video/room/password")
    Observable<BaseBean> encryptRoom(@Query("id") String id,
                                     @Query("roomPassword") String roomPwd);


    /**
     * 解除加密
     *
     * @param id 在线房间ID
     */
    @DELETE("appapi/video/room/password")
    Observable<BaseBean> decryptRoom(@Query("id") String id);

    /**
     * 举报
     *
     * @param type       目标类型
     * @param id         举报用户id
     * @param cause      内容
     */
    @POST("appapi/member/operate/report")
    Observable<BaseBean> report(@Query("type") int type,
                                @Query("id") String id,
                                @Query("content") String cause);

    /**
     * 主播更改直播间信息
     *
     * @param id                  直播间id
     * @param roomName            直播间名称
     * @param roomNotice          直播间公告
     * @param sendWordAuthority   发言权限
     */
    @POST("appapi/video/room/configuration/{id}")
    Observable<BaseBean> updateRoomTitleInfo(@Path("id") String id,
                                             @Query("roomName") String roomName,
                                             @Query("roomNotice") String roomNotice,
                                             @Query("sendWordAuthority") int sendWordAuthority);

    /**
     * 保存心跳
     *
     * @param id 直播间id
     */
    @POST("appapi/video/room/keep/link")
    Observable<BaseBean> keepLiveAlive(@Query("id") String id);


    /**
     * 切换主播模式
     *
     * @param liveVideoId 直播间id
     * @param type        模式类型
     */
    @PUT("appapi/video/broadcast/model/{liveVideoId}/{type}")
    Observable<BaseBean> changeRoomModel(@Path("liveVideoId") String liveVideoId,
                                         @Path("type") int type);


    /**
     * 重新获取七牛房间token
     *
     * @param liveVideoId 直播间id
     */
    @GET("appapi/video/room/token")
    Observable<RefreshLiveRoomToken> refreshRoomToken(@Query("id") String liveVideoId);

    /**
     * 定时刷新房间
     *
     * @param liveVideoId 直播间id
     */
    @GET("appapi/video/broadcast/poll/watchers/v2/{liveVideoId}")
    Observable<LiveJoinRoomBean> refreshLiveRoomInfoFixedTime(@Path("liveVideoId") String liveVideoId);


    /**
     * 判断是否需要填写密码
     *
     * @param liveVideoId 直播间id
     */
    @GET("appapi/video/room/join/verify")
    Observable<ValidateLivePwdBean> validJoinRoom(@Query("id") String liveVideoId);

}
