/*
 * Callback contract that receives an initialization outcome as one integer state code.
 */
package cardiac.live.com.live.module

interface IZogteInitListener {
        fun initResult(state:Int)

}
