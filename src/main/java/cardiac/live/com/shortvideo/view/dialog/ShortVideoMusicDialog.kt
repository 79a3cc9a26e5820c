/*
 * Full-screen music picker that swaps child fragments inside one container and is driven by bus
 * events that those fragments post. Once the activity is created, it sizes the window, wires the
 * close button and shows the root list. Category events then move it to the type screen or to a
 * classify list for a given id. Each fragment class is created once and cached, so going back
 * reuses the same instance, and every screen switch or dismissal stops any voice playback. When a
 * music-success event arrives, the local file and music id go to mMusicCall and the dialog closes.
 */
package cardiac.live.com.shortvideo.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.fragment.SVMusicClassicfyListFragment
import cardiac.live.com.shortvideo.fragment.SVMusicRootListFragment
import cardiac.live.com.shortvideo.fragment.SVMusicTypeFragment

import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShortVideoMusicDialog : DialogFragment() {
    /**
     * Receives the local file and the music id. If it is null, the chosen track is ignored but the
     * dialog still dismisses.
     */
    var mMusicCall : ((String,String) -> Unit)? = null
    /**
     * Holds one fragment per class. replaceView fills it and nothing clears it, so later visits
     * reuse the same instance.
     */
    var mFragmentMap = hashMapOf<Class<*> , Fragment>()
    var mCurrentClass : Class<*>? = null
    /**
     * A category click at this position opens the type screen instead of a classify list.
     */
    val LAST_POSITION = 9
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Stops any preview still playing so audio does not outlive the dialog.
        CustomVoicePlayer.getInstance(context).onlyStopIfPlay()
        super.onDismiss(dialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so bus events are handled only while
        // the view exists.
        BusUtil.registe(this)
        return View.inflate(ApplicationDelegate.INSTANCE , R.layout.music_container , null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusUtil.unRegiste(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context, R.style.CustomDialogTheme).apply {
            window.setWindowAnimations(R.style.DialogTranslateAnimation)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView dereferences view!!, which is only set after onCreateView has returned, so
        // setup runs here.
        initWindow()
        initView()
        replaceView(SVMusicRootListFragment::class.java)
    }


    private fun initView() {
        // Acts as back: from the type or classify screens it returns to the root list, and from
        // the root or any other state it dismisses.
        view!!.findViewById<ImageView>(R.id.mSVMusicClose).setOnClickListener {
            if(mCurrentClass == SVMusicRootListFragment::class.java) this.dismiss()
            else if(mCurrentClass == SVMusicTypeFragment::class.java) replaceView(SVMusicRootListFragment::class.java)
            else if(mCurrentClass == SVMusicClassicfyListFragment::class.java) replaceView(SVMusicRootListFragment::class.java)
            else this.dismiss()
        }
    }

    private fun initWindow() {
        // A transparent background plus MATCH_PARENT width and height make the dialog cover the
        // whole window.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.transparent)
        val windowAttributes  = dialog?.window?.attributes
        windowAttributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowAttributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = windowAttributes
    }

    private fun init(view: View?) {

        replaceView(SVMusicRootListFragment::class.java)
    }

    //替换内容
    fun replaceView(clazz : Class<*> , params : String? = ""){
        // Stops any preview so audio does not carry over into the next screen.
        CustomVoicePlayer.getInstance(context).onlyStopIfPlay()
        mCurrentClass = clazz
        var fragment = mFragmentMap[clazz]
        // Cached path: the same instance is put back in the container. A classify list is given
        // the new id through refreshList because its arguments bundle was only set at creation.
        // For example, clicking category A and then category B reuses one list and refreshes it
        // with B's id.
        if(fragment != null){
            childFragmentManager.beginTransaction().replace(R.id.mSVFramentContainer, fragment).commit()
            if(fragment.javaClass == SVMusicClassicfyListFragment::class.java) (fragment as SVMusicClassicfyListFragment?)?.refreshList(params)
            return
        }
        // First visit creates, shows and caches the fragment. A class other than these three only
        // updates mCurrentClass.
        if(clazz == SVMusicRootListFragment::class.java){
            SVMusicRootListFragment().let {
                childFragmentManager.beginTransaction().replace(R.id.mSVFramentContainer, it).commit()
                mFragmentMap[SVMusicRootListFragment::class.java] = it
            }
        }else if(clazz == SVMusicTypeFragment::class.java){
            SVMusicTypeFragment().let {
                childFragmentManager.beginTransaction().replace(R.id.mSVFramentContainer, it).commit()
                mFragmentMap[SVMusicTypeFragment::class.java] = it
            }
        }else if(clazz == SVMusicClassicfyListFragment::class.java){
            SVMusicClassicfyListFragment().let {
                var bundle = Bundle()
                // The classify id travels under the key "type". params defaults to an empty
                // string.
                bundle.putString("type", params)
                it.arguments = bundle
                childFragmentManager.beginTransaction().replace(R.id.mSVFramentContainer, it).commit()
                mFragmentMap[SVMusicClassicfyListFragment::class.java] = it
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLocalFile(event : ShortVideoEvent.UserMusicSuccessEvent){
        // Hands the selection to the caller, then closes the picker.
        mMusicCall?.invoke(event.localFile, event.musicId)
        dismiss()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissMusicDialog(event : ShortVideoEvent.DismissDialogEvent){
        dismiss()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCategory(event : ShortVideoEvent.CategoryClickEvent){
        // For example, position 9 opens the type screen, while position 0 opens the classify list
        // for that item's id.
        if(event.position == LAST_POSITION){
            replaceView(SVMusicTypeFragment::class.java)
        }else{
            //查看对应的Category下的歌单列表
            val item = event.item
            replaceView(SVMusicClassicfyListFragment::class.java, item.musicBasicClassifyId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCategoryDetail(event : ShortVideoEvent.CategoryDetailEvent){
        val item = event.item
        // Same route as a non-last category click: the classify list for the item's id.
        replaceView(SVMusicClassicfyListFragment::class.java, item.musicBasicClassifyId)
    }
}
