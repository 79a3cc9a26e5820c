/*
 * Forwards an application failure's message and code, plus the action's user id, to the app's
 * error handling.
 */
package cardiac.live.com.livecard

class Chat1v1MediaDialogErrorCallback(val action: Chat1v1MediaDialogAction): (Int?, String?) -> Unit  {
    override fun invoke(p1: Int?, p2: String?) {
        action.app.applyErrorResolve(p2,p1,action.userId)
    }

}
