/*
 * Returns the lowercase hex MD5 digest of a string, or an empty string for null or empty input or
 * when MD5 is unavailable.
 */
package cardiac.live.com.livecardiacandroid.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = msgDigest.digest(text.getBytes());
        String md5Str = "";
        for (byte b : bytes) {
            int bt = b & 0xff;
            String temp = Integer.toHexString(bt);
            // Pads single-digit values, e.g. byte 0x0a gives "a" then "0a", so the result is
            // always 32 characters.
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            md5Str += temp;
        }
        return md5Str;
    }
}
