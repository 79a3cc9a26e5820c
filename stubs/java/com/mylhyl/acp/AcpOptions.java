/* Stub: small replacement for Acp (not served by any registry), written from the app's calls. */
package com.mylhyl.acp;

/**
 * Holds permissions and the denied message only; no rationale or button texts, unlike the library.
 */
public class AcpOptions {

    final String[] permissions;
    final String deniedMessage;

    private AcpOptions(Builder builder) {
        this.permissions = builder.permissions;
        this.deniedMessage = builder.deniedMessage;
    }

    public static class Builder {
        private String[] permissions = new String[0];
        private String deniedMessage;

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
