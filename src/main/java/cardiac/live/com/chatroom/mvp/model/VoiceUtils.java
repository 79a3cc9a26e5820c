/*
 * Turns a buffer of little-endian 16-bit samples into a log-scaled average loudness, then divides
 * it by a fixed constant.
 */
package cardiac.live.com.chatroom.mvp.model;

import java.nio.ByteBuffer;

public class VoiceUtils {

    public static double calculateVolume( int len,ByteBuffer bb) {

        double volume=0;
        byte[] b = new byte[len];
        // Rewinding makes the copy start at position 0 whatever was read before; len must not
        // exceed the buffer's limit.
        bb.rewind();
        bb.get(b, 0, b.length);
        volume=doublecalculateVolume(b);
        return volume/ MAV_VOLUME;
    }
    private final static double MAV_VOLUME=39.11730073691797;
    // Reads little-endian 16-bit samples and returns a log-scaled average amplitude
    private static double doublecalculateVolume(byte[] buffer) {
        double volumeRMS = 0.0;
        // Reads bytes in pairs, so an odd-length buffer would index past its end on the last pair.
        for (int i = 0; i < buffer.length; i += 2) {
            int A = (buffer[i] & 0xff);
            int B = (buffer[i + 1] & 0xff) << 8;
            int v = A + B;
            // Values at or above 0x8000 are negative in two's complement; they are folded into the
            // positive range before summing.
            if (v >= 0x8000)
                v = 0xFFFF - v;
            volumeRMS += Math.abs(v);
        }
        volumeRMS /= (buffer.length );
        volumeRMS /= 2.0;
        // Adding 1 keeps the log10 argument at 1 or more, so a silent buffer yields 0 instead of
        // negative infinity.
        volumeRMS += 1;
        return 10.0 * Math.log10(volumeRMS);
    }
}
