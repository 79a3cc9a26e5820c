/*
 * Creating an instance turns zero into a hexadecimal string and keeps nothing.
 */
package cardiac.live.com.login.view

class Test {
    init {
        Integer.toHexString(0)
    }
}
