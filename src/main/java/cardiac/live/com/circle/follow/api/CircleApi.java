/*
 * Retrofit service interface for the circle, comment, follow and square features. Each method
 * declares one HTTP endpoint, and calling it returns an RxJava Observable that emits the response
 * parsed into the stated bean. @Path arguments are substituted into the URL template and @Query
 * arguments are appended as query parameters. Retrofit skips a query parameter whose value is
 * null. Only publishDynamic sends a request body; every other method carries its data in the path
 * or the query string, including the POST, PUT and DELETE calls. The methods share no state, and
 * none depends on another being called first.
 */
package cardiac.live.com.circle.follow.api;

import cardiac.live.com.circle.follow.bean.CommentListBean;
import cardiac.live.com.circle.follow.bean.DynamicListBean;
import cardiac.live.com.circle.follow.bean.FollowCombinationBean;
import cardiac.live.com.circle.follow.bean.MemberInfoBean;
import cardiac.live.com.circle.follow.bean.PublishDynamicBean;
import cardiac.live.com.circle.follow.bean.RoomBean;
import cardiac.live.com.circle.follow.bean.SendCommentSuccessBean;
import cardiac.live.com.circle.follow.bean.SquareTotalBean;
import cardiac.live.com.livecardiacandroid.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paging differs between methods: getHotDynamic and getNewDynamic put pageNo and pageSize into
 * path segments, while the other list calls send them as query parameters, and getMainDynamic
 * sends no pageNo at all. dynamicComment sends its content as a URL query parameter on a POST.
 * followAll takes all ids as one string whose format is left to the caller. Each Observable is
 * cold, so a request is made only when it is subscribed, and once again for each further
 * subscription.
 */
public interface CircleApi {
    //查询圈子聊天室信息
    @GET("appapi/friendssquare/chatroom")
    Observable<RoomBean> getChatRoomNumber(@Query("adcode") String areaCode, @Query("name") String areaName);
    //圈子点赞接口
    @POST("appapi/dynamic/like/{dynamicId}/{likeState}")
    Observable<BaseBean> like(@Path("dynamicId") String dynamicId, @Path("likeState") int likeState);

    //查询点赞评论数据
    @GET("appapi/dynamic/comment/list/{dynamicId}")
    Observable<CommentListBean> getCommentList(@Path("dynamicId") String dynamicId,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    //评论
    /**
     * @param dynamicId 圈子id
     * @param text      评论的内容
     * @param type      评论类型
     */
    @POST("appapi/dynamic/comment/comment/all")
    Observable<SendCommentSuccessBean> dynamicComment(@Query("id") String dynamicId,
                                                      @Query("content") String text,
                                                      @Query("type") int type);

    //圈子转发接口
    @PUT("appapi/dynamic/transpond")
    Observable<BaseBean> addTransportCount(@Query("dynamicId") String dynamicId);

    //圈子删除
    @DELETE("appapi/dynamic/content/{dynamicId}")
    Observable<BaseBean> deleteDynamic(@Path("dynamicId") String dynamicId);

    //删除评论
    @DELETE("appapi/dynamic/comment/content/{commentId}")
    Observable<BaseBean> deleteComment(@Path("commentId") String commentId);

    //发布圈子
    @POST("appapi/dynamic/content")
    Observable<BaseBean> publishDynamic(@Body PublishDynamicBean dynamicBean);

    //关注\粉丝\活跃接口
    @GET("appapi/fans/attention/merge")
    Observable<FollowCombinationBean> getFollowList();

    //全国活跃会员接口
    @GET("appapi/fans/list/max/fans")
    Observable<MemberInfoBean> getFollowBigVList(@Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("queryParam") String queryParam);

    //附近活跃会员接口
    @GET("appapi/fans/list/min/distance")
    Observable<MemberInfoBean> getFollowNearByList(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("queryParam") String queryParam);

    //关注队列接口
    @GET("appapi/dynamic/list/attention")
    Observable<DynamicListBean> getFollowedDynamicList(@Query("longEndDate") long longEndDate,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);

    //附近队列接口
    @GET("appapi/dynamic/list/distance")
    Observable<DynamicListBean> getNearByDynamicList(@Query("longEndDate") long longEndDate,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);

    //关注
    @POST("appapi/fans/friend/{memberId}")
    Observable<BaseBean> follow(@Path("memberId") String followMemberId);

    //批量关注
    @POST("appapi/fans/batch/friend")
    Observable<BaseBean> followAll(@Query("ids") String ids);

    //取消关注
    @DELETE("appapi/fans/friend/{id}")
    Observable<BaseBean> unFollow(@Path("id") String followMemberId);

    //最热圈子列表
    @GET("appapi/dynamic/list/dynamic/hot/{pageNo}/{pageSize}")
    Observable<DynamicListBean> getHotDynamic(@Path("pageNo") int pageNo,
                                              @Path("pageSize") int pageSize);

    //最新圈子列表
    @GET("appapi/dynamic/list/dynamic/newest/{pageNo}/{pageSize}")
    Observable<DynamicListBean> getNewDynamic(@Path("pageNo") int pageNo,
                                              @Path("pageSize") int pageSize);

    //圈子获取总人数接口
    @GET("appapi/friendssquare/total/member")
    Observable<SquareTotalBean> getSquareTotalNum();

    //附近圈子列表
    @GET("appapi/dynamic/list/nearby")
    Observable<DynamicListBean> getMainDynamic(@Query("longEndDate") long longEndDate,
                                               @Query("latitude") float latitude,
                                               @Query("longitude") float longitude,
                                               @Query("pageSize") int pageSize);

    //退出广场接口
    @GET("appapi/friendssquare/quit/{squareId}")
    Observable<BaseBean> quitSquare(@Path("squareId") String squareId);
}
