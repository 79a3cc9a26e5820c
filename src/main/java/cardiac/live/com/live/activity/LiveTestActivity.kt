/*
 * Provides a test screen for the danmaku overlay in the live_test layout. init builds a
 * BlibliBarrageHelper on two of its views, and each lifecycle callback forwards to that helper
 * after calling super. addBarrage and addBarrage1 take a View, matching a click-handler signature,
 * and build sample TransportLiveObj items to push a gift barrage and a guard barrage through
 * LiveUtils.
 */
package cardiac.live.com.live.activity

import android.content.res.Configuration
import android.view.View

import cardiac.live.com.live.R
import cardiac.live.com.live.module.BlibliBarrageHelper
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.TransportGiftDetailBean
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/live/test")
class LiveTestActivity : BaseActivity<DefaultPresenter>() {
    var mHelper: BlibliBarrageHelper? =null
    override fun getResourceId(): Int {
        return R.layout.live_test
    }

    override fun init() {
        // Every method below reads mHelper with !!, so each relies on init having assigned it
        // first, or it throws.
        mHelper = BlibliBarrageHelper(this, findViewById(R.id.mLiveDanmakuParentView), findViewById(R.id.mLiveDanmakuView)).apply { initBlibliBarrage() }

    }

    override fun onResume() {
        super.onResume()
        mHelper!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mHelper!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHelper!!.onDestroy()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // The helper is notified only after super.onBackPressed has run.
        mHelper!!.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mHelper!!.onConfigurationChanged(newConfig)
    }
    fun addBarrage(view: View?)
    {
        // useNum, receiverName, giftName and fullBaseEffectsUrl are the gift fields filled in for
        // buildBlibliGiftBarrage.
        var bean =TransportGiftDetailBean()
         bean.useNum=5
         bean.receiverName ="兰博基儿"
         bean.giftName="香奈儿"
         bean.fullBaseEffectsUrl= "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2309357846,885785068&fm=27&gp=0.jpg"
         var item =TransportLiveObj()
         item.nickname="我是tester01"
         item.liveVideoGiftBean=bean
        // The gift barrage reaches the helper only through this callback, where
        // addDanmaKuShowTextAndImage receives the built result with false.
        LiveUtils.buildBlibliGiftBarrage(item,{
            mHelper!!.addDanmaKuShowTextAndImage( false,it)
        })


    }

    fun addBarrage1(view: View?)
    {

        var item =TransportLiveObj()
        item.nickname="我是tester01sdfsdfsdfafsdfsdfsdfsfs"
        item.createMemberNickname="4567864131sdfsd5f46s54f65s46f4s521312"
        // guardType is set to 3 before buildBlibliGuardBarrage reads the item.
        item.guardType=3
        // The guard barrage is returned directly instead of through a callback, so it is added at
        // once with addDanmaku.
        var it =LiveUtils.buildBlibliGuardBarrage(item)
        mHelper!!.addDanmaku( false,it)


    }

}
