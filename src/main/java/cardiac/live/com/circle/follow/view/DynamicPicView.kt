/*
 * Shows a post's pictures in one of three layouts picked by how many there are: one large image, a
 * pair side by side, or a grid backed by an adapter for three or more. The layout is inflated into
 * this frame when the view is built, and the holder gives access to its child views.
 * setCustomContext must be called before showImages gets three or more images, because the grid
 * path checks for it. The same context is handed to the photo wall when an image is tapped.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.NearbyRoundImageAdapter
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.yiqihudong.imageutil.ImageSelectedHelper

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.dynamic_item_images.*

import timber.log.Timber

/**
 * DynamicPicView 动态图片处理类
 */
class DynamicPicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used by the grid adapter and passed to the photo wall. It stays null until setCustomContext
     * is called.
     */
    private var mCustomContext:Context?=null

    var mHolder: DynamicPicViewHolder? = null

    init {
        val layoutId = R.layout.dynamic_item_images
        // Inflated with the application context rather than the constructor's context, and
        // attached to this frame as its root.
        val view = View.inflate(ApplicationDelegate.INSTANCE, layoutId, this)
        mHolder = DynamicPicViewHolder(view)
    }

    fun setCustomContext(context: Context){
        this.mCustomContext=context
    }


    /**
     * 根据图片张数进行相应处理
     */
    fun showImages(images: List<String>?) {
        val imageSize: Int = images?.size ?: 0
        //隐藏两张图片的布局
        mHolder!!.mDynamicItemSecondContainer.visibility = View.GONE
        //隐藏三张及以上图片的布局
        mHolder!!.mDynamicItemGrid.visibility = View.GONE
        //隐藏一张图片的布局
        mHolder!!.mDynamicItemFirstImage.visibility = View.GONE

        // All three layouts are already hidden at this point, so a null or empty list leaves
        // nothing from an earlier call on screen.
        if (images.isNullOrEmpty()) {
            return
        }


        // For example, 2 images show the pair container and 5 images show the grid. A size of 0
        // never reaches this point.
        when (imageSize) {
            1 -> {
                mHolder!!.mDynamicItemFirstImage.visibility = View.VISIBLE
                ImageUtil.loadImage(images[0], mHolder!!.mDynamicItemFirstImage)
                mHolder!!.mDynamicItemFirstImage.setOnClickListener {
                    // Each tap passes the whole list and the tapped index, so the photo wall opens
                    // on that image.
                    goToPhotoWall(images,0)
                }
            }
            2 -> {
                mHolder!!.mDynamicItemSecondContainer.visibility = View.VISIBLE
                ImageUtil.loadImage(images[0], mHolder!!.mDynamicItemSecondImage)
                ImageUtil.loadImage(images[1], mHolder!!.mDynamicItemThirdImage)
                mHolder!!.mDynamicItemSecondImage.setOnClickListener {
                    goToPhotoWall(images, 0)
                }
                mHolder!!.mDynamicItemThirdImage.setOnClickListener {
                    goToPhotoWall(images, 1)
                }
            }
            else -> {
                mHolder!!.mDynamicItemGrid.visibility=View.VISIBLE
                // Throws IllegalStateException when setCustomContext has not been called.
                checkNotNull(mCustomContext)
                Timber.tag("TAG")
                Timber.d("打印图片集合；$images")
                // A new adapter is built on every call, using the list passed in.
                mHolder!!.mDynamicItemGrid.adapter=NearbyRoundImageAdapter(mCustomContext!!,R.layout.item_nearby_image,images as MutableList<String>)
            }
        }
        // Needed because the visibility changes above can change this view's size.
        requestLayout()
    }

    /**
     * Copies the list into a new ArrayList and hands it on with the starting index.
     */
    private fun goToPhotoWall(images: List<String>, firstItemPosition: Int) {
        ImageSelectedHelper.photoWall(
            mCustomContext,
            ArrayList(images),
            firstItemPosition
        )
    }

    class DynamicPicViewHolder(override val containerView: View?) : LayoutContainer
}
