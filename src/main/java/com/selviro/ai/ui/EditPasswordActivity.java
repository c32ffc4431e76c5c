/*
 * Runs a password-reset screen. The user enters an email or an 11-digit number, requests a
 * verification code, types a new password twice and submits. createBinding inflates and checks the
 * layout, and initViews obtains AuthPayViewModel. initListeners wires the clicks, the two
 * show/hide checkboxes and one shared text watcher, and loadData sets the account hint and a fixed
 * dialing prefix. onGetVcodeClick and onSubmitClick validate the account the same way, then send
 * asynchronous requests on viewModel.api to callback objects built with this activity, while input
 * errors go through showTipDialog and its single reused dialog.
 */
package com.selviro.ai.ui;

import android.text.InputType;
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
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import fox.CheckboxFormBinding;
import monkey.AuthPayViewModel;
import pig.StatusBarUtils;

import pig.SignUtils;
import lion.StringUtils;
import elephant.LocaleUtils;
import horse.RegexUtils;
import sheep.CountryCodeDialogFragment;
import sheep.CommonDialogFragment;

public class EditPasswordActivity extends BaseActivity<CheckboxFormBinding> {
    /**
     * Null until initViews runs, and both request handlers dereference its api, so clicks must not
     * reach them before that.
     */
    public AuthPayViewModel viewModel;
    /**
     * Set in loadData from LocaleUtils.isChinese and only changes the wording of hints and errors;
     * the account checks accept both an email and an 11-digit number either way.
     */
    public boolean phoneOrEmailEnabled;
    /**
     * Created eagerly and reused across clicks; onCountryCodeClick recreates it only if it has
     * become null.
     */
    public CountryCodeDialogFragment countryDialog = new CountryCodeDialogFragment();
    /**
     * Stays null until the first showTipDialog call, which creates the instance that every later
     * tip reuses.
     */
    public CommonDialogFragment tipDialog;

    /**
     * Built with this activity and cancelled in onDestroy before super runs.
     */
    public final VerifyCodeCountDownTimer countDownTimer = new VerifyCodeCountDownTimer(this);
    
    public static final int INITIAL_VALUE = 0;
    

    /**
     * Enables the submit view (binding.hint) only when the account, code and both password fields
     * are all non-empty; content is checked later in onSubmitClick. For example, with every field
     * filled except inputD, submit stays disabled.
     */
    public final void updateSubmitState() {
        binding.hint.setEnabled(
                binding.inputC.getText().length() > 0 &&
                binding.inputA.getText().length() > 0 &&
                binding.inputB.getText().length() > 0 &&
                binding.inputD.getText().length() > 0
        );
    }

    @Override
    public final void initViews() {
        // Scoped to this activity through ViewModelProvider, so the same AuthPayViewModel instance
        // survives configuration changes.
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
    }

    // Binds the layout's views, failing with the id of the first missing one.
    @Override
    public final CheckboxFormBinding createBinding() {
        // Inflated without a parent and not attached; the root must be a ConstraintLayout because
        // it is cast to one when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_password, null, false);
        // id is reassigned before every lookup, so if one returns null, id still holds the id that
        // failed.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (cbPasswordPreview != null) {
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (cbPasswordPreviewAgain != null) {
                id = R.id.cl_password;
                // Views that are looked up but not stored only have to exist; the binding receives
                // just the ones passed to its constructor.
                if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.cl_password_again;
                    if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.cl_user_id;
                        if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.cl_vcode;
                            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.iv_arrow;
                                if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.ll_id_email;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.ll_id_phone;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                            id = R.id.ll_id_type;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                id = R.id.ll_phone_code;
                                                LinearLayout llPhoneCode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (llPhoneCode != null) {
                                                    id = R.id.tab_id_type_email;
                                                    if ((ShapeView) ViewBindings.findChildViewById(view, id) != null) {
                                                        id = R.id.tab_id_type_phone;
                                                        if ((ShapeView) ViewBindings.findChildViewById(view, id) != null) {
                                                            id = R.id.tv_get_vcode;
                                                            TextView tvGetVcode = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvGetVcode != null) {
                                                                id = R.id.tv_id_type_email;
                                                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                    id = R.id.tv_id_type_phone;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                        id = R.id.tv_password;
                                                                        EditText tvPassword = (EditText) ViewBindings.findChildViewById(view, id);
                                                                        if (tvPassword != null) {
                                                                            id = R.id.tv_password_again;
                                                                            EditText tvPasswordAgain = (EditText) ViewBindings.findChildViewById(view, id);
                                                                            if (tvPasswordAgain != null) {
                                                                                id = R.id.tv_password_tip;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                    id = R.id.tv_phone_code;
                                                                                    TextView tvPhoneCode = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvPhoneCode != null) {
                                                                                        id = R.id.tv_retrieve_password;
                                                                                        TextView tvRetrievePassword = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvRetrievePassword != null) {
                                                                                            id = R.id.tv_title;
                                                                                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                id = R.id.tv_user_id;
                                                                                                EditText tvUserId = (EditText) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvUserId != null) {
                                                                                                    id = R.id.tv_vcode;
                                                                                                    EditText tvVcode = (EditText) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvVcode != null) {
                                                                                                        return new CheckboxFormBinding((ConstraintLayout) view,
                                                                                                                cbPasswordPreview, cbPasswordPreviewAgain, llPhoneCode,
                                                                                                                tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode,
                                                                                                                tvRetrievePassword, tvUserId, tvVcode);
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
        // Reached only after some lookup returned null; getResourceName turns that numeric id into
        // a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Stops the code countdown before the activity is torn down.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void initListeners() {
        // row opens the country dialog, label requests a code and hint submits the form.
        binding.row.setOnClickListener(this::onCountryCodeClick);
        binding.label.setOnClickListener(this::onGetVcodeClick);
        binding.hint.setOnClickListener(this::onSubmitClick);
        binding.checkboxA.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores changes that did not come from a press, so setChecked calls made in code do
            // not switch the input type.
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                binding.inputA.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.inputA.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            binding.inputA.setSelection(binding.inputA.getText().length());
        });
        // Same show/hide toggle for the confirmation field, inputB.
        binding.checkboxB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                binding.inputB.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.inputB.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            binding.inputB.setSelection(binding.inputB.getText().length());
        });

        // A single watcher instance is attached to all four fields.
        EditPasswordTextWatcher watcher = new EditPasswordTextWatcher(this);
        binding.inputC.addTextChangedListener(watcher);
        binding.inputD.addTextChangedListener(watcher);
        binding.inputA.addTextChangedListener(watcher);
        binding.inputB.addTextChangedListener(watcher);
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // Run once at startup so the submit view and the code view begin in the state that matches
        // the current field contents.
        updateSubmitState();
        updateVcodeColor();
        phoneOrEmailEnabled = LocaleUtils.isChinese(this);

        // The prefix is set here and the row that opens the country dialog is hidden, so this text
        // is what both requests read from title unless something else rewrites it.
        binding.title.setText("+86");
        binding.row.setVisibility(View.GONE);
        if (phoneOrEmailEnabled) {
            binding.inputC.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            binding.inputC.setHint(getString(R.string.please_input_email));
        }
    }

    public final void updateVcodeColor() {
        String account = binding.inputC.getText().toString();
        boolean isValid = RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account) ||
                RegexUtils.matches("^\\d{11}$", account);
        binding.label.setTextColor(getColor(isValid && binding.label.isEnabled() ?
                R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /**
     * Shows message in the shared tip dialog, which is made non-cancelable, so back presses and
     * outside touches do not close it.
     */
    public final void showTipDialog(String message, EditPasswordFinishListener finishListener) {
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        // Returns without doing anything while the dialog is already added, so a second message
        // arriving while a tip is open is dropped rather than shown twice.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.tip);
        tipDialog.setCancelable(false);
        tipDialog.message = message;
        // A null finishListener leaves any listener from an earlier call on the reused dialog in
        // place.
        if (finishListener != null) {
            tipDialog.listener = finishListener;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Opens the country picker and ignores taps while it is already showing; each open attaches a
     * fresh EditPasswordCountryCallback bound to this activity.
     */
    public final void onCountryCodeClick(View v) {
        if(countryDialog == null){
            countryDialog = new CountryCodeDialogFragment();
        }
        if(countryDialog.isAdded()){
            return;
        }
        countryDialog.listener = new EditPasswordCountryCallback(this);
        countryDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Validates the account, then asks the server for a code with codeType "2", the dialing prefix
     * and an index derived from the current locale.
     */
    public final void onGetVcodeClick(View v) {
        String account = String.valueOf(binding.inputC.getText());
        String codeType = String.valueOf(2);
        String countryIndex = String.valueOf(LocaleUtils.getLanguageIndex(LocaleUtils.getLocale(this)));
        String countryCode = String.valueOf(binding.title.getText());

        // An empty account gets an input prompt and a malformed one gets a format error;
        // phoneOrEmailEnabled picks the wording of each.
        if (StringUtils.isNullOrEmpty(account)) {
            if (phoneOrEmailEnabled) {
                showTipDialog(getString(R.string.please_input_phone_or_email), null);
            } else {
                showTipDialog(getString(R.string.please_input_email), null);
            }
            return;
        }
        if (!RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account) &&
                !RegexUtils.matches("^\\d{11}$", account)) {
            if (phoneOrEmailEnabled) {
                showTipDialog(getString(R.string.phone_or_email_format_error), null);
            } else {
                showTipDialog(getString(R.string.email_format_error), null);
            }
            return;
        }

        // Disabled before the request so repeated taps do not send again; updateVcodeColor then
        // switches the view to the hint color because it is no longer enabled.
        binding.label.setEnabled(false);
        updateVcodeColor();
        EditPasswordCodeCallback callback = new EditPasswordCodeCallback(this);
        // The "+" is stripped, so a title of "+86" is sent as "86".
        viewModel.api.sendVcode(countryCode.replace("+", ""), account, codeType, countryIndex)
                .enqueue(callback);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each showing one tip: empty
     * account, account format, password format, confirmation format, mismatch, then code length.
     */
    public final void onSubmitClick(View v) {
        String countryCode = String.valueOf(binding.title.getText());
        String account = String.valueOf(binding.inputC.getText());
        String verifyCode = String.valueOf(binding.inputD.getText());
        String password = String.valueOf(binding.inputA.getText());
        String passwordAgain = String.valueOf(binding.inputB.getText());


        if (StringUtils.isNullOrEmpty(account)) {
            if (phoneOrEmailEnabled) {
                showTipDialog(getString(R.string.please_input_phone_or_email), null);
            } else {
                showTipDialog(getString(R.string.please_input_email), null);
            }
            return;
        }
        if (!RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account) &&
                !RegexUtils.matches("^\\d{11}$", account)) {
            if (phoneOrEmailEnabled) {
                showTipDialog(getString(R.string.phone_or_email_format_error), null);
            } else {
                showTipDialog(getString(R.string.email_format_error), null);
            }
            return;
        }
        // A password must be 6 to 16 characters with no whitespace: "abc123" passes, while "abc12"
        // and "abc 123" fail.
        if(RegexUtils.matches("^[^\\s]{6,16}$", password) == false){
            showTipDialog(getString(R.string.password_format_error), null);
            return;
        }
        if(RegexUtils.matches("^[^\\s]{6,16}$", passwordAgain) == false){
            showTipDialog(getString(R.string.password_format_error), null);
            return;
        }
        // Compared only after both fields have passed the format check, so a mismatch tip appears
        // only for two well-formed passwords.
        if(password.equals(passwordAgain)==false){
            showTipDialog(getString(R.string.password_inconsistency),null);
            return;
        }
        // Only a minimum length of 4 is enforced: "123" fails, while "1234" and anything longer
        // pass.
        if (StringUtils.isNullOrEmpty(verifyCode) || verifyCode.length() < 4) {
            showTipDialog(getString(R.string.vcode_format_error), null);
            return;
        }

        EditPasswordCallback callback = new EditPasswordCallback(this);
        String phoneCode = countryCode.replace("+", "");
        // The hashed password is sent both as password and as confirmation.
        String hashedPassword = SignUtils.hmacSha1Hex(password);
        // Only the SignUtils.hmacSha1Hex result goes into the request; the plain password is used
        // just for the local checks above.
        viewModel.api.resetPassword(phoneCode, account, verifyCode,
                hashedPassword,
                hashedPassword).enqueue(callback);
    }
}
