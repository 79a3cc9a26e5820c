/*
 * Declares an ARouter IProvider service with a single Boolean query, isExsiteMainActivity.
 */
package cardiac.live.com.livecardiacandroid.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IMainActUtilProvider : IProvider {

    fun isExsiteMainActivity(): Boolean

}
