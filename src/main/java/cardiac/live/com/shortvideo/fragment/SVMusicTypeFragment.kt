/*
 * A screen that shows a paged list of music categories. The view is wrapped in a MusicTypeHolder
 * so the synthetic lookup of mSVMusicTypeGrid goes through its containerView. initRecycle attaches
 * the adapter and the refresh, load-more and empty-view handlers, and each of these handlers calls
 * getTypeList. getTypeList asks ShortVideoModule for the grid's current page and binds the result
 * into the grid. Tapping an item posts a CategoryDetailEvent on the bus.
 */
package cardiac.live.com.shortvideo.fragment

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.SVMucinFunctionRecycleAdapter
import cardiac.live.com.shortvideo.bean.SVMusicTypeBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule
import com.binding.interfaces.BindRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.sv_music_type.*
import timber.log.Timber

class SVMusicTypeFragment:BaseFragment() {

    var mHolder:MusicTypeHolder?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The view is inflated with the application context and no parent, so it does not use the
        // theme of the hosting activity.
        val view= View.inflate(ApplicationDelegate.INSTANCE,R.layout.sv_music_type,null)
      // The holder must be assigned before the next two calls, because both dereference mHolder
      // with !!.
      mHolder= MusicTypeHolder(view)
        initRecycle()
        // The adapter is attached first, so the first page's data lands in a grid that can already
        // show it.
        getTypeList()
        return view
    }

    private fun getTypeList() {


        mHolder!!.mSVMusicTypeGrid.let {


        // The page number comes from the grid. On success the list is bound and observers are
        // notified. On failure null is bound, which lets the grid show its no-content state.
        ShortVideoModule.getMusicTypeList(it.getCurrntPage(),{ list: List<SVMusicTypeBean.DataBean.ListBean>? ->

            mHolder!!.mSVMusicTypeGrid.let {
               
                it.bindList(list)

                mHolder!!.mSVMusicTypeGrid.notifyObserverDataChanged()
            }
            
            

        },
            {
                // it is the error message from the failed request.
                var mm=it
                mHolder!!.mSVMusicTypeGrid.let {
                    it.bindList(null)

                    mHolder!!.mSVMusicTypeGrid.notifyObserverDataChanged()
                }

                // This throws if mContext is null when the failure arrives.
                val context: Context = mContext!!

                // Messages containing "509" together with a URL are not shown
                if (!mm.isNullOrEmpty() && !( mm.contains("509") &&(mm.contains("https",true)||mm.contains("http",true)))) {

                    // A toast needs an Activity. If the context is not one, the foreground
                    // activity is used when there is one, and the case is logged either way.
                    if (context is Activity){
                        ToastUtils.showToast(context,mm)
                    }else{


                        ApplicationDelegate.delegateInstance?.foregroundActivity?.let {
                            ToastUtils.showToast(it,mm)
                        }


                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                    }
                }
            }
            )
        }

    }

    private fun initRecycle() {
        var function_layout:Int=R.layout.item_music_function_layout
        // The adapter gets the grid's total list, so item positions index the same list that
        // onItemClick reads from.
        var adapter=SVMucinFunctionRecycleAdapter(function_layout,
            mHolder!!.mSVMusicTypeGrid.getTotalList() as MutableList<SVMusicTypeBean.DataBean.ListBean>
        )
        mHolder!!.mSVMusicTypeGrid.setAdapter(adapter)

        mHolder!!.mSVMusicTypeGrid.setOnRefresshListener(object : BindRefreshListener{
            override fun pullDownRefresh() {
                // The page is reset first, so the following getCurrntPage call picks up the reset
                // value.
                mHolder!!.mSVMusicTypeGrid.resetPage()
                getTypeList()
            }

            override fun pullUpToLoadMore() {

                getTypeList()
            }
        })
        mHolder!!.mSVMusicTypeGrid.let {
            
            it.setNoContentClick(View.OnClickListener {
                getTypeList()
            })
            
        }

        mHolder!!.mSVMusicTypeGrid.let {
            it.setAdapter(adapter)
        }

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                mHolder!!.mSVMusicTypeGrid.let {
                    // The position is looked up in getTotalList and cast to the category bean. The
                    // cast throws if the list holds another type.
                    it.getTotalList().get(position)as SVMusicTypeBean.DataBean.ListBean
                }.let {
                    BusUtil.postEvent(ShortVideoEvent.CategoryDetailEvent(it))

                }


            }

        })


    }

    class MusicTypeHolder(override val containerView: View?)   : LayoutContainer



}
