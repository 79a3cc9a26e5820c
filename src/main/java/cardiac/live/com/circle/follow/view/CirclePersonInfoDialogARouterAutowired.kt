/*
 * Performs the field injection for CirclePersonInfoDialog. ARouter passes in the dialog, which is
 * cast to its type and given the IUserServiceProvider that ARouter's navigation lookup returns.
 */
package cardiac.live.com.circle.follow.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name, so the name must stay as it is
class `CirclePersonInfoDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // This is stored but not used by this injection.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws a ClassCastException if the target is any other type.
        val substitute = target as CirclePersonInfoDialog
        substitute.mUserService =
                ARouter.getInstance().navigation(IUserServiceProvider::class.java)
    }
}
