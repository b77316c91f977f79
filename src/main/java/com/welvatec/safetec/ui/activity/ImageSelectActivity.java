/*
 * Lets the user pick images from the device gallery or take one with the camera, and hands the
 * chosen file paths back to the caller's listener. The caller starts it for a result with the
 * maximum count. initView builds the grid around the selected list and initData loads the gallery
 * paths. Toggle, the title bar's right button or a camera shot then end the screen with RESULT_OK
 * and the paths under the picture extra. The result callback in startSelect turns that into
 * onSelected or onCancel.
 */
package com.welvatec.safetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.adapter.ImageSelectAdapter;

import com.welvatec.safetec.R;

import org.aspectj.lang.JoinPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "amount" pictures from the gallery (newest first), or takes one with the camera.
 * Tapping a picture ticks or unticks it; reaching the amount, or the title bar's right text, hands
 * the ticked paths back.
 */
public final class ImageSelectActivity extends BaseActivity {

    private static final String EXTRA_AMOUNT = "amount";
    private static final String EXTRA_PICTURES = "picture";

    /**
     * The same list object is handed to the adapter, so changes made here reach it after
     * notifyDataSetChanged; paths stay in the order they were ticked.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private ImageSelectAdapter adapter;
    private View emptyView;
    /**
     * The number of ticks that ends the screen at once; at least 1 when started through
     * startSelect.
     */
    private int amount;

    public static void start(BaseActivity activity, OnImageSelectListener listener) {
        start(activity, 1, listener);
    }

    public static void start(BaseActivity activity, int maxSelect, OnImageSelectListener listener) {
        startSelect(activity, maxSelect, listener, null);
    }

    public static void startSelect(BaseActivity activity, int maxSelect, OnImageSelectListener listener, JoinPoint joinPoint) {
        // A zero or negative maxSelect throws IllegalArgumentException before anything is started.
        if (maxSelect < 1) {
            throw new IllegalArgumentException("are you ok?");
        }
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(EXTRA_AMOUNT, maxSelect);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PICTURES);
            // A back press, a null intent or an empty path list all end in onCancel.
            if (resultCode == Activity.RESULT_OK && paths != null && !paths.isEmpty()) {
                listener.onSelected(paths);
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    public void initView() {
        // Defaults to 1 when the extra is absent.
        amount = getIntent().getIntExtra(EXTRA_AMOUNT, 1);
        emptyView = findViewById(R.id.tv_image_select_empty);
        adapter = new ImageSelectAdapter(this, selected);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> toggle(adapter.getItem(position)));
        RecyclerView list = findViewById(R.id.rv_image_select_list);
        list.setAdapter(adapter);
        setOnClickListener(findViewById(R.id.btn_image_select_camera));
    }

    @Override
    public void initData() {
        List<String> images = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        // Paths come from the DATA column, newest modified first; try-with-resources closes the
        // cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor leaves the list empty, which shows the empty view.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Entries whose file no longer exists on disk are skipped.
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        }
        adapter.setData(images);
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void toggle(String path) {
        // remove returns true when the path was already ticked, so a second tap unticks it;
        // otherwise the path is added. With amount 3, the third distinct tick ends the screen at
        // once.
        if (!selected.remove(path)) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        if (selected.size() >= amount) {
            finishWith(selected);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PICTURES, paths));
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // Does nothing when nothing is ticked, so this path never returns an empty list.
        if (!selected.isEmpty()) {
            finishWith(selected);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // A camera shot ends the screen with just that one path, whatever was ticked in the
            // grid; a camera cancel keeps the screen open.
            CameraActivity.startCamera(this, new CameraActivity.OnCameraListener() {
                @Override
                public void onSuccess(File file) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(file.getPath());
                    finishWith(paths);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(String message) {
                    toast(message);
                }
            });
        } catch (Throwable e) {
            // A failure while starting the camera is only shown as a toast, and the screen stays
            // open.
            toast(e.getMessage());
        }
    }

    /** The picked paths; cancelled when nothing was picked. */
    public interface OnImageSelectListener {
        void onSelected(List<String> data);

        default void onCancel() {
        }
    }
}
