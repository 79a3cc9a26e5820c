/*
 * Callback contract that receives a login outcome as one integer state code.
 */
package cardiac.live.com.live.module

interface IZgoteLoginListener {

     fun loginResult(state:Int)

}
