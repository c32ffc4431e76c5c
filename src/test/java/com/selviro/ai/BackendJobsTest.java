package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.mivarex.flutter_toolbox.Host;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.WebActivity;

import api.ApiClient;
import api.ApiService;
import hosts.AiApiServer;

import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import pig.PreferenceStore;
import pig.SignUtils;
import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.ThirdUserInfo;
import rabbit.UserInfoHolder;
import rabbit.WechatLoginHolder;
import sheep.CommonDialogFragment;

/**
 * The account, licence and plan jobs against the module's backend stand-in (hosts.AiApiServer on
 * 127.0.0.1, a free port), from behind the native customer check (BehindCheck).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    private Host startBehindCheck() {
        Host host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        return host;
    }

    /** The message of the tip dialog a screen shows next; the dialog is closed for the next one. */
    private static String tip(Host host, Supplier<CommonDialogFragment> dialog) {
        host.waitUntil(() -> dialog.get() != null && dialog.get().isAdded(), 5000);
        assertTrue("no tip shown", dialog.get() != null && dialog.get().isAdded());
        String message = dialog.get().message;
        dialog.get().dismiss();
        host.idle();
        return message;
    }

    /** The user confirms the permission tip on screen and allows what the app then asks for. */
    private static void allow(Host host, String... permissions) throws Exception {
        host.click("tv_ok");
        for (String permission : permissions) {
            host.step("grant " + permission);
        }
    }

    /** A finger taps the words of a link (a span) inside the text view ID; its page's URL. */
    private static String tapLink(Host host, String id, String words) {
        android.widget.TextView text = (android.widget.TextView) host.find(id);
        android.text.Layout layout = text.getLayout();
        int start = text.getText().toString().indexOf(words);
        float x = text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + words.length() - 1)) / 2;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(layout.getLineForOffset(start)) + layout.getLineBottom(layout.getLineForOffset(start))) / 2f;
        host.click(id + " " + (int) (100 * x / text.getWidth()) + "% " + (int) (100 * y / text.getHeight()) + "%");
        return shadowOf(((WebActivity) host.top()).binding.webView).getLastLoadedUrl();
    }

    /** An account registered through the backend with the code sent to it, signed in. */
    private static void signedIn(AiApiServer server, String account, String password) throws Exception {
        ApiService api = ApiClient.getApi();
        api.sendVcode("86", account, "1", "0").execute();
        api.register("86", account, server.codeInbox.get(account), SignUtils.hmacSha1Hex(password)).execute();
        PreferenceStore.getInstance().putString("user_info", pig.GsonHolder.gson.toJson(
                api.login("1", "86", account, SignUtils.hmacSha1Hex(password)).execute().body().getData().getUserInfo()));
        UserInfoHolder.instance.userInfo = null;
        UserInfoHolder.instance.isLoadedUnderAccount = true;
    }

    /** An account registered with the code sent to it signs in on the login screen. */
    @Test
    public void loginSignsInWithTheRegisteredPassword() throws Exception {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.running();
        ApiService api = ApiClient.getApi();
        String phone = "13800000012";
        assertEquals(0, api.sendVcode("86", phone, "1", "0").execute().body().getErrorCode());
        assertEquals(0, api.register("86", phone, server.codeInbox.get(phone),
                SignUtils.hmacSha1Hex("secret12")).execute().body().getErrorCode());

        // The user cache is process-wide: a user an earlier test left there is forgotten first.
        UserInfoHolder.instance.userInfo = null;
        UserInfoHolder.instance.isLoadedUnderAccount = false;
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.binding.account.setText(phone);
        screen.binding.input.setText("secret12");
        screen.binding.agreeCheckBox.setChecked(true);
        screen.binding.login.performClick();
        // The token the backend answered is stored, and the user fetched, as the login completes.
        host.waitUntil(() -> !PreferenceStore.getInstance().prefs.getString("user_token", "").isEmpty()
                && UserInfoHolder.instance.getUserInfo() != null, 5000);
        assertFalse(PreferenceStore.getInstance().prefs.getString("user_token", "").isEmpty());
        assertTrue(UserInfoHolder.instance.isLoadedUnderAccount);
        assertEquals(phone, UserInfoHolder.instance.getUserInfo().getUserName());
    }

    /**
     * With the device and licence Dart hands over, opening simultaneous interpretation on
     * the AI home asks the licence server, which refuses both the query and the activation; the
     * home shows the refusal and opens nothing.
     */
    @Test
    public void licenceRefusalIsShownOnTheHome() throws Exception {
        Host host = startBehindCheck();
        String api = "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.";
        host.send(api + "setDeviceId", Arrays.asList("AA:BB:CC:DD:EE:FF"));
        host.send(api + "setAuthLicense", Arrays.asList("LIC-1"));
        // what FeatureAi.init takes from the customer record behind the check
        AuthManager manager = AuthManagerHolder.instance;
        manager.bid = "b1";
        manager.pid = "p1";
        host.open(new Intent(host.app(), AIHomeActivity.class));
        AIHomeActivity home = (AIHomeActivity) host.top();
        host.click("ll_device");
        assertTrue(home.deviceDialog.isAdded());
        home.deviceDialog.dismiss();
        host.click("bt_si");
        // the microphone refused and Bluetooth allowed, the entry asks again only for the microphone
        host.click("tv_ok");
        host.step("deny " + Manifest.permission.RECORD_AUDIO);
        host.step("grant " + Manifest.permission.BLUETOOTH_CONNECT);
        host.click("bt_si");
        host.click("tv_ok");
        assertTrue(host.step("screen").contains("asks permission: " + Manifest.permission.RECORD_AUDIO + "\n"));
        host.step("grant " + Manifest.permission.RECORD_AUDIO);
        host.waitUntil(() -> home.tipDialog.isAdded(), 5000);
        assertTrue(home.tipDialog.isAdded());
        assertTrue(home.tipDialog.message, home.tipDialog.message.startsWith(
                home.getString(R.string.auth_fail) + "\uff08" + AiApiServer.LICENSE_REFUSED + "\uff09"));
        assertFalse(manager.isLicenseValid());
        assertSame(home, host.top());
    }

    /** Device auth from the AI home: the code typed in its scanner asks to confirm the device. */
    @Test
    public void homeScanAsksToConfirmTheDevice() throws Exception {
        Host host = startBehindCheck();
        host.send("dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.setDeviceId", Arrays.asList("AA:BB:CC:DD:EE:FF"));
        host.open(new Intent(host.app(), AIHomeActivity.class));
        AIHomeActivity home = (AIHomeActivity) host.top();
        home.scanLauncher.launch(new Intent(home, QRCodeScanActivity.class));
        host.idle();
        QRCodeScanActivity scan = (QRCodeScanActivity) host.top();
        scan.findViewById(R.id.tv_manual_input).performClick();
        host.idle();
        android.app.Dialog entry = scan.manualInputDialog.getDialog();
        ((android.widget.EditText) entry.findViewById(R.id.tv_msg)).setText("b7,p7,LIC-7");
        entry.findViewById(R.id.tv_ok).performClick();
        host.idle();
        assertTrue(home.confirmDialog.isAdded());
        assertTrue(home.confirmDialog.message, home.confirmDialog.message.contains("AA:BB:CC:DD:EE:FF"));
    }

    /**
     * The plans and the trial plan arrive; "Activate now" asks to pay for the chosen plan,
     * which needs WeChat, not installed: the screen says so and nothing is paid. For the trial it
     * asks the licence server, which refuses; the device list then shows the device, unlicensed.
     * The activation agreement's link opens the page the backend's settings name.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void plansArriveAndStayUnpaid() throws Exception {
        Host host = startBehindCheck();
        PreferenceStore.getInstance().putString("user_info", "{\"uid\":\"u9\",\"userName\":\"13800000019\"}");
        String mac = "AA:BB:CC:DD:EE:14";
        host.open(new Intent(host.app(), AuthPayActivity.class)
                .putExtra("device_name", "Buds").putExtra("device_mac", mac));
        AuthPayActivity screen = (AuthPayActivity) host.top();
        host.waitUntil(() -> screen.binding.price1Layout.getTag() != null && screen.binding.freeTrialLayout.getTag() != null, 5000);
        host.step("click tv_price_1");
        host.step("click cb_user_agree_check 3% 50%");
        host.step("click tv_activate_now");
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.wechat_not_install), toast.getText().toString());
        assertFalse(screen.viewModel.paid);

        assertEquals(screen.getString(R.string.ai_free_trial) + screen.getString(R.string.days_format, 7),
                screen.binding.freeTrialTimeText.getText().toString());
        host.step("click ll_free_trial");
        host.step("wait 600");
        host.step("click tv_activate_now");
        assertEquals(screen.getString(R.string.auth_fail), tip(host, () -> screen.errorDialog));
        host.waitUntil(() -> rabbit.ConfigHolder.instance.taskMap.containsKey("en"), 10000);
        assertEquals(System.getProperty("ai.api.base_url") + "activation/en.html",
                tapLink(host, "cb_user_agree_check", screen.getString(R.string.activation_agreement_span)));
        host.step("back");
        host.open(new Intent(host.app(), com.selviro.ai.ui.AuthDeviceListActivity.class));
        String shown = String.format(screen.getString(R.string.mac_format), mac);
        host.waitUntil(() -> host.find(shown) != null, 5000);
        android.view.View row = (android.view.View) host.find(shown).getParent();
        assertEquals("Buds", ((android.widget.TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(String.format(screen.getString(R.string.activation_format), screen.getString(R.string.expired)),
                ((android.widget.TextView) row.findViewById(R.id.tv_activation_status)).getText().toString());
    }

    /**
     * Register (from the login screen's link): the code is sent to the account; a wrong
     * code is refused as the backend checks it, the code sent signs the account up.
     */
    @Test
    public void registerRefusesAWrongCodeAndAcceptsTheSentOne() {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.running();
        host.open(new Intent(host.app(), LoginActivity.class));
        ((LoginActivity) host.top()).binding.register.performClick();
        host.idle();
        RegisterActivity screen = (RegisterActivity) host.top();
        String phone = "13800000112";
        screen.binding.passwordInput.setText(phone);
        screen.binding.forgetPasswordText.performClick();
        assertEquals(screen.getString(R.string.get_vcode_success), tip(host, () -> screen.tipDialog));
        screen.binding.phoneInput.setText("secret12");
        screen.binding.codeInput.setText("secret12");
        screen.binding.agreementCheckBox.setChecked(true);
        String sent = server.codeInbox.get(phone);
        screen.binding.confirmInput.setText(sent.equals("000000") ? "111111" : "000000");
        screen.binding.protocolText.performClick();
        assertEquals(ResponseCode.getCodeString(screen, AiApiServer.VCODE_ERROR), tip(host, () -> screen.tipDialog));
        screen.binding.confirmInput.setText(sent);
        screen.binding.protocolText.performClick();
        assertEquals(screen.getString(R.string.register_success), tip(host, () -> screen.tipDialog));
    }

    /**
     * Retrieve password (from the login screen's link): with the code sent, the new
     * password replaces the old one at the backend.
     */
    @Test
    public void retrievedPasswordReplacesTheOldOne() throws Exception {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.running();
        String phone = "13800000212";
        signedIn(server, phone, "secret12");
        host.open(new Intent(host.app(), LoginActivity.class));
        ((LoginActivity) host.top()).binding.forgetPassword.performClick();
        host.idle();
        RetrievePasswordActivity screen = (RetrievePasswordActivity) host.top();
        screen.binding.userIdInput.setText(phone);
        host.click("tv_get_vcode");
        tip(host, () -> screen.tipDialog);
        // the code is sent: no second one until the countdown ends
        assertFalse(screen.binding.getVcodeView.isEnabled());
        screen.binding.vcodeInput.setText(server.codeInbox.get(phone));
        screen.binding.passwordInput.setText("newpass34");
        screen.binding.passwordAgainInput.setText("newpass34");
        host.click("tv_retrieve_password");
        tip(host, () -> screen.tipDialog);
        ApiService api = ApiClient.getApi();
        assertEquals(AiApiServer.PASSWORD_ERROR,
                api.login("1", "86", phone, SignUtils.hmacSha1Hex("secret12")).execute().body().getErrorCode());
        assertEquals(0, api.login("1", "86", phone, SignUtils.hmacSha1Hex("newpass34")).execute().body().getErrorCode());
    }

    /**
     * Edit info: the user's page opens the email screen; a wrong code is refused, the code
     * sent to the new address changes the email.
     */
    @Test
    public void userInfoChangesTheEmailWithTheSentCode() throws Exception {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.running();
        signedIn(server, "13800000312", "secret12");
        host.open(new Intent(host.app(), UserInfoActivity.class));
        UserInfoActivity info = (UserInfoActivity) host.top();
        assertEquals("13800000312", info.binding.statusText.getText().toString());
        // The email row of a user without email reads its label, where the finger taps it
        assertEquals("", host.click(info.getString(R.string.email)));
        EditEmailActivity screen = (EditEmailActivity) host.top();
        String email = "me@example.org";
        screen.binding.tvUserId.setText(email);
        host.click("tv_get_vcode");
        tip(host, () -> screen.tipDialog);
        String sent = server.codeInbox.get(email);
        screen.binding.tvVcode.setText(sent.equals("000000") ? "111111" : "000000");
        screen.binding.tvChange.performClick();
        assertEquals(ResponseCode.getCodeString(screen, AiApiServer.VCODE_ERROR), tip(host, () -> screen.tipDialog));
        // $code is the code sent last (the mail's, after the phone's sign-up code)
        host.step("inbox");
        assertEquals("", host.step("type tv_vcode $code"));
        screen.binding.tvChange.performClick();
        assertEquals(screen.getString(R.string.modification_successful), tip(host, () -> screen.tipDialog));
        assertEquals(email, UserInfoHolder.instance.getUserInfo().getEmail());
        // back on the user page, which takes the backend's copy; its next showing keeps the email
        Object local = UserInfoHolder.instance.userInfo;
        screen.finish();
        host.idle();
        host.waitUntil(() -> UserInfoHolder.instance.userInfo != local, 5000);
        host.open(new Intent(host.app(), UserInfoActivity.class));
        assertEquals(email, ((UserInfoActivity) host.top()).binding.titleText.getText().toString());
    }

    /** Edit info: the nickname the user types shows on the user's page once it is saved. */
    @Test
    public void userInfoShowsTheSavedNickname() throws Exception {
        Host host = startBehindCheck();
        signedIn(AiApiServer.running(), "13800000912", "secret12");
        host.open(new Intent(host.app(), UserInfoActivity.class));
        UserInfoActivity info = (UserInfoActivity) host.top();
        info.binding.thirdItemLayout.performClick();
        host.idle();
        host.step("type tv_msg Nick912");
        host.click("tv_ok");
        assertEquals(info.getString(R.string.modification_successful), tip(host, () -> info.confirmDialog));
        assertEquals("Nick912", info.binding.detailText.getText().toString());
    }

    /**
     * Edit password and phone from the user's page: each with the code sent; the backend
     * then takes the new password, and the page's account shows the new phone.
     */
    @Test
    public void userInfoChangesThePasswordAndThePhone() throws Exception {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.running();
        String phone = "13800000512";
        signedIn(server, phone, "secret12");
        host.open(new Intent(host.app(), UserInfoActivity.class));
        UserInfoActivity info = (UserInfoActivity) host.top();
        info.binding.fourthItemLayout.performClick();
        host.idle();
        EditPasswordActivity password = (EditPasswordActivity) host.top();
        password.binding.inputC.setText(phone);
        password.binding.label.performClick();
        tip(host, () -> password.tipDialog);
        password.binding.inputD.setText(server.codeInbox.get(phone));
        password.binding.inputA.setText("newpass56");
        password.binding.inputB.setText("newpass56");
        password.binding.hint.performClick();
        assertEquals(password.getString(R.string.modification_successful), tip(host, () -> password.tipDialog));
        assertEquals(0, ApiClient.getApi().login("1", "86", phone, SignUtils.hmacSha1Hex("newpass56")).execute().body().getErrorCode());
        password.finish();
        host.idle();
        info.binding.fifthItemLayout.performClick();
        host.idle();
        EditPhoneActivity edit = (EditPhoneActivity) host.top();
        String newPhone = "13900000512";
        edit.binding.tvUserId.setText(newPhone);
        edit.binding.tvGetVcode.performClick();
        tip(host, () -> edit.tipDialog);
        edit.binding.tvVcode.setText(server.codeInbox.get(newPhone));
        edit.binding.tvChange.performClick();
        assertEquals(edit.getString(R.string.modification_successful), tip(host, () -> edit.tipDialog));
        assertEquals(newPhone, UserInfoHolder.instance.getUserInfo().getUserName());
        Object local = UserInfoHolder.instance.userInfo;
        edit.finish();
        host.idle();
        host.waitUntil(() -> UserInfoHolder.instance.userInfo != local, 5000);
        host.open(new Intent(host.app(), UserInfoActivity.class));
        assertEquals(newPhone, ((UserInfoActivity) host.top()).binding.statusText.getText().toString());
    }

    /**
     * The user's page: its avatar row opens the photo chooser, a picture the user picks
     * from the album is uploaded and shows as the avatar; its back arrow closes the page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userInfoAvatarRowUploadsAPictureAndBackArrowCloses() throws Exception {
        Host host = startBehindCheck();
        signedIn(AiApiServer.running(), "13800000612", "secret12");
        host.open(new Intent(host.app(), UserInfoActivity.class));
        UserInfoActivity info = (UserInfoActivity) host.top();
        assertEquals("", host.click(info.getString(R.string.avatar)));
        assertEquals("", host.click("tv_choose_photo"));
        java.io.File picture = java.io.File.createTempFile("avatar", ".png");
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(host.step("pick " + picture).contains(Intent.ACTION_GET_CONTENT));
        assertEquals(info.getString(R.string.modification_successful), tip(host, () -> info.confirmDialog));
        Supplier<Integer> shown = () -> {
            android.graphics.drawable.Drawable d = info.binding.avatarImage.getDrawable();
            return d instanceof android.graphics.drawable.BitmapDrawable
                    ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getPixel(2, 2) : 0;
        };
        host.waitUntil(() -> shown.get() == android.graphics.Color.RED, 15000);
        assertEquals(android.graphics.Color.RED, (int) shown.get());
        assertEquals("", host.click("iv_back"));
        assertTrue(info.isFinishing());
    }

    /**
     * WeChat login: WeChat is not installed here, so the login screen says so; from behind
     * it (WeChat's user info in hand) the backend signs the WeChat user in, and a user without a
     * phone is taken to bind one: a wrong code refused, the code sent accepted. The user
     * agreement's link opens the page the backend's settings name for Chinese.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wechatUserSignsInAndBindsAPhone() throws Exception {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.running();
        elephant.LocaleUtils.setLocale(host.app(), "zh", "CN");
        // opened as the user page opens it after a logout, without going on to the AI home
        host.open(new Intent(host.app(), LoginActivity.class).putExtra("is_auto_jump_ai", false));
        LoginActivity login = (LoginActivity) host.top();
        host.waitUntil(() -> rabbit.ConfigHolder.instance.sceneMap.containsKey("zh"), 10000);
        assertEquals(System.getProperty("ai.api.base_url") + "agreement/zh.html",
                tapLink(host, "cb_user_agree_check", login.getString(R.string.ai_user_agreement)));
        host.step("back");
        login.binding.agreeCheckBox.setChecked(true);
        login.binding.wechatLayout.performClick();
        host.idle();
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(login.getString(R.string.wechat_not_install), toast.getText().toString());
        // what WechatUserInfoCallback hands over once WeChat answered
        WechatLoginHolder.instance.listeners.add(login.wechatListener);
        WechatLoginHolder.instance.onLoginSuccess(new ThirdUserInfo("open-1", "Wei", ""));
        host.waitUntil(() -> host.top() instanceof BindPhoneActivity, 5000);
        BindPhoneActivity screen = (BindPhoneActivity) host.top();
        assertFalse(PreferenceStore.getInstance().prefs.getString("user_token", "").isEmpty());
        String phone = "13800000412";
        screen.binding.input1.setText(phone);
        screen.binding.text2.performClick();
        tip(host, () -> screen.tipDialog);
        String sent = server.codeInbox.get(phone);
        screen.binding.input2.setText(sent.equals("000000") ? "111111" : "000000");
        screen.binding.text1.performClick();
        assertEquals(ResponseCode.getCodeString(screen, AiApiServer.VCODE_ERROR), tip(host, () -> screen.tipDialog));
        screen.binding.input2.setText(sent);
        screen.binding.text1.performClick();
        assertEquals(screen.getString(R.string.modification_successful), tip(host, () -> screen.tipDialog));
    }

    /**
     * Licence switch by QR code (the settings row's action): camera allowed, the scanner's
     * manual entry takes "bid,pid,licence", the device is confirmed, and the licence server
     * refuses the switch: the settings show the refusal. The request carries the code's bid and pid.
     * The device confirmed is the one chosen on the home's device row: the bonded earbuds, listed
     * there while connected as the phone's audio output.
     */
    @Test
    public void scannedLicenceSwitchIsRefused() throws Exception {
        Host host = startBehindCheck();
        String buds = com.mivarex.flutter_toolbox.HostApp.EARBUDS_MAC;
        host.step("bluetooth on");
        host.step("grant " + Manifest.permission.BLUETOOTH_CONNECT);
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(buds).createBond();
        host.step("wait 1500");
        host.step("headset on " + buds);
        host.open(new Intent(host.app(), AIHomeActivity.class));
        AIHomeActivity home = (AIHomeActivity) host.top();
        host.click("tv_device_name");
        assertEquals(1, home.deviceDialog.devices.size());
        String listed = host.step("screen");
        assertTrue(listed, listed.contains("#tv_device_name \"Black Shark BT Earphones\"") && listed.contains("#tv_mac \"" + buds + "\""));
        host.click("Black Shark BT Earphones");
        host.step("headset off " + buds);
        host.click("tv_device_name");
        assertTrue(home.deviceDialog.devices.isEmpty());
        host.step("back");
        SettingsActivity settings = scanner(host);
        QRCodeScanActivity scan = (QRCodeScanActivity) host.top();
        scan.findViewById(R.id.tv_manual_input).performClick();
        host.idle();
        android.app.Dialog entry = scan.manualInputDialog.getDialog();
        ((android.widget.EditText) entry.findViewById(R.id.tv_msg)).setText("b7\uff0cp7,LIC-7");
        entry.findViewById(R.id.tv_ok).performClick();
        host.idle();
        assertTrue(scan.isFinishing() || scan.isDestroyed());
        assertEquals(settings.getString(R.string.auth_device_confirm_tip, "Black Shark BT Earphones", buds), settings.deviceDialog.message);
        refused(host, settings, "b7", "p7", "LIC-7");
    }

    /**
     * The licence's QR code picked from the album (a PNG on the phone) is read from the
     * picture's pixels, and the licence server refuses the switch it names.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void licenceQrPickedFromTheAlbumIsRefused() throws Exception {
        Host host = startBehindCheck();
        SettingsActivity settings = scanner(host);
        java.io.File qr = new java.io.File(host.app().getCacheDir(), "licence-qr.png");
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("b8,p8,LIC-8", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = code.get(i % 200, i / 200) ? 0xff000000 : 0xffffffff;
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(qr)) {
            android.graphics.Bitmap.createBitmap(pixels, 200, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("", host.step("click tv_photo_pick"));
        host.step("pick " + qr);
        host.waitUntil(() -> settings.deviceDialog.isAdded(), 10000);
        refused(host, settings, "b8", "p8", "LIC-8");
    }

    /** The settings' licence switch, camera allowed: the QR scanner is on top. */
    private static SettingsActivity scanner(Host host) throws Exception {
        host.send("dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.setDeviceId", Arrays.asList("AA:BB:CC:DD:EE:FF"));
        host.open(new Intent(host.app(), SettingsActivity.class));
        SettingsActivity settings = (SettingsActivity) host.top();
        settings.binding.switchLicenseLayout.performClick();
        host.idle();
        allow(host, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        // that tap's action found the permission hint still closing and showed nothing: a second tap
        settings.binding.switchLicenseLayout.performClick();
        host.idle();
        host.click("tv_ok");
        allow(host, Manifest.permission.CAMERA);
        assertTrue(host.top() instanceof QRCodeScanActivity);
        return settings;
    }

    /** The user confirms the device; the licence server refuses the switch to the code's licence. */
    private static void refused(Host host, SettingsActivity settings, String bid, String pid, String licence) {
        AiApiServer server = AiApiServer.running();
        assertTrue(settings.deviceDialog.isAdded());
        settings.deviceDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        host.waitUntil(() -> settings.messageDialog.isAdded(), 5000);
        assertTrue(settings.messageDialog.message, settings.messageDialog.message.startsWith(
                settings.getString(R.string.ai_unbind_failed) + "\uff08" + AiApiServer.LICENSE_REFUSED + "\uff09"));
        assertEquals(bid, server.lastForm.get("license/switch").get("action"));
        assertEquals(pid, server.lastForm.get("license/switch").get("app_id"));
        assertEquals(licence, server.lastForm.get("license/switch").get("license"));
    }

    /** The code requests of the bind and edit phone screens carry the area code they show. */
    @Test
    public void phoneCodeRequestsCarryTheShownAreaCode() throws Exception {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.running();
        signedIn(server, "13800000712", "secret12");
        host.open(new Intent(host.app(), BindPhoneActivity.class));
        BindPhoneActivity bind = (BindPhoneActivity) host.top();
        bind.binding.input1.setText("13800000713");
        bind.binding.text2.performClick();
        tip(host, () -> bind.tipDialog);
        assertEquals("86", server.lastForm.get("user/send_code").get("area_code"));
        host.open(new Intent(host.app(), EditPhoneActivity.class));
        EditPhoneActivity edit = (EditPhoneActivity) host.top();
        edit.binding.tvUserId.setText("13800000714");
        edit.binding.tvGetVcode.performClick();
        tip(host, () -> edit.tipDialog);
        assertEquals("86", server.lastForm.get("user/send_code").get("area_code"));
    }

    /** The bind screen's "not bound" row closes it. */
    @Test
    public void bindPhoneClosesByItsNotBoundRow() {
        Host host = startBehindCheck();
        host.open(new Intent(host.app(), BindPhoneActivity.class));
        BindPhoneActivity bind = (BindPhoneActivity) host.top();
        host.click("tv_not_bind");
        assertTrue(bind.isFinishing());
    }

    /** The password screen asks no code for a malformed account; a code sent locks its button. */
    @Test
    public void editPasswordSendsNoCodeToAMalformedAccountAndLocksTheButton() throws Exception {
        Host host = startBehindCheck();
        signedIn(AiApiServer.running(), "13800000812", "secret12");
        host.open(new Intent(host.app(), EditPasswordActivity.class));
        EditPasswordActivity screen = (EditPasswordActivity) host.top();
        screen.binding.inputC.setText("12345");
        screen.binding.label.performClick();
        assertEquals(screen.getString(R.string.email_format_error), tip(host, () -> screen.tipDialog));
        assertTrue(screen.binding.label.isEnabled());
        screen.binding.inputC.setText("13800000812");
        screen.binding.label.performClick();
        assertEquals(screen.getString(R.string.get_vcode_success), tip(host, () -> screen.tipDialog));
        assertFalse(screen.binding.label.isEnabled());
    }

    /** In Chinese (area code +86) the login screen asks for a phone number or an email. */
    @Test
    public void loginInChineseAsksForAPhoneOrEmail() {
        Host host = startBehindCheck();
        elephant.LocaleUtils.setLocale(host.app(), "zh", "CN");
        host.open(new Intent(host.app(), LoginActivity.class));
        LoginActivity login = (LoginActivity) host.top();
        assertEquals(login.getString(R.string.please_input_phone_or_email), String.valueOf(login.binding.account.getHint()));
    }
}
