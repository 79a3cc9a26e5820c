/*
 * Declares the Retrofit HTTP endpoints for short videos, follows, music and video comments.
 * Retrofit generates the implementation, and each method returns an RxJava Observable that makes
 * its request only when subscribed and emits the parsed response bean. @Path values fill
 * placeholders in the relative URL and @Query values are appended as parameters, so paged lists
 * put the page number and size in the path or in the query depending on the endpoint. Most write
 * calls (follow, like, delete, collect and similar) answer with the generic BaseBean, while list
 * and detail calls map to feature-specific beans.
 */
package cardiac.live.com.shortvideo.api;

import cardiac.live.com.circle.follow.bean.SendCommentSuccessBean;
import cardiac.live.com.livecardiacandroid.bean.BaseBean;
import cardiac.live.com.shortvideo.bean.PublishShortVideoParams;
import cardiac.live.com.shortvideo.bean.SVMusicBean;
import cardiac.live.com.shortvideo.bean.SVMusicTypeBean;
import cardiac.live.com.shortvideo.bean.ShortVideoBean;
import cardiac.live.com.shortvideo.bean.ShortVideoDetail;
import cardiac.live.com.chatroom.bean.TagBean;
import cardiac.live.com.shortvideo.bean.UploadMusicResultBean;
import cardiac.live.com.shortvideo.bean.VideoCommentBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, and the Observable return type only works if that instance has an RxJava call adapter
 * registered.
 */
public interface ShortVideoApi {

    /**
     * The id is substituted into the path segment and URL-encoded by Retrofit, and the POST
     * carries no body.
     */
    @POST("appapi/fans/friend/{id}")
    Observable<BaseBean> follow(@Path("id") String id);

    /**
     * Paging goes in the path, while keyWord and type are query parameters. Because type is a
     * boxed Integer and keyWord a String, a null leaves that parameter out entirely: (1, 20, null,
     * null) requests .../diveo/1/20 with no query string.
     */
    @GET("appapi/dynamicVideo/list/god/dynamic/diveo/{pageNo}/{pageSize}")
    Observable<ShortVideoBean> getMaleShortVideo(@Path("pageNo") int pageNo,
                                                 @Path("pageSize") int pageSize,
                                                 @Query("keyWord") String keyWord,
                                                 @Query("type") Integer type);

    /**
     * Unlike the path-paged lists, this endpoint sends memberId, pageNo and pageSize all as query
     * parameters, for example ?memberId=42&pageNo=1&pageSize=10.
     */
    @GET("appapi/dynamicVideo/listInfo")
    Observable<ShortVideoBean> getPersonShortVideoList(@Query("memberId") String memberId,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);

    @GET("appapi/dynamicVideo/listDynamicVideoClassifyInfo")
    Observable<TagBean> getShortVideoCategory();

    /**
     * The server receives the query key exactly as spelled in the annotation (dynameicVideoId), so
     * changing that string changes the parameter that is sent.
     */
    @GET("appapi/dynamicVideo/info")
    Observable<ShortVideoDetail> getShortVideoDetail(@Query(value = "dynameicVideoId") String dynameicVideoId);

    @GET("appapi/dynamicVideo/listKeyWordInfo/{page}/{size}")
    Observable<ShortVideoBean> getShortVideoByKeyWords(@Path("page") int page,
                                                       @Path("size") int size,
                                                       @Query("keyWord") String keyWord);

    /**
     * The converter serializes the PublishShortVideoParams object into the request body, and the
     * classify id, lookLimited and musicBasicId travel as query parameters. lookLimited is a
     * primitive int, so it is always present, whereas a null musicBasicId or classify id is
     * omitted.
     */
    @POST("appapi/dynamicVideo")
    Observable<BaseBean> publishShortVideo(
            @Query("dynamicVideoClassifyId") String dynamicVideoClassifyId,
            @Body PublishShortVideoParams videoParams,
            @Query("lookLimited") int lookLimited,
            @Query("musicBasicId") String musicBasicId
    );

    /**
     * tagType is a primitive int and is therefore always sent, even when it is 0, while a null
     * classify id is dropped from the query.
     */
    @GET("appapi/dynamicVideo/listClassifyInfo/{page}/{size}")
    Observable<ShortVideoBean> getShortVideoByCategory(@Path("page") int page,
                                                       @Path("size") int size,
                                                       @Query("dynamicVideoClassifyId") String dynamicVideoClassifyId,
                                                       @Query("tagType") int tagType);
    /**
     * Issues the same DELETE on appapi/dynamicVideo/{dynamicVideoId} as deleteShortVideo. Only the
     * annotation's path key matters, not the Java parameter name.
     */
    @DELETE("appapi/dynamicVideo/{dynamicVideoId}")
    Observable<BaseBean> deleteVideo(@Path("dynamicVideoId") String dynameicVideoId);

    @POST("appapi/dynamicVideo/like/{dynameicVideoId}")
    Observable<BaseBean> likeVideo(@Path("dynameicVideoId") String dynameicVideoId);

    /**
     * Uses PUT with the id as a query parameter rather than a path segment, so the request body is
     * empty.
     */
    @PUT("appapi/dynamicVideo/transpond")
    Observable<BaseBean> transpordVideo(@Query("dynamicVideoId") String dynamicVideoId);

    @POST("appapi/dynamicVideo/add/water")
    Observable<BaseBean> addServerWaterMark(@Query("dynameicVideoId") String dynameicVideoId);

    //获取音乐分类列表
    @GET("appapi/music/list/music/classifyinfo/{pageNo}/{pageSize}")
    Observable<SVMusicTypeBean> getMusicClassifyList(@Path("pageNo") int pageNo, @Path("pageSize") int pageSize);
    //获取音乐列表
    @GET("appapi/music/list/musicinfo/{pageNo}/{pageSize}")
    Observable<SVMusicBean> getMusicList(@Path("pageNo") int pageNo,
                                         @Path("pageSize") int pageSize,
                                         @Query("keyword") String keyword,
                                         @Query("musicBasicClassifyId") String musicBasicClassifyId);

    //获取音乐历史列表
    @GET("appapi/music/list/use/music/{pageNo}/{pageSize}")
    Observable<SVMusicBean> getMusicHistoryList(@Path("pageNo") int pageNo,
                                                @Path("pageSize") int pageSize,
                                                @Query("keyword") String keyword);
    //获取收藏的音乐列表
    @GET("appapi/music/list/music/collect/{pageNo}/{pageSize}")
    Observable<SVMusicBean> getCollectMusicList(@Path("pageNo") int pageNo,
                                                @Path("pageSize") int pageSize,
                                                @Query("keyword") String keyword);

    //收藏音乐
    @POST("appapi/music/collect/music")
    Observable<BaseBean> collectMusic(@Query("musicBasicId") String musicBasicId);

    //使用音乐，用于记录
    @POST("appapi/music/use/music")
    Observable<BaseBean> userMusic(@Query("musicBasicId") String musicBasicId);

    //使用本地音乐
    @POST("appapi/music/upload/music")
    Observable<UploadMusicResultBean> useLocalMusic(
            @Query("musicAuthor") String musicAuthor,
            @Query("musicBasicClassifyId") String musicBasicClassifyId,
            @Query("musicLabel") String musicLabel,
            @Query("musicName") String musicName,
            @Query("musicPictureUrl") String musicPictureUrl,
            @Query("musicUrl") String musicUrl
    );
    //删除历史音乐
    @DELETE("appapi/music/music/record/delete")
    Observable<BaseBean> deleteHistoryMusic(@Query("musicBasicId") String musicBasicId);

    //获取短视频评论列表
    @GET("appapi/dynamicVideo/comment/listInfo")
    Observable<VideoCommentBean> getVideoComments(@Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("dynameicVideoId") String dynameicVideoId);
    //发评论或者回复
    @POST("appapi/dynamicVideo/comment/saveDynamicVideoComment")
    Observable<SendCommentSuccessBean> submitVideoComment(
            @Query("commentType") int commentType,
            @Query("comment") String comment,
            @Query("id") String id);

    //删除短视频评论
    @DELETE("appapi/dynamicVideo/comment/{dynamicVideoCommentId}")
    Observable<BaseBean> deleteVideoComment(@Path("dynamicVideoCommentId") String dynamicVideoCommentId);

    //删除短视频
    @DELETE("appapi/dynamicVideo/{dynamicVideoId}")
    Observable<BaseBean> deleteShortVideo(@Path("dynamicVideoId") String dynamicVideoId);

}
