package cardiac.live.com.livecardiacandroid.bean

import java.io.Serializable

/**
 * Wraps a status code, message and typed data; it serializes only when data does.
 */
data class RespBaseBean<T>(var statusCode : Int,var message : String,var data : T) : Serializable {

}
