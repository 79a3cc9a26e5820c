package cardiac.live.com.livecardiacandroid.exceptions

/**
 * 请求错误异常
 */
class RequestErrorException(message: String?) : RuntimeException(message)
