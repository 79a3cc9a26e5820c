/*
 * Declares a class with no body that only holds a mutable Context.
 */
package cardiac.live.com.circle.follow.adapter

import android.content.Context

class AreaWheelAdapter(var mContext: Context)
