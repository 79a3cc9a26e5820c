/* Stand-in: plain replacement for the Qiniu storage (upload) SDK, not rebuilt; lets the app's code run. */
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

/** Upload settings, held only. */
public class Configuration {
    /**
     * Stored only: nothing in these stubs reads them, so chunk size, timeouts, HTTPS and zone
     * change no upload, unlike the SDK, which uploads with them.
     */
    private final int chunkSize;
    private final int putThreshold;
    private final int connectTimeout;
    private final int responseTimeout;
    private final boolean useHttps;
    private final FixedZone zone;

    private Configuration(Builder b) {
        chunkSize = b.chunkSize;
        putThreshold = b.putThreshold;
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        useHttps = b.useHttps;
        zone = b.zone;
    }

    public static class Builder {
        private int chunkSize = 2 * 1024 * 1024;
        private int putThreshold = 4 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        private FixedZone zone;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshold = size;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean https) {
            useHttps = https;
            return this;
        }

        public Builder zone(FixedZone z) {
            zone = z;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
