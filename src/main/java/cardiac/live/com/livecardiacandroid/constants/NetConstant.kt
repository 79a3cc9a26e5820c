package cardiac.live.com.livecardiacandroid.constants

/**
 * Backend addresses. The REST base URL comes from the setting (system property)
 * `cardiac.live.backend`, e.g. "http://localhost:8080/"; without it the built-in hosts of
 * RetrofitManager are used.
 */
object NetConstant {
    @JvmField
    val backendUrl: String? = System.getProperty("cardiac.live.backend")

    /** host[:port] of the REST base URL, without scheme or path */
    @JvmField
    val domain: String = backendUrl?.substringAfter("://")?.substringBefore('/') ?: "service.example"

    /** prefix of the H5 pages, a page name is appended directly */
    @JvmField
    val webPrefix: String = (backendUrl ?: "https://h5.service.example/") + "h5/#/"

    @JvmField
    var debugResult: Boolean = false

    fun getWebPrefix(): String = webPrefix

    fun openReleaseLog(): Boolean = debugResult
}
