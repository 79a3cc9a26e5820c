/*
 * Fetches the repository list for the fixed user "octocat" through a Retrofit-created MainApi. It
 * runs the request on the IO scheduler and delivers the result on the Android main thread.
 */
package cardiac.live.mvp.model

import androidx.fragment.app.FragmentActivity

import cardiac.live.api.MainApi
import cardiac.live.bean.Repo
import cardiac.live.com.livecardiacandroid.model.IModel
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainModel(val mActivity: FragmentActivity) : IModel {

    /**
     * On success, func receives the list. On failure, error receives the throwable's message,
     * which may be null. The subscription is bound to mActivity through
     * RxLifecycleUtils.bindLifecycle.
     */
    fun getListInfo(func: (List<Repo>) -> Unit, error: (String?) -> Unit) {
        RetrofitManager
                .getRetrofit()
                .create(MainApi::class.java)
                .listRepos("octocat")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle<List<Repo>>(mActivity))
                .subscribe({func(it)},{error(it.message)})
    }

}
