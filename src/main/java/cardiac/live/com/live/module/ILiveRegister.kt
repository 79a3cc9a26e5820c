/*
 * ARouter provider contract with one method that registers against an Android Context.
 */
package cardiac.live.com.live.module

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ILiveRegister : IProvider {
    fun registe(context:Context)
}
