/*
 * Runs a change-phone screen. The user enters an 11-digit number, requests a verification code and
 * submits the number together with that code. createBinding inflates and checks the layout, and
 * initViews obtains AuthPayViewModel. initListeners wires back, country, code and submit clicks
 * plus a PhoneInputWatcher on the number field, and loadData sets a fixed dialing prefix and hides
 * the picker row. Both requests go through viewModel.api and report to callback objects built with
 * this activity, while input errors appear through showTipDialog's single reused dialog.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import fox.AiActivityEditPhoneBinding;
import monkey.AuthPayViewModel;
import monkey.EditPhoneCallback;
import pig.StatusBarUtils;

import lion.StringUtils;
import elephant.LocaleUtils;
import horse.RegexUtils;
import sheep.CountryCodeDialogFragment;
import sheep.CommonDialogFragment;

public class EditPhoneActivity extends BaseActivity<AiActivityEditPhoneBinding> {

    public CommonDialogFragment tipDialog;
    public CountryCodeDialogFragment countryDialog = new CountryCodeDialogFragment();
    /**
     * Built with this activity and cancelled in onDestroy before super runs.
     */
    public final EditPhoneCountdownTimer countdownTimer = new EditPhoneCountdownTimer(this);
    /**
     * Null until initViews runs, and both request handlers read its api.
     */
    public AuthPayViewModel viewModel;

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
    }

    // Binds the layout's views, failing with the id of the first missing one.
    @Override
    public final AiActivityEditPhoneBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_phone, null, false);
        // id is updated before each lookup, so the exception below names the view that came back
        // null.
        int id = R.id.cl_user_id;
        if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivArrow != null) {
                    id = R.id.ll_phone_code;
                    LinearLayout llPhoneCode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (llPhoneCode != null) {
                        id = R.id.tv_change;
                        TextView tvChange = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvChange != null) {
                            id = R.id.tv_get_vcode;
                            TextView tvGetVcode = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvGetVcode != null) {
                                id = R.id.tv_phone_code;
                                TextView tvPhoneCode = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvPhoneCode != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.tv_user_id;
                                        EditText tvUserId = (EditText) ViewBindings.findChildViewById(view, id);
                                        if (tvUserId != null) {
                                            id = R.id.tv_vcode;
                                            EditText tvVcode = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (tvVcode != null) {
                                                return new AiActivityEditPhoneBinding((ConstraintLayout) view, ivArrow,
                                                        llPhoneCode, tvChange, tvGetVcode, tvPhoneCode, tvUserId, tvVcode);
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
        // Reached only when some required view is missing; the numeric id is turned into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void initListeners() {
        // tvChange is the submit action, and ivArrow goes to onBackClick.
        binding.ivArrow.setOnClickListener(this::onBackClick);
        binding.llPhoneCode.setOnClickListener(this::onCountryCodeClick);
        binding.tvChange.setOnClickListener(this::onSubmitClick);
        binding.tvGetVcode.setOnClickListener(this::onGetVcodeClick);

        PhoneInputWatcher watcher = new PhoneInputWatcher(this);
        // Only the number field is watched; the code field has no watcher here.
        binding.tvUserId.addTextChangedListener(watcher);
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // Hides the country picker row, so the prefix set on the next line is what both requests
        // read unless the country callback rewrites it.
        binding.llPhoneCode.setVisibility(View.GONE);
        binding.tvPhoneCode.setText("+86");
    }

    /**
     * Uses the primary color only for exactly 11 digits on an enabled view: "12345678901"
     * qualifies, "1234567890" does not.
     */
    public final void updateVcodeColor() {
        String phone = binding.tvUserId.getText().toString();
        boolean isPhone = RegexUtils.matches("^\\d{11}$", phone);
        binding.tvGetVcode.setTextColor(getColor(isPhone && binding.tvGetVcode.isEnabled() ?
                R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /**
     * Reuses one non-cancelable dialog, ignores calls while it is showing, and keeps the previous
     * listener when finishListener is null.
     */
    public final void showTipDialog(String message, EditPhoneFinishListener finishListener) {
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.tip);
        tipDialog.setCancelable(false);
        tipDialog.message = message;
        if (finishListener != null) {
            tipDialog.listener = finishListener;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Opens the country picker unless it is already added, attaching a new CountryCodeCallback
     * bound to this activity each time.
     */
    public final void onCountryCodeClick(View v) {
        if(countryDialog == null){
            countryDialog = new CountryCodeDialogFragment();
        }
        if(countryDialog.isAdded()){
            return;
        }
        countryDialog.listener = new CountryCodeCallback(this);
        countryDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onGetVcodeClick(View v) {
        String account = String.valueOf(binding.tvUserId.getText());

        // Only an 11-digit number is accepted here; email addresses are rejected with the phone
        // format error.
        if (!RegexUtils.matches("^\\d{11}$", account)) {
            showTipDialog(getString(R.string.phone_format_error), null);
            return;
        }
        // codeType "3" is sent as given, alongside a locale-derived index.
        String codeType = String.valueOf(3);
        String countryIndex = String.valueOf(LocaleUtils.getLanguageIndex(LocaleUtils.getLocale(this)));
        VerifyCodeCallback callback = new VerifyCodeCallback(this);
        // The "+" is removed, so "+86" goes out as "86".
        String countryCode = String.valueOf(binding.tvPhoneCode.getText()).replace("+", "");
        viewModel.api.sendVcode(countryCode, account, codeType, countryIndex).enqueue(callback);
    }

    /**
     * Checks the code first, only for emptiness, and then the number format; no minimum code
     * length applies on this screen.
     */
    public final void onSubmitClick(View v) {
        String countryCode = String.valueOf(binding.tvPhoneCode.getText());
        String phone = String.valueOf(binding.tvUserId.getText());
        String verifyCode = String.valueOf(binding.tvVcode.getText());
        if (StringUtils.isNullOrEmpty(verifyCode)) {
            showTipDialog(getString(R.string.please_input_vcode), null);
            return;
        }
        if (!RegexUtils.matches("^\\d{11}$", phone)) {
            showTipDialog(getString(R.string.phone_format_error), null);
            return;
        }
        EditPhoneResultCallback callback = new EditPhoneResultCallback(this);
        String phoneCode = countryCode.replace("+", "");
        // The submitted number is handed to EditPhoneCallback together with the result callback
        // built for this activity.
        viewModel.api.changePhone(phoneCode, phone, verifyCode)
                .enqueue(new EditPhoneCallback(callback, phone));
    }
}
