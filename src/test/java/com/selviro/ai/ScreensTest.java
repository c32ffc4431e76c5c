package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivarex.flutter_toolbox.Host;
import com.iflytek.sparkchain.core.SpeechStandIn;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pig.PreferenceStore;
import rabbit.DatabaseHolder;
import wolf.RecordInfoRow;
import wolf.RecordInfoSummary;

/**
 * The module's screens from behind the native customer check (BehindCheck): the app is started as
 * Dart starts it, then each job's screen is opened as FeatureAi or the AI home opens it. The SDKs
 * have no keys here, so the engines refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Host host;

    private <T extends Activity> T open(Class<T> type) {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        T activity = Robolectric.buildActivity(type, new Intent(host.app(), type)).setup().get();
        host.idle();
        return activity;
    }

    /** Room refuses the main thread; the test's own writes run on a worker. */
    private static void inBackground(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Job 2: the two speakers' languages (cn and en by default) are shown on their buttons. */
    @Test
    public void conversationShowsBothSpeakersLanguages() {
        ConvTranslationActivity screen = open(ConvTranslationActivity.class);
        assertEquals(screen.getString(R.string.language_chinese), screen.binding.tvLanguageA.getText().toString());
        assertEquals(screen.getString(R.string.language_english), screen.binding.tvLanguageB.getText().toString());
    }

    /**
     * Job 2 end to end behind the key lookup: speaker A talks (Chinese), the RTASR stand-in hears a
     * sentence and its translation, and the conversation shows both on one A item.
     */
    @Test
    public void conversationShowsTheRecognisedSentenceAndItsTranslation() {
        ConvTranslationActivity screen = open(ConvTranslationActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        screen.role = Role.A;
        deer.RecordSink sink = BehindCheck.rtasrRunning(screen.viewModel.recognizer, Role.A.name(), "cn", "en", true);
        byte[] speech = BehindCheck.pcm(500, 4000);
        byte[] quiet = BehindCheck.pcm(700, 0);
        sink.onData(speech, speech.length);
        sink.onData(quiet, quiet.length);
        host.waitUntil(() -> screen.adapter.getItemCount() == 1
                && !screen.adapter.getCurrentList().get(0).getTrans().isEmpty(), 5000);
        ChatListItem item = screen.adapter.getCurrentList().get(0);
        assertEquals(Role.A, item.getRole());
        assertFalse(item.getSrc().isEmpty());
        assertEquals(SpeechStandIn.translate(item.getSrc(), "cn", "en"), item.getTrans());
        screen.viewModel.recognizer.stopRecognition();
    }

    /**
     * Job 10 end to end behind the key lookup: a recording is transcribed by the RTASR stand-in
     * (the part is listed while recording) and saved as a WAV-headed file holding all its audio.
     */
    @Test
    public void recordingIsTranscribedAndSavedWithItsAudio() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        Intent intent = new Intent(host.app(), RecordActivity.class).putExtra("lang", "cn");
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        host.idle();
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        screen.viewModel.sessionId = "cn";
        deer.RecordSink sink = BehindCheck.rtasrRunning(screen.viewModel.recognizer, "RecordViewModel", "cn", "", false);
        byte[] speech = BehindCheck.pcm(500, 4000);
        byte[] quiet = BehindCheck.pcm(700, 0);
        sink.onStart();
        sink.onData(speech, speech.length);
        sink.onData(quiet, quiet.length);
        sink.onStop();
        host.waitUntil(() -> screen.adapter.getItemCount() == 1, 5000);
        String heard = ((RecordPartListItem) screen.adapter.getCurrentList().get(0)).getData();
        assertFalse(heard.isEmpty());
        screen.viewModel.recognizer.stopRecognition();
        Object[] saved = new Object[1];
        screen.viewModel.saveRecord("meeting", result -> saved[0] = result == null ? "null" : result);
        host.waitUntil(() -> saved[0] != null, 5000);
        java.io.File[] files = new java.io.File(host.app().getFilesDir(), "record_audio").listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertEquals(44 + speech.length + quiet.length, files[0].length());
    }

    /** Job 3: a saved simultaneous interpretation (Room simul_interp_info) is listed in the history. */
    @Test
    public void simultaneousHistoryListsSavedSessions() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        RecordInfoSummary info = new RecordInfoSummary();
        info.srcLanguage = "cn";
        info.tranLanguage = "en";
        info.data = "[]";
        info.title = "meeting";
        info.startTime = 1000;
        inBackground(() -> DatabaseHolder.instance.insertSimulInterp(result -> { }, info));
        SimulInterpListActivity screen = Robolectric.buildActivity(SimulInterpListActivity.class).setup().get();
        host.waitUntil(() -> screen.adapter.getItemCount() == 1, 5000);
        assertEquals(1, screen.adapter.getItemCount());
    }

    /** Job 4: the hold-to-talk screen opens with its recorder idle. */
    @Test
    public void voiceTranslationOpensIdle() {
        VoiceTranslationActivity screen = open(VoiceTranslationActivity.class);
        assertFalse(screen.viewModel.recorder.running);
    }

    /** Job 6: swapping the languages swaps the labels and the saved pair. */
    @Test
    public void freeTalkSwapsLanguages() {
        FreeTalkActivity screen = open(FreeTalkActivity.class);
        screen.binding.ivChange.performClick();
        assertEquals("en", screen.sourceLang);
        assertEquals(screen.getString(R.string.language_english), screen.binding.tvLanguageIn.getText().toString());
        assertEquals("en", PreferenceStore.getInstance().prefs.getString("ft_lang_in", ""));
    }

    /** Job 7: without the SDK (no keys) the chat refuses a message and keeps it in the input. */
    @Test
    public void chatKeepsTheMessageWhenTheModelRefuses() {
        AIChatActivity screen = open(AIChatActivity.class);
        screen.sendMessage("hello");
        assertFalse(screen.viewModel.history.generating);
        assertEquals(0, screen.viewModel.history.messageMap.size());
    }

    /** Job 8: the voice call screen binds the recording service. */
    @Test
    public void voiceCallBindsTheRecordingService() throws Exception {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        host.runService("com.selviro.ai.service.AudioRecordService");
        AIChatCallActivity screen = Robolectric.buildActivity(AIChatCallActivity.class).setup().get();
        host.idle();
        assertTrue(screen.viewModel.engine.sessionActive);
        host.waitUntil(() -> screen.viewModel.engine.audioBound, 3000);
        assertTrue(screen.viewModel.engine.audioBound);
    }

    /** Job 9: a drawing request is refused without the SDK and nothing is added. */
    @Test
    public void drawingRefusedWithoutTheSdk() {
        AIDrawActivity screen = open(AIDrawActivity.class);
        screen.sendMessage("a red cat");
        assertFalse(screen.viewModel.llmService.generating);
        assertEquals(0, screen.viewModel.llmService.itemCache.size());
    }

    /** Job 10: a saved recording (Room record_info) is listed. */
    @Test
    public void recordListShowsSavedRecordings() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        RecordInfoRow row = new RecordInfoRow();
        row.title = "notes";
        row.addTime = 1000;
        row.duration = 3000;
        row.listData = "[]";
        inBackground(() -> DatabaseHolder.instance.insertRecord(result -> { }, row));
        RecordListActivity screen = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        host.waitUntil(() -> screen.adapter.getItemCount() == 1, 5000);
        assertEquals(1, screen.adapter.getItemCount());
    }

    /** Job 11: the AI home opens with the voice assistant tip hidden. */
    @Test
    public void homeOpensWithTheAssistantTipHidden() {
        AIHomeActivity screen = open(AIHomeActivity.class);
        assertEquals(View.GONE, screen.binding.panelB.getVisibility());
    }

    /** Job 13: no valid licence, so the settings offer the activation row; the scanner is ready. */
    @Test
    public void settingsOfferActivationWithoutALicence() {
        SettingsActivity screen = open(SettingsActivity.class);
        assertEquals(View.VISIBLE, screen.binding.startAuthLayout.getVisibility());
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        assertNotNull(scan.getCameraScan());
    }

    /** Job 15: the settings show the stored speech speed (normal by default). */
    @Test
    public void settingsShowTheSpeechSpeed() {
        SettingsActivity screen = open(SettingsActivity.class);
        assertEquals(screen.getString(R.string.normal), screen.binding.ttsSpeedText.getText().toString());
    }
}
