/*
 * Runs the change-email screen: the user types a new address, requests a verification code, and
 * then submits the code to change the email. Both requests are enqueued calls on the
 * AuthPayViewModel's api, and their callback objects are built around this activity. The same
 * email regex controls the code request, the submit and the color of the code button. tipDialog is
 * created lazily and shared by every validation message, and countdownTimer is cancelled in
 * onDestroy before the base class runs its own onDestroy.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import fox.ProfileEditBinding;
import horse.RegexUtils;
import monkey.AuthPayViewModel;
import monkey.EditEmailCallback;

import pig.StatusBarUtils;
import lion.StringUtils;
import elephant.LocaleUtils;
import sheep.CommonDialogFragment;

/**
 * 编辑邮箱界面
 *
 * 输入新邮箱后获取验证码，再输入验证码修改邮箱。
 */
public class EditEmailActivity extends BaseActivity<ProfileEditBinding> {
    public static final int INITIAL_STATE = 0;

    /**
     * Tip弹窗
     */
    public CommonDialogFragment tipDialog;
    /**
     * 业务组件
     */
    public AuthPayViewModel              viewModel;
    public final EditEmailCountdownTimer countdownTimer = new EditEmailCountdownTimer(this);

    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
    }

    @Override
    public final ProfileEditBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.ai_activity_edit_email, null, false);
        // 依次查找必需的控件，缺失时抛出异常
        int id;
        missingId:
        {
            id = R.id.cl_user_id;
            ShapeConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
            if (clUserId == null) {
                break missingId;
            }
            id = R.id.cl_vcode;
            ShapeConstraintLayout clVcode = ViewBindings.findChildViewById(rootView, id);
            if (clVcode == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVcode == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            EditText tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_vcode;
            EditText tvVcode = ViewBindings.findChildViewById(rootView, id);
            if (tvVcode == null) {
                break missingId;
            }
            return new ProfileEditBinding((ConstraintLayout) rootView, ivArrow, tvChange, tvGetVcode,
                    tvUserId, tvVcode);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
    }

    @Override
    public void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(this::onCancelClick);
        binding.tvChange.setOnClickListener(this::onSubmitClick);
        binding.tvGetVcode.setOnClickListener(this::onSendCodeClick);

        // The watcher is attached only to the email field; the code field has no watcher.
        EditEmailInputWatcher inputWatcher = new EditEmailInputWatcher(this);
        binding.tvUserId.addTextChangedListener(inputWatcher);
    }

    /**
     * 校验邮箱格式后发送验证码
     * 点击“获取验证码”按钮
     */
    public final void onSendCodeClick(View view) {
        String email = String.valueOf(binding.tvUserId.getText());

        if (!RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email)) {
            showTip(getString(R.string.email_format_error), null);
            return;
        }

        // The request type is the fixed string "3", and the language is the current locale's index
        // sent as text.
        String type = String.valueOf(3);
        String language = String.valueOf(LocaleUtils.getLanguageIndex(LocaleUtils.getLocale(this)));
        EditEmailCodeCallback codeCallback = new EditEmailCodeCallback(this);
        String areaCode = "".replace("+", "");
        viewModel.api.verifyEmail(areaCode, email, type, language).enqueue(codeCallback);
    }

    /**
     * 校验验证码与邮箱格式后修改邮箱
     * 点击“修改”按钮
     */
    public final void onSubmitClick(View view) {
        String email = String.valueOf(binding.tvUserId.getText());
        String code = String.valueOf(binding.tvVcode.getText());

        // 验证码为空时提示输入
        if (StringUtils.isNullOrEmpty(code)) {
            // The empty-code check runs before the email check, so when both are invalid the user
            // sees only the code prompt.
            showTip(getString(R.string.please_input_vcode), null);
            return;
        }

        if (!RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email)) {
            showTip(getString(R.string.email_format_error), null);
            return;
        }

        // The fully qualified name is required because the single-type import makes the simple
        // name on the next line mean monkey.EditEmailCallback, which wraps this result callback
        // together with the submitted email.
        com.selviro.ai.ui.EditEmailCallback resultCallback = new com.selviro.ai.ui.EditEmailCallback(this);
        String areaCode = "".replace("+", "");
        viewModel.api.changeEmail(areaCode, email, code).enqueue(new EditEmailCallback(resultCallback, email));
    }

    /**
     * 检查邮箱格式（是否有效），决定“获取验证码”按钮的文字颜色
     */
    public final void updateVcodeButton() {
        boolean enable = RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$",
                binding.tvUserId.getText().toString());
        // The primary color needs both a valid email and an enabled button; for example, a valid
        // address while the button is disabled still shows the hint color.
        binding.tvGetVcode.setTextColor(getColor(enable && binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /**
     * 显示弹窗
     */
    public final void showTip(String msg, EditEmailFinishCallback callback) {
        // The dialog is created on first use and reused afterwards; if it is already added the
        // method returns, so a second message while one is showing is dropped.
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        if (tipDialog.isAdded()) return;

        tipDialog.title = getString(R.string.tip);
        tipDialog.setCancelable(false);
        tipDialog.message = msg;
        // A null callback leaves in place any listener set by an earlier call.
        if (callback != null)
            tipDialog.listener = callback;
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
