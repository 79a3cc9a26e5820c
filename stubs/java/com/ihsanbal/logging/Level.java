/* Stub: small replacement for ihsanbal LoggingInterceptor (not served by any registry), written from the app's calls. */
package com.ihsanbal.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** Request and response lines. */
    BASIC,
    /** Lines and headers. */
    HEADERS,
    /** Lines, headers and bodies. */
    BODY
}
