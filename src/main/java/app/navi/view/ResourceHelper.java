/*
 * Serves the map engine's resource requests from the app's assets. The last path segment of the
 * requested URL is used as the asset file name, and the whole file is read into memory.
 */
package app.navi.view;

import android.content.Context;
import android.net.Uri;

import com.autonavi.base.ae.gmap.AMapAppRequestParam;
import com.autonavi.base.ae.gmap.AMapAppResourceItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Answers the map's resource requests from the app's assets (file named as the URL's last segment).
 */
public class ResourceHelper {

    public static AMapAppResourceItem loadResource(Context context, AMapAppRequestParam request) {
        String name = Uri.parse(request.getUrl()).getLastPathSegment();
        // A URL without a path segment has no asset name, so the request gets no resource.
        if (name == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new AMapAppResourceItem(out.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
}
