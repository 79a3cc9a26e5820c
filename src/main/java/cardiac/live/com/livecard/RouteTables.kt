package cardiac.live.com.livecard

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * ARouter finds its route tables by scanning the installed dex files, which a JVM host (and a
 * build without the arouter-register plugin) doesn't have. This hands it the tables by class name
 * through LogisticsCenter.register(String), the hook that plugin calls, before ARouter.init.
 */
object RouteTables {
    private const val PKG = "com.alibaba.android.arouter.routes.ARouter$$"

    private val TABLES = listOf(
        PKG + "Root\$\$arouterapi", PKG + "Providers\$\$arouterapi",
        PKG + "Root\$\$app", PKG + "Providers\$\$app"
    )

    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        TABLES.forEach { register.invoke(null, it) }
    }
}
