/*
 * Hint dialog that closes itself three seconds after onCreate, or at once when its root view is
 * tapped.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout

import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class OnlyHintDialog(context: Context): BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.only_hint)
        // The timer delivers on the main thread; the isShowing check makes it do nothing if a tap
        // already closed the dialog.
        Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
               if(isShowing){
                   dismiss()
               }
            }
        findViewById<RelativeLayout>(R.id.mOnlyHintRoot).setOnClickListener {
            dismiss()
        }
    }

    override fun isVerticalAnimation(): Boolean {
        return true
    }


}
