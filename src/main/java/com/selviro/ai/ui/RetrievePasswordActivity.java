/*
 * Password-recovery screen that checks an account (email or 11-digit number), asks the server to
 * send a verification code, and submits a new password through the view model's API. createBinding
 * builds the binding that every other method reads, and throws if any required view is missing.
 * The two click handlers validate their inputs and report each error through the one reused tip
 * dialog. Only when every check passes do they enqueue a network call, whose result goes to a
 * callback object built with this activity. loadData sets the starting button states and picks the
 * hint and error wording from the locale.
 */
package com.selviro.ai.ui;

import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import elephant.LocaleUtils;
import binding.ForgetPasswordBinding;
import horse.RegexUtils;
import monkey.AuthPayViewModel;

import pig.SignUtils;
import pig.StatusBarUtils;
import lion.StringUtils;
import sheep.CountryCodeDialogFragment;
import sheep.CommonDialogFragment;

public class RetrievePasswordActivity extends BaseActivity<ForgetPasswordBinding> {


    public static final int DEFAULT_STATE = 0;
    public AuthPayViewModel viewModel;

    /**
     * Countdown timer built with this activity; onDestroy cancels it before the superclass
     * teardown runs.
     */
    public final RetrievePasswordCountdownTimer viewBindingHolder = new RetrievePasswordCountdownTimer(this);

    /**
     * Created on first use in showTip and then reused for every later message.
     */
    public CommonDialogFragment tipDialog;
    /**
     * Created eagerly here; onPhoneCodeClick also recreates it if the field has been nulled.
     */
    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();

    /**
     * Enables submit only when all four inputs have at least one character; whitespace counts, so
     * "  " in every field enables it, and the real format checks happen in onRetrieveClick.
     */
    public final void updateSubmitEnabled() {
        binding.retrieveView.setEnabled(binding.userIdInput.getText().length() > 0 &&
                binding.passwordInput.getText().length() > 0 &&
                binding.passwordAgainInput.getText().length() > 0 &&
                binding.vcodeInput.getText().length() > 0
        );
    }

    /**
     * Set in loadData from the locale and used only to choose hint and error wording; the account
     * checks accept both email and 11-digit forms either way.
     */
    public boolean phoneSupported;

    @Override
    public final void initViews() {
        // ViewModelProvider scoped to this activity returns the same AuthPayViewModel instance
        // across configuration changes, so its api survives rotation.
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
    }

    @Override
    public final ForgetPasswordBinding createBinding() {
        // Inflated without a parent and not attached; the root is later cast to ConstraintLayout
        // and becomes the binding's root.
        View root = getLayoutInflater().inflate(R.layout.ai_activity_retrieve_password, null, false);
        // Holds the id currently being checked, so after a break it names the first view that was
        // not found.
        int id;
        // Look up every required view; the first missing one is reported below
        missing:
        {
            id = R.id.cb_password_preview;
            CheckBox passwordPreview = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (passwordPreview == null) break missing;
            id = R.id.cb_password_preview_again;
            CheckBox passwordAgainPreview = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (passwordAgainPreview == null) break missing;
            id = R.id.cl_password;
            // These containers are only checked for presence; the binding keeps just ten child
            // views besides the root.
            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.cl_password_again;
            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.ll_id_email;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.ll_id_phone;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.ll_id_type;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.ll_phone_code;
            LinearLayout phoneCodeLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (phoneCodeLayout == null) break missing;
            id = R.id.tab_id_type_email;
            if ((ShapeView) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.tab_id_type_phone;
            if ((ShapeView) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.tv_get_vcode;
            TextView getVcodeView = (TextView) ViewBindings.findChildViewById(root, id);
            if (getVcodeView == null) break missing;
            id = R.id.tv_id_type_email;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.tv_id_type_phone;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.tv_password;
            EditText passwordInput = (EditText) ViewBindings.findChildViewById(root, id);
            if (passwordInput == null) break missing;
            id = R.id.tv_password_again;
            EditText passwordAgainInput = (EditText) ViewBindings.findChildViewById(root, id);
            if (passwordAgainInput == null) break missing;
            id = R.id.tv_password_tip2;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.tv_phone_code;
            TextView phoneCodeView = (TextView) ViewBindings.findChildViewById(root, id);
            if (phoneCodeView == null) break missing;
            id = R.id.tv_retrieve_password;
            TextView retrieveView = (TextView) ViewBindings.findChildViewById(root, id);
            if (retrieveView == null) break missing;
            id = R.id.tv_retrieve_password_welcome_tip;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missing;
            id = R.id.tv_user_id;
            EditText userIdInput = (EditText) ViewBindings.findChildViewById(root, id);
            if (userIdInput == null) break missing;
            id = R.id.tv_vcode;
            EditText vcodeInput = (EditText) ViewBindings.findChildViewById(root, id);
            if (vcodeInput == null) break missing;
            return new ForgetPasswordBinding((ConstraintLayout) root,
                    passwordPreview, passwordAgainPreview, phoneCodeLayout, getVcodeView, passwordInput,
                    passwordAgainInput, phoneCodeView, retrieveView, userIdInput, vcodeInput);
        }
        // Reached only through a break, so id is the missing view's id and the exception message
        // carries its resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Click: get verification code
    public final void onGetVcodeClick(View view) {
        String account = String.valueOf(binding.userIdInput.getText());
        String type = String.valueOf(2);
        // The language argument is the index LocaleUtils assigns to the current locale, sent as a
        // string.
        String language = String.valueOf(LocaleUtils.getLanguageIndex(LocaleUtils.getLocale(this)));

        String countryCode = String.valueOf(binding.phoneCodeView.getText());

        // Verify whether the account format is correct
        if (StringUtils.isNullOrEmpty(account)) {
            if (phoneSupported) {
                showTip(getString(R.string.please_input_phone_or_email), null);
            } else {
                showTip(getString(R.string.please_input_email), null);
            }
            return;
        }
        if (!(RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account) || RegexUtils.matches("^\\d{11}$", account))) {
            if (phoneSupported) {
                showTip(getString(R.string.phone_or_email_format_error), null);
            } else {
                showTip(getString(R.string.email_format_error), null);
            }
            return;
        }
        // Disable the get-code button
        binding.getVcodeView.setEnabled(false);
        updateGetVcodeColor();


        // Send request to get verification code
        VerifyCodeCallback2 vcodeCallback = new VerifyCodeCallback2(this);
        // Strips the plus sign, so the fixed "+86" set in loadData is sent as "86".
        String code = countryCode.replace("+", "");
        viewModel.api.sendVcode(code, account, type, language).enqueue(vcodeCallback);
    }

    // Click: Submit request
    public final void onRetrieveClick(View view) {

        String countryCode = String.valueOf(binding.phoneCodeView.getText());
        String account = String.valueOf(binding.userIdInput.getText());
        String code = String.valueOf(binding.vcodeInput.getText());
        String password = String.valueOf(binding.passwordInput.getText());
        String passwordAgain = String.valueOf(binding.passwordAgainInput.getText());

        // Verify whether the account is in the correct format
        if (StringUtils.isNullOrEmpty(account)) {
            if (phoneSupported) {
                showTip(getString(R.string.please_input_phone_or_email), null);
            } else {
                showTip(getString(R.string.please_input_email), null);
            }
            return;
        }
        // Same account rule as onGetVcodeClick: the account must match the email pattern or the
        // eleven-digit pattern.
        if (!RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account) && !RegexUtils.matches("^\\d{11}$", account)) {
            if (phoneSupported) {
                showTip(getString(R.string.phone_or_email_format_error), null);
            } else {
                showTip(getString(R.string.email_format_error), null);
            }
            return;
        }
        // Verify whether the password meets the length requirements
        if (!RegexUtils.matches("^[^\\s]{6,16}$", password)) {
            showTip(getString(R.string.password_format_error), null);
            return;
        }
        // Verify the confirm password format
        if (!RegexUtils.matches("^[^\\s]{6,16}$", passwordAgain)) {
            showTip(getString(R.string.password_format_error), null);
            return;
        }
        // Verify whether the new password and confirmed password are the same
        if (!password.equals(passwordAgain)) {
            showTip(getString(R.string.password_inconsistency), null);
            return;
        }
        // Verify verification code format
        if (StringUtils.isNullOrEmpty(code) || code.length() < 4) {
            showTip(getString(R.string.vcode_format_error), null);
            return;
        }
        RetrievePasswordCallback callback = new RetrievePasswordCallback(this);
        String phoneCode = countryCode.replace("+", "");
        // Both password arguments get the same signed value, which is sound because equality was
        // checked above.
        String signedPassword = SignUtils.sign(password);
        viewModel.api.retrievePassword(phoneCode, account, code, signedPassword, signedPassword).enqueue(callback);
    }

    // Click: choose country code
    public final void onPhoneCodeClick(View view) {
        if (countryCodeDialog == null) {
            countryCodeDialog = new CountryCodeDialogFragment();
        }
        // The isAdded guard stops a second show while the dialog is already attached, for example
        // after a quick double tap.
        if (countryCodeDialog.isAdded()) return;

        // The listener is replaced on every open, so selections always report to this activity
        // instance.
        countryCodeDialog.listener = new RetrievePasswordAreaCodeListener(this);
        countryCodeDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops while this activity is still
        // being torn down.
        viewBindingHolder.cancel();
        super.onDestroy();
    }

    @Override
    public final void initListeners() {
        binding.phoneCodeLayout.setOnClickListener(this::onPhoneCodeClick);
        binding.getVcodeView.setOnClickListener(this::onGetVcodeClick);
        binding.retrieveView.setOnClickListener(this::onRetrieveClick);

        // Password switch
        binding.passwordPreview.setOnCheckedChangeListener((compoundButton, checked) -> {
            // isPressed is true only during a user touch, so checked changes made from code leave
            // the input type alone.
            if (!compoundButton.isPressed()){
                return;
            }
            if (checked) {
                // TYPE_CLASS_TEXT must be combined with the variation; the visible-password
                // variation shows plain characters while still marking the field as a password.
                binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is placed back at the end of the
            // text.
            binding.passwordInput.setSelection(binding.passwordInput.getText().length());
        });

        // Confirm new password switch
        binding.passwordAgainPreview.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (!compoundButton.isPressed()){
                return;
            }
            if (checked) {
                binding.passwordAgainInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.passwordAgainInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            binding.passwordAgainInput.setSelection(binding.passwordAgainInput.getText().length());
        });
        // One watcher instance is shared by all four inputs, so any edit triggers the same
        // reaction.
        TextWatcher inputWatcher = new RetrievePasswordInputWatcher(this);
        binding.userIdInput.addTextChangedListener(inputWatcher);
        binding.vcodeInput.addTextChangedListener(inputWatcher);
        binding.passwordInput.addTextChangedListener(inputWatcher);
        binding.passwordAgainInput.addTextChangedListener(inputWatcher);
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(RetrievePasswordActivity.this.getWindow());
        // With all fields empty at this point, submit starts disabled and the get-code text starts
        // in the hint colour.
        updateSubmitEnabled();
        updateGetVcodeColor();

        phoneSupported = LocaleUtils.isChinese(this);
        // The country code is fixed to "+86" and its picker row is hidden, so onPhoneCodeClick
        // cannot be reached through that row while it stays gone.
        binding.phoneCodeView.setText("+86");
        binding.phoneCodeLayout.setVisibility(View.GONE);
        if (phoneSupported) {
            binding.userIdInput.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            binding.userIdInput.setHint(getString(R.string.please_input_email));
        }
    }

    /**
     * Update the text color of the get verification code button
     */
    public final void updateGetVcodeColor() {

        String account = binding.userIdInput.getText().toString();

        // Same account patterns as the click handlers; the primary colour needs both a valid
        // account and an enabled button, so a disabled button stays hint-coloured even with a
        // valid account.
        boolean isUserIdValid = RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account) || RegexUtils.matches("^\\d{11}$", account);

        binding.getVcodeView.setTextColor(
                getColor(isUserIdValid && binding.getVcodeView.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /**
     * Display prompt
     */
    public final void showTip(String message, FinishAfterRetrieveListener listener) {

        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }

        // While a tip is already showing, a new message is dropped and the first one stays on
        // screen.
        if (tipDialog.isAdded()) return;

        tipDialog.title = getString(R.string.tip);
        // A non-cancelable DialogFragment is not dismissed by back press or an outside touch.
        tipDialog.setCancelable(false);

        tipDialog.message = message;
        // Because the dialog object is reused, passing null keeps any listener set by an earlier
        // call.
        if(listener != null){
            tipDialog.listener = listener;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
