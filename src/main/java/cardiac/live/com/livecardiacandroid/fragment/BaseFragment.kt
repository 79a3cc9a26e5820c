/*
 * Common base for the app's fragments: it builds the root view once per instance, sets up a
 * LoadingDialog and offers show and delayed-dismiss helpers. Subclasses implement the two-argument
 * onCreateView. The framework override calls it only while mRootView is null, so later view
 * creations reuse the same View and skip setting up mContext and loadingDialog again.
 */
package cardiac.live.com.livecardiacandroid.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cardiac.live.com.livecardiacandroid.view.LoadingDialog

abstract class BaseFragment : Fragment(), View.OnClickListener {

    lateinit var mContext: Context
    lateinit var mLocalFragment: Fragment
    var mRootView: View? = null
    var loadingDialog: LoadingDialog? = null
    var mCustomBaseHandler: Handler = Handler()
    /**
     * Kept as one shared instance so onDestroyView can cancel a dismiss that is still pending.
     */
    private val mDismissRunnable = Runnable { loadingDialog?.dismiss() }

    protected fun showDialog() {
        // Throws if called before onCreateView has created loadingDialog.
        loadingDialog!!.show()
    }

    protected fun dismissDialog(delayMillion: Long = 0L) {
        // Nothing is posted when the dialog is not showing; a delay of 0 still dismisses on a
        // later pass of the handler's looper.
        loadingDialog?.let {
            if (it.isShowing) {
                mCustomBaseHandler.postDelayed(mDismissRunnable, delayMillion)

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mRootView != null) {
            return mRootView
        }
        mContext = activity!!
        mLocalFragment = this
        loadingDialog = LoadingDialog(mContext)
        mRootView = onCreateView(inflater, container)
        return mRootView
    }

    override fun onClick(v: View?) {}

    override fun onDestroyView() {
        mCustomBaseHandler.removeCallbacks(mDismissRunnable)
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        super.onDestroyView()
    }

    open fun refreshData() {

    }
}
