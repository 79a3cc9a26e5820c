/*
 * Answers, for ARouter callers, whether a MainActivity is currently present. It does this by
 * asking the application delegate to check a one-element list of activity classes.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.MainActivity
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.provider.IMainActUtilProvider

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mainService/actUtils", name = "")
class ImlMainActUtilProvider : IMainActUtilProvider {
    override fun init(context: Context?) {

    }

    override fun isExsiteMainActivity(): Boolean {
        val mainActivityList = ArrayList<Class<*>>()
        mainActivityList.add(MainActivity::class.java)
        // The not-null assertion throws a NullPointerException when getDelegateInstance() or
        // isExsiteActivity returns null, instead of returning false.
        return ApplicationDelegate.getDelegateInstance()?.isExsiteActivity(mainActivityList)!!
    }

}
