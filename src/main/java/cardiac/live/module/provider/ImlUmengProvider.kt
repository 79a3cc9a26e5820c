/*
 * Forwards activity resume and pause events to Umeng's MobclickAgent for its page-session
 * statistics. Each onResume should be matched by an onPause on the same context.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUmengProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.analytics.MobclickAgent

/**
 * 友盟帮助类
 */
@Route(name = "友盟帮助类", path = "/mainService/umengProvider")
class ImlUmengProvider :IUmengProvider {

    override fun onResume(context: Context?) {
        MobclickAgent.onResume(context)
    }

    override fun onPause(context: Context?) {
        MobclickAgent.onPause(context)
    }

    override fun init(context: Context?) {

    }
}
