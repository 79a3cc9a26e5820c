/*
 * Shows a fixed list of four visibility options, marks as selected the one whose id arrives in the
 * "authedId" extra, and returns the tapped option to the caller. init sets the header title, then
 * builds the list. Tapping a row puts that row's id and title into a result Intent, sets RESULT_OK
 * and closes the screen.
 */
package cardiac.live.com.shortvideo.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.ChooseAuthedAdapter
import cardiac.live.com.shortvideo.bean.ChooseAuthedBean
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.choose_authed_layout.*

@Route(path = "/shortvideo/chooseAuthed")
class ChooseAuthedPersonActivity : BaseActivity<DefaultPresenter>(){
    override fun getResourceId(): Int {
        return R.layout.choose_authed_layout
    }

    override fun init() {
        initHeader()
        initList()
    }

    private fun initList() {
        val datas = listOf(
            ChooseAuthedBean(1, "公开", "所有人可见"),
            ChooseAuthedBean(2, "好友可见", "互相关注好友可见"),
            ChooseAuthedBean(3, "粉丝可见", "仅关注我的人可见"),
            ChooseAuthedBean(4, "会员可见", "仅会员可见")
        )
        // Defaults to 1 when the caller passes no extra, so the first option is preselected.
        val id = intent.getIntExtra("authedId", 1)
        // An id outside 1..4 makes firstOrNull return null, and the !! then throws, so callers
        // must pass one of the four listed ids.
        datas.firstOrNull { it.id == id }!!.setSelected(true)
        mChooseAuthedRecycle.layoutManager = LinearLayoutManager(this)
        val adapter = ChooseAuthedAdapter(R.layout.choose_authed_item, datas)
        mChooseAuthedRecycle.adapter = adapter
        // The position indexes datas directly because the same list was handed to the adapter.
        adapter.setOnItemClickListener { adapter, view, position ->
            val value = datas[position]
            val intent = Intent()
            intent.putExtra("authedId", value.id)
            intent.putExtra("title", value.title)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.who_look))
    }
}
