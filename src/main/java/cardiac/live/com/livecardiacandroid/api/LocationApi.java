/*
 * Retrofit service that reports the user's position, fetches district data, gets voice and video
 * upload tokens and loads the sensitive-word list. The two token methods return Call for direct
 * execution, and the rest return Observable.
 */
package cardiac.live.com.livecardiacandroid.api;

import cardiac.live.com.livecardiacandroid.bean.AudioTokenBean;
import cardiac.live.com.livecardiacandroid.bean.BaseBean;
import cardiac.live.com.livecardiacandroid.bean.RefreshQiNiuTokenBean;
import cardiac.live.com.livecardiacandroid.bean.SensitiveBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LocationApi {

    /**
     * Latitude and longitude are boxed Doubles, so a null coordinate is left out of the query
     * instead of being sent.
     */
    @POST("appapi/info/geographic")
    Observable<BaseBean> updateAreaInfo(@Query("latitude") Double latitude,
                                        @Query("longitude") Double longitude,
                                        @Query("currentProvince") String province,
                                        @Query("currentCity") String city);

    /**
     * Returns the raw ResponseBody without conversion, so the caller must read and close it. The
     * ak argument is sent under the query name key.
     */
    @POST("v3/config/district")
    Observable<ResponseBody> getAreaData(@Query("key") String ak,
                                         @Query("keywords") String keywords,
                                         @Query("subdistrict") String subdistrict,
                                         @Query("extensions") String extensions);

    //语音上传获取token
    @GET("appapi/qiniu/upload/voice/token")
    Call<AudioTokenBean> getAudioToken(@Query("filename") String filename);

    //视频上传获取token
    @GET("appapi/qiniu/upload/video/token")
    Call<AudioTokenBean> getVideoToken(@Query("filename") String filename);

    //刷新七牛token
    @GET("appapi/qiniu/token")
    Observable<RefreshQiNiuTokenBean> refreshQiniuToken();

    @GET("appapi/system/sensitive/words")
    Observable<SensitiveBean> getSensitiveWords();
}
