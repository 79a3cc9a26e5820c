/*
 * Builds List<clazz> as a reflective Type at runtime. Passing GiftItemBean's class describes
 * List<GiftItemBean>, with no owner type.
 */
package cardiac.live.com.livecardiacandroid.config

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The runtime type List<clazz>.
 */
class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
}
