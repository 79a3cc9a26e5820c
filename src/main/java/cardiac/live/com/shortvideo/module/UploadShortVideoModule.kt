/*
 * A deprecated singleton that sets up a Qiniu PLShortVideoUploader when first accessed, using the
 * application context from ContextUtils. It exposes no members.
 */
package cardiac.live.com.shortvideo.module

import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader
import com.qiniu.pili.droid.shortvideo.PLUploadSetting
import org.webrtc.ContextUtils

@Deprecated(message = "废弃食用")
object UploadShortVideoModule {


    private var mShortVideoUploader: PLShortVideoUploader


    init {

       // Chunks are 2,097,152 bytes and the put threshold is 4,194,304 bytes. The connect timeout
       // is 15 s, the response timeout is 60 s, and HTTPS is enabled.
       var mUploadSetting=PLUploadSetting()
            .setChunkSize(1024 * 2 * 1024)
            .setPutThreshhold(1024 * 4 * 1024)
            .setConnectTimeout(15000)
            .setResponseTimeout(60000)
            .setHttpsEnabled(true);
        mShortVideoUploader= PLShortVideoUploader(ContextUtils.getApplicationContext(), mUploadSetting);
    }






}
