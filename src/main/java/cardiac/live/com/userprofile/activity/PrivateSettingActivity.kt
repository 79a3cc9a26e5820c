/*
 * Loads the user's three privacy switches and the permissions that gate them, then writes each
 * toggle back to the server. init starts two independent requests. The message settings set the
 * switch states, and the permission list fills mPermissonMap keyed by permission code. Listeners
 * are attached 350 ms after the switches are filled. Each change looks up its permission and sends
 * a type code with 1 or 0 when it is allowed; otherwise it calls toggleOnly and shows the
 * permission's notice. A failed update also calls toggleOnly on the switch.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.AllPermissionBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.showCommonError
import cardiac.live.com.livecardiacandroid.config.toggleOnly
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.view.dialog.CommonCountDownHintDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.MsgSettingBean
import cardiac.live.com.userprofile.bean.PrivatePermissionHolder
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import com.alibaba.android.arouter.facade.annotation.Route
import com.suke.widget.SwitchButton

@Route(path = "/userinfo/privateSetting")
class PrivateSettingActivity : BaseActivity<DefaultPresenter>(), SwitchButton.OnCheckedChangeListener {

    override fun getResourceId(): Int = R.layout.private_setting

    override fun init() {
        mHeadView!!.setCenterTitle("隐私设置")
        mHeadView!!.setBackgroundColor(resources.getColor(R.color.white))
        getSettingInfo()
        getUserPermission()
    }

    private fun getUserPermission() {
        // The user id comes from shared preferences and defaults to an empty string when it is
        // absent.
        getSharePrefrences().getString("id", "")!!.let {
            UserProfileModule.getAllPermissions(it, { data ->
                lookPermissions(data)
            }, { error_strings ->
                showCommonError(mContext!!, error_strings)
            })
        }
    }

    /**
     * Each callback stores a holder for its code; hasPermission is true only when state equals 1,
     * so null data yields false with a null notice.
     */
    private fun lookPermissions(it: AllPermissionBean.DataBean?) {
        UserProfileUtils.queryNobilityPermissions(it, "GZ_SXYS") { data ->
            mPermissonMap["GZ_SXYS"] = PrivatePermissionHolder(data?.state == 1, data?.notice)
        }

        UserProfileUtils.queryNobilityPermissions(it, "GZ_JCYS") { data ->
            mPermissonMap["GZ_JCYS"] = PrivatePermissionHolder(data?.state == 1, data?.notice)
        }

        UserProfileUtils.queryNobilityPermissions(it, "GZ_PHBKYS") { data ->
            mPermissonMap["GZ_PHBKYS"] = PrivatePermissionHolder(data?.state == 1, data?.notice)
        }
    }

    private fun getSettingInfo() {
        UserProfileModule.getmsgSetting({ detail: MsgSettingBean.DataBean? ->
            displayInfo(detail)
        }, { error_strings: String? ->
            showCommonError(mContext!!, error_strings)
        })
    }

    private fun displayInfo(detail: MsgSettingBean.DataBean?) {
        // On null detail the switches keep their layout defaults and no listeners are ever
        // attached, so toggling them sends nothing.
        if(null == detail) return

        findViewById<SwitchButton>(R.id.mPrivateEnter).isChecked = detail.cloakingIntoSet == 1

        findViewById<SwitchButton>(R.id.mRandPrivate).isChecked = detail.rankingCloakingSet == 1
        findViewById<SwitchButton>(R.id.mOnlinePrivate).isChecked = detail.signInSet == 1

        // listeners are attached only after the initial state is shown, so it doesn't trigger an update
        postDelayMessage({
            findViewById<SwitchButton>(R.id.mPrivateEnter).setOnCheckedChangeListener(this)

            findViewById<SwitchButton>(R.id.mRandPrivate).setOnCheckedChangeListener(this)
            findViewById<SwitchButton>(R.id.mOnlinePrivate).setOnCheckedChangeListener(this)
        }, 350L)
    }

    /**
     * Filled asynchronously by lookPermissions. A switch changed before its entry arrives finds
     * null in onCheckedChanged, and nothing is sent.
     */
    var mPermissonMap = HashMap<String, PrivatePermissionHolder>()

    override fun statusBarTextColorIsDark(): Boolean = true

    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        val id = view?.id

        // The switch id picks the server type and permission key: mRandPrivate checked gives type
        // 5, key GZ_PHBKYS, value 1.
        var type = 0
        var permisson : PrivatePermissionHolder? = null
        when (id) {
            R.id.mPrivateEnter -> {
                type = 4
                permisson = mPermissonMap["GZ_JCYS"]
            }

            R.id.mRandPrivate -> {
                type = 5
                permisson = mPermissonMap["GZ_PHBKYS"]
            }

            R.id.mOnlinePrivate -> {
                type = 6
                permisson = mPermissonMap["GZ_SXYS"]
            }

        }

        // An unknown view id leaves type at 0 and the permission null, so nothing happens.
        if (null != permisson) {
            if (permisson.hasPermission) {
                updateStatus(if (isChecked) 1 else 0, type, view)
            } else {
                // The switch and this listener are handed to toggleOnly before the notice is shown
                // in a countdown dialog.
                view?.let { toggleOnly(it, this) }
                CommonCountDownHintDialog(this).showDialog(permisson.hint)
            }
        }
    }

    private fun updateStatus(value: Int, type: Int, view: SwitchButton?) {
        // The success callback is empty, so the switch keeps its new state; only the error path
        // touches the view.
        UserProfileModule.updateMsgSetting(value, type, {
        }, { error_strings: String? ->
            view?.let { toggleOnly(it, this) }
            showCommonError(mContext!!, error_strings)
        })
    }
}
