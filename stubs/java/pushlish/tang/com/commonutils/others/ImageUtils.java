/* Stub: small replacement for the commonutils library (not served by any registry), written from the app's calls. */
package pushlish.tang.com.commonutils.others;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Blurred copy of the bitmap, the same size as the source. The bitmap is first shrunk by
     * {@code scale} (1 = not shrunk, 10 = a tenth of the size; a value below 1 is the size ratio
     * itself), box-blurred twice in both directions with {@code radius} pixels, and scaled back.
     * Null for a null bitmap.
     */
    public static Bitmap fastBlur(Context context, Bitmap src, float scale, float radius) {
        if (src == null) {
            return null;
        }
        float ratio = scale >= 1 ? 1f / scale : scale;
        int w = Math.max(1, Math.round(src.getWidth() * ratio));
        int h = Math.max(1, Math.round(src.getHeight() * ratio));
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 2; i++) {
            blurRowsTransposed(pixels, tmp, w, h, r);
            blurRowsTransposed(tmp, pixels, h, w, r);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        if (w == src.getWidth() && h == src.getHeight()) {
            return small;
        }
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }

    /** Box blur along each row of in (w x h), written transposed into out (h x w). */
    private static void blurRowsTransposed(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int add = in[row + Math.min(x + r + 1, w - 1)];
                int rem = in[row + Math.max(x - r, 0)];
                sa += (add >>> 24) - (rem >>> 24);
                sr += ((add >> 16) & 0xff) - ((rem >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((rem >> 8) & 0xff);
                sb += (add & 0xff) - (rem & 0xff);
            }
        }
    }

    /** Writes the bitmap to the path (parent directories created) at full quality; true on success. */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || !FileUtils.createOrExistsFile(filePath)) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(filePath)) {
            return src.compress(format, 100, os);
        } catch (IOException e) {
            return false;
        }
    }
}
