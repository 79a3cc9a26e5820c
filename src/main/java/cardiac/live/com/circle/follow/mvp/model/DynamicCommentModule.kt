/*
 * Sends, lists and deletes comments on a dynamic through CircleApi, using the shared Retrofit
 * instance from RetrofitManager. Each method runs its request on the IO scheduler and delivers the
 * result on the Android main thread. A result goes to the caller's success callback, and any
 * throwable's message goes to the error callback. None of these methods check the response's
 * statusCode.
 */
package cardiac.live.com.circle.follow.mvp.model

import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.bean.SendCommentSuccessBean
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.CommentInterface
import cardiac.live.com.livecardiacandroid.config.excludeSerialNumber
import cardiac.live.com.livecardiacandroid.net.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DynamicCommentModule : CommentCommonModule() {
    override fun sendComments(dynamicOrCommentId: String?,
                              content: String?,
                              type: Int,
                              success: (SendCommentSuccessBean) -> Unit,
                              error: (String?) -> Unit) {
        // The local deliberately shadows the parameter, so only the output of excludeSerialNumber
        // is sent to dynamicComment.
        val content = excludeSerialNumber(content)
        val retrofit = RetrofitManager.retrofit
        retrofit.create(CircleApi::class.java)
                .dynamicComment(dynamicOrCommentId, content, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            success?.invoke(it)
                        }
                ) { error.invoke(it?.message) }
    }

    /**
     * The page number and page size are passed to getCommentList unchanged, so any paging
     * convention is the server's.
     */
    override fun reqeustComments(mDynamicId: String,
                                 currntPage: Int,
                                 pageSize: Int,
                                 success: (Int, List<CommentInterface>) -> Unit,
                                 error: (String?) -> Unit) {
        val retrofit = RetrofitManager.retrofit
        retrofit.create(CircleApi::class.java).getCommentList(mDynamicId, currntPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Falls back to 0 when the response or its data is null, so callers always get
                    // a number.
                    val total = it?.data?.total ?: 0
                    // The total comes first, then the page copied into a new ArrayList typed as
                    // CommentInterface, matching the callback's element type.
                    success.invoke(total, ArrayList<CommentInterface>(it?.data?.list as Collection<CommentInterface>))
                }) { error.invoke(it?.message) }
    }

    override fun deleteComments(commentId: String?, success: (BaseBean) -> Unit, error: (String?) -> Unit) {
        val retrofit = RetrofitManager.retrofit
        retrofit.create(CircleApi::class.java).deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The BaseBean is handed over as received, so the caller must judge its status
                    // itself.
                    success.invoke(it)
                }) { error.invoke(it?.message) }
    }
}
