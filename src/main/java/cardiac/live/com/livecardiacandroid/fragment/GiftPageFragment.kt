/*
 * Loads a gift list for a given module and type and pages it into a ViewPager at ten gifts per
 * page, with a CustomPointView marking the current page. onCreateView wires the page listener and
 * starts the request. The success callback splits the list into a map keyed by page number, feeds
 * it to a GiftItemPagerAdapter built on the child fragment manager, and sizes the indicator. The
 * failure callback may show the message as a toast.
 */
package cardiac.live.com.livecardiacandroid.fragment

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.GiftItemPagerAdapter
import cardiac.live.com.livecardiacandroid.bean.GiftItemBean
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomPointView
import timber.log.Timber

class GiftPageFragment : BaseFragment() {

    var mViewPager: ViewPager? = null

    var mPointView: CustomPointView? = null

    val PAGE_SIZE = 10

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_gift_page, null)
        mViewPager = view.findViewById<ViewPager>(R.id.mGiftPagePager)
        mPointView = view.findViewById<CustomPointView>(R.id.mPagePoint)
        mPointView!!.setColor(Color.parseColor("#cccccc"), Color.parseColor("#999999"))
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }


            override fun onPageSelected(position: Int) {
                // Keeps the indicator dot in step with the page the user has settled on.
                mPointView!!.setCurrentIndex(position)
            }
        })
        getGifts()
        return view
    }

    private fun getGifts() {
        // Both values come from the arguments, which must be set before the fragment is shown.
        val module: Int = this.arguments!!.getInt("module")
        val type: Int = this.arguments!!.getInt("type")
        CommonRequestModule.getGiftList(module, type, {
            // The reply can arrive after the view has been destroyed, and touching views then
            // would fail, so the result is dropped.
            if (view == null) return@getGiftList
            val splitList = splitList(it)
            val itemPagerAdapter = GiftItemPagerAdapter(childFragmentManager)
            itemPagerAdapter.pageMap.putAll(splitList)
            mViewPager!!.adapter = itemPagerAdapter
            // With one page or none, the indicator is hidden.
            if (splitList.size <= 1) {
                view!!.findViewById<CustomPointView>(R.id.mPagePoint).visibility = View.GONE
            } else {
                view!!.findViewById<CustomPointView>(R.id.mPagePoint).visibility = View.VISIBLE
            }
            mPointView!!.setCount(splitList.size)
        }, { s ->
            if (!s.isNullOrEmpty()) {
                // errors that carry "509" together with a link are not shown
                if (s.contains("509") && (s.contains("https", true) || s.contains("http", true))) {

                } else {
                    // Falls back to the foreground activity when mContext is not an Activity, and
                    // logs the case.
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, s)
                    } else {
                        var curActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        if (curActivity != null) {
                            ToastUtils.showToast(curActivity, s)
                        }
                     Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + mContext)
                    }
                }
            }
        }
        )
    }

    private fun splitList(mGiftItemList: List<GiftItemBean>?): HashMap<Int, ArrayList<GiftItemBean>> {
        val pageMap = HashMap<Int, ArrayList<GiftItemBean>>()
        if (mGiftItemList == null) {
            return pageMap
        }

        val size = mGiftItemList!!.size
        // Ceiling division: 23 gifts give 23 / 10 = 2, plus one for the remainder 3, so 3 pages.
        // 20 gifts give exactly 2. An empty list gives 0, and the loop below never runs.
        var pageCount = size / PAGE_SIZE
        if (size % PAGE_SIZE > 0) {
            pageCount++
        }
        for (page in 0..pageCount - 1) {
            val fromIndex = page * PAGE_SIZE
            var toIndex = fromIndex + PAGE_SIZE
            // Clamps the last page: for 23 gifts, page 2 would span 20 to 30 and is cut to 20 to
            // 23.
            if (toIndex >= mGiftItemList.size) {
                toIndex = size
            }

            // Copies the sublist so each page holds its own list instead of a view onto the source
            // list.
            val listItem =
                ArrayList<GiftItemBean>(mGiftItemList.subList(fromIndex, toIndex))
            pageMap[page] = listItem
        }
        return pageMap
    }
}
