package com.welvatec.safetec.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;

import com.welvatec.safetec.R;
import com.welvatec.safetec.config.AppConfig;

import java.io.File;

/**
 * Crops a picture with the phone's crop app to the given aspect ratio (no layout: it relays to
 * that app). The result is a jpg in the cache folder, or an error when no crop app is there.
 */
public final class ImageCropActivity extends BaseActivity {

    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_CROP_X = "cropX";
    public static final String EXTRA_CROP_Y = "cropY";
    public static final String EXTRA_OUTPUT = "output";
    public static final String EXTRA_ERROR = "error";

    public static void start(BaseActivity activity, File file, int cropX, int cropY, Listener listener) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_FILE, file);
        intent.putExtra(EXTRA_CROP_X, cropX);
        intent.putExtra(EXTRA_CROP_Y, cropY);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                listener.onSucceed(data.getData(), data.getStringExtra(EXTRA_OUTPUT));
            } else if (resultCode == -2) {
                String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                listener.onError(error == null ? activity.getString(R.string.common_unknown_error) : error);
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    public void initData() {
        File file = (File) getSerializableParam(EXTRA_FILE);
        // Typed before the check: crop apps take this action for images only.
        Intent intent = new Intent("com.android.camera.action.CROP").setType("image/*");
        if (file == null || intent.resolveActivity(getPackageManager()) == null) {
            setResult(-2, new Intent().putExtra(EXTRA_ERROR, getString(R.string.image_crop_error_not_support)));
            finish();
            return;
        }
        String authority = AppConfig.getPackageName() + ".provider";
        Uri source = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, authority, file) : Uri.fromFile(file);
        String name = "CROP_" + file.getName();
        File output = new File(getCacheDir(), name);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", String.valueOf(true));
        intent.putExtra("aspectX", getIntent().getIntExtra(EXTRA_CROP_X, 1));
        intent.putExtra("aspectY", getIntent().getIntExtra(EXTRA_CROP_Y, 1));
        intent.putExtra("return-data", false);
        // The crop app writes into this app's cache through the provider; the clip carries the write grant to it.
        Uri target = FileProvider.getUriForFile(this, authority, output);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, target);
        intent.setClipData(ClipData.newRawUri(android.provider.MediaStore.EXTRA_OUTPUT, target));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == RESULT_OK && output.isFile()) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(output)).putExtra(EXTRA_OUTPUT, name));
            } else {
                setResult(resultCode);
            }
            finish();
        });
    }

    /** What became of the crop. */
    public interface Listener {
        void onSucceed(Uri fileUri, String fileName);

        void onError(String message);

        default void onCancel() {
        }
    }
}
