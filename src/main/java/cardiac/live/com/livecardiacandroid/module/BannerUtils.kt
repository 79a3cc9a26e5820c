/*
 * Applies one fixed look to a Banner: style 4, depth-page transitions, auto-play with a 5000
 * delay, and indicator gravity 6. The two functions differ only in their image loader,
 * GlideImageLoader or CircleGlideImageLoader.
 */
package cardiac.live.com.livecardiacandroid.module

import cardiac.live.com.livecardiacandroid.config.CircleGlideImageLoader
import cardiac.live.com.livecardiacandroid.config.GlideImageLoader
import com.youth.banner.Banner
import com.youth.banner.Transformer

class BannerUtils {

    companion object {
        fun setupBannerStyle(banner: Banner) {
            banner.setBannerStyle(4)
            banner.setImageLoader(GlideImageLoader())
            banner.setBannerAnimation(Transformer.DepthPage)
            banner.isAutoPlay(true)
            banner.setDelayTime(5000)
            banner.setIndicatorGravity(6)
        }

        fun setupCircleBannerStyle(banner: Banner) {
            banner.setBannerStyle(4)
            // This loader is the only difference from setupBannerStyle.
            banner.setImageLoader(CircleGlideImageLoader())
            banner.setBannerAnimation(Transformer.DepthPage)
            banner.isAutoPlay(true)
            banner.setDelayTime(5000)
            banner.setIndicatorGravity(6)
        }
    }


}
