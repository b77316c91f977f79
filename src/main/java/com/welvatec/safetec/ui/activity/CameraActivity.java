/*
 * Takes a photo or video with the device's camera app and returns the file to the caller through
 * OnCameraListener. start creates an output file under DCIM/Camera and opens this Activity with
 * it. initData then checks for a camera app and permissions and launches the capture Intent with a
 * URI for that file. onCaptured sends the capture result code back, and start's callback turns it
 * into onSuccess, onCancel or onError. startCamera asks for the permissions listed on start before
 * calling it.
 */
package com.welvatec.safetec.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.hjq.permissions.XXPermissions;

import com.welvatec.safetec.R;
import com.welvatec.safetec.aop.LogMethod;
import com.welvatec.safetec.aop.Permissions;
import app.base.BaseActivity;
import app.permission.PermissionInterceptor;
import com.welvatec.safetec.config.AppConfig;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 *    desc   : 照相机选择界面
 */
public final class CameraActivity extends BaseActivity {

    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_VIDEO = "video";

    /**
     * Extra carrying the message returned with result code -2.
     */
    public static final String EXTRA_ERROR = "error";


    /**
     * 创建一个输出的文件
     */
    private static File createOutputFile(boolean video) {
        // Falls back to the storage root when DCIM/Camera cannot be created, including when a
        // plain file already has that name.
        File dir;

        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir = new File(dir, "Camera");

        // 判断储存卡的目录是否存在，不存在就创建
        if (!dir.exists() || !dir.isDirectory()) {
            // 创建目录不成功的情况下
            if (!dir.mkdirs()) {
                // 就使用储存卡根目录
                dir = Environment.getExternalStorageDirectory();
            }
        }

        Date date = new Date();

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String imageFormat = ".jpg";
        String videoFormat = ".mp4";

        // Names follow IMG_yyyyMMdd_HHmmss.jpg or VID_yyyyMMdd_HHmmss.mp4, so two captures within
        // the same second get the same name.
        return new File(dir, (video ? "VID_" : "IMG_") + dateFormat.format(date) +
                (video ? videoFormat : imageFormat));
    }

    /**
     * The media scan only runs on RESULT_OK. The result code goes back without the camera's data
     * Intent, and start's callback checks the file itself.
     */
    private void onCaptured(File file, int result, Intent data) {
        if (result == RESULT_OK) {
            // 扫描图库
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, null, null);
        }

        setResult(result);
        finish();
    }

    /**
     * 启动拍照并执行回调
     */
    public static void startCamera(BaseActivity activity, OnCameraListener listener) throws Throwable {
        // start's @Permissions is not woven in this build: they are asked for here, and start runs once all are granted.
        String[] permissions = CameraActivity.class.getMethod("start", BaseActivity.class, boolean.class,
                OnCameraListener.class).getAnnotation(Permissions.class).value();
        // The callback acts only when every permission is granted; a partial grant calls no
        // listener method. Any Throwable from start is passed to onError as its message.
        XXPermissions.with(activity).permission(Arrays.asList(permissions))
                .interceptor(new PermissionInterceptor()).request((granted, all) -> {
                    if (all) {
                        try {
                            start(activity, false, listener);
                        } catch (Throwable e) {
                            listener.onError(e.getMessage());
                        }
                    }
                });
    }

    @LogMethod
    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    public static void start(BaseActivity activity, boolean video, OnCameraListener listener) throws Throwable {

        File file = createOutputFile(video);

        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_FILE, file);
        intent.putExtra(EXTRA_VIDEO, video);

        // A null listener drops the result entirely.
        activity.startActivityForResult(intent, (resultCode, data) -> {

            if (listener == null) {
                return;
            }

            switch (resultCode) {
                case Activity.RESULT_OK:
                    // RESULT_OK with no file on disk is reported as a cancel, not a success.
                    if (file.isFile()) {
                        listener.onSuccess(file);
                    } else {
                        listener.onCancel();
                    }
                    break;
                // -2：拍摄出错
                case -2:
                    String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                    if (error == null) {
                        // Falls back to a generic message when the error extra is missing.
                        error = activity.getString(R.string.common_unknown_error);
                    }
                    listener.onError(error);
                    break;
                default:
                    listener.onCancel();
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        // No layout is set; this Activity only relays the camera app's result.
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = new Intent();
        // Chooses video or image capture from the flag start stored under EXTRA_VIDEO.
        intent.setAction(getBooleanParam(EXTRA_VIDEO) ?
                MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);

        // 判断有没有相机的手机应用
        if (intent.resolveActivity(getPackageManager()) == null ||
                !XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {

            // With no camera app installed or any of the three permissions missing, the Activity
            // closes at once with -2 and the launch-failure message.
            setResult(-2, (new Intent()).putExtra(EXTRA_ERROR,
                    getString(R.string.camera_launch_fail)));
            finish();
            return;
        }

        File file = (File) getSerializableParam(EXTRA_FILE);
        if (file == null) {
            setResult(-2, (new Intent()).putExtra(EXTRA_ERROR,
                    getString(R.string.camera_image_error)));
            finish();
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AppConfig.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // Lets the camera app write its output to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, (resultCode, data) -> onCaptured(file, resultCode, data));
    }

    /**
     * 拍照回调监听
     */
    public interface OnCameraListener {

        /**
         * 拍摄完成
         *
         * @param file 输出文件
         */
        void onSuccess(File file);

        /**
         * 拍摄取消
         */
        void onCancel();

        /**
         * 拍摄出错
         */
        void onError(String message);
    }

}
