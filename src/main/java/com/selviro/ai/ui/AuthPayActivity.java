/*
 * Shows the name and MAC of the device passed in the launch Intent, a grid of four paid plans and
 * an optional free-trial card, and turns the chosen card into either a trial activation request or
 * a WeChat payment. initViews reads the extras, wires the ViewModel LiveData to bindChargeList and
 * showFreeTrialInfo, and starts the charge-list, demo and trial-eligibility requests. Each card
 * carries its ChargeInfo as a view tag, and selectOneCharge copies that tag into
 * selectedChargeInfo, which loadPayInfo later reads. startWechatPay registers a one-shot result
 * listener in EntryRegistry under this activity's tag and arms a 60-second timeout.
 * onWechatPayResult either starts order polling or reports cancel or failure. hasDiscount, kept in
 * PreferenceStore per user, makes the cards show the second half of the charge list.
 */
package com.selviro.ai.ui;

import api.ApiClient;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.ai.R;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.PayData;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;

import fox.ActivationAgreementBinding;
import sheep.ConfirmListener;
import sheep.PromoDialogFragment;
import sheep.LoadingDialogFragment;
import sheep.CommonDialogFragment;
import rabbit.TtsSettings;
import rabbit.ConfigHolder;
import rabbit.ItemEvent;
import rabbit.EntryRegistry;
import rabbit.ItemEventListener;
import rabbit.UserInfoHolder;
import rabbit.UserInfoCache;
import pig.AppContextHolder;
import pig.AiLogger;
import pig.MaskUtils;
import pig.MainHandler;
import pig.PreferenceStore;
import pig.ShakeAnimator;
import pig.StatusBarUtils;
import lion.StringUtils;
import pig.ToastHelper;
import monkey.AuthPayViewModel;
import monkey.ChargeListCallback;
import monkey.DemoUrlCallback;
import monkey.OrderPollTimer;
import monkey.PayDataCallback;
import monkey.TrialActivationCallback;
import monkey.TrialEligibilityCallback;

import java.util.List;

public class AuthPayActivity extends BaseActivity<ActivationAgreementBinding> {
    /**
     * Default to empty strings, and initViews turns null extras back into "", so the non-null
     * checks in loadPayInfo pass even when the Intent omits bid or pid.
     */
    public String deviceBid = "", devicePid = "";
    /**
     * Both are required: initViews finishes the activity if either extra is null or empty, and
     * both are sent with every trial or pay request.
     */
    public String deviceMac, deviceName;
    public AuthPayViewModel viewModel;
    public IWXAPI wxApi;
    /**
     * Set only by selectOneCharge from a card's tag. It stays null until a card that holds a
     * ChargeInfo is selected, and loadPayInfo logs and does nothing while it is null.
     */
    public ChargeInfo selectedChargeInfo;
    /**
     * When true, bindChargeList reads plans from indices 4-7 instead of 0-3, and onDiscountClick
     * closes the screen instead of offering a discount. initViews restores it from preferences for
     * a logged-in user.
     */
    public boolean hasDiscount = false;
    /**
     * True only between a successful sendReq and the WeChat result, the timeout, or onResume's
     * expiry check. It is what lets onResume tell that a payment was left open.
     */
    public boolean payPending;
    /**
     * Wall-clock time of the last successful sendReq, which onResume compares against 60 000 ms.
     */
    public long payStartTime;
    /**
     * The dialogs are created once and reused, so every show call is guarded by isAdded to avoid
     * adding the same fragment twice.
     */
    public final PromoDialogFragment discountDialog = new PromoDialogFragment();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public final CommonDialogFragment errorDialog = new CommonDialogFragment();
    public final AuthPayBackCallback backCallback = new AuthPayBackCallback(this);
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the timeout that postDelayed
     * scheduled earlier.
     */
    public final Runnable payTimeoutTask = this::onPayTimeout;


    /**
     * Inflates the layout without a parent and resolves each child by ID. The labeled block is
     * left with break as soon as a lookup fails, so id still holds the missing view's ID for the
     * exception. The title bar, title and free-trial price views are only checked for presence and
     * are not passed into the binding.
     */
    @Override
    public final ActivationAgreementBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.ai_activity_auth_pay, null, false);
        int id;
        // Every required child is looked up in turn; the first missing one is reported below.
        lookup:
        {
            id = R.id.cb_user_agree_check;
            ActivationAgreementCheckBox checkBox = ViewBindings.findChildViewById(root, id);
            if (checkBox == null) break lookup;
            id = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(root, id);
            if (backImage == null) break lookup;
            id = R.id.ll_demo_video;
            LinearLayout demoVideoLayout = ViewBindings.findChildViewById(root, id);
            if (demoVideoLayout == null) break lookup;
            id = R.id.ll_free_trial;
            LinearLayout freeTrialLayout = ViewBindings.findChildViewById(root, id);
            if (freeTrialLayout == null) break lookup;
            id = R.id.ll_price_1;
            LinearLayout price1Layout = ViewBindings.findChildViewById(root, id);
            if (price1Layout == null) break lookup;
            id = R.id.ll_price_2;
            LinearLayout price2Layout = ViewBindings.findChildViewById(root, id);
            if (price2Layout == null) break lookup;
            id = R.id.ll_price_3;
            LinearLayout price3Layout = ViewBindings.findChildViewById(root, id);
            if (price3Layout == null) break lookup;
            id = R.id.ll_price_4;
            LinearLayout price4Layout = ViewBindings.findChildViewById(root, id);
            if (price4Layout == null) break lookup;
            id = R.id.tv_activate_now;
            TextView activateNowText = ViewBindings.findChildViewById(root, id);
            if (activateNowText == null) break lookup;
            id = R.id.tv_device_info;
            TextView deviceInfoText = ViewBindings.findChildViewById(root, id);
            if (deviceInfoText == null) break lookup;
            id = R.id.tv_free_trial_time;
            TextView freeTrialTimeText = ViewBindings.findChildViewById(root, id);
            if (freeTrialTimeText == null) break lookup;
            id = R.id.tv_price_1;
            TextView priceText1 = ViewBindings.findChildViewById(root, id);
            if (priceText1 == null) break lookup;
            id = R.id.tv_price_2;
            TextView priceText2 = ViewBindings.findChildViewById(root, id);
            if (priceText2 == null) break lookup;
            id = R.id.tv_price_3;
            TextView priceText3 = ViewBindings.findChildViewById(root, id);
            if (priceText3 == null) break lookup;
            id = R.id.tv_price_4;
            TextView priceText4 = ViewBindings.findChildViewById(root, id);
            if (priceText4 == null) break lookup;
            id = R.id.tv_price_free_trial;
            if (ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.tv_price_old_1;
            TextView oldPriceText1 = ViewBindings.findChildViewById(root, id);
            if (oldPriceText1 == null) break lookup;
            id = R.id.tv_price_old_2;
            TextView oldPriceText2 = ViewBindings.findChildViewById(root, id);
            if (oldPriceText2 == null) break lookup;
            id = R.id.tv_price_old_3;
            TextView oldPriceText3 = ViewBindings.findChildViewById(root, id);
            if (oldPriceText3 == null) break lookup;
            id = R.id.tv_price_old_4;
            TextView oldPriceText4 = ViewBindings.findChildViewById(root, id);
            if (oldPriceText4 == null) break lookup;
            id = R.id.tv_price_old_free_trial;
            if (ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.tv_price_time_1;
            TextView timeText1 = ViewBindings.findChildViewById(root, id);
            if (timeText1 == null) break lookup;
            id = R.id.tv_price_time_2;
            TextView timeText2 = ViewBindings.findChildViewById(root, id);
            if (timeText2 == null) break lookup;
            id = R.id.tv_price_time_3;
            TextView timeText3 = ViewBindings.findChildViewById(root, id);
            if (timeText3 == null) break lookup;
            id = R.id.tv_price_time_4;
            TextView timeText4 = ViewBindings.findChildViewById(root, id);
            if (timeText4 == null) break lookup;
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(root, id) == null) break lookup;
            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            return new ActivationAgreementBinding((ConstraintLayout) root,
                    checkBox, backImage, demoVideoLayout, freeTrialLayout, price1Layout,
                    price2Layout, price3Layout, price4Layout, activateNowText, deviceInfoText,
                    freeTrialTimeText, priceText1, priceText2, priceText3, priceText4,
                    oldPriceText1, oldPriceText2, oldPriceText3, oldPriceText4, timeText1,
                    timeText2, timeText3, timeText4);
        }
        // The ID is turned into its full resource name so the exception says which view is absent
        // from the layout.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initListeners() {
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is dropped when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        binding.activateNowText.setOnClickListener(new AuthPayTask(this));

        // The back icon goes through onDiscountClick rather than finish, so the first tap may show
        // a discount offer instead of leaving.
        binding.backImage.setOnClickListener(v -> onDiscountClick());

        // Every plan card and the trial card share one handler. It ignores cards whose tag is not
        // yet a ChargeInfo.
        binding.price1Layout.setOnClickListener(this::selectOneCharge);
        binding.price2Layout.setOnClickListener(this::selectOneCharge);
        binding.price3Layout.setOnClickListener(this::selectOneCharge);
        binding.price4Layout.setOnClickListener(this::selectOneCharge);
        binding.demoVideoLayout.setOnClickListener(new AuthPayWebJumpTask(this));
        binding.freeTrialLayout.setOnClickListener(this::selectOneCharge);
    }

    /**
     * On the first call (hasDiscount false), looks through indices 4-7 for the first plan flagged
     * isDiscount "1". If it finds one, it switches the cards to the discounted half, stores the
     * flag and shows the promo dialog. If none is found, or the list has fewer than 8 entries,
     * nothing happens and the screen stays open. Once hasDiscount is true, the call finishes the
     * activity.
     */
    public final void onDiscountClick() {
        if (!hasDiscount) {
            ChargeInfo discountInfo = null;
            // The LiveData may not exist yet if this runs before initViews created it, so it is
            // created lazily here, just as in initViews.
            if (viewModel.chargeListLiveData == null) {
                viewModel.chargeListLiveData = new MutableLiveData<>();
            }
            var tempList = viewModel.chargeListLiveData.getValue();
            // Indices 4-7 are read directly, so at least 8 entries are required. A shorter list
            // means no offer is made.
            if (tempList != null && tempList.size() >= 8) {
                var info0 = tempList.get(4);
                var info1 = tempList.get(5);
                var info2 = tempList.get(6);
                var info3 = tempList.get(7);

                if ("1".equals(info0.getIsDiscount())) {
                    discountInfo = info0;
                } else if ("1".equals(info1.getIsDiscount())) {
                    discountInfo = info1;
                } else if ("1".equals(info2.getIsDiscount())) {
                    discountInfo = info2;
                } else if ("1".equals(info3.getIsDiscount())) {
                    discountInfo = info3;
                }
            }

            if (discountInfo != null) {
                // The flag is set before rebinding because bindChargeList picks indices 4-7 and a
                // new default selection from hasDiscount.
                hasDiscount = true;
                if (viewModel.chargeListLiveData == null) {
                    viewModel.chargeListLiveData = new MutableLiveData<>();
                }
                bindChargeList(viewModel.chargeListLiveData.getValue());

                UserInfoCache userManager = UserInfoHolder.instance;
                // The flag is saved only for a user loaded under an account, under "user_discount"
                // plus the uid's hashCode. Otherwise it lasts only as long as this activity
                // instance.
                if (userManager.isLoadedUnderAccount) {
                    UserInfo userInfo = userManager.getUserInfo();
                    PreferenceStore.getInstance().putBoolean("user_discount" + userInfo.getUid().hashCode(), true);
                }

                // The promo text joins the discounted plan's duration (via formatChargeDuration)
                // and its sale price into the discount_format string.
                var title = getString(R.string.discount_format, formatChargeDuration(discountInfo), discountInfo.getSalePrice());
                if (!discountDialog.isAdded()) {
                    discountDialog.hint = title;
                    discountDialog.listener = new AuthPayActivityHolder(this);
                    discountDialog.show(getSupportFragmentManager(), tag);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Reads the device extras, shows the device line, restores the discount flag, prepares the
     * WeChat API and ViewModel observers, and then fires the network requests whose results drive
     * the UI through LiveData.
     */
    @Override
    public final void initViews() {
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("device_name");
        deviceMac = intent.getStringExtra("device_mac");
        deviceBid = intent.getStringExtra("device_bid");
        devicePid = intent.getStringExtra("device_pid");

        // Returns before any ViewModel or network setup, so a launch without a device name and MAC
        // does no work.
        if (StringUtils.isNullOrEmpty(deviceName) || StringUtils.isNullOrEmpty(deviceMac)) {
            finish();
            return;
        }

        if (deviceBid == null) {
            deviceBid = "";
        }

        if (devicePid == null) {
            devicePid = "";
        }

        binding.deviceInfoText.setText(getString(R.string.device_name_mac_format, deviceName, deviceMac));

        UserInfoCache userManager = UserInfoHolder.instance;
        // hasDiscount is restored before the observers are attached, so the first bindChargeList
        // call already picks the correct half of the list.
        if (userManager.isLoadedUnderAccount) {
            UserInfo userInfo = userManager.getUserInfo();
            this.hasDiscount = PreferenceStore.getInstance().prefs.getBoolean("user_discount" + userInfo.getUid().hashCode(), false);
        }

        wxApi = WXAPIFactory.createWXAPI(AuthPayActivity.this, null);
        wxApi.registerApp(null);

        // The ViewModel is scoped to this activity and outlives configuration changes. Its
        // LiveData fields start null, which is why they are created on demand.
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);
        if (viewModel.chargeListLiveData == null) {
            viewModel.chargeListLiveData = new MutableLiveData<>();
        }
        // Observers are tied to this activity's lifecycle, so updates arrive only while it is at
        // least started, and the latest value is redelivered after recreation.
        viewModel.chargeListLiveData.observe(this, this::bindChargeList);
        if (viewModel.orderLiveData == null) {
            viewModel.orderLiveData = new MutableLiveData<>();
        }
        // orderLiveData delivers a ChargeInfo that becomes the free-trial card. Until it arrives,
        // that card keeps its layout default and has no tag, so it cannot be selected.
        viewModel.orderLiveData.observe(this, this::showFreeTrialInfo);
        ApiClient.getApi().getChargeList(deviceBid, devicePid).enqueue(new ChargeListCallback(viewModel));
        ApiClient.getApi().getFreeTrial().enqueue(new DemoUrlCallback(viewModel));

        // An empty uid skips only the eligibility request. The charge-list and demo requests above
        // have already been sent.
        String uid = userManager.getUserInfo().getUid();
        String trialExtra = "";
        if (!StringUtils.isNullOrEmpty(null)) {
            trialExtra = null;
        }
        if (StringUtils.isNullOrEmpty(uid)) {
            AiLogger.logError("AuthPayViewModel", "fetchUserEligibleForTrial params invalid");
            return;
        }
        ApiClient.getApi().getUserEligibleForTrial(uid, trialExtra).enqueue(new TrialEligibilityCallback(viewModel));
    }

    /**
     * Runs after the views exist: it makes the status bar transparent with dark icons, and strikes
     * through the four old-price texts.
     */
    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);

        // The strike-through flag is ORed into the existing paint flags so other flags such as
        // anti-aliasing are kept.
        binding.oldPriceText1.setPaintFlags(binding.oldPriceText1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.oldPriceText2.setPaintFlags(binding.oldPriceText2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.oldPriceText3.setPaintFlags(binding.oldPriceText3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.oldPriceText4.setPaintFlags(binding.oldPriceText4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Handles coming back from WeChat while a payment is still pending.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (payPending) {
            long elapsed = System.currentTimeMillis() - payStartTime;
            // More than 60 000 ms since sendReq counts as failed straight away: the timeout is
            // cancelled and the failure dialog replaces the loading dialog.
            if (elapsed > 60_000L) {
                payPending = false;
                MainHandler.instance.handler.removeCallbacks(payTimeoutTask);
                hideLoadingDialog();
                showErrorDialog(getString(R.string.payment_failed), null);
            } else if (elapsed > 0) {
                MainHandler.instance.handler.removeCallbacks(payTimeoutTask);
                MainHandler.instance.handler.postDelayed(payTimeoutTask, elapsed);
            }
        }
    }

    /**
     * Builds the card text as the ai_free_trial string followed by the plan duration, for example
     * the string plus "7 days" for timeType "2" and count 7. The card becomes visible and
     * selectable only here.
     */
    public final void showFreeTrialInfo(ChargeInfo chargeInfo) {
        binding.freeTrialTimeText.setText(getString(R.string.ai_free_trial) + formatChargeDuration(chargeInfo));

        binding.freeTrialLayout.setVisibility(View.VISIBLE);
        binding.freeTrialLayout.setTag(chargeInfo);
    }

    /**
     * Fills the four plan cards from one half of the list and picks a default card. A null list or
     * fewer than 8 entries leaves the cards as they were.
     */
    public final void bindChargeList(List<ChargeInfo> chargeList) {
        if (chargeList == null || chargeList.size() < 8) {
            return;
        }
        // Regular plans sit at indices 0-3, discounted plans at 4-7.
        var info0 = chargeList.get(hasDiscount ? 4 : 0);
        var info1 = chargeList.get(hasDiscount ? 5 : 1);
        var info2 = chargeList.get(hasDiscount ? 6 : 2);
        var info3 = chargeList.get(hasDiscount ? 7 : 3);

        // The mapping is rotated: the group's second, third and fourth entries go to cards 1-3,
        // and its first entry goes to card 4. With hasDiscount true, index 5 fills card 1 and
        // index 4 fills card 4.
        binding.price1Layout.setTag(info1);
        binding.price2Layout.setTag(info2);
        binding.price3Layout.setTag(info3);
        binding.price4Layout.setTag(info0);

        // The price is "¥" plus the sale price, with the span over index 0 only, so just the
        // currency sign is drawn at half size. For example, "¥19.9" shows a small ¥.
        var priceStr = "¥" + info1.getSalePrice();
        var spannablePrice = new SpannableString(priceStr);
        spannablePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        var oldPriceStr = "¥" + info1.getOldPrice();
        var spannableOldPrice = new SpannableString(oldPriceStr);
        spannableOldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.timeText1.setText(formatChargeDuration(info1));
        binding.priceText1.setText(spannablePrice);
        // The struck-through old price is shown only for plans flagged isDiscount "1" and is
        // removed from the layout otherwise.
        binding.oldPriceText1.setVisibility("1".equals(info1.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.oldPriceText1.setText(spannableOldPrice);

        priceStr = "¥" + info2.getSalePrice();
        spannablePrice = new SpannableString(priceStr);
        spannablePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPriceStr = "¥" + info2.getOldPrice();
        spannableOldPrice = new SpannableString(oldPriceStr);
        spannableOldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.timeText2.setText(formatChargeDuration(info2));
        binding.priceText2.setText(spannablePrice);
        binding.oldPriceText2.setVisibility("1".equals(info2.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.oldPriceText2.setText(spannableOldPrice);

        priceStr = "¥" + info3.getSalePrice();
        spannablePrice = new SpannableString(priceStr);
        spannablePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPriceStr = "¥" + info3.getOldPrice();
        spannableOldPrice = new SpannableString(oldPriceStr);
        spannableOldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.timeText3.setText(formatChargeDuration(info3));
        binding.priceText3.setText(spannablePrice);
        binding.oldPriceText3.setVisibility("1".equals(info3.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.oldPriceText3.setText(spannableOldPrice);

        priceStr = "¥" + info0.getSalePrice();
        spannablePrice = new SpannableString(priceStr);
        spannablePrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPriceStr = "¥" + info0.getOldPrice();
        spannableOldPrice = new SpannableString(oldPriceStr);
        spannableOldPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.timeText4.setText(formatChargeDuration(info0));
        binding.priceText4.setText(spannablePrice);
        binding.oldPriceText4.setVisibility("1".equals(info0.getIsDiscount()) ? View.VISIBLE : View.GONE);
        binding.oldPriceText4.setText(spannableOldPrice);

        // The default selection goes to the first discounted plan, checked in group order (card 4
        // first, then cards 1-3), and falls back to card 1. It overwrites any earlier choice,
        // including the free-trial card, whenever the list is rebound.
        if ("1".equals(info0.getIsDiscount())) {
            selectOneCharge(binding.price4Layout);
        } else if ("1".equals(info1.getIsDiscount())) {
            selectOneCharge(binding.price1Layout);
        } else if ("1".equals(info2.getIsDiscount())) {
            selectOneCharge(binding.price2Layout);
        } else if ("1".equals(info3.getIsDiscount())) {
            selectOneCharge(binding.price3Layout);
        } else {
            selectOneCharge(binding.price1Layout);
        }
    }

    /**
     * Maps timeType "1" to the forever string, and "2", "3" and "4" to days, months and years
     * formatted with getTimeCount. A null plan or any other type gives an empty string.
     */
    public final String formatChargeDuration(ChargeInfo chargeInfo) {
        if (chargeInfo == null) {
            return "";
        }
        var timeType = chargeInfo.getTimeType();
        if ("1".equals(timeType)) {
            return getString(R.string.free_forever);
        } else if ("2".equals(timeType)) {
            return getString(R.string.days_format, chargeInfo.getTimeCount());
        } else if ("3".equals(timeType)) {
            return getString(R.string.months_format, chargeInfo.getTimeCount());
        } else if ("4".equals(timeType)) {
            return getString(R.string.years_format, chargeInfo.getTimeCount());
        }
        return "";
    }

    /**
     * Takes effect only when the view's tag is a ChargeInfo. Then all five cards are cleared and
     * only the tapped one is marked selected, so exactly one card shows as chosen.
     */
    public void selectOneCharge(View view) {
        if (view.getTag() instanceof ChargeInfo) {
            selectedChargeInfo = (ChargeInfo) view.getTag();

            binding.price1Layout.setSelected(false);
            binding.price2Layout.setSelected(false);
            binding.price3Layout.setSelected(false);
            binding.price4Layout.setSelected(false);
            binding.freeTrialLayout.setSelected(false);
            view.setSelected(true);
        }
    }


    /** Activates the trial or asks to pay for the chosen plan. */
    public final void loadPayInfo() {
        // Nothing is sent until the agreement box is checked. Otherwise the box shakes and a
        // warning toast is shown.
        if (!binding.checkBox.isChecked()) {
            ShakeAnimator.shake(binding.checkBox);
            ToastHelper.show(this, getString(R.string.activation_agreement_warn));
            return;
        }

        var chargeInfo = selectedChargeInfo;
        if (chargeInfo == null) {
            AiLogger.logError(tag, "selectedChargeInfo is null");
            return;
        }

        var chargeId = chargeInfo.getChargeId();
        // A charge ID of "0" marks the free trial, which is activated directly without WeChat.
        if (chargeId.equals("0")) {
            // The loading dialog cannot be cancelled by the user, so it stays until code dismisses
            // it.
            if (!loadingDialog.isAdded()) {
                loadingDialog.setCancelable(false);
                loadingDialog.show(getSupportFragmentManager(), tag);
            }
            var resultHandler = new AuthPayResultHandler(this);
            String uid = UserInfoHolder.instance.getUserInfo().getUid();
            String packageName = AppContextHolder.appContext.getPackageName();
            AiLogger.logInfo("AuthPayViewModel",
                    "userTrialActivation uid:" + uid + " chargeId:0 packageName:" + packageName + " bid:" + deviceBid
                    + " pid:" + devicePid + " mac:" + deviceMac + " deviceName:" + deviceName);
            if (!StringUtils.isNullOrEmpty(uid) && !StringUtils.isNullOrEmpty("0") && !StringUtils.isNullOrEmpty(packageName)
                    && deviceBid != null && devicePid != null && !StringUtils.isNullOrEmpty(deviceName)
                    && !StringUtils.isNullOrEmpty(deviceMac)) {
                TtsSettings config = ConfigHolder.instance;
                // An empty configured channel is sent as "-1".
                String channel = !StringUtils.isNullOrEmpty(config.channel) ? config.channel : "-1";
                ApiClient.getApi().userTrialActivation(uid, "0", packageName, deviceBid, devicePid, deviceMac, deviceName,
                        "0", channel, config.getAppVersion(), config.getDeviceModel())
                        .enqueue(new TrialActivationCallback(resultHandler));
                return;
            }
            AiLogger.logError("AuthPayViewModel", "userTrialActivation params invalid");
            // If any required value is missing, no request is made and the result handler's
            // failure path runs right away, so the caller sees the same outcome as a failed
            // activation.
            resultHandler.onAuthFailed();
            return;
        }


        // Checked before any pay request, so no order data is fetched when WeChat is not
        // installed.
        if (!wxApi.isWXAppInstalled()) {
            ToastHelper.show(this, getString(R.string.wechat_not_install));
            return;
        }


        // Every paid order is requested with payType "1".
        var payType = String.valueOf(1);
        var payDataHandler = new PaymentInfoErrorHandler(this);
        AiLogger.logInfo("AuthPayViewModel",
                "getPayData chargeId:" + chargeId + " payType:" + payType + " bid:" + deviceBid + " pid:" + devicePid
                + " mac:" + deviceMac + " deviceName:" + deviceName);
        // Paid orders require a MAC that passes MaskUtils.isAllowedAddress, while the trial path only needs
        // it non-empty. Any failed check shows the payment-info error without a request.
        if (!StringUtils.isNullOrEmpty(chargeId) && !StringUtils.isNullOrEmpty(payType) && deviceBid != null
                && devicePid != null && !StringUtils.isNullOrEmpty(deviceName) && MaskUtils.isAllowedAddress(deviceMac)) {
            TtsSettings config = ConfigHolder.instance;
            String channel = !StringUtils.isNullOrEmpty(config.channel) ? config.channel : "-1";
            ApiClient.getApi().getPayData(chargeId, payType, deviceBid, devicePid, deviceMac, deviceName, "0",
                    channel, config.getAppVersion(), config.getDeviceModel())
                    .enqueue(new PayDataCallback(payDataHandler));
            return;
        }
        payDataHandler.showPaymentInfoError();
    }

    /**
     * Dismissing can throw IllegalStateException, for example when the dialog was never added or
     * the activity state is already saved. That case is logged instead of crashing.
     */
    public final void hideLoadingDialog() {
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            AiLogger.logError(tag, "hideLoadingDialog error");
        }
    }


    /**
     * Synchronized on the activity so two deliveries of pay data cannot register listeners and arm
     * timeouts at the same time.
     */
    public final synchronized void startWechatPay(PayDataInfo payDataInfo) {
        var orderId = payDataInfo.getOrderId();
        PayData payData = payDataInfo.getPayData();
        // Without an order ID or pay data no listener is registered and WeChat is not called. Only
        // the failure dialog appears.
        if (StringUtils.isNullOrEmpty(orderId) || payData == null) {
            showErrorDialog(getString(R.string.payment_failed), null);
            return;
        }

        ItemEventListener payListener = event -> onWechatPayResult(orderId, event);
        // The listener is stored under this activity's tag, which replaces any earlier one, and
        // captures orderId for the polling that follows.
        EntryRegistry.instance.listeners.put(tag, payListener);

        // The PayReq is filled field by field from the server's pay data. WeChat checks these
        // values against the signature, so they must be passed on unchanged.
        PayReq req = new PayReq();
        req.appId = payData.getAppId();
        req.partnerId = payData.getPartnerId();
        req.prepayId = payData.getPrepayId();
        req.packageValue = payData.getPackageValue();
        req.nonceStr = payData.getNonceStr();
        req.timeStamp = payData.getTimeStamp();
        req.sign = payData.getSign();

        // sendReq returning true only means the request was handed to WeChat. The outcome comes
        // later through the listener, so a 60 000 ms timeout and the start time are recorded.
        if (wxApi.sendReq(req)) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.setCancelable(false);
                loadingDialog.show(getSupportFragmentManager(), tag);
            }
            MainHandler.instance.handler.removeCallbacks(payTimeoutTask);
            MainHandler.instance.handler.postDelayed(payTimeoutTask, 60_000L);
            payPending = true;
            payStartTime = System.currentTimeMillis();
        } else {
            // A refused hand-off clears the pending state and any timeout, so onResume does not
            // later report a second failure.
            payPending = false;
            MainHandler.instance.handler.removeCallbacks(payTimeoutTask);
            showErrorDialog(getString(R.string.payment_failed), null);
        }
    }

    /**
     * Handles the WeChat result. The event is cast to WechatRespHolder, so any other event type
     * registered under this tag throws ClassCastException.
     */
    public final void onWechatPayResult(String orderId, ItemEvent event) {
        BaseResp resp = ((WechatRespHolder) event).resp;
        int errCode = resp.errCode;
        String errMsg = resp.errStr;
        AiLogger.logInfo(tag, "onEvent: type = " + 100 + ", code = " + errCode + ", msg = " + errMsg);
        // The listener is removed first, so each launched payment gets exactly one result.
        // Clearing payPending and the timeout keeps onResume and onPayTimeout from showing a
        // failure afterwards.
        EntryRegistry.instance.listeners.remove(tag);

        payPending = false;
        MainHandler.instance.handler.removeCallbacks(payTimeoutTask);

        // On success, the loading dialog stays up while the order is polled. Any earlier poll
        // timer is cancelled and viewModel.paid is reset, so only one OrderPollTimer reports to
        // the new PaymentResultHandler.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            var resultHandler = new PaymentResultHandler(this);
            if (StringUtils.isNullOrEmpty(orderId)) {
                AiLogger.logError("AuthPayViewModel", "checkOrderPayState error");
                return;
            }
            CountDownTimer timer = viewModel.orderTimer;
            if (timer != null) {
                timer.cancel();
            }
            viewModel.paid = false;
            viewModel.orderTimer = new OrderPollTimer(viewModel, orderId, resultHandler);
            viewModel.orderTimer.start();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // Cancel and failure are shown 500 ms later through the main handler, each hiding the
            // loading dialog first.
            MainHandler.instance.handler.postDelayed(this::onPayCancel, 500);
        } else {
            MainHandler.instance.handler.postDelayed(this::onPayFailed, 500);
        }
    }

    /**
     * If the fragment state is already saved, showing a dialog would throw, so it returns and
     * leaves payPending true. onResume then sees more than 60 000 ms elapsed and shows the
     * failure.
     */
    public final void onPayTimeout() {
        if (getSupportFragmentManager().isStateSaved()) return;
        payPending = false;
        hideLoadingDialog();
        showErrorDialog(getString(R.string.payment_failed), null);
    }

    public final void onPayCancel() {
        hideLoadingDialog();
        showErrorDialog(getString(R.string.pay_cancel), null);
    }

    public final void onPayFailed() {
        hideLoadingDialog();
        showErrorDialog(getString(R.string.payment_failed), null);
    }


    /**
     * One shared dialog: while it is showing, a new message is dropped. It has no cancel button
     * and cannot be dismissed by back, and listener may be null.
     */
    public final void showErrorDialog(String string, ConfirmListener listener) {
        if (errorDialog.isAdded()) return;
        errorDialog.showCancel = false;
        errorDialog.setCancelable(false);
        errorDialog.title = getString(R.string.tip);
        errorDialog.message = string;
        errorDialog.listener = listener;
        errorDialog.show(getSupportFragmentManager(), tag);
    }
}
