/* Stand-in: plain replacement for the vivo push service SDK, not rebuilt; lets the app's code run. */
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
