/*
 * Retrofit service for multipart upload of a member icon.
 */
package cardiac.live.com.livecardiacandroid.api;

import cardiac.live.com.livecardiacandroid.bean.BaseBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {

    /**
     * The leading slash posts to the base URL's host root and drops any base path.
     */
    @Multipart
    @POST("/")
    Observable<BaseBean> uploadMemberIcon(@Part MultipartBody.Part file);

}
