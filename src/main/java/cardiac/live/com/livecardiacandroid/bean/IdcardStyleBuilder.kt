/*
 * Bundles drawing styles: a background int, several nullable Paint slots and three drawable ints,
 * each defaulting to zero or null so a caller sets only some.
 */
package cardiac.live.com.livecardiacandroid.bean

import android.graphics.Paint

class IdcardStyleBuilder(var background:Int = 0,var bigPaint : Paint? = null,var secondPaint:Paint? = null,var companyPaint:Paint? = null,
                         var smallPaint:Paint? = null,var phoneDrawable : Int = 0,var wechatDrawable : Int = 0,var addressDrawable : Int  = 0,
                         var bottomBigPaint : Paint? = null,var bottomSmallPaint : Paint? = null) {

}
