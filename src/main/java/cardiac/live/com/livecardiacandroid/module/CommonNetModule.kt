/*
 * A companion object whose only function, test, has an empty body.
 */
package cardiac.live.com.livecardiacandroid.module

class CommonNetModule {

    companion object {

        fun test() {
        }
    }
}
