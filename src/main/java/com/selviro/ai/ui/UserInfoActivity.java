/*
 * Android screen that shows the signed-in user's profile (avatar, nickname, email, user name) and
 * sends taps to edit screens or to dialogs for nickname, logout, account deletion and avatar
 * choice. A new avatar comes from the GetContent picker or from the camera through
 * PictureSelector. It is compressed with Luban and uploaded as a multipart "image" part through
 * viewModel.api. initViews sets viewModel, which refreshUserInfo and uploadAvatar read, so it must
 * run before either. Each onResume redraws the profile from the UserInfoHolder cache and asks the
 * server for fresh data. One confirmDialog instance is shared by the logout, delete and
 * showConfirmDialog prompts, and isAdded checks stop a dialog from being shown twice.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.selviro.ai.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import fox.HeaderDetailBinding;
import monkey.AuthPayViewModel;
import monkey.UploadAvatarCallback;
import monkey.GetUserInfoCallback;
import elephant.LocaleUtils;
import pig.AiLogger;
import pig.StatusBarUtils;
import lion.StringUtils;
import rabbit.UserInfoCache;
import rabbit.UserInfoHolder;
import sheep.ChoosePhotoDialogFragment;
import sheep.LoadingDialogFragment;
import sheep.CommonDialogFragment;
import sheep.InputDialogFragment;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class UserInfoActivity extends BaseActivity<HeaderDetailBinding> {
    public static final int DEFAULT_VALUE = 0;

    public AuthPayViewModel viewModel;
    /**
     * True when LocaleUtils reports a Chinese locale; it is set once in loadData and decides in
     * refreshUserInfo whether the phone row can be hidden.
     */
    public boolean localeFlag;

    /**
     * Reused across taps; onNicknameClick resets its title, hint and listener before each show.
     */
    public final InputDialogFragment nicknameDialog = new InputDialogFragment();
    /**
     * Shared by three prompts, and each sets its own title, message and listener before showing,
     * so whichever prompt ran last owns its content.
     */
    public CommonDialogFragment confirmDialog = new CommonDialogFragment();

    public final CommonDialogFragment unusedDialog = new CommonDialogFragment();

    {
        // Instance is created but never kept
        new LoadingDialogFragment();
    }

    /**
     * Shown by onInputClick, which sets its owner to a holder wrapping this activity.
     */
    public final ChoosePhotoDialogFragment inputDialog = new ChoosePhotoDialogFragment();

    /**
     * Defaults to true and is replaced in initViews by the "is_auto_jump_ai" extra, which also
     * defaults to true when absent.
     */
    public boolean autoJumpToAi = true;

    // 定义 PickVisualMediaRequest: images only. The served androidx.activity (1.3) has no photo
    // picker contract, so the request is the image MIME type of GetContent.
    public final String imageRequest = "image/*";

    // 用于选择图像的回调函数
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {
                // A null uri means the user left the picker without choosing, so nothing is
                // compressed or uploaded.
                if (uri == null) {
                    return;
                }
                List<Uri> sourceList = List.of(uri);
                // The single uri is copied into an ArrayList because compressImages takes an
                // ArrayList, and List.of gives an immutable list.
                ArrayList<Uri> urisList = new ArrayList<>(sourceList);
                // 压缩完成后上传头像
                compressImages(this, urisList, this::uploadAvatar);
            }
    );

    @Override
    public final HeaderDetailBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the root is cast to ConstraintLayout
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_user_info, null, false);
        int id;
        // Each lookup stores its id before testing it, so a break leaves id holding the first
        // missing view; for example, if iv_back is absent the message names iv_back.
        missingId:
        {
            id = R.id.cl_device_activation;
            ConstraintLayout clDeviceActivation = ViewBindings.findChildViewById(view, id);
            if (clDeviceActivation == null) {
                break missingId;
            }
            id = R.id.cl_title_bar;
            // cl_title_bar, iv_vip_bg, tv_device_activation and tv_title are only checked for
            // presence and are not passed to the binding.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(view, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_vip_bg;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_avatar;
            LinearLayout llAvatar = ViewBindings.findChildViewById(view, id);
            if (llAvatar == null) {
                break missingId;
            }
            id = R.id.ll_delete_account;
            ShapeLinearLayout llDeleteAccount = ViewBindings.findChildViewById(view, id);
            if (llDeleteAccount == null) {
                break missingId;
            }
            id = R.id.ll_email;
            ShapeLinearLayout llEmail = ViewBindings.findChildViewById(view, id);
            if (llEmail == null) {
                break missingId;
            }
            id = R.id.ll_nickname;
            ShapeLinearLayout llNickname = ViewBindings.findChildViewById(view, id);
            if (llNickname == null) {
                break missingId;
            }
            id = R.id.ll_password;
            ShapeLinearLayout llPassword = ViewBindings.findChildViewById(view, id);
            if (llPassword == null) {
                break missingId;
            }
            id = R.id.ll_phone;
            ShapeLinearLayout llPhone = ViewBindings.findChildViewById(view, id);
            if (llPhone == null) {
                break missingId;
            }
            id = R.id.tv_device_activation;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(view, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(view, id);
            if (tvLogout == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(view, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_nickname_title;
            TextView tvNicknameTitle = ViewBindings.findChildViewById(view, id);
            if (tvNicknameTitle == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(view, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new HeaderDetailBinding((ConstraintLayout) view,
                    clDeviceActivation, ivAvatar, ivBack, llAvatar, llDeleteAccount,
                    llEmail, llNickname, llPassword, llPhone,
                    tvEmail, tvLogout, tvNickname, tvNicknameTitle, tvPhone);
        }
        // getResourceName yields the full "package:type/entry" form, which the exception message
        // then carries.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        autoJumpToAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
    }

    @Override
    public final void loadData() {
        // Runs before the views are used. It hides headerLayout, and it reads the locale only
        // here, so a locale change shows up only when loadData runs again.
        StatusBarUtils.setTransparentStatusBar(getWindow());
        binding.headerLayout.setVisibility(View.GONE);
        localeFlag = LocaleUtils.isChinese(this);
    }

    @Override
    public final void initListeners() {
        binding.iconView.setOnClickListener(this::onBackClick);
        binding.contentLayout.setOnClickListener(this::onInputClick);
        binding.thirdItemLayout.setOnClickListener(this::onNicknameClick);
        binding.valueText.setOnClickListener(this::onLogoutClick);
        binding.firstItemLayout.setOnClickListener(this::onDeleteAccountClick);
        binding.fifthItemLayout.setOnClickListener(this::onPhoneClick);
        binding.secondItemLayout.setOnClickListener(this::onEmailClick);
        binding.fourthItemLayout.setOnClickListener(this::onChangePasswordClick);

        // 设备激活点击事件
        binding.headerLayout.setOnClickListener(new DeviceAuthClickListener(this));

    }

    @Override
    public final void onResume() {
        // Runs each time the screen returns to the front, so edits made in EditPhoneActivity,
        // EditEmailActivity or EditPasswordActivity appear on return.
        super.onResume();

        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        UserInfoCache instance = UserInfoHolder.instance;
        // Until the cache has loaded under an account, nothing is drawn and no server request is
        // made.
        if (!instance.isLoadedUnderAccount) {
            return;
        }
        UserInfo userInfo = instance.getUserInfo();
        // The isDestroyed check guards only the view updates; the server request below still runs
        // whenever userInfo is non-null.
        if (!isDestroyed() && userInfo != null) {
            // A null or empty icon URL falls back to the bundled ai_ic_avatar drawable; otherwise
            // Glide loads the URL.
            if (StringUtils.isNullOrEmpty(userInfo.getIconUrl())) {
                binding.avatarImage.setImageResource(R.drawable.ai_ic_avatar);
            } else {
                Glide.with(this).load(userInfo.getIconUrl()).into(binding.avatarImage);
            }

            binding.detailText.setText(userInfo.getNickName());
            binding.subtitleText.setText(userInfo.getNickName());
            binding.titleText.setText(userInfo.getEmail());
            binding.statusText.setText(userInfo.getUserName());
            // The phone row is hidden only for a non-Chinese locale with an empty user name. With
            // a Chinese locale it always shows, and a non-Chinese locale with user name "abc" also
            // shows it.
            binding.fifthItemLayout.setVisibility(!localeFlag && StringUtils.isNullOrEmpty(userInfo.getUserName()) ? View.GONE : View.VISIBLE);
            // The password row is hidden only when both user name and email are empty.
            binding.fourthItemLayout.setVisibility(StringUtils.isNullOrEmpty(userInfo.getUserName()) && StringUtils.isNullOrEmpty(userInfo.getEmail()) ? View.GONE : View.VISIBLE);
        }
        AuthPayViewModel viewModel = this.viewModel;
        LogoutCallback callback = new LogoutCallback(this);
        // With no cached user, no uid is available to query, so the request is skipped.
        if (userInfo == null) {
            return;
        }
        String uid = userInfo.getUid();
        AiLogger.logDebug("UserViewModel", "getUserInfo UID = " + uid);
        // The request is enqueued, and its result comes back later through GetUserInfoCallback,
        // which wraps the LogoutCallback built above.
        viewModel.api.getUserInfo(uid).enqueue(new GetUserInfoCallback(callback));
    }

    public final void onInputClick(View v) {
        // Adding a fragment that is already added throws IllegalStateException, so a second tap
        // while the dialog is showing is ignored.
        if(inputDialog.isAdded()) {
            return;
        }
        inputDialog.show(getSupportFragmentManager(), tag);

        // Assigned on every show, after show() has committed the transaction.
        inputDialog.owner = new UserInfoActivityHolder(this);
    }

    public final void onNicknameClick(View v) {
        if(nicknameDialog.isAdded()) {
            return;
        }

        nicknameDialog.title = getString(R.string.nickname);
        nicknameDialog.hint = getString(R.string.please_input_nickname);
        nicknameDialog.listener = new UserInfoNicknameAction(this);
        nicknameDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onLogoutClick(View v) {
        String tip = getString(R.string.logout_tip);
        LogoutConfirmListener listener = new LogoutConfirmListener(this);
        if (confirmDialog == null) {
            confirmDialog = new CommonDialogFragment();
        }
        // If the shared dialog is already showing, for example the delete prompt, this tap is
        // ignored rather than replacing that prompt's content.
        if (confirmDialog.isAdded()) return;
        confirmDialog.title = getString(R.string.tip);
        confirmDialog.message = tip;
        confirmDialog.listener = listener;
        confirmDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onDeleteAccountClick(View view) {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialogFragment();
        }
        if (confirmDialog.isAdded()) return;
        confirmDialog.title = getString(R.string.tip);
        confirmDialog.message = getString(R.string.delete_account_tip);
        // Same instance as the logout prompt; only the message and listener differ.
        confirmDialog.listener = new DeleteAccountConfirmListener(this);
        confirmDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onPhoneClick(View view) {
        Intent intent = new Intent(this, EditPhoneActivity.class);
        startActivity(intent);
    }

    public final void onEmailClick(View view) {
        Intent intent = new Intent(this, EditEmailActivity.class);
        startActivity(intent);
    }

    public final void onChangePasswordClick(View view) {
        Intent intent = new Intent(this, EditPasswordActivity.class);
        startActivity(intent);
    }

    public final void openCamera() {
        // The camera photo goes through the same Luban compression, because compressImages matches
        // CompressFileEngine's signature. The result is then handed to UserInfoImagePickCallback.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) this::compressImages)
                .forResult(new UserInfoImagePickCallback(this));
    }

    /**
     * androidPath wins when it is non-empty; otherwise localMedia is used. For example, ("a.jpg",
     * "") uploads a.jpg, and if both are empty the method returns without calling the callback.
     */
    public final void uploadAvatar(String localMedia, String androidPath) {
        String path = null;
        if(!StringUtils.isNullOrEmpty(androidPath)) {
            path = androidPath;
        } else {
            path = localMedia;
        }

        if(StringUtils.isNullOrEmpty(path)) {
            return;
        }
        AiLogger.logDebug(tag, "choose path = " + path);
        AuthPayViewModel viewModel = this.viewModel;
        UserInfoModifyCallback callback = new UserInfoModifyCallback(this);
        if (StringUtils.isNullOrEmpty(path)) {
            callback.onError();
            return;
        }
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        // The upload outcome reaches UserInfoModifyCallback through UploadAvatarCallback.
        viewModel.api.uploadAvatar(part).enqueue(new UploadAvatarCallback(callback));
    }

    public final void showConfirmDialog(String message, DeleteAccountSuccessListener listener) {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialogFragment();
        }
        if (confirmDialog.isAdded()) return;
        confirmDialog.title = getString(R.string.tip);
        // This stays set on the shared instance, so any logout or delete prompt shown after this
        // call is also not cancelable.
        confirmDialog.setCancelable(false);
        confirmDialog.message = message;
        // A null listener keeps whatever listener the shared dialog last had.
        if (listener != null) {
            confirmDialog.listener = listener;
        }
        confirmDialog.show(getSupportFragmentManager(), tag);
    }

    public final void compressImages(Context context, ArrayList<Uri> sourceList,
                                OnKeyValueResultCallbackListener listener) {
        // ignoreBy(100) makes Luban skip images under 100 KB and pass them through unchanged.
        // UserInfoCompressListener then reports each result to the listener, such as uploadAvatar
        // for picked images.
        Luban.with(context)
                .load(sourceList)
                .ignoreBy(100)
                .setCompressListener(new UserInfoCompressListener(this, listener))
                .launch();
    }

}
