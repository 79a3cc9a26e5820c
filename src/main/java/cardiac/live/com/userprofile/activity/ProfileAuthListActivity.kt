/*
 * Shows the list of skills awaiting verification and keeps it current. Every trigger calls
 * getSkillsList: resuming, pull-down refresh, a tap on the empty view or a RefreshSkillsEvent.
 * That call bumps mSkillsGeneration, loads the skills off the main thread and binds them on it. A
 * server response then starts a chain, getMaleInfo then getAnchor1v1Info, and each step inserts
 * one extra entry at the top through addMaleBean. Every callback checks the generation it
 * captured, so results from a superseded request never touch the list.
 */
package cardiac.live.com.userprofile.activity

import android.content.Context
import android.view.View

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.dealException
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.VerifySkillsAdapter
import cardiac.live.com.userprofile.api.UserProfileApi
import cardiac.live.com.userprofile.bean.AuthBean
import cardiac.live.com.userprofile.bean.MaleInfoBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.interfaces.BindNetMode
import com.binding.interfaces.BindRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.skils_list_activity.*

import org.greenrobot.eventbus.Subscribe

/**
 * Description: 待认证的技能选项列表
 */
@Route(path = "/userinfo/willRerifySkills")
class ProfileAuthListActivity : BaseActivity<DefaultPresenter>() {

    /**
     * Filled by ARouter inject in init; getAnchor1v1Info uses ?. on it, so the member lookup is
     * skipped while it is null.
     */
    @Autowired
    @JvmField
    var mUserProvider: IUserServiceProvider? = null

    /**
     * Built in initRecycle over the list view's totalList; addMaleBean changes that list in place
     * and notifies through this adapter.
     */
    private var mAdapter: VerifySkillsAdapter? = null

    // Incremented per skill list request; results from older requests are dropped.
    private var mSkillsGeneration = 0
    override fun getResourceId(): Int {
        return R.layout.skils_list_activity
    }

    /**
     * Injection runs before anything reads mUserProvider; no load starts here, since onResume
     * starts it.
     */
    override fun init() {
        ARouter.getInstance().inject(this)
        BusUtil.registe(this)
        initHeader()
        initRecycle()
    }


    /**
     * Reloads from the first page each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mVerifySkillsList.resetPage()
        getSkillsList()
    }

    /**
     * Reuses the generation of the skills request that led here instead of starting a new one, so
     * a newer getSkillsList call voids this whole chain.
     */
    private fun getMaleInfo() {
        val generation = mSkillsGeneration
        UserProfileModule.getMaleInfo({
            if (generation == mSkillsGeneration) {
                // addMaleBean searches for this id to decide whether the next entry goes at index
                // 0 or 1.
                val id = "verity_male_id"
                it?.id = id

                addMaleBean(it)

                // Runs only after the male entry is inserted, so the 1v1 entry finds it and lands
                // at index 1 below it.
                getAnchor1v1Info()
            }

        }, {
            mContext!!.dealException(it)
        })

    }

    private fun getAnchor1v1Info() {
        var token = sharePrefrences.getString("id", "")
        val generation = mSkillsGeneration
        mUserProvider?.getMemberInfo(token, {
            if (generation == mSkillsGeneration) {
                val bean = MaleInfoBean.DataBean()
                bean.id = "verity_1v1_id"
                // Maps real-name status onto the shared state codes: 1 becomes state 2, and
                // anything else, a null member included, becomes 0.
                if (it?.realNameAuthentication == 1) {
                    bean.state = 2
                } else {
                    bean.state = 0
                }

                addMaleBean(bean)
            }

        },  {
            (null as Context?).dealException(it)
        })
    }

    /**
     * Turns a MaleInfoBean entry into an AuthBean row at the top of the list. Example: with three
     * skills bound, the male bean finds no male row and goes in at 0, then the 1v1 bean finds it
     * and goes in at 1, giving male, 1v1 and then the skills.
     */
    private fun addMaleBean(it: MaleInfoBean.DataBean?) {
        val newBean = AuthBean.DataBean()
        newBean.id = it?.id
        // States 1 to 3 are copied as they are; any other value or a null bean falls to 0.
        when (it?.state) {
            1 -> {
                newBean.state = 1
            }
            2 -> {
                newBean.state = 2
            }
            3 -> {
                newBean.state = 3
            }
            else -> {
                newBean.state = 0  // 未认证
            }
        }
        var old = mVerifySkillsList.totalList?.find { (it as AuthBean.DataBean).id == "verity_male_id" }
        // An empty list can't take an insert at index 1, and a null one can't take any insert, so
        // a fresh one-item list is bound instead.
        if (mVerifySkillsList.totalList.isNullOrEmpty()) {
            var list: ArrayList<AuthBean.DataBean> = ArrayList()
            list.add(newBean)
            mVerifySkillsList.bindList(list)
            mVerifySkillsList.notifyObserverDataChanged()
        } else {
            if (old != null) {
                mVerifySkillsList.totalList.add(1, newBean)

            } else {
                mVerifySkillsList.totalList.add(0, newBean)
            }
            // The list was changed in place, so the adapter is told directly.
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        BusUtil.unRegiste(this)
        super.onDestroy()
    }

    private fun initRecycle() {
        // The cast takes totalList as holding AuthBean.DataBean items; the find in addMaleBean
        // casts each item the same way.
        mAdapter =
            VerifySkillsAdapter(this, R.layout.item_will_verify_skill, mVerifySkillsList.totalList as MutableList<AuthBean.DataBean>)
        // Refresh-only mode, paired with the empty pullUpToLoadMore below.
        mVerifySkillsList.setMode(BindNetMode.ONLY_REFREESH)
        mVerifySkillsList.setAdapter(mAdapter)
        mVerifySkillsList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                mVerifySkillsList.resetPage()
                getSkillsList()
            }

            override fun pullUpToLoadMore() {

            }

        })
        // Unlike the other triggers, tapping the empty view retries without resetPage.
        mVerifySkillsList.setNoContentClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getSkillsList()
            }

        })
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.choose_skills))
        mHeadView!!.setLeftImage(R.drawable.icon_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                destroy()
            }

        })
    }


    /**
     * Gets events only between BusUtil.registe in init and unRegiste in onDestroy.
     */
    @Subscribe
    fun refreshSkillList(event: UserprofileEvent.RefreshSkillsEvent) {
        mVerifySkillsList.resetPage()
        getSkillsList()
    }

    fun getSkillsList() {
        // Pre-increment, so this request's own callbacks match and any earlier request's do not.
        // Example: after two quick refreshes, the late reply from generation 1 sees
        // mSkillsGeneration at 2 and returns.
        val generation = ++mSkillsGeneration
        RetrofitManager.retrofit.create(UserProfileApi::class.java)
            .skillsList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(
                {
                    // A newer request has started, so binding this response would overwrite
                    // fresher data.
                    if (generation != mSkillsGeneration) return@subscribe
                    // A non-200 status clears the list and reports the message, but the male and
                    // 1v1 lookups below still run.
                    if (it.statusCode == 200) {
                        mVerifySkillsList?.bindList(it.data)
                    } else {
                        mVerifySkillsList?.bindList(null)

                        mContext!!.dealException(it.message)
                    }
                    mVerifySkillsList?.notifyObserverDataChanged()
                    // 获取男鹾鹾的信息
                    getMaleInfo()

                },
                {
                    // On a failed request the list is cleared and the chain stops, since
                    // getMaleInfo is not called here.
                    if (generation != mSkillsGeneration) return@subscribe
                    mVerifySkillsList?.bindList(null)
                    mVerifySkillsList?.notifyObserverDataChanged()

                    mContext!!.dealException(it.message)

                }
            )
    }
}
