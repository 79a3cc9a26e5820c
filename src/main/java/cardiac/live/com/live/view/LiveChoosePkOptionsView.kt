/*
 * Inflates a PK options panel, gathers the host's choices into one PkParams object and posts that
 * object on the event bus when the next button is tapped. setRoomId starts the flow: it stores the
 * room id and fetches the options. The response fills two wheels, preselects their first entries
 * and sets the PK switch. Only after a delay does the switch start reacting to changes. Each user
 * toggle then sends a status request, and a failed request flips the switch back and shows the
 * error unless it is a 509 message carrying a link.
 */
package cardiac.live.com.live.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LivePkOptionsBean
import cardiac.live.com.live.bean.PkParams
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.deleayTask
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomWheelView

import com.suke.widget.SwitchButton

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class LiveChoosePkOptionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), SwitchButton.OnCheckedChangeListener {

    var mRoomId: String? = null
    /**
     * The radio group, both wheels and displayDetail all write into this one instance, and the
     * next button posts it as it stands at tap time.
     */
    var mPkParams = PkParams()
    var mHolder: PkOptionsHolder? = null

    init {
        // With a non-null root, View.inflate attaches the layout to this view and returns the
        // root, so containerView is this FrameLayout itself. mHolder must be set here, before
        // initRadioGroup and initClick dereference it with !!.
        View.inflate(ApplicationDelegate.INSTANCE, R.layout.live_choose_pk_layout, this).apply {
            mHolder = PkOptionsHolder(this)
        }
        initRadioGroup()
        initClick()
    }

    private fun initClick() {
        mHolder!!.apply {
            this.containerView!!.apply {
                findViewById<TextView>(R.id.mPkOptionsNext)
                        .setOnClickListener {
                            BusUtil.postEvent(LiveEvent.PkOptionsNextEvent(mPkParams))
                        }
            }
        }
    }

    /**
     * Must be called before the network calls have a room id; until then mRoomId is null and the
     * wheels stay empty.
     */
    fun setRoomId(roomId: String) {
        this.mRoomId = roomId
        mPkParams.liveVideoId = roomId
        getPkInfo()
    }

    private fun initRadioGroup() {
        mHolder!!.apply {
            this.containerView!!.apply {
                // Random match gives opponentMode 2 and choose person gives 1; any other checked
                // id, including -1 when the group is cleared, leaves the previous value.
                findViewById<RadioGroup>(R.id.mPkRadioGroup).setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId == R.id.mPkRandomMatch) {
                        mPkParams.opponentMode = 2
                    } else if(checkedId == R.id.mPkChoosePerson) {
                        mPkParams.opponentMode = 1
                    }
                }
            }
        }
    }

    /**
     * Runs only from the delayed task in displayDetail, so the switch has no listener while its
     * initial state is applied.
     */
    private fun setupPkListener() {
        mHolder!!.apply {
            this.containerView!!.apply {
                findViewById<SwitchButton>(R.id.mSwitchPk).setOnCheckedChangeListener(this@LiveChoosePkOptionsView)
            }
        }
    }

    /**
     * The request carries only the room id, not isChecked. A success needs no UI change because
     * the switch already shows the new state.
     */
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        if (view?.id == R.id.mSwitchPk) {

            LiveNetModule.changePkStatus(mRoomId, success = {

            }, error = { errorMsg ->
                // Revert the switch without triggering this listener again
                mHolder!!.apply {
                    this.containerView!!.apply {
                        findViewById<SwitchButton>(R.id.mSwitchPk).setOnCheckedChangeListener(null)
                        // toggle flips the switch from its current state, which undoes the user's
                        // change.
                        findViewById<SwitchButton>(R.id.mSwitchPk).toggle(true)
                        findViewById<SwitchButton>(R.id.mSwitchPk).setOnCheckedChangeListener(this@LiveChoosePkOptionsView)
                    }
                }

                val context =context
                if(!errorMsg.isNullOrEmpty()){
                    // Messages with code 509 that contain a link are not shown
                    if (errorMsg.contains("509") && (errorMsg.contains("https",true) || errorMsg.contains("http",true))) {
                        return@changePkStatus
                    }
                    // If the constructor context is not an Activity, the toast goes to the
                    // foreground activity. When there is none, nothing is shown and only the log
                    // line is written.
                    if (context is Activity) {
                        ToastUtils.showToast(context, errorMsg)
                    }else{
                        ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.apply {
                            ToastUtils.showToast(this, errorMsg)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----"+context)

                    }
                }
            })
        }
    }


    private fun getPkInfo() {
        LiveNetModule.getPkOptionsInfo(mRoomId,success = { detailBean ->
            displayDetail(detailBean)
        }, error = { errorMsg ->
            val context = context
            if (!errorMsg.isNullOrEmpty()) {
                // Messages with code 509 that contain a link are not shown
                if (errorMsg.contains("509") && (errorMsg.contains("https",true) || errorMsg.contains("http",true))) {
                    return@getPkOptionsInfo
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, errorMsg)
                }else{
                    ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.apply {
                        ToastUtils.showToast(this, errorMsg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----"+context)
                }
            }
        })
    }

    private fun  displayDetail(detailBean: LivePkOptionsBean.DataBean?) {
        // A null bean or a null or empty list gives 0, so the previous punishment values in
        // mPkParams are kept.
        val punishSize = detailBean?.punishmentModelList?.size ?: 0
        if (punishSize > 0) {
            // The defaults take entry 0, matching setDefault(0) on the wheels below.
            mPkParams.punishMode =detailBean!!.punishmentModelList!![0].key
            mPkParams.punishName = detailBean.punishmentModelList!![0].value
        }

        val timeSize = detailBean?.competitionTimeList?.size ?: 0
        if (timeSize > 0) {
            mPkParams.pkTimeMode =detailBean!!.competitionTimeList!![0].key
            mPkParams.pkTimeName = detailBean.competitionTimeList!![0].value
        }
        // Reset to 1 on every load, whatever the radio group currently shows.
        mPkParams.opponentMode = 1

        // Only the value 1 turns the switch on; any other value, such as 0 or 2, turns it off.
        if (detailBean!!.isOpenCompetition == 1) {
            mHolder!!.apply {
                this.containerView!!.apply {
                    findViewById<SwitchButton>(R.id.mSwitchPk).isChecked = true
                }
            }

        } else {
            mHolder!!.apply {
                this.containerView!!.apply {
                    findViewById<SwitchButton>(R.id.mSwitchPk).isChecked = false
                }
            }
        }
        // Attach the switch listener only after the initial state has been set
        deleayTask ({setupPkListener()}, 350)

        val punishNames = detailBean.punishmentModelList?.map {
            it.value
        }
        val timeNames = detailBean.competitionTimeList?.map {
            it.value
        }
        mHolder!!.apply {
            this.containerView!!.apply {
                // The wheels are given new ArrayList copies, so they hold their own lists rather
                // than the bean's.
                findViewById<CustomWheelView>(R.id.mPunishWheel).setData(ArrayList(punishNames!!))
                findViewById<CustomWheelView>(R.id.mPkTimeWheel).setData(ArrayList(timeNames!!))
                findViewById<CustomWheelView>(R.id.mPunishWheel).setDefault(0)
                findViewById<CustomWheelView>(R.id.mPkTimeWheel).setDefault(0)
                findViewById<CustomWheelView>(R.id.mPunishWheel)!!.setOnSelectListener(object : CustomWheelView.OnSelectListener {
                    override fun endSelect(index: Int, text: String) {
                        // The wheel's data was mapped in list order, so a wheel position equals
                        // the list index. For example, stopping at index 2 stores the third
                        // punishment's key and value.
                        val punishBean = detailBean.punishmentModelList!![index]
                        mPkParams.punishMode = punishBean.key
                        mPkParams.punishName = punishBean.value
                    }

                    override fun selecting(i: Int, text: String) {

                    }
                })
                findViewById<CustomWheelView>(R.id.mPkTimeWheel)!!.setOnSelectListener(object : CustomWheelView.OnSelectListener {
                    override fun endSelect(index: Int, text: String) {
                        val competitionTimeBean = detailBean.competitionTimeList!![index]
                        mPkParams.pkTimeMode = competitionTimeBean.key
                        mPkParams.pkTimeName = competitionTimeBean.value
                    }

                    override fun selecting(i: Int, text: String) {

                    }
                })
            }
        }
    }

    /**
     * Lets the view wrap its own inflated root as a LayoutContainer.
     */
    class PkOptionsHolder(override val containerView: View?) : LayoutContainer
}
