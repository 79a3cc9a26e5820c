/* Stub: small replacement for SVGAPlayer-Android 2.x (not served by any registry), written from the app's calls. */
package com.opensource.svgaplayer;

/** A parsed animation file (this replacement keeps only its bytes; it draws no frames). */
public class SVGAVideoEntity {

    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
