/*
 * Holds the audio settings for a chatroom live session and builds them from a numbered profile.
 * liveConfigOfProfile starts from the field defaults and then overwrites every field for profiles
 * 0 to 3. Any other profile keeps the defaults, which match profile 2. After a config is created,
 * callers can change bitrate, channel count and latency mode through setters, and the two public
 * flags directly. The other settings can only be read through getters.
 */
package com.zego.chatroom.config;

public class ZegoChatroomLiveConfig {

    /**
     * These two flags are the only settings callers can assign without a setter; all the others
     * are private.
     */
    public boolean mEnableANS = false;
    public boolean mEnableAGC = false;
    /**
     * The initial values of all fields equal profile 2's, so a config from the constructor or from
     * an unknown profile behaves like profile 2.
     */
    private int mBitrate = 64000;
    private int mAudioChannelCount = 2;
    private int mLatencyMode = 4;
    private boolean mEnableDTX = true;
    private boolean mEnableVAD = false;
    private boolean mEnableTrafficControl = false;
    private boolean mEnableAECWhenHeadsetDetected = false;
    private boolean mPreferPlayUltraSource = true;
    private int mAudioDeviceMode = 2;

    /**
     * Each listed case sets all eleven fields. For example, profile 1 gives a bitrate of 32000,
     * mono audio, ANS and AGC on, VAD off and device mode 1.
     */
    public static ZegoChatroomLiveConfig liveConfigOfProfile(int profile)
    {
        ZegoChatroomLiveConfig config = new ZegoChatroomLiveConfig();
        switch (profile)
        {
            // Profiles 0 and 1 are the only mono ones with ANS, AGC and traffic control on.
            // Profile 0 differs from 1 only by its halved bitrate of 16000 and VAD turned on.
            case 0:
            {
                config.mBitrate = 16000;
                config.mAudioChannelCount = 1;

                config.mEnableANS = true;
                config.mEnableAGC = true;

                config.mEnableDTX = true;
                config.mEnableVAD = true;
                config.mEnableTrafficControl = true;
                config.mEnableAECWhenHeadsetDetected = false;
                config.mLatencyMode = 4;
                config.mPreferPlayUltraSource = true;
                config.mAudioDeviceMode = 1;
            }
                break;
            case 1:
            {
                config.mBitrate = 32000;
                config.mAudioChannelCount = 1;

                config.mEnableANS = true;
                config.mEnableAGC = true;

                config.mEnableDTX = true;
                config.mEnableVAD = false;
                config.mEnableTrafficControl = true;
                config.mEnableAECWhenHeadsetDetected = false;
                config.mLatencyMode = 4;
                config.mPreferPlayUltraSource = true;
                config.mAudioDeviceMode = 1;
            }
                break;
            // This case repeats the field defaults exactly.
            case 2:
            {
                config.mBitrate = 64000;
                config.mAudioChannelCount = 2;

                config.mEnableANS = false;
                config.mEnableAGC = false;

                config.mEnableDTX = true;
                config.mEnableVAD = false;
                config.mEnableTrafficControl = false;
                config.mEnableAECWhenHeadsetDetected = false;
                config.mLatencyMode = 4;
                config.mPreferPlayUltraSource = true;
                config.mAudioDeviceMode = 2;
            }
                break;
            // Same as profile 2, except the bitrate is doubled to 128000.
            case 3:
            {
                config.mBitrate = 128000;
                config.mAudioChannelCount = 2;

                config.mEnableANS = false;
                config.mEnableAGC = false;

                config.mEnableDTX = true;
                config.mEnableVAD = false;
                config.mEnableTrafficControl = false;
                config.mEnableAECWhenHeadsetDetected = false;
                config.mLatencyMode = 4;
                config.mPreferPlayUltraSource = true;
                config.mAudioDeviceMode = 2;
            }
                break;
            // Unknown profiles, including negative ones, leave the defaults in place, giving the
            // same values as profile 2.
            default:
                break;
        }
        return config;
    }

    /**
     * Lists every field by hand, so a new field must be added here to appear in the output.
     */
    @Override
    public String toString() {
        return "ZegoChatroomLiveConfig{" +
                "mEnableANS=" + mEnableANS +
                ", mEnableAGC=" + mEnableAGC +
                ", mBitrate=" + mBitrate +
                ", mAudioChannelCount=" + mAudioChannelCount +
                ", mLatencyMode=" + mLatencyMode +
                ", mEnableDTX=" + mEnableDTX +
                ", mEnableVAD=" + mEnableVAD +
                ", mEnableTrafficControl=" + mEnableTrafficControl +
                ", mEnableAECWhenHeadsetDetected=" + mEnableAECWhenHeadsetDetected +
                ", mPreferPlayUltraSource=" + mPreferPlayUltraSource +
                ", mAudioDeviceMode=" + mAudioDeviceMode +
                '}';
    }

    public int getBitrate() {
        return mBitrate;
    }

    public int getAudioChannelCount() {
        return mAudioChannelCount;
    }

    public int getLatencyMode() {
        return mLatencyMode;
    }

    public boolean isEnableDTX() {
        return mEnableDTX;
    }

    public boolean isEnableVAD() {
        return mEnableVAD;
    }

    public boolean isEnableTrafficControl() {
        return mEnableTrafficControl;
    }

    public boolean isEnableAECWhenHeadsetDetected() {
        return mEnableAECWhenHeadsetDetected;
    }

    public boolean isPreferPlayUltraSource() {
        return mPreferPlayUltraSource;
    }

    public int getAudioDeviceMode() {
        return mAudioDeviceMode;
    }

    /**
     * No range check is done; any int, including zero or a negative value, is stored as is.
     */
    public void setBitrate(int bitrate) {
        this.mBitrate = bitrate;
    }

    public void setAudioChannelCount(int audioChannelCount) {
        this.mAudioChannelCount = audioChannelCount;
    }

    public void setLatencyMode(int latencyMode) {
        this.mLatencyMode = latencyMode;
    }

}
