/*
 * Lets the user pick hobby tags and save them. On init it puts a save action in the header, binds
 * an adapter to mHobbyBox and fetches the hobby list through UserProfileModule. In the returned
 * list, items whose names appear in the comma-separated "checkedHobbies" intent extra are marked
 * checked, and the list is kept in mRootHobbies. Saving reads the checked items back from
 * mRootHobbies, sends their ids, then posts refresh and result events and closes the screen.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.UserHobbyAdapter
import cardiac.live.com.userprofile.bean.HobbyBean
import cardiac.live.com.userprofile.bean.UserSpeicalizeBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route
import com.binding.interfaces.BindNetMode
import com.binding.interfaces.BindRefreshListener

import kotlinx.android.synthetic.main.profile_edit_hobby_layout.*

import timber.log.Timber

/**
 * Registers the screen under this ARouter path, so other modules open it by path rather than by
 * class.
 */
@Route(path = "/userinfo/editHobby")
class ProfileEditUserHobbyActivity : BaseActivity<DefaultPresenter>() {

    // 保存根节点的 爱好标签
    var mRootHobbies: MutableList<UserSpeicalizeBean.DataBean>? = null
    override fun getResourceId(): Int {
        return R.layout.profile_edit_hobby_layout
    }

    /**
     * The list is set up before the fetch so data can bind to it. If Save is tapped before the
     * fetch returns, mRootHobbies is still null and empty id and name strings are sent.
     */
    override fun init() {
        mHeadView!!.setRightText("保存", View.OnClickListener { saveInfo() })
        mHeadView!!.setCenterTitle("爱好")
        initRecycle()
        getHobbies()
    }

    private fun initRecycle() {
        val adapter =
            UserHobbyAdapter(R.layout.item_hobby_tag_layout, mHobbyBox.totalList as MutableList<UserSpeicalizeBean.DataBean>)
        // Paging is disabled, and the refresh callbacks below are empty, so the list only changes
        // through getHobbies.
        mHobbyBox!!.mode = BindNetMode.DISABLED
        mHobbyBox!!.setAdapter(adapter)
        mHobbyBox.setOnRefresshListener(object : BindRefreshListener {
            override fun pullUpToLoadMore() {

            }

            override fun pullDownRefresh() {

            }
        })
        // When the list shows its empty state, a tap on it retries the fetch.
        mHobbyBox.setNoContentClick {
            getHobbies()
        }
    }

    private fun getHobbies() {
        // The success callback keeps the fetched list as the source for saving, pre-checks items
        // from the intent, then binds the list for display.
        UserProfileModule.getUserSpeicalize({ hobby ->
            mRootHobbies = hobby
            addCheckedHobbies(hobby)
            addViews(hobby)
        }, { error ->
            if (!error.isNullOrEmpty()) {
                // 509 errors that carry a link are not shown to the user
                if (!error.contains("509") || !error.contains("https", true) && !error.contains("http", true)) {
                    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, error)
                    }
                    val context: Context? = null
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----${context}")
                }
            }
        })
    }

    private fun addCheckedHobbies(requestHobbies: MutableList<UserSpeicalizeBean.DataBean>?) {
        // If the extra is missing or blank, every item keeps its default checked state.
        val checkedHobbies = intent.getStringExtra("checkedHobbies")
        if (checkedHobbies.isNullOrBlank()) {
            return
        }
        // Items are matched by exact name, not id. With "Run, Swim" the second part is " Swim", so
        // "Swim" is not checked.
        val checkedList = checkedHobbies.split(",")
        requestHobbies?.forEach { hobby ->
            if (checkedList.contains(hobby.specialtyClassifyName)) {
                hobby.isChecked = true
            }
        }
    }

    private fun addViews(hobbies: MutableList<UserSpeicalizeBean.DataBean>?) {
        // The list is bound first and observers are then notified, so the view redraws with the
        // new items.
        mHobbyBox!!.bindList(hobbies)
        mHobbyBox!!.notifyObserverDataChanged()
    }

    private fun refreshItemText(itemBean: HobbyBean.DataBean, text: TextView) {
        if (itemBean.isChecked) {
            text.setTextColor(mContext!!.resources.getColor(R.color.color_fffc7274))
            text.setBackgroundDrawable(
                mContext!!.resources.getDrawable(R.drawable.item_checked_hobby_background)
            )
        } else {
            text.setTextColor(mContext!!.resources.getColor(R.color.color_999999))
            text.setBackgroundDrawable(
                mContext!!.resources.getDrawable(R.drawable.item_unchecked_hobby_background)
            )
        }
    }

    private fun saveInfo() {
        val ids_hobbies = filterHobbies()
        // Only the ids go to the server. The joined names ride along in the result event with code
        // 2002, and the screen closes only after both events are posted.
        UserProfileModule.updateUserSpecialize(ids_hobbies.first, {
            BusUtil.postEvent(UserprofileEvent.RrefeshUserInfoEvent())
            BusUtil.postEvent(UserprofileEvent.UpdateInfoResultEvent(2002, ids_hobbies.second))
            finish()
        }, { error ->
            val context: Context = mContext!!
            if (!error.isNullOrEmpty()) {
                // 509 errors that carry a link are not shown to the user
                if (!error.contains("509") || !error.contains("https", true) && !error.contains("http", true)) {
                    // The toast uses this screen when mContext is an Activity, otherwise the
                    // current foreground activity, if there is one.
                    if (context is Activity) {
                        ToastUtils.showToast(context, error)
                    } else {
                        val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, error)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----${context}")
                    }
                }
            }
        })

    }

    //  筛选的结果分别为  id  和 name
    private fun filterHobbies(): Pair<String, String> {
        // Ids and names are appended in step, each followed by a comma. With ids 3 and 7 named
        // "Run" and "Swim", this gives "3,7," and "Run,Swim,".
        val hobby_ids = StringBuilder()
        val hobby_name = StringBuilder()
        mRootHobbies?.forEach { hobby ->
            if (hobby.isChecked) {
                hobby_ids.append(hobby.specialtyClassifyId).append(",")
                hobby_name.append(hobby.specialtyClassifyName).append(",")
            }
        }
        var result_ids = hobby_ids.toString()
        var result_names = hobby_name.toString()
        // Both strings lose their trailing comma under the ids check, giving "3,7" and "Run,Swim".
        // When nothing is checked, both stay empty.
        if (result_ids.isNotBlank()) {
            if (result_ids[result_ids.length - 1] == ',') {
                result_ids = result_ids.substring(0, result_ids.length - 1)
                result_names = result_names.substring(0, result_names.length - 1)
            }
        }
        return Pair(result_ids, result_names)
    }

    /**
     * Asks the base activity for dark status-bar text.
     */
    override fun statusBarTextColorIsDark(): Boolean {
        return true
    }

    private fun assertDataValid(): Boolean {

        return true
    }

}
