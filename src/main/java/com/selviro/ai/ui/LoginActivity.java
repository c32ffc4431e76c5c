/*
 * Drives the account login screen: it inflates and checks the layout, prepares the form, validates
 * what the user types and sends either a password login or a WeChat authorization request.
 * BaseActivity calls createBinding to build the view binding that initViews, loadData and
 * initListeners then use through binding. Password login goes through AuthPayViewModel's api with
 * a LoginCallback, and WeChat login goes through the shared WechatLoginManager, which holds the
 * IWXAPI, a busy flag and a listener list. The activity's wechatListener joins that list on each
 * WeChat click and leaves it in onDestroy.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;
import fox.AgreementFormBinding;
import sheep.CountryCodeDialogFragment;
import sheep.LoadingDialogFragment;
import sheep.CommonDialogFragment;
import horse.RegexUtils;
import pig.SignUtils;
import elephant.LocaleUtils;
import pig.ShakeAnimator;
import pig.StatusBarUtils;
import lion.StringUtils;
import pig.ToastHelper;
import monkey.AuthPayViewModel;
import rabbit.WechatLoginHolder;
import rabbit.WechatLoginManager;

public class LoginActivity extends BaseActivity<AgreementFormBinding>  {
    public static final int DEFAULT_FLAG = 0;
    public AuthPayViewModel viewModel;
    public CountryCodeDialogFragment areaCodeDialog = new CountryCodeDialogFragment();
    public final WechatLoginCallback wechatListener = new WechatLoginCallback(this);
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /**
     * Read from the launching intent in initViews and passed on unchanged to RegisterActivity, so
     * a sign-up started here keeps the same choice.
     */
    public boolean autoJumpAi = true;
    /**
     * Set from LocaleUtils.isChinese in loadData. It picks the account hint and the error texts in
     * onLoginClick, while the format check accepts the same inputs in both modes.
     */
    public boolean emailMode;
    /**
     * Created on first use in showTipDialog and reused after that.
     */
    public CommonDialogFragment tipDialog;

    @Override
    public final void initViews() {
        // When the extra is absent the default is true, the same as the field's initial value.
        autoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);

        // 注册微信 SDK，AppId 为空时不注册
        WechatLoginManager manager = WechatLoginHolder.instance;
        String wechatAppId = null;
        // The manager is a shared instance, so locking on it keeps wxApi and busy consistent with
        // each other while they are set.
        synchronized (manager) {
            if (!StringUtils.isNullOrEmpty(wechatAppId)) {
                (manager.wxApi = WXAPIFactory.createWXAPI(this, wechatAppId)).registerApp(wechatAppId);
                manager.busy = true;
            }
        }
    }

    @Override
    public final AgreementFormBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.ai_activity_login, null, false);
        // 逐个查找布局中的控件，缺少任意一个时抛出异常
        int id;
        // Labeled block: each lookup stores its ID in id before the null check, so breaking out
        // leaves id holding the first missing view and the code after the block can name it.
        missingId:
        {
            id = R.id.cb_password_preview;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.cb_user_agree_check;
            AgreementCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }
            id = R.id.cl_password;
            // Some views are only checked for presence and not kept, but the layout must still
            // contain them or the binding fails.
            if (ViewBindings.<ShapeConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cl_user_id;
            if (ViewBindings.<ShapeConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.imageView;
            if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_email;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_phone;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_type;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_phone_code;
            LinearLayout phoneCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeLayout == null) {
                break missingId;
            }
            id = R.id.ll_three_login;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_wechat;
            LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
            if (wechatLayout == null) {
                break missingId;
            }
            id = R.id.login_welcome_tip;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tab_id_type_email;
            if (ViewBindings.<ShapeView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tab_id_type_phone;
            if (ViewBindings.<ShapeView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_forget_password;
            TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgetPassword == null) {
                break missingId;
            }
            id = R.id.tv_id_type_email;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_id_type_phone;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_login;
            TextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }
            id = R.id.tv_password;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.tv_phone_code;
            TextView countryCode = ViewBindings.findChildViewById(rootView, id);
            if (countryCode == null) {
                break missingId;
            }
            id = R.id.tv_register;
            TextView register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            EditText account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }
            // Only the root and the ten views kept above go into the binding, in the order its
            // constructor expects.
            return new AgreementFormBinding((ConstraintLayout) rootView,
                    checkbox, agreeCheckBox, phoneCodeLayout, wechatLayout, forgetPassword,
                    login, input, countryCode, register, account);
        }
        // getResourceName gives the full "package:type/name" form, for example
        // "com.selviro.ai:id/tv_login", so the message names the exact view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());

        // 用户还没有账号？点击注册
        String noAccount = getString(R.string.to_register);
        // The link text goes after the prompt, so indexOf normally finds it at the prompt's
        // length. If no_account is 5 characters and to_register is 4, start is 5 and end is 9,
        // which colors only the link part.
        String text = getString(R.string.no_account) + noAccount;

        int start = text.indexOf(noAccount);
        int end = start + noAccount.length();

        SpannableString spannable = new SpannableString(text);

        spannable.setSpan(
                new ForegroundColorSpan(getColor(R.color.ai_primary_color)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.register.setText(spannable);
        // Sets the starting enabled state from fields that may already hold text.
        // LoginInputWatcher updates it later as the user types.
        binding.login.setEnabled(binding.account.getText().length() > 0 && binding.input.getText().length() > 0);


        emailMode = LocaleUtils.isChinese(this);

        // 国家区号
        binding.countryCode.setText("+86");

        // 隐藏区号选择
        binding.phoneCodeLayout.setVisibility(View.GONE);
        // The hint depends on emailMode, which LocaleUtils decides from the current locale.
        if (emailMode) {
            binding.account.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            binding.account.setHint(getString(R.string.please_input_email));
        }
    }


    @Override
    public final void initListeners() {
        binding.forgetPassword.setOnClickListener(this::onForgotPasswordClick);
        // Forwards autoJumpAi so the registration screen gets the same flag this screen was given.
        binding.register.setOnClickListener(v -> {

            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            intent.putExtra("is_auto_jump_ai", autoJumpAi);

            startActivity(intent);

        });

        binding.login.setOnClickListener(this::onLoginClick);
        // 切换区号
        binding.phoneCodeLayout.setOnClickListener(this::onAreaCodeClick);
        // 显示密码
        binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // isPressed is false when the checked state is changed from code, so only a real tap
            // switches the password visibility.
            if (!buttonView.isPressed()) {
                // 非人为操作，不处理
                return;
            }

            if (isChecked) {
                // 显示密码
                binding.input.setInputType(
                        InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                );
            } else {
                // 隐藏密码
                binding.input.setInputType(
                        InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_PASSWORD
                );
            }
            // 保持光标位置
            binding.input.setSelection(
                    binding.input.getText().length()
            );

        });

        // 账号和密码输入变化时更新登录按钮状态
        LoginInputWatcher watcher = new LoginInputWatcher(this);
        // One watcher instance serves both fields, because the button state depends on both of
        // them.
        binding.account.addTextChangedListener(watcher);
        binding.input.addTextChangedListener(watcher);

        binding.wechatLayout.setOnClickListener(this::onWechatLoginClick);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        WechatLoginManager manager = WechatLoginHolder.instance;
        if (wechatListener != null) {
            // Takes the listener back out of the shared manager, which outlives this activity, so
            // no WeChat result is sent to a destroyed screen.
            manager.listeners.remove(wechatListener);
        }
    }

    public final void onAreaCodeClick(View v) {
        // The field is public and could have been set to null, so the dialog is rebuilt when
        // needed.
        if (areaCodeDialog == null) {
            areaCodeDialog = new CountryCodeDialogFragment();
        }
        // 避免重复添加
        if (areaCodeDialog.isAdded()) {
            return;
        }

        // The listener is set again before every show so that the chosen code reaches this
        // activity.
        areaCodeDialog.listener = new AreaCodeSelectListener(this);
        areaCodeDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onWechatLoginClick(View v) {
        // The agreement must be accepted before WeChat login, the same rule that onLoginClick
        // checks.
        if (!binding.agreeCheckBox.isChecked()) {
            ShakeAnimator.shake(binding.agreeCheckBox);
            ToastHelper.show(LoginActivity.this, getString(R.string.agree_policy_tip));
            return;
        }

        WechatLoginManager manager = WechatLoginHolder.instance;
        IWXAPI api = manager.wxApi;
        // A missing IWXAPI and a missing WeChat app give the same toast.
        if (api == null || !api.isWXAppInstalled()) {
            ToastHelper.show(this, getString(R.string.wechat_not_install));
            return;
        }
        if (wechatListener != null) {
            // The listener is added before the request is sent so a result that comes back quickly
            // is not lost.
            manager.listeners.add(wechatListener);
        }
        boolean requestSent;
        // busy is set to true only where initViews creates and registers wxApi. When it is false
        // no request is sent and no loading dialog appears.
        if (!manager.busy) {
            requestSent = false;
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user-info authorization, and the state string is
            // sent back with the response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            requestSent = manager.wxApi.sendReq(req);
        }
        // The loading dialog appears only if sendReq returned true, and only once. Being
        // non-cancelable, back presses and outside taps cannot close it.
        if (requestSent && !loadingDialog.isAdded()) {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), tag);
        }
    }

    public final void onForgotPasswordClick(View v) {
        startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
    }

    public final void onLoginClick(View v) {


        String account = String.valueOf(binding.account.getText());
        String password = String.valueOf(binding.input.getText());
        // Despite its name this variable holds the country-code label set in loadData, for example
        // "+86".
        String email = String.valueOf(binding.countryCode.getText());
        // Checks run in a fixed order: empty account, then account format, then agreement. The
        // first failure stops the method, so only one message is shown.
        if (StringUtils.isNullOrEmpty(account)) {
            if (emailMode) {
                showTipDialog(getString(R.string.please_input_phone_or_email));
            } else {
                showTipDialog(getString(R.string.please_input_email));
            }
            return;
        } else if (!(RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account)
                || RegexUtils.matches("^\\d{11}$", account))) {
            if (emailMode) {
                showTipDialog(getString(R.string.phone_or_email_format_error));
            } else {
                showTipDialog(getString(R.string.email_format_error));
            }
            return;
        }

        if (!binding.agreeCheckBox.isChecked()) {
            ShakeAnimator.shake(binding.agreeCheckBox);
            ToastHelper.show(this, getString(R.string.agree_policy_tip));
            return;
        }
        // The account type sent with every login from this screen is the string "1".
        String accountType = String.valueOf(1);

        AuthPayViewModel model = viewModel;
        LoginCallback callback = new LoginCallback(this);
        // 区号去掉 "+"，密码加密后提交
        String areaCode = email.replace("+", "");
        // The password is sent only as the output of SignUtils.hmacSha1Hex and never as typed. The
        // request runs through enqueue and reports to the LoginCallback that wraps this activity.
        String encryptedPassword = SignUtils.hmacSha1Hex(password);
        model.api.login(accountType, areaCode, account, encryptedPassword).enqueue(new monkey.LoginCallback(callback));
    }

    /**
     * Reuses a single CommonDialogFragment. It is not cancelable, so the user has to close it explicitly.
     */
    public final void showTipDialog(String messageText) {
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        // A message that arrives while the dialog is already showing is dropped, not queued.
        if (tipDialog.isAdded()) {
            return;
        }
        // Nothing is shown while resumed is false, so the message is lost instead of being shown
        // later.
        if (!resumed) {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.setCancelable(false);
        tipDialog.message = messageText;
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
