/*
 * Runs the phone-binding screen: a phone number field, a verification-code field and a
 * country-code prefix that defaults to +86. createBinding builds the view binding by hand,
 * initViews gets the view model, initListeners wires the clicks and a text watcher, and loadData
 * sets the status bar and the default prefix. The get-code and submit handlers both require an
 * 11-digit number before calling sendVcode or bindPhone on the view model's api. Results arrive
 * asynchronously in helper callback objects that are given this activity. Validation failures and
 * other messages go through one reused, non-cancelable tip dialog.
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

import fox.InputFormBinding;
import sheep.CountryCodeDialogFragment;
import sheep.CommonDialogFragment;
import elephant.LocaleUtils;

import pig.StatusBarUtils;
import lion.StringUtils;
import horse.RegexUtils;
import monkey.AuthPayViewModel;
import monkey.EditPhoneCallback;

public class BindPhoneActivity extends BaseActivity<InputFormBinding> {
    public static final int STATE_DEFAULT = 0;
    public CommonDialogFragment tipDialog;
    /**
     * Created eagerly and reused on each click; onCountryCodeClick recreates it only if the field
     * has been set to null.
     */
    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();

    public AuthPayViewModel viewModel;
    /**
     * The timer helper is given this activity and is cancelled in onDestroy so it stops working
     * against a screen that is being torn down.
     */
    public final BindPhoneCountDownTimer bindPhoneHelper = new BindPhoneCountDownTimer(this);

    @Override
    public final void initViews() {
        // Scoped to this activity, so the same AuthPayViewModel survives configuration changes;
        // the submit and get-code handlers dereference viewModel and depend on it being set here
        // first.
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
    }

    // Binds the layout's views by hand; a missing required view raises an exception naming its id.
    @Override
    public final InputFormBinding createBinding() {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout for
        // the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_bind_phone, null, false);
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // missing view for the exception message below.
        int id = R.id.cl_title_bar;
        // The title bar, user-id box, code box and title are only checked for presence; they are
        // not passed into the binding.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.cl_vcode;
                if ((ShapeConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivBack != null) {
                        id = R.id.ll_phone_code;
                        LinearLayout llPhoneCode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (llPhoneCode != null) {
                            id = R.id.tv_change;
                            TextView tvChange = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvChange != null) {
                                id = R.id.tv_get_vcode;
                                TextView tvGetVcode = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvGetVcode != null) {
                                    id = R.id.tv_not_bind;
                                    TextView tvNotBind = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvNotBind != null) {
                                        id = R.id.tv_phone_code;
                                        TextView tvPhoneCode = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvPhoneCode != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                id = R.id.tv_user_id;
                                                EditText tvUserId = (EditText) ViewBindings.findChildViewById(view,
                                                        id);
                                                if (tvUserId != null) {
                                                    id = R.id.tv_vcode;
                                                    EditText tvVcode = (EditText) ViewBindings.findChildViewById(view,
                                                            id);
                                                    if (tvVcode != null) {
                                                        return new InputFormBinding((ConstraintLayout) view,
                                                                ivBack, llPhoneCode, tvChange, tvGetVcode, tvNotBind,
                                                                tvPhoneCode, tvUserId, tvVcode);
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
        // For example, if tv_vcode is absent, the message ends with that view's full resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Cancelled before the superclass teardown so no timer work continues after destruction.
        bindPhoneHelper.cancel();
        super.onDestroy();
    }

    @Override
    public final void initListeners() {
        binding.icon.setOnClickListener(this::onRetryClick);
        binding.text3.setOnClickListener(this::onBackClick);
        binding.container.setOnClickListener(this::onCountryCodeClick);
        binding.text1.setOnClickListener(this::onSubmitClick);
        binding.text2.setOnClickListener(this::onGetCodeClick);
        // The watcher gets this activity so that typing can update the screen.
        binding.input1.addTextChangedListener(new BindPhoneTextWatcher(this));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        // Stored with its plus sign for display; both network calls strip the "+" and send "86".
        binding.text4.setText("+86");
        binding.container.setVisibility(View.GONE);
    }

    public final void onCountryCodeClick(View v) {
        if (countryCodeDialog == null) {
            countryCodeDialog = new CountryCodeDialogFragment();
        }
        // Clicking while the dialog is already showing would add the same fragment twice, so the
        // repeat click is ignored.
        if (countryCodeDialog.isAdded()) {
            return;
        }
        // Replaced on every show so the selection callback always points at the current activity.
        countryCodeDialog.listener = new BindPhoneCodeListener(this);
        countryCodeDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onSubmitClick(View v) {
        String codeNumber = String.valueOf(binding.text4.getText());
        String phoneNumber = String.valueOf(binding.input1.getText());
        String vcodeContent = String.valueOf(binding.input2.getText());
        // The code is checked before the number, so if both are empty the user sees only the
        // missing-code tip.
        if (StringUtils.isNullOrEmpty(vcodeContent)) {
            showTipDialog(getString(R.string.please_input_vcode), null);
            return;
        }
        // The number must be exactly 11 digits. "13800138000" passes, while "1380013800" (10
        // digits) and "+8613800138000" fail.
        if (!RegexUtils.matches("^\\d{11}$", phoneNumber)) {
            showTipDialog(getString(R.string.phone_format_error), null);
            return;
        }
        BindPhoneUpdateCallback callback = new BindPhoneUpdateCallback(this);
        String countryCode = codeNumber.replace("+", "");
        // EditPhoneCallback also receives the number, and it reports the outcome to callback
        // asynchronously.
        viewModel.api.bindPhone(countryCode, phoneNumber, vcodeContent)
                .enqueue(new EditPhoneCallback(callback, phoneNumber));
    }

    public final void onGetCodeClick(View v) {
        String phoneNumber = String.valueOf(binding.input1.getText());
        // The same check submit uses, so an invalid number never triggers a code request.
        boolean phoneMatches = RegexUtils.matches("^\\d{11}$", phoneNumber);

        if (!phoneMatches) {
            showTipDialog(getString(R.string.phone_format_error), null);
            return;
        }
        String type = String.valueOf(3);
        // The current locale is turned into a numeric index, which is sent as a string with the
        // country code and number.
        String language = String.valueOf(LocaleUtils.getLanguageIndex(LocaleUtils.getLocale(this)));
        BindPhoneSendCodeCallback callback = new BindPhoneSendCodeCallback(this);
        String countryCode = String.valueOf(binding.text4.getText()).replace("+", "");
        viewModel.api.sendVcode(countryCode, phoneNumber, type, language).enqueue(callback);
    }

    public final void updateButtonState() {
        String phoneNumber = binding.input1.getText().toString();

        boolean phoneMatches = RegexUtils.matches("^\\d{11}$", phoneNumber);

        // The primary color appears only when the number is valid and the button is enabled; for
        // example, a valid number while the button is disabled still shows the hint color.
        binding.text2.setTextColor(phoneMatches && binding.text2.isEnabled() ? getColor(R.color.ai_primary_color) : getColor(R.color.ai_hint_text_color));
    }

    public final void showTipDialog(String content, FinishActivityListener callback) {
        // Created lazily and reused for every tip message.
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        // If a tip is already showing, the new message is dropped rather than replacing it.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        // Not cancelable, so back presses and outside touches do not dismiss it.
        tipDialog.setCancelable(false);
        tipDialog.message = content;
        // With a null callback, any listener set by an earlier call stays on the reused dialog.
        if (callback != null) {
            tipDialog.listener = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
