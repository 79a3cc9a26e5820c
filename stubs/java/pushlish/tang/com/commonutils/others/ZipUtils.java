/* Stub: small replacement for the commonutils library (not served by any registry), written from the app's calls. */
package pushlish.tang.com.commonutils.others;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /** Unpacks the zip file into the directory; false when either is missing or unpacking fails. */
    public static boolean unzipFile(String zipFilePath, String destDirPath) {
        if (zipFilePath == null || destDirPath == null) {
            return false;
        }
        File destDir = new File(destDirPath);
        if (!FileUtils.createOrExistsDir(destDirPath)) {
            return false;
        }
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            String destRoot = destDir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(destRoot)) {
                    return false; // entry would land outside the target directory
                }
                if (entry.isDirectory()) {
                    if (!FileUtils.createOrExistsDir(out.getPath())) {
                        return false;
                    }
                    continue;
                }
                if (!FileUtils.createOrExistsFile(out.getPath())) {
                    return false;
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
