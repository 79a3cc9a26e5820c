/*
 * Hands a failed application's message and code, with the user id, to the app's error handling.
 */
package cardiac.live.com.livecard

class MaleOrderVideoErrorCallback(val action: MaleOrderVideoDialogAction): (Int?, String?) -> Unit  {
    override fun invoke(p1: Int?, p2: String?) {
        action.app.applyErrorResolve(p2,p1,action.userId)
    }

}
