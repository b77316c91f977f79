package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies what a file or content Uri points at into a new file of the cache folder (its name ends
     * with the Uri's last path segment) and returns it; null when it cannot be read.
     */
    public static File getFile(Uri uri, Context context) {
        String name = uri.getLastPathSegment() == null ? "" : new File(uri.getLastPathSegment()).getName();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("upload", "_" + name, context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }
}
