/*
 * Collects an account, a verification code and a password entered twice, checks them locally, and
 * sends them to the account API held by AuthPayViewModel. Judged by how they are read,
 * passwordInput holds the account, phoneInput and codeInput hold the password and its repeat,
 * confirmInput holds the code, loginButton shows the area code, forgetPasswordText requests a code
 * and protocolText submits. onSendCodeClick and onRegisterClick share the same account rules and
 * report the first failing rule through the single tipDialog. loadData sets the starting state,
 * and updateRegisterButton and updateGetCodeColor keep the two action views in step with the
 * inputs.
 */
package com.selviro.ai.ui;

import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;

import binding.LoginBinding;
import sheep.CountryCodeDialogFragment;
import sheep.CommonDialogFragment;
import elephant.LocaleUtils;
import horse.RegexUtils;
import pig.SignUtils;

import pig.ShakeAnimator;
import pig.StatusBarUtils;
import lion.StringUtils;
import pig.ToastHelper;
import monkey.AuthPayViewModel;
import monkey.RegisterUserCallback;

/**
 * 注册界面。
 */
public class RegisterActivity extends BaseActivity<LoginBinding> {
    public final static int DEFAULT_VALUE = 0;
    //国家区号选择
    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();
    /**
     * Created lazily in showTipDialog and then reused for every message on this screen.
     */
    public CommonDialogFragment tipDialog;
    /**
     * Set in loadData from the device locale. It changes only hints and error texts, not which
     * accounts pass validation.
     */
    public boolean phoneLoginEnabled; //手机登录功能是否启用
    /**
     * Cancelled in onDestroy so it does not outlive the activity.
     */
    public final RegisterCountdownTimer textWatcher = new RegisterCountdownTimer(this);

    public AuthPayViewModel viewModel;

    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
    }



    /**
     * protocolText, which submits the form, is enabled only when all four inputs are non-empty.
     * For example, with everything filled except the repeated password it stays disabled. Only
     * lengths are checked here, not formats.
     */
    public final void updateRegisterButton() {
        binding.protocolText.setEnabled(
                binding.passwordInput.getText().length() > 0 &&
                        binding.phoneInput.getText().length() > 0 &&
                        binding.codeInput.getText().length() > 0 &&
                        binding.confirmInput.getText().length() > 0);
    }


    /**
     * 获取验证码
     */
    public final void onSendCodeClick(View view) {
        // The account is read from passwordInput, and the area code from the text shown on
        // loginButton.
        String userAccount = String.valueOf(binding.passwordInput.getText());
        // The request carries a fixed authentication value of 1 and a language index derived from
        // the current locale.
        String authentication = String.valueOf(1);
        String languageId = String.valueOf(LocaleUtils.getLanguageIndex(LocaleUtils.getLocale(this)));
        String area = String.valueOf(binding.loginButton.getText());
        // An empty account stops here, and phoneLoginEnabled only picks which prompt is shown.
        if (StringUtils.isNullOrEmpty(userAccount)) {
            if (phoneLoginEnabled) {
                showTipDialog(getString(R.string.please_input_phone_or_email), null);
            } else {
                showTipDialog(getString(R.string.please_input_email), null);
            }
            return;
        }
        //判断账号是否邮箱或手机号
        String emailPattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        String phonePattern = "^\\d{11}$";
        boolean isEmail = RegexUtils.matches(emailPattern, userAccount);
        boolean isPhone = RegexUtils.matches(phonePattern, userAccount);
        if (!isEmail && !isPhone) {
            if (phoneLoginEnabled) {
                showTipDialog(getString(R.string.phone_or_email_format_error), null);
            } else {
                showTipDialog(getString(R.string.email_format_error), null);
            }
            return;
        }

        // 【重点】发送验证码之前先禁用按钮
        binding.forgetPasswordText.setEnabled(false);
        // Called after the view is disabled, so the colour switches to the hint colour even when
        // the account is valid.
        updateGetCodeColor();
        RegisterSendCodeCallback callback = new RegisterSendCodeCallback(this);
        // The dialing prefix is sent without the plus sign, so "+86" becomes "86".
        String areaCode = area.replace("+", "");
        // The request is queued and its result goes to RegisterSendCodeCallback; nothing in this
        // class sets forgetPasswordText back to enabled.
        viewModel.api.sendVerifyCode(areaCode, userAccount, authentication, languageId).enqueue(callback);
    }


    /**
     * 注册流程，需要验证码
     */
    public final void onRegisterClick(View view) {
        //点击注册先校验隐私协议是否同意
        if (!binding.agreementCheckBox.isChecked()) {
            //抖动特效
            ShakeAnimator.shake(binding.agreementCheckBox);
            //弹出提示
            ToastHelper.show(this, getString(R.string.agree_policy_tip));
            return;
        }
        //获取区号
        String area = String.valueOf(binding.loginButton.getText());
        //获取账号，可能为电子邮件或者电话号码
        String account = String.valueOf(binding.passwordInput.getText());
        //获取验证码
        String vcode = String.valueOf(binding.confirmInput.getText());
        //获取密码
        String pwd = String.valueOf(binding.phoneInput.getText());
        //获取二次密码
        String confirmPwd = String.valueOf(binding.codeInput.getText());

        // Checks run in a fixed order: agreement, account, code, password, then repeat. The first
        // failure shows its tip and returns, so each click reports at most one problem.
        if (StringUtils.isNullOrEmpty(account)) {
            if (phoneLoginEnabled) {
                showTipDialog(getString(R.string.please_input_phone_or_email), null);
            } else {
                showTipDialog(getString(R.string.please_input_email), null);
            }
            return;
        }
        //判断账号是否邮箱或手机号
        String emailPattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        String phonePattern = "^\\d{11}$";
        boolean isEmail = RegexUtils.matches(emailPattern, account);
        boolean isPhone = RegexUtils.matches(phonePattern, account);
        if (!isEmail && !isPhone) {
            if (phoneLoginEnabled) {
                showTipDialog(getString(R.string.phone_or_email_format_error), null);
            } else {
                showTipDialog(getString(R.string.email_format_error), null);
            }
            return;
        }
        // The code must be at least four characters, with no upper limit or digit check, so "123"
        // fails and "abcd" passes.
        if (StringUtils.isNullOrEmpty(vcode) || vcode.length() < 4) {
            showTipDialog(getString(R.string.vcode_error), null);
            return;
        }

        //判断密码长度6-16位
        String pwdPattern = "^[^\\s]{6,16}$";
        // The password must be six to sixteen characters with no whitespace anywhere: "abc12"
        // fails at five characters, "abc 1234" fails on the space, and "abc12345" passes.
        boolean pwdMatched = RegexUtils.matches(pwdPattern, pwd);
        if (!pwdMatched) {
            showTipDialog(getString(R.string.password_format_error), null);
            return;
        }
        //判断密码前后是否一致
        if (!pwd.equals(confirmPwd)) {
            // Compared exactly, so a repeat that differs only in letter case is rejected.
            showTipDialog(getString(R.string.password_inconsistency), null);
            return;
        }
        //注册
        RegisterResponseCallback callback = new RegisterResponseCallback(this);
        // Only the output of SignUtils.hmacSha1Hex is placed in the request, not the typed
        // password.
        String encryptedPwd = SignUtils.hmacSha1Hex(pwd);
        String areaCode = area.replace("+", "");
        // The response callback is wrapped in RegisterUserCallback before the call is queued.
        viewModel.api.register(areaCode, account, vcode, encryptedPwd).enqueue(new RegisterUserCallback(callback));

    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so it cannot keep running once the activity is torn
        // down.
        textWatcher.cancel();
        super.onDestroy();
    }

    @Override
    public final void initListeners() {
        // 文案可点击设置
        binding.registerText.setOnClickListener(this::onCloseClick);
        //国家号码按钮
        binding.agreementLayout.setOnClickListener(this::onCountryCodeClick);
        // forgetPasswordText requests a verification code, and protocolText submits the
        // registration.
        binding.forgetPasswordText.setOnClickListener(this::onSendCodeClick);
        binding.protocolText.setOnClickListener(this::onRegisterClick);
        //密码显示或不显示
        binding.checkBoxFirst.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 过滤外部调用情况
            if (!buttonView.isPressed()) {
                // isPressed is true only during a touch, so setChecked calls made from code do not
                // change the input type.
                return;
            }
            if (isChecked) {
                // The visible variation shows the password and the other masks it. Changing the
                // input type can move the cursor, so the cursor is put back at the end of the text
                // afterwards.
                binding.phoneInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.phoneInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 输入框的内容发生改变之后，光标的位置不会发生改变
            binding.phoneInput.setSelection(binding.phoneInput.getText().length());
        });

        // Same toggle applied to codeInput, the repeated password field.
        binding.checkBoxSecond.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 过滤外部调用情况
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                //显示密码
                binding.codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //隐藏密码
                binding.codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 输入框的内容发生改变之后，光标的位置不会发生改变
            binding.codeInput.setSelection(binding.codeInput.getText().length());
        });

        // 账号名、密码输入监听
        RegisterInputWatcher inputWatcher = new RegisterInputWatcher(this);
        // One watcher instance is attached to all four inputs, so a change in any of them reaches
        // the same handler.
        binding.passwordInput.addTextChangedListener(inputWatcher);
        binding.confirmInput.addTextChangedListener(inputWatcher);
        binding.phoneInput.addTextChangedListener(inputWatcher);
        binding.codeInput.addTextChangedListener(inputWatcher);
    }

    public final void onCountryCodeClick(View view) {

        // The field is not final, so it is recreated here if it has been set to null.
        if (countryCodeDialog == null) {
            countryCodeDialog = new CountryCodeDialogFragment();
        }
        // 防止重复显示
        if (countryCodeDialog.isAdded()) return;
        // A new callback replaces the listener each time the dialog opens, while the isAdded check
        // above stops a second tap from showing it twice.
        CountryCodeInputCallback callback = new CountryCodeInputCallback(this);
        countryCodeDialog.listener = callback;
        countryCodeDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void loadData() {
        // 启用沉浸式顶部
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // 高亮“去登录”文字
        String locale = getString(R.string.to_login);
        // The span covers the first occurrence of to_login in the joined text. For example, with
        // "Have an account? " (17 characters) and "Log in", start is 17 and end is 23, so only
        // "Log in" gets the primary colour. If have_account itself contained the to_login text,
        // that earlier copy would be coloured instead.
        String text = getString(R.string.have_account) + locale;
        int start = text.indexOf(locale);
        int end = start + locale.length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.registerText.setText(spannableString);
        // This hint is replaced further down once phoneLoginEnabled is known.
        binding.passwordInput.setHint(R.string.please_input_email);
        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // With all inputs empty, this leaves the submit view disabled and the code view in the
        // hint colour.
        updateRegisterButton();
        updateGetCodeColor();
        // 设置是否可以填写手机号
        phoneLoginEnabled = LocaleUtils.isChinese(this);
        // "+86" is the starting area code; both request paths strip the plus sign before sending.
        binding.loginButton.setText("+86");
        // The view wired to onCountryCodeClick starts hidden.
        binding.agreementLayout.setVisibility(View.GONE);
        if (phoneLoginEnabled) {
            binding.passwordInput.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            binding.passwordInput.setHint(getString(R.string.please_input_email));
        }
    }


    // 更新获取验证码按钮颜色
    public final void updateGetCodeColor() {
        //判断账号是否邮箱或手机号
        String userAccount = binding.passwordInput.getText().toString();
        String emailPattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        String phonePattern = "^\\d{11}$";
        boolean isEmail = RegexUtils.matches(emailPattern, userAccount);
        boolean isPhone = RegexUtils.matches(phonePattern, userAccount);
        // Uses the same account rules as onSendCodeClick. The primary colour appears only when the
        // account is valid and forgetPasswordText is enabled, so after a send even a valid email
        // shows the hint colour.
        boolean enable = isEmail || isPhone;
        // 设置获取验证码按钮
        binding.forgetPasswordText.setTextColor(getColor((enable && binding.forgetPasswordText.isEnabled()) ? R.color.ai_primary_color : com.selviro.ai.R.color.ai_hint_text_color));
    }


    //显示提示对话框
    public final void showTipDialog(String message, RegisterSuccessCallback callback) {
        // Created on first use and then reused, so all tips share one fragment.
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        // 防止重复显示
        if (tipDialog.isAdded()) return;
        // The isAdded check just above drops any message requested while an earlier tip is still
        // showing.
        tipDialog.title = getString(R.string.tip);
        // Not cancelable, so Back or a tap outside the dialog does not close it.
        tipDialog.setCancelable(false);
        tipDialog.message = message;
        // A null callback leaves in place whatever listener an earlier call set on the reused
        // dialog.
        if (callback != null) {
            tipDialog.listener = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final LoginBinding createBinding() {
        // Inflated without a parent, and every required view is looked up before the binding is
        // built.
        View root = getLayoutInflater().inflate(R.layout.ai_activity_register, null, false);
        // id always holds the view being checked, so the exception below names the first one that
        // is missing; for example, it reports tv_vcode if only that view is absent. Many of these
        // views are only checked for presence and are not passed to LoginBinding.
        int id = R.id.cb_password_preview;
        CheckBox passwordPreview = (CheckBox) ViewBindings.findChildViewById(root, id);
        if (passwordPreview != null) {
            id = R.id.cb_password_preview_again;
            CheckBox passwordPreviewAgain = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (passwordPreviewAgain != null) {
                id = R.id.cb_user_agree_check;
                AgreementCheckBox userAgreeCheck = (AgreementCheckBox) ViewBindings.findChildViewById(root, id);
                if (userAgreeCheck != null) {
                    id = R.id.cl_password;
                    if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
                        id = R.id.cl_password_again;
                        if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
                            id = R.id.cl_user_id;
                            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
                                id = R.id.cl_vcode;
                                if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
                                    id = R.id.ll_id_email;
                                    if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                                        id = R.id.ll_id_phone;
                                        if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                                            id = R.id.ll_id_type;
                                            if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                                                id = R.id.ll_phone_code;
                                                LinearLayout phoneCodeLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                if (phoneCodeLayout != null) {
                                                    id = R.id.tab_id_type_email;
                                                    if ((ShapeView) ViewBindings.findChildViewById(root, id) != null) {
                                                        id = R.id.tab_id_type_phone;
                                                        if ((ShapeView) ViewBindings.findChildViewById(root, id) != null) {
                                                            id = R.id.tv_get_vcode;
                                                            TextView getVcodeText = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (getVcodeText != null) {
                                                                id = R.id.tv_id_type_email;
                                                                if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                    id = R.id.tv_id_type_phone;
                                                                    if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                        id = R.id.tv_password;
                                                                        EditText passwordEdit = (EditText) ViewBindings.findChildViewById(root, id);
                                                                        if (passwordEdit != null) {
                                                                            id = R.id.tv_password_again;
                                                                            EditText passwordAgainEdit = (EditText) ViewBindings.findChildViewById(root, id);
                                                                            if (passwordAgainEdit != null) {
                                                                                id = R.id.tv_password_tip;
                                                                                if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                                    id = R.id.tv_phone_code;
                                                                                    TextView phoneCodeText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (phoneCodeText != null) {
                                                                                        id = R.id.tv_register;
                                                                                        TextView registerText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (registerText != null) {
                                                                                            id = R.id.tv_register_welcome_tip;
                                                                                            if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                                                id = R.id.tv_to_login;
                                                                                                TextView toLoginText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (toLoginText != null) {
                                                                                                    id = R.id.tv_user_id;
                                                                                                    EditText userIdEdit = (EditText) ViewBindings.findChildViewById(root, id);
                                                                                                    if (userIdEdit != null) {
                                                                                                        id = R.id.tv_vcode;
                                                                                                        EditText vcodeEdit = (EditText) ViewBindings.findChildViewById(root, id);
                                                                                                        if (vcodeEdit != null) {
                                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                                            // layout's top element must be one.
                                                                                                            return new LoginBinding((ConstraintLayout) root,
                                                                                                                    passwordPreview, passwordPreviewAgain, userAgreeCheck,
                                                                                                                    phoneCodeLayout, getVcodeText, passwordEdit,
                                                                                                                    passwordAgainEdit, phoneCodeText, registerText,
                                                                                                                    toLoginText, userIdEdit, vcodeEdit);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and getResourceName turns the stored id into
        // its resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
