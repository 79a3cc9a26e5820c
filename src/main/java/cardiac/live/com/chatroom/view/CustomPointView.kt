/*
 * A custom View that holds a point count and two paints; setSize stores the count and calls
 * invalidate so the view is redrawn.
 */
package cardiac.live.com.chatroom.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CustomPointView : View{
    private var pointSize : Int=0

    /**
     * Both shorter constructors delegate down to the three-argument one.
     */
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var selectPointPaint : Paint?=Paint()
    /**
     * Unlike selectPointPaint, this starts out null.
     */
    var unselectPointPaint : Paint?=null

    init {
        selectPointPaint?.isAntiAlias = true
    }

    fun setSize(size : Int){
        pointSize=size
        invalidate()
    }
}
