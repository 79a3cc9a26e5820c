/*
 * Bundles the player view, mask, music view, count label and preload image with the video and
 * cover URLs for one video item.
 */
package cardiac.live.com.shortvideo.bean

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pili.pldroid.player.widget.PLVideoView

class VideoDetailHolder(
        var mVideoView: PLVideoView,
        var mMaskView: View,
        var musicRationView: View,
        var videoUrl: String?,
        var coverUrl: String?,
        var mCountText: TextView,
        var mPreloadView: ImageView) {

}
