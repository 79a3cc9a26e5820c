/*
 * Wraps a TextureView from an inflated layout together with a preload view that can be shown or
 * hidden. The XML attribute showDefaultPreloadView, false by default, sets the preload view's
 * initial state. All lookups go through a CustomTextureViewHolder built around the inflated root.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate

class CustomTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mHolder: CustomTextureViewHolder? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextureView)
        val showDefaultPreloadView = typedArray.getBoolean(R.styleable.CustomTextureView_showDefaultPreloadView, false)
        typedArray.recycle()

        View.inflate(ApplicationDelegate.INSTANCE, R.layout.custom_texture_view, this).apply {
            mHolder = CustomTextureViewHolder(this)
            if (showDefaultPreloadView) {
                showPreloadUrl()
            } else {
                hidePreloadUrl()
            }
        }
    }

    fun showPreloadUrl() {
        // Does nothing if the holder or the preload view is absent.
        mHolder?.containerView?.findViewById<View>(R.id.mCustomTexturePreload)?.visibility = View.VISIBLE
    }

    fun hidePreloadUrl() {
        mHolder?.containerView?.findViewById<View>(R.id.mCustomTexturePreload)?.visibility = View.GONE
    }

    /**
     * Throws if the holder or the view with this id is missing, so callers always get a non-null
     * TextureView.
     */
    fun getTextureView(): TextureView = mHolder?.containerView?.findViewById<TextureView>(R.id.mCustomTextureView)!!
}
