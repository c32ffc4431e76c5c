package com.selviro.ai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mivarex.flutter_toolbox.Host;
import com.selviro.ai.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private <T extends Activity> T open(Class<T> type) {
        Host host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        T activity = Robolectric.buildActivity(type, new Intent(host.app(), type)).setup().get();
        host.idle();
        return activity;
    }

    @Test public void conv() { assertNotNull(open(ConvTranslationActivity.class).binding); }
    @Test public void simul() { assertNotNull(open(SimulInterpActivity.class).binding); }
    @Test public void simulList() { assertNotNull(open(SimulInterpListActivity.class).binding); }
    @Test public void voice() { assertNotNull(open(VoiceTranslationActivity.class).binding); }
    @Test public void mt() { assertNotNull(open(MachineTranslationActivity.class).binding); }
    @Test public void freeTalk() { assertNotNull(open(FreeTalkActivity.class).binding); }
    @Test public void chat() { assertNotNull(open(AIChatActivity.class).binding); }
    @Test public void call() { assertNotNull(open(AIChatCallActivity.class).binding); }
    @Test public void draw() { assertNotNull(open(AIDrawActivity.class).binding); }
    @Test public void recordList() { assertNotNull(open(RecordListActivity.class).binding); }
    @Test public void record() { assertNotNull(open(RecordActivity.class).binding); }
    @Test public void home() { assertNotNull(open(AIHomeActivity.class).binding); }
    @Test public void login() { assertNotNull(open(LoginActivity.class).binding); }
    @Test public void register() { assertNotNull(open(RegisterActivity.class).binding); }
    @Test public void retrieve() { assertNotNull(open(RetrievePasswordActivity.class).binding); }
    @Test public void userInfo() { assertNotNull(open(UserInfoActivity.class).binding); }
    @Test public void settings() { assertNotNull(open(SettingsActivity.class).binding); }
    @Test public void authPay() { assertNotNull(open(AuthPayActivity.class).binding); }
    @Test public void authDevices() { assertNotNull(open(AuthDeviceListActivity.class).binding); }
    @Test public void logs() { assertNotNull(open(LogFileActivity.class).binding); }
    @Test public void web() { assertNotNull(open(WebActivity.class).binding); }
    @Test public void scan() { assertTrue(open(QRCodeScanActivity.class).getCameraScan() != null); }
}
