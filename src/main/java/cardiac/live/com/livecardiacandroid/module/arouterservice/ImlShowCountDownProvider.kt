/*
 * Shows a countdown overlay inside a caller-supplied ViewGroup, ticking once per second on
 * RxJava's single scheduler and handing each UI change to postDelayMessage. The overlay view, its
 * parent and the timer Disposable are kept in fields, so a new startCountDown cancels the previous
 * timer and stopCountDown removes the overlay and cancels. When the count reaches zero, the
 * overlay is removed, the fields are cleared and finishCall runs.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.cancelObservable
import cardiac.live.com.livecardiacandroid.config.postDelayMessage

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@Route(path = "/commonService/countDown",name = "倒计时服务")
class ImlShowCountDownProvider:IShowCountDownProvider {
    private var  mCountDownView:View?=null
    private var  mViewGroup:ViewGroup?=null
    private var mDelayTimer: Disposable? = null
    override fun init(context: Context?) {

    }

    override fun stopCountDown() {
        removeContentView(mViewGroup)
        cancelObservable(mDelayTimer)
    }
    override fun startCountDown(seconds:Long, viewGroup: ViewGroup, finishCall: (() -> Unit)?) {
        cancelObservable(mDelayTimer)
        mViewGroup=viewGroup
         // An existing overlay with this id is reused; otherwise the layout is inflated and
         // attached to viewGroup. With a non-null root, View.inflate returns viewGroup itself, so
         // later text lookups search from the parent.
         mCountDownView=viewGroup.findViewById(R.id.mCommonStartDelayContainer)
        if(mCountDownView == null)
            mCountDownView=View.inflate(ApplicationDelegate.INSTANCE, R.layout.common_count_down_layout,viewGroup)
        // Example: seconds = 3 gives totalTime = 4. Ticks at 1, 2 and 3 s show 3, 2 and 1, and the
        // tick at 4 s reaches 0 and finishes.
        var totalTime=seconds+1
        mDelayTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe {
                    totalTime--
                    if (totalTime > 0) {
                        startTextAnim(totalTime)
                    } else {
                        postDelayMessage {
                            removeContentView(viewGroup)
                           // Clearing the fields leaves a later stopCountDown with nothing to
                           // remove.
                           mCountDownView=null
                            mViewGroup=null
                            finishCall?.invoke()
                        }
                        // Disposing here stops further ticks once the finish block is posted.
                        cancelObservable(mDelayTimer)
                    }
                }
    }

    private fun removeContentView( viewGroup: ViewGroup?){
        // Does nothing when viewGroup is null or holds no view with this id.
        var view= viewGroup?.findViewById<View?>(R.id.mCommonStartDelayContainer)
        if(view!=null&&viewGroup!=null)
        viewGroup.removeView(view)
    }

    private fun startTextAnim(totalTime:Long) {

        // The lookup runs on the timer thread; if it finds nothing, the safe calls skip every
        // update.
        var mStartDelayText = mCountDownView?.findViewById<TextView?>(R.id.mCommonStartDelayText)

        postDelayMessage {  mStartDelayText?.visibility = View.VISIBLE
            mStartDelayText?. text = totalTime.toString()
            val animation = AnimationUtils.loadAnimation(ApplicationDelegate.INSTANCE, R.anim.text_countdown_anim)
            mStartDelayText?.startAnimation(animation)
        }

    }
}
