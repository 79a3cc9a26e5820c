/*
 * Share data returned by ShareApi: URL header, title, content, cover URL and account number, all
 * non-null.
 */
package cardiac.live.com.live.bean

data class ShareBean(var shareUrlHeader: String,
                     var title: String,
                     var content: String,
                     var coverUrl: String,
                     var accountNumber: String)
