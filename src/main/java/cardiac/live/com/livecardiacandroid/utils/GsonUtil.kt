/*
 * Shares one Gson instance to write objects as JSON and to parse JSON into one object or a list.
 * Lists use a type built by ParameterizedTypeImpl from the element class.
 */
package cardiac.live.com.livecardiacandroid.utils

import cardiac.live.com.livecardiacandroid.config.ParameterizedTypeImpl

import com.google.gson.Gson

class GsonUtil {
    companion object {

        val gson = Gson()

        fun toJsonStr(any: Any): String = gson.toJson(any)

        fun <T> toJsonObject(string: String?, clas: Class<T>): T {
            return gson.fromJson(string, clas)
        }

        fun <T> toJsonArray(str: String?, clazz: Class<T>): List<T> {
            return gson.fromJson<List<T>>(str, ParameterizedTypeImpl(clazz))
        }
    }
}
