/*
 * Pairs an integer code with a nullable result string set at construction.
 */
package cardiac.live.com.livecardiacandroid.bean

class CustomParseNetResult{
    var code = 0
    var result : String?= ""

    constructor(code: Int, result: String?) {
        this.code = code
        this.result = result
    }

}
