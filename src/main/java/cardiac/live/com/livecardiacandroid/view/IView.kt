package cardiac.live.com.livecardiacandroid.view

/**
 * What a presenter drives. The callbacks have empty defaults: a view overrides those it shows.
 */
interface IView {
    fun onRefreshToken() {}
    fun onRefreshTokenSuccess() {}
    fun onRefreshTokenDataEmpty() {}
    fun onDataEmpty() {}
    fun onNetError() {}
}
