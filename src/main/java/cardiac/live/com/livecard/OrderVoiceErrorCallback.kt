/*
 * Passes an application failure, with the order's member id, to the app's error handling; a null
 * orderBean throws.
 */
package cardiac.live.com.livecard

class OrderVoiceErrorCallback(val action: OrderVoiceDialogAction) : (Int?, String?) -> Unit {
    override fun invoke(p1: Int?, p2: String?) {
        action.app.applyErrorResolve(p2,p1,action.orderBean!!.memberId)
    }

}
