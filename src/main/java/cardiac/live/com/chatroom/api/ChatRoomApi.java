/*
 * Declares the HTTP calls for voice chat rooms: finding, creating, joining and leaving rooms;
 * managing seats, passwords, labels, skins, members, blacklists and managers; reading rankings;
 * and following a member. Each method is a Retrofit declaration whose annotation fixes the verb
 * and a relative path resolved against the client's base URL. Arguments are sent as query
 * parameters or path segments. Every call returns an RxJava Observable, so no request goes out
 * until it is subscribed, and the response body is converted into the declared bean type. Several
 * paths are served by two verbs.
 */
package cardiac.live.com.chatroom.api;

import cardiac.live.com.chatroom.bean.ChatRankBean;
import cardiac.live.com.chatroom.bean.DialogUserBean;
import cardiac.live.com.chatroom.bean.HeartBean;
import cardiac.live.com.chatroom.bean.JoinRoomBean;
import cardiac.live.com.chatroom.bean.ManagerBlackBean;
import cardiac.live.com.chatroom.bean.MemberInfoBean;
import cardiac.live.com.chatroom.bean.MicupSuccessBean;
import cardiac.live.com.chatroom.bean.MyRoomBean;
import cardiac.live.com.chatroom.bean.OnlineBean;
import cardiac.live.com.chatroom.bean.PlayMethodBean;
import cardiac.live.com.chatroom.bean.RoomBean;
import cardiac.live.com.chatroom.bean.SkinBean;
import cardiac.live.com.chatroom.bean.SpeechBean;
import cardiac.live.com.chatroom.bean.TagBean;
import cardiac.live.com.chatroom.bean.TwoMessageBean;
import cardiac.live.com.chatroom.bean.ValidatePwdBean;
import cardiac.live.com.chatroom.bean.WaitRerifyBean;
import cardiac.live.com.livecardiacandroid.bean.BaseBean;
import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean;
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatRoomApi {

    /**
     * 查询语音聊天室
     */
    @GET("appapi/voice/room/find")
    Observable<JoinRoomBean> find(@Query("id") String chatRoomId);

    /**
     * Sends a GET with no query parameters at all, unlike the other room lookups, so it can be
     * called before any room id is known. The body is converted into MyRoomBean.
     */
    @GET("appapi/voice/room/list/own")
    Observable<MyRoomBean> getMyRoomList();

    /**
     * 创建语音聊天室
     */
    @POST("appapi/voice/room/value")
    Observable<JoinRoomBean> createRoom(
            @Query("voiceLabelId") String voiceLabelId,
            @Query("coverImageUrl") String coverImageUrl,
            @Query("roomName") String roomName,
            @Query("currentModel") int currentModel,
            @Query("informFans") int informFans,
            @Query("playMethod") String playMethod
    );

    /**
     * 解除加密
     */
    @DELETE("appapi/voice/room/password")
    Observable<BaseBean> decryptRoom(
            @Query("id") String liveVoiceId
    );

    /**
     * 给聊天室或房间加密
     */
    @POST("appapi/voice/room/password")
    Observable<BaseBean> encryptRoom(
            @Query("id") String liveVoiceId,
            @Query("roomPassword") String roomPassword
    );

    /**
     * 获取聊天室背景列表
     */
    @GET("appapi/voice/room/list/skin")
    Observable<SkinBean> getBackgroundList();


    /**
     * 进入房间前校验是否需要密码
     */
    @GET("appapi/voice/room/join/verify")
    Observable<ValidatePwdBean> validateNeedPwd(
            @Query("id") String id
    );

    /**
     * Joins the room given by id and sends roomPassword with it. validateNeedPwd takes the same id
     * against join/verify and can be called first to learn whether a password is needed. A null
     * password leaves the roomPassword key out of the query, because Retrofit omits null query
     * values.
     */
    @POST("appapi/voice/room/join")
    Observable<JoinRoomBean> joinRoom(
            @Query("id") String id,
            @Query("roomPassword") String password
    );

    /**
     * 获取聊天大厅分类一级标签
     */
    @GET("appapi/voice/classify/frist")
    Observable<TagBean> getFirstLabel();


    /**
     * Fetches second-level classification labels as a TagBean, the same type getFirstLabel
     * returns, so callers can tell the levels apart only by which method they called.
     */
    @GET("appapi/voice/classify/second")
    Observable<TagBean> getSecondLabel();


    /**
     * Uses the getSecondLabel path with a v2 suffix and returns the same TagBean type. These are
     * separate endpoints, so switching between them changes the server route while the response
     * parsing stays the same.
     */
    @GET("appapi/voice/classify/second/v2")
    Observable<TagBean> getSecondLabelv2();

    /**
     * 获取语音聊天室列表
     */
    @GET("appapi/voice/room/list/hot")
    Observable<RoomBean> getRoomList(
            @Query("voiceClassifyId") String voiceClassifyId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("keyWord") String keyWord
    );


    /**
     * 切换房间模式
     */
    @PUT("appapi/voice/room/model")
    Observable<OnlineBean> updateRoomModel(
            @Query("id") String id,
            @Query("currentModel") int currentModel
    );

    /**
     * 查看申请上麦列表
     */
    @GET("appapi/voice/room/seat/audit/list")
    Observable<WaitRerifyBean> getWaitRerifyList(
            @Query("id") String id
    );

    /**
     * 退出房间
     */
    @POST("appapi/voice/room/quit")
    Observable<RespBaseBean<TwoMessageBean>> quitRoom(
            @Query("id") String id
    );

    /**
     * 将成员请出房间
     */
    @POST("appapi/voice/room/quit/ask")
    Observable<RespBaseBean<TwoMessageBean>> makeUserOut(
            @Query("id") String id,
            @Query("memberId") String memberId
    );

    /**
     * 关闭房间心跳值
     */
    @POST("appapi/voice/room/seat/close/heart/beat/value")
    Observable<RespBaseBean<HeartBean>> closeHeartValue(
            @Query("liveVoiceId") String id
    );


    /**
     * 开启房间心跳值
     */
    @POST("appapi/voice/room/seat/open/heart/beat/value")
    Observable<RespBaseBean<HeartBean>> openHeartValue(
            @Query("liveVoiceId") String id
    );

    /**
     * 申请上麦
     */
    @POST("appapi/voice/room/seat/audit")
    Observable<BaseProviderBean> makeUserMicroUp(
            @Query("id") String id
    );

    /**
     * Shares the seat/audit path with makeUserMicroUp. POST there files a request to take a seat,
     * while this DELETE sends a seatId under the key id. The same path-sharing pattern pairs
     * password, seat/seal, member/seal/word, black/value, manage/value and play/method. In each
     * pair, the verb annotation alone decides which of the two endpoints a method reaches.
     */
    @DELETE("appapi/voice/room/seat/audit")
    Observable<BaseProviderBean> refuseUserMicroUp(
            @Query("id") String seatId
    );

    /**
     * 开启麦位
     */
    @DELETE("appapi/voice/room/seat/seal")
    Observable<BaseProviderBean> cancelBanSitdown(
            @Query("id") String id
    );

    /**
     * 关闭麦位
     */
    @POST("appapi/voice/room/seat/seal")
    Observable<BaseProviderBean> banSitdown(
            @Query("id") String id
    );

    /**
     * 修改房间标签
     */
    @PUT("appapi/voice/room/label")
    Observable<RespBaseBean<TwoMessageBean>> updateLabel(
            @Query("id") String id,
            @Query("voiceLabelId") String voiceLabelId
    );

    /**
     * 禁止发言
     */
    @PUT("appapi/voice/room/member/seal/word")
    Observable<RespBaseBean<SpeechBean>> banSpeak(
            @Query("liveVoiceId") String id,
            @Query("memberId") String memberId
    );

    /**
     * 取消禁止发言
     */
    @DELETE("appapi/voice/room/member/seal/word")
    Observable<RespBaseBean<SpeechBean>> cancelBanSpeak(
            @Query("liveVoiceId") String id,
            @Query("memberId") String memberId
    );

    /**
     * 设置房间主题
     */
    @PUT("appapi/voice/room/skin")
    Observable<RespBaseBean<TwoMessageBean>> updateRoomBackground(
            @Query("id") String id,
            @Query("skinId") String skinId
    );


    /**
     * 上麦
     */
    @POST("appapi/voice/room/seat/on")
    Observable<MicupSuccessBean> upMicroPhone(
            @Query("id") String id,
            @Query("seatId") String seatId
    );

    /**
     * 下麦
     */
    @POST("appapi/voice/room/seat/down")
    Observable<BaseProviderBean> downMicroPhone(
            @Query("id") String id,
            @Query("seatId") String seatId
    );

    /**
     * 设置房间麦
     */
    @PUT("appapi/voice/room/free/seat")
    Observable<BaseBean> setupMicroModel(
            @Query("id") String id,
            @Query("type") int type
    );

    /**
     * 将麦位上的用户请下麦
     */
    @POST("appapi/voice/room/seat/down/ask")
    Observable<BaseProviderBean> makeSeatMicroDown(
            @Query("id") String id
    );

    /**
     * 获取房间人员列表
     */
    @GET("appapi/voice/room/member/list")
    Observable<OnlineBean> getOnlineList(@Query("liveVoiceId") String id,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

    /**
     * 获取房间黑名单
     */
    @GET("appapi/voice/room/black/list")
    Observable<ManagerBlackBean> getBlackList(
            @Query("liveVoiceId") String id
    );

    /**
     * 获取房间管理员列表
     */
    @GET("appapi/voice/room/manage/list")
    Observable<ManagerBlackBean> getManagerList(
            @Query("liveVoiceId") String id
    );

    /**
     * 设置房间黑名单
     */
    @POST("appapi/voice/room/black/value")
    Observable<RespBaseBean<TwoMessageBean>> addBlackList(
            @Query("liveVoiceId") String liveVoiceId,
            @Query("memberId") String memberId
    );

    /**
     * 设置房间管理
     */
    @POST("appapi/voice/room/manage/value")
    Observable<RespBaseBean<TwoMessageBean>> addManager(
            @Query("liveVoiceId") String id,
            @Query("memberId") String memberId
    );

    /**
     * 删除房间黑名单
     */
    @DELETE("appapi/voice/room/black/value")
    Observable<BaseBean> deleteBlackPerson(
            @Query("liveVoiceId") String id,
            @Query("memberId") String memberId
    );

    /**
     * 删除房间管理
     */
    @DELETE("appapi/voice/room/manage/value")
    Observable<RespBaseBean<TwoMessageBean>> deleteManager(
            @Query("liveVoiceId") String id,
            @Query("memberId") String memberId
    );

    /**
     * 获取房间成员信息，点击人物显示
     */

    @GET("appapi/voice/room/member/value")
    Observable<DialogUserBean> getDialogMemberInfo(
            @Query("liveVoiceId") String liveVoiceId,
            @Query("memberId") String id
    );
    /**
     * 获取个人信息
     */

    @GET("appapi/info/other/detail/{id}")
    Observable<MemberInfoBean> getMemberInfo(
            @Path("id") String id
    );

    /**
     * 设置房间玩法
     */

    @POST("appapi/voice/room/play/method")
    Observable<BaseBean> updatePlayMethod(
            @Query("id") String id,
            @Query("playMethod") String playMethod
    );

    /**
     * 房间玩法
     */

    @GET("appapi/voice/room/play/method")
    Observable<PlayMethodBean> getPlayMethod(
            @Query("id") String id
    );

    /**
     * 获取聊天区排行榜
     */
    @GET("appapi/voice/room/member/gift/rank/{liveVoiceId}/{type}/{dateType}/{pageNum}/{pageSize}")
    Observable<ChatRankBean> getChatRankList(
            @Path("liveVoiceId") String id,
            @Path("type") int type,
            @Path("dateType") int dateType,
            @Path("pageNum") int pageNum,
            @Path("pageSize") int pageSize
    );


    /**
     * 关注
     */
    @POST("appapi/fans/friend/{id}")
    Observable<BaseBean> follow(
            @Path("id") String id
    );

}
