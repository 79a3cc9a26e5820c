/*
 * Result callback of CustomDownLoadManager.downloadMusic: the url on success, an error message on
 * failure.
 */
package cardiac.live.com.livecardiacandroid.config

interface DownloadMusicListener {
    fun onSuccess(url: String?)
    fun onFailed(msg: String?)
}
