// Stand-in for EasyHttp's FileContentResolver: a File that stands for a content:// Uri.
package com.hjq.http.model;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileContentResolver extends File {

    private final Uri mContentUri;

    public FileContentResolver(Context context, Uri uri, String fileName) {
        super(new File(context.getCacheDir(), fileName).getPath());
        mContentUri = uri;
    }

    public Uri getContentUri() {
        return mContentUri;
    }
}
