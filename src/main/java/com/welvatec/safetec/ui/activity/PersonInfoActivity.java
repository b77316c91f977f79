/*
 * Profile editing screen that fills the nickname, avatar and gender from the user object cached in
 * preferences and sends the edited values back to the server. Avatar changes go picker →
 * cropFirstImage → cropImage → ImageCropActivity → uploadImage, which stores the returned server
 * URL in avatarPath. saveUserInfo, fired by the title bar's right action, sends that URL if an
 * upload succeeded, else the original avatarUri, with the gender kept in step by onCheckedChanged.
 * The logout button clears preferences and opens the login screen.
 */
package com.welvatec.safetec.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.base.BaseActivity;
import app.image.glide.ImageLoader;
import app.model.home.HomeToggle;
import app.util.FileUtils;
import app.util.PreferenceUtils;
import app.manager.ActivityStack;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.UpdateImageApi;
import com.welvatec.safetec.http.api.UpdateUserInfoApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private EditText nickNameInput;
    /**
     * Parsed from the cached avatar; used for previews and as the fallback avatar when saving.
     */
    private Uri avatarUri;
    /**
     * Server URL from the last successful upload; stays null until one succeeds.
     */
    private String avatarPath;
    private ImageView avatarView;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private RelativeLayout headImgLayout;
    /**
     * 0 means no radio checked, 1 male, 2 female; sent as a string when saving.
     */
    private int gender = 0;
    private AppCompatButton logoutButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        nickNameInput = findViewById(R.id.nick_name);
        avatarView = findViewById(R.id.img_avatar);
        RadioGroup rgGendr = findViewById(R.id.rg_gender);
        rgGendr.setOnCheckedChangeListener(this);
        maleRadio = findViewById(R.id.rb_male);
        femaleRadio = findViewById(R.id.rb_female);
        headImgLayout = findViewById(R.id.rl_head_img);
        logoutButton = findViewById(R.id.btn_logout);
        // One onClick handles all three views by comparing identity.
        setOnClickListener(headImgLayout, avatarView, logoutButton);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                saveUserInfo();
            }
        });
    }

    @Override
    public void initData() {
        // With no cached user every field stays blank and gender stays 0.
        UserInfoApi.Bean userInfo = (UserInfoApi.Bean) PreferenceUtils.getObject(getContext(), "user");
        if (userInfo != null) {
            avatarUri = Uri.parse(userInfo.getAvatar());
            nickNameInput.setText(userInfo.getNickName());
            ImageLoader.with(this).load(userInfo.getAvatar()).placeholder(R.drawable.avatar_placeholder_ic).
                    error(R.drawable.avatar_placeholder_ic).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).into(avatarView);
            // Gender values other than 0, 1 or 2 match no branch, so the radios stay unset and
            // gender stays 0.
            if (userInfo.getGender() == 0) {
                maleRadio.setChecked(false);
                femaleRadio.setChecked(false);
                gender = 0;
            }
            if (userInfo.getGender() == 1) {
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);
                gender = 1;
            }
            if (userInfo.getGender() == 2) {
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
                gender = 2;
            }
        }
    }

    @Override
    public void onClick(View view) {
        hideKeyboard(view);
        if (view == headImgLayout) {
            ImageSelectActivity.start(this, data -> cropFirstImage(data));
        }
        if (view == avatarView) {
            if (avatarUri != null) {
                ImagePreviewActivity.start(getActivity(), avatarUri.toString());
            } else {
                // With no avatar to preview, tapping the image opens the picker, as tapping the
                // header row does.
                onClick(headImgLayout);
            }
        }
        if (view == logoutButton) {
            PreferenceUtils.clear(this);
            Application topActivity = ActivityStack.getInstance().getTopActivity();
            Intent intent = new Intent(topActivity, LoginActivity.class);
            // Android requires this flag when an activity is started from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            topActivity.startActivity(intent);
            ActivityStack.getInstance().removeActivity(LoginActivity.class);
        }
    }


    /**
     * 裁剪图片
     */
    private void cropImage(File sourceFile) {
        // Captured by the listener so the error path can upload the uncropped original.
        File sourceFileC = sourceFile;
        ImageCropActivity.start(this, sourceFile, 1, 1, new ImageCropActivity.Listener() {


            @Override
            public void onError(String message) {
                // A failed crop still uploads the picked file, passing false so the user's own
                // image is not deleted.
                uploadImage(sourceFileC, false);
            }

            @Override
            public void onSucceed(Uri uri, String message) {
                File tempFile;
                // From API 29 the crop result is a content Uri, not a file path. It is wrapped in
                // FileContentResolver so that uploadImage can read the Uri back through getContentUri.
                if (Build.VERSION.SDK_INT >= 29) {
                    tempFile = new FileContentResolver(getActivity(), uri, message);
                } else {
                    // 将 Uri 转换为文件
                    try {
                        tempFile = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        tempFile = new File(uri.toString());
                    }

                }
                // true because the cropped output is a temporary file that can be deleted after
                // upload.
                uploadImage(tempFile, true);
            }
        });
    }

    private void cropFirstImage(List<String> data) {
        // Only the first selected path is used; an empty list throws IndexOutOfBoundsException
        // here.
        File outputImage = new File(data.get(0));
        //图片裁剪
        cropImage(outputImage);
    }


    /**
     * 上传图片
     */
    private void uploadImage(File sourceFile, final boolean deleteFile) {
        Uri uri = null;
        // Both branches produce a Uri so that FileUtils.getFile can resolve either a content Uri
        // or a file Uri into the File that is uploaded.
        if (sourceFile instanceof FileContentResolver) {
            FileContentResolver contentUriFile = (FileContentResolver) sourceFile;
            uri = contentUriFile.getContentUri();
        } else {
            uri = Uri.fromFile(sourceFile);
        }
        File dstFile = FileUtils.getFile(uri, this);
        File finalSourceFile = sourceFile;
        EasyHttp.post(this).api(new UpdateImageApi().setFile(dstFile))
                .request(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UpdateImageApi.Bean> result) {
                        // Kept so a later save sends the new URL rather than the old avatar.
                        avatarPath = result.getData().getUrl();
                        ImageLoader.with(getActivity()).load(avatarPath)
                                .placeholder(R.drawable.avatar_placeholder_ic)
                                .error(R.drawable.avatar_placeholder_ic)
                                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                                .into(avatarView);
                        // Deletion runs only on success, so a failed upload leaves the temporary
                        // file in place.
                        if (deleteFile) {
                            // 删除生成的临时文件
                            boolean deleted = finalSourceFile.delete();
                            EasyLog.print("deleteFile" + deleted);
                        }
                    }
                });

    }

    /**
     * 保存用户信息
     */

    private void saveUserInfo() {
        String avatarP = avatarPath;
        // An uploaded URL wins; e.g. with avatarPath null and a cached avatar, the cached avatar
        // string is resent unchanged.
        if (avatarPath == null && avatarUri != null) {
            avatarP = avatarUri.toString();
        }
        String nickName = nickNameInput.getText().toString();
        // An empty nickname cancels the save silently, with no request and no message.
        if (nickName.isEmpty()) {
            return;
        }
        EasyHttp.post(this).api(new UpdateUserInfoApi()
                .setAvatar(avatarP)
                .setGender(String.valueOf(gender))
                .setNickname(nickNameInput.getText().toString())
        ).request(new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                HomeToggle toggle = new HomeToggle();
                toggle.setEnabled(true);
                // On success only an enabled HomeToggle is posted to EventBus subscribers; the
                // cached user object is not updated here.
                EventBus.getDefault().post(toggle);
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared group reports an id matching neither button, so gender keeps its previous
        // value.
        if (checkedId == R.id.rb_male) {
            gender = 1;
        } else if (checkedId == R.id.rb_female) {
            gender = 2;
        }
    }
}
