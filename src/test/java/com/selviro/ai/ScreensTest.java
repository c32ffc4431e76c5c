package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.mivarex.flutter_toolbox.Host;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SpeechStandIn;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EmptyCallback;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        host.open(new Intent(host.app(), type));
        // every screen reads its title
        assertFalse(((android.widget.TextView) host.find("tv_title")).getText().toString().isEmpty());
        return type.cast(host.top());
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

    /** The screen on top: its texts, printed under a label, and its PNG as target/screens/LABEL.png. */
    private void shot(String label) {
        try {
            System.out.println(label + ": " + host.screen(label));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out at phone size, so its rows exist to be clicked. */
    private static android.view.ViewGroup laidOut(android.view.ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The conversation's clear sheet reads its title and question. */
    @Test
    public void clearSheetReadsItsTitleAndQuestion() throws Exception {
        ConvTranslationActivity screen = open(ConvTranslationActivity.class);
        screen.binding.ivClear.performClick();
        host.idle();
        String shown = host.screen("ai-clear-sheet");
        assertTrue(shown, shown.contains("#tv_title \"" + screen.getString(R.string.ai_reset_record_title) + "\"")
                && shown.contains("#tv_msg \"" + screen.getString(R.string.ai_reset_record_tip) + "\""));
    }

    /** The two speakers' languages (cn and en by default) are shown on their buttons. */
    @Test
    public void conversationShowsBothSpeakersLanguages() {
        ConvTranslationActivity screen = open(ConvTranslationActivity.class);
        assertEquals(screen.getString(R.string.language_chinese), screen.binding.tvLanguageA.getText().toString());
        assertEquals(screen.getString(R.string.language_english), screen.binding.tvLanguageB.getText().toString());
    }

    /**
     * End to end behind the key lookup: speaker A talks (Chinese), the RTASR stand-in hears a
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

    /** Two sentences read aloud in turn show playing each only while its own plays. */
    @Test
    public void conversationMarksOnlyTheSentenceBeingReadAloud() {
        ConvTranslationActivity screen = open(ConvTranslationActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        // The TTS manager outlives each test: a playback an earlier test left ends first.
        java.util.concurrent.ScheduledThreadPoolExecutor tts =
                (java.util.concurrent.ScheduledThreadPoolExecutor) rabbit.TtsManagerHolder.instance.executor;
        host.waitUntil(() -> tts.getQueue().isEmpty() && !rabbit.TtsManagerHolder.instance.playing, 5000);
        for (String sid : new String[] {"s1", "s2"}) {
            screen.viewModel.onRecognized(new RTASRData(Role.A.name(), sid, 2, "cn", "你好", 2, "en", "hello"));
            screen.viewModel.onRecognized(new RTASRData(Role.A.name(), sid, 3, "cn", "", 0, "en", ""));
        }
        ChatListItem first = (ChatListItem) screen.viewModel.itemMap.get("s1");
        ChatListItem second = (ChatListItem) screen.viewModel.itemMap.get("s2");
        host.waitUntil(first::isPlaying, 5000);
        assertTrue(first.isPlaying());
        assertFalse(second.isPlaying());
        host.waitUntil(second::isPlaying, 5000);
        assertTrue(second.isPlaying());
        assertFalse(first.isPlaying());
        host.waitUntil(() -> !second.isPlaying(), 5000);
        assertFalse(second.isPlaying());
    }

    /**
     * End to end behind the key lookup: a recording is transcribed by the RTASR stand-in
     * (the part is listed while recording); the save button asks for its name, and the record is
     * saved as a WAV-headed file holding all its audio and listed under that name.
     */
    @Test
    public void recordingIsSavedUnderItsNameAndListed() throws Exception {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        host.open(new Intent(host.app(), RecordListActivity.class));
        RecordListActivity list = (RecordListActivity) host.top();
        // a recording in the language tapped; the picker then opens again on the first one
        host.click("tv_start_record");
        host.click(list.getString(R.string.language_japanese));
        host.click("tv_ok");
        assertEquals("ja", ((RecordActivity) host.top()).lang);
        host.step("back");
        // a new recording in the language the picker offers first
        host.click("tv_start_record");
        host.click("tv_ok");
        RecordActivity screen = (RecordActivity) host.top();
        assertEquals("cn", screen.lang);
        screen.viewModel.sessionId = screen.lang;
        deer.RecordSink sink = BehindCheck.rtasrRunning(screen.viewModel.recognizer, "RecordViewModel", screen.lang, "", false);
        byte[] speech = BehindCheck.pcm(500, 4000);
        byte[] quiet = BehindCheck.pcm(700, 0);
        sink.onStart();
        sink.onData(speech, speech.length);
        sink.onData(quiet, quiet.length);
        sink.onStop();
        host.waitUntil(() -> screen.adapter.getItemCount() == 1, 5000);
        assertFalse(((RecordPartListItem) screen.adapter.getCurrentList().get(0)).getData().isEmpty());
        host.click("ll_save");
        android.app.Dialog ask = screen.inputDialog.getDialog();
        ((android.widget.EditText) ask.findViewById(R.id.tv_msg)).setText("meeting");
        ask.findViewById(R.id.tv_ok).performClick();
        // back on the list, which shows the new record
        host.waitUntil(() -> host.top() == list && list.binding.contentList.getChildCount() == 1, 5000);
        assertNotNull(host.find("meeting"));
        java.io.File[] files = new java.io.File(host.app().getFilesDir(), "record_audio").listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertEquals(44 + speech.length + quiet.length, files[0].length());
    }

    /**
     * End to end behind the key lookup: a sentence and its translation are listed while
     * interpreting; saving stores the session (Room simul_interp_info), the history lists it and
     * its page shows the sentence again.
     */
    @Test
    public void simultaneousSessionIsSavedAndShownInTheHistory() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        host.open(new Intent(host.app(), SimulInterpActivity.class));
        SimulInterpActivity screen = (SimulInterpActivity) host.top();
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        // SimulInterpStartCallback's steps up to the recorder's key lookup
        screen.showRecordingState();
        screen.viewModel.active = true;
        deer.RecordSink sink = BehindCheck.rtasrRunning(screen.viewModel.recorder, "SimulInterpViewModel", "cn", "en", true);
        byte[] speech = BehindCheck.pcm(500, 4000);
        byte[] quiet = BehindCheck.pcm(700, 0);
        sink.onData(speech, speech.length);
        sink.onData(quiet, quiet.length);
        host.waitUntil(() -> screen.adapter.getItemCount() == 1
                && !screen.adapter.getCurrentList().get(0).getTran().isEmpty(), 5000);
        shot("job3-simul");
        SimulInterpListItem said = screen.adapter.getCurrentList().get(0);
        assertEquals(SpeechStandIn.translate(said.getSrc(), "cn", "en"), said.getTran());

        screen.binding.ivSave.performClick();
        host.waitUntil(() -> screen.adapter.getItemCount() == 0, 5000);
        assertFalse(screen.viewModel.recorder.running);
        assertTrue(screen.viewModel.recording);
        screen.binding.ivList.performClick();
        host.idle();
        SimulInterpListActivity history = (SimulInterpListActivity) host.top();
        host.waitUntil(() -> history.binding.list.getChildCount() == 1, 5000);
        history.binding.list.getChildAt(0).performClick();
        host.idle();
        SimulInterpShowActivity page = (SimulInterpShowActivity) host.top();
        host.waitUntil(() -> page.adapter.getItemCount() == 1, 5000);
        assertEquals(said.getSrc(), page.adapter.getCurrentList().get(0).getSrc());
        assertEquals(said.getTran(), page.adapter.getCurrentList().get(0).getTran());
    }

    /** Stopping a session ends it and keeps auto broadcast on, as its icon shows. */
    @Test
    public void simultaneousStopKeepsAutoBroadcast() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        host.open(new Intent(host.app(), SimulInterpActivity.class));
        SimulInterpActivity screen = (SimulInterpActivity) host.top();
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        screen.showRecordingState();
        screen.viewModel.active = true;
        BehindCheck.rtasrRunning(screen.viewModel.recorder, "SimulInterpViewModel", "cn", "en", true);
        screen.binding.lavRecordEnd.performClick();
        assertTrue(screen.speakerEnabled);
        assertTrue(screen.viewModel.recording);
        assertFalse(screen.viewModel.active);
    }

    /** A sentence's translation that comes after its session was saved is dropped. */
    @Test
    public void simultaneousTranslationAfterTheSaveIsDropped() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        host.open(new Intent(host.app(), SimulInterpActivity.class));
        SimulInterpActivity screen = (SimulInterpActivity) host.top();
        screen.viewModel.active = true;
        RTASRData said = new RTASRData("SimulInterpViewModel", "s1", 2, "cn", "你好", 0, "en", "");
        said.setPid("p1");
        screen.viewModel.handleSrcResult(said);
        new monkey.SimulInterpSaveCallback(screen.viewModel).onResult(1L);
        RTASRData heard = new RTASRData("SimulInterpViewModel", "t1", 0, "cn", "", 2, "en", "hello");
        heard.setPid("p1");
        screen.viewModel.handleTransResult(heard);
        host.idle();
        assertEquals(0, screen.adapter.getItemCount());
    }

    /**
     * End to end behind the key lookup: holding the talk button starts the recorder (its
     * worker finds no key and the RTASR refuses; it is started from behind the lookup), the held speech is
     * heard and translated, and releasing the button ends the session.
     */
    @Test
    public void voiceTranslationTranslatesWhatIsSaidWhileHeld() {
        VoiceTranslationActivity screen = open(VoiceTranslationActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        screen.binding.rowE.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(screen.binding.iconB.isEnabled());
        host.waitUntil(() -> !screen.viewModel.recorder.running, 10000);
        deer.RecordSink sink = BehindCheck.rtasrRunning(screen.viewModel.recorder, Role.A.name(), "cn", "en", true);
        byte[] speech = BehindCheck.pcm(500, 4000);
        byte[] quiet = BehindCheck.pcm(700, 0);
        sink.onData(speech, speech.length);
        sink.onData(quiet, quiet.length);
        screen.binding.rowE.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        host.waitUntil(() -> screen.conversationAdapter.getItemCount() == 1
                && !screen.conversationAdapter.getCurrentList().get(0).getTrans().isEmpty(), 10000);
        shot("job4-voice");
        ChatListItem item = screen.conversationAdapter.getCurrentList().get(0);
        assertEquals(Role.A, item.getRole());
        assertEquals(SpeechStandIn.translate(item.getSrc(), "cn", "en"), item.getTrans());
        assertTrue(screen.binding.iconB.isEnabled());
        host.waitUntil(() -> !screen.viewModel.recorder.running, 10000);
        assertFalse(screen.viewModel.recorder.running);
    }

    /**
     * Voice translation asks for portrait (BaseActivity): the phone turned sideways,
     * the screen stays portrait and what was said is listed where a finger taps it.
     */
    @Test
    public void voiceTranslationStaysPortraitWhenThePhoneTurns() throws Exception {
        VoiceTranslationActivity screen = open(VoiceTranslationActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        screen.binding.rowE.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        host.waitUntil(() -> !screen.viewModel.recorder.running, 10000);
        deer.RecordSink sink = BehindCheck.rtasrRunning(screen.viewModel.recorder, Role.A.name(), "cn", "en", true);
        byte[] speech = BehindCheck.pcm(500, 4000);
        sink.onData(speech, speech.length);
        screen.binding.rowE.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        host.waitUntil(() -> screen.conversationAdapter.getItemCount() == 1, 10000);
        host.step("rotate landscape");
        assertEquals("", host.step("click tv_src"));
        assertEquals(android.content.res.Configuration.ORIENTATION_PORTRAIT, host.app().getResources().getConfiguration().orientation);
    }

    /** The finger opens the language popup by [row], each name there shows whole on one line, and [language] is tapped. */
    private void chooseLanguage(String row, String language) throws Exception {
        assertEquals("", host.step("click " + row));
        android.view.ViewGroup list = (android.view.ViewGroup) host.find("rv_content");
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.tv_language);
            assertEquals(name.getText().toString(), 1, name.getLineCount());
        }
        assertEquals("", host.step("click " + language));
    }

    /**
     * Voice translation's language popup (its rows are Text translation's too) is as
     * wide as its widest name, so each name shows whole, and the language chosen by finger is the row's.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void voiceTranslationsLanguagePopupShowsWholeNames() throws Exception {
        VoiceTranslationActivity screen = open(VoiceTranslationActivity.class);
        chooseLanguage("tv_language_in", "Japanese");
        assertEquals("Japanese", screen.binding.caption.getText().toString());
    }

    /**
     * End to end: the talk button starts dictation (no key lookup on this path); what the
     * microphone hears is listed as speaker A with its translation while the screen shows the
     * talking state, and a second press stops it.
     */
    @Test
    public void freeTalkListsWhatIsHeardWithItsTranslation() {
        FreeTalkActivity screen = open(FreeTalkActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        BehindCheck.microphone(500);
        screen.binding.ivFreeTalk.performClick();
        host.waitUntil(() -> screen.conversationAdapter.getItemCount() == 1
                && !screen.conversationAdapter.getCurrentList().get(0).getTrans().isEmpty(), 10000);
        assertEquals(View.VISIBLE, screen.binding.lavFreeTalk.getVisibility());
        assertFalse(screen.binding.ivChange.isEnabled());
        shot("job6-freetalk");
        ChatListItem item = screen.conversationAdapter.getCurrentList().get(0);
        assertEquals(Role.A, item.getRole());
        assertEquals(SpeechStandIn.translate(item.getSrc(), "cn", "en"), item.getTrans());

        host.waitFor(600);
        screen.binding.ivFreeTalk.performClick();
        host.waitUntil(() -> !screen.viewModel.engine.recorder.busy
                && screen.binding.lavFreeTalk.getVisibility() == View.GONE, 3000);
        assertEquals(View.GONE, screen.binding.lavFreeTalk.getVisibility());
        assertTrue(screen.binding.ivChange.isEnabled());
    }

    /**
     * Free talk left before any talk, by its back arrow or by Dart's finishAll, closes quietly.
     * Its language popup is as wide as its widest name and kept within the screen, so
     * each name shows whole and the last is chosen by finger. A drag from the popup onto the
     * page under it runs, its moves going to the popup's window also once the row dragged has
     * scrolled out of it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void freeTalkClosesWithoutTalk() throws Exception {
        FreeTalkActivity screen = open(FreeTalkActivity.class);
        chooseLanguage("tv_language_out", "Czech");
        assertEquals("Czech", screen.binding.tvLanguageOut.getText().toString());
        assertEquals("", host.step("click tv_language_out"));
        assertEquals("", host.step("drag German tv_title"));
        assertNotNull(host.find("rv_content"));
        assertEquals("Czech", screen.binding.tvLanguageOut.getText().toString());
        assertEquals("", host.step("back"));
        assertEquals("", host.click("iv_back"));
        assertTrue(screen.isDestroyed());
        host.open(new Intent(host.app(), FreeTalkActivity.class));
        FreeTalkActivity again = (FreeTalkActivity) host.top();
        assertEquals("reply: [null]", host.send("dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.finishAll", null));
        assertTrue(again.isDestroyed());
    }

    /** Behind the check: a typed question is listed with the model's answer under it. */
    @Test
    public void chatAnswersTheTypedQuestion() {
        AIChatActivity screen = open(AIChatActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        screen.binding.input.setText("hello");
        screen.binding.sendButton.performClick();
        host.waitUntil(() -> !screen.viewModel.history.generating && screen.adapter.getItemCount() == 2, 5000);
        shot("job7-chat");
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("hello", screen.adapter.getCurrentList().get(0).getMsg());
        assertEquals("Answer 1: hello", screen.adapter.getCurrentList().get(1).getMsg());
        assertEquals("", screen.binding.input.getText().toString());
        // the microphone opens the listening panel, whose wave closes it; the call row asks for notifications
        host.click("iv_listen");
        assertEquals(View.VISIBLE, screen.binding.listenLayout.getVisibility());
        host.click("lav_listen");
        assertEquals(View.GONE, screen.binding.listenLayout.getVisibility());
        host.click("ll_chat_call");
        assertTrue(screen.permissionDialog.isAdded());
    }

    /** Without the SDK (no keys) the chat refuses a message and keeps it in the input. */
    @Test
    public void chatKeepsTheMessageWhenTheModelRefuses() {
        AIChatActivity screen = open(AIChatActivity.class);
        SparkChain.getInst().unInit();
        screen.sendMessage("hello");
        assertFalse(screen.viewModel.history.generating);
        assertEquals(0, screen.viewModel.history.messageMap.size());
    }

    /**
     * Behind the key lookup: the call binds the recording service; what the microphone hears
     * is listed and answered by the model.
     */
    @Test
    public void voiceCallAnswersWhatIsSaid() throws Exception {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        AIChatCallActivity screen = Robolectric.buildActivity(AIChatCallActivity.class).setup().get();
        host.idle();
        deer.AIChatModel call = screen.viewModel.engine;
        assertTrue(call.sessionActive);
        assertTrue(call.audioBound);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        BehindCheck.microphone(500);
        BehindCheck.callStreaming(call);
        host.waitUntil(() -> screen.adapter.getItemCount() == 2 && !call.chatting, 5000);
        // the call button mutes (the tip shows), a second tap unmutes
        screen.binding.viewRecordOrMute.performClick();
        host.idle();
        assertTrue(call.audioService.muted);
        assertEquals(View.VISIBLE, screen.binding.tvCallTip.getVisibility());
        screen.binding.viewRecordOrMute.performClick();
        host.idle();
        assertFalse(call.audioService.muted);
        assertEquals(View.INVISIBLE, screen.binding.tvCallTip.getVisibility());
        call.audioService.recordState.recording = false;
        assertEquals(2, screen.adapter.getItemCount());
        String heard = ((AIChatListItem) screen.adapter.getCurrentList().get(0)).getMsg();
        String answer = ((AIChatListItem) screen.adapter.getCurrentList().get(1)).getMsg();
        assertFalse(heard.isEmpty());
        assertTrue(answer, answer.startsWith("Answer 1: ") && answer.endsWith(heard));
    }

    /**
     * Behind the check: a drawing is generated, saved as a PNG file and listed under the
     * request; tapping it opens the image page with that file, whose save button puts it in the
     * gallery.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the page decodes the file
    public void drawingIsGeneratedAndOpensInTheImagePage() {
        AIDrawActivity screen = open(AIDrawActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        screen.binding.etInput.setText("a red cat");
        screen.binding.ivSend.performClick();
        host.waitUntil(() -> screen.adapter.getItemCount() == 2
                && !lion.StringUtils.isNullOrEmpty(((AIChatListItem) screen.adapter.getCurrentList().get(1)).getFilePath()), 5000);
        // the answer's row shows the picture instead of the placeholder
        host.waitUntil(() -> host.find("iv_src") != null, 5000);
        assertNull(host.find(screen.getString(R.string.generating_content)));
        shot("job9-draw");
        AIChatListItem drawing = (AIChatListItem) screen.adapter.getCurrentList().get(1);
        java.io.File image = new java.io.File(drawing.getFilePath());
        byte[] head = new byte[4];
        try (java.io.FileInputStream in = new java.io.FileInputStream(image)) {
            assertEquals(4, in.read(head));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertEquals("\u0089PNG", new String(head, java.nio.charset.StandardCharsets.ISO_8859_1));
        assertFalse(screen.viewModel.llmService.generating);
        // the row's click (AIDrawAdapter's listener)
        screen.adapter.onImageClick(drawing, null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(image.getPath(), ((android.net.Uri) page.getParcelableExtra("uri")).getPath());
        // the image page shows the file; saving copies it into the gallery (Pictures/<package>)
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, page).setup().get();
        assertNotNull(browse.binding.photo.getDrawable());
        browse.binding.icon.performClick();
        host.idle();
        android.widget.TextView toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(browse.getString(R.string.image_save_success_tip), toast.getText().toString());
        android.content.ContentValues saved = shadowOf(browse.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(image.getName(), saved.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME));
    }

    /** Dictation on the drawing page frees the microphone when another page covers it. */
    @Test
    public void drawingDictationFreesTheMicrophoneInTheBackground() {
        AIDrawActivity screen = open(AIDrawActivity.class);
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        BehindCheck.microphone(1500);
        screen.binding.ivListen.performClick();
        host.waitUntil(() -> screen.viewModel.asrService.recorder.busy, 5000);
        host.open(new Intent(host.app(), SettingsActivity.class));
        host.waitUntil(() -> !screen.viewModel.asrService.recorder.busy, 5000);
        assertFalse(screen.viewModel.asrService.recorder.busy);
    }

    /** A drawing request is refused without the SDK and nothing is added. */
    @Test
    public void drawingRefusedWithoutTheSdk() {
        AIDrawActivity screen = open(AIDrawActivity.class);
        SparkChain.getInst().unInit();
        screen.sendMessage("a red cat");
        assertFalse(screen.viewModel.llmService.generating);
        assertEquals(0, screen.viewModel.llmService.itemCache.size());
    }

    /**
     * Import behind the key lookup: a picked WAV file (speech, then quiet) is copied into
     * the app (the transcriber's worker then stops at the key lookup); the RAASR order from behind
     * it is transcribed, the name asked for is typed, and the list shows the saved record.
     */
    @Test
    public void importedAudioIsTranscribedAndSavedUnderItsName() throws Exception {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        host.open(new Intent(host.app(), RecordListActivity.class));
        RecordListActivity screen = (RecordListActivity) host.top();
        java.io.File picked = new java.io.File(host.app().getCacheDir(), "talk.wav");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            out.write("RIFF".getBytes());
            out.write(new byte[40]);
            out.write(BehindCheck.pcm(500, 4000));
            out.write(BehindCheck.pcm(700, 0));
        }
        screen.languageCode = "cn";
        screen.handleAudioPicked(new androidx.activity.result.ActivityResult(Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked))));
        java.io.File dir = new java.io.File(host.app().getFilesDir(), "record_audio");
        host.waitUntil(() -> dir.listFiles() != null && dir.listFiles().length == 1
                && dir.listFiles()[0].length() == picked.length(), 5000);
        // without a key the transcription service refuses the copy; it is uploaded from behind the lookup
        host.waitUntil(() -> screen.viewModel.recorder.raasr != null && !screen.viewModel.recorder.transcribing, 10000);
        BehindCheck.raasrUploading(screen.viewModel.recorder, dir.listFiles()[0].getAbsolutePath(), "cn");
        host.waitUntil(() -> screen.nameInputDialog.isAdded() && screen.nameInputDialog.getDialog() != null, 5000);
        android.app.Dialog ask = screen.nameInputDialog.getDialog();
        ((android.widget.EditText) ask.findViewById(R.id.tv_msg)).setText("meeting");
        ask.findViewById(R.id.tv_ok).performClick();
        host.waitFor(300);
        host.open(new Intent(host.app(), RecordListActivity.class));
        RecordListActivity list = (RecordListActivity) host.top();
        host.waitUntil(() -> list.adapter.getItemCount() == 1, 5000);
        shot("job10-import");
        assertEquals("meeting", ((com.selviro.ai.data.AudioRecordListItem) list.adapter.getCurrentList().get(0)).getTitle());
        assertTrue(((com.selviro.ai.data.AudioRecordListItem) list.adapter.getCurrentList().get(0)).getDuration() > 0);
    }

    /** A long press on a record asks to delete it; confirming removes it from the list. */
    @Test
    public void recordIsDeletedAfterConfirming() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        RecordInfoRow row = new RecordInfoRow();
        row.title = "meeting";
        row.addTime = System.currentTimeMillis();
        row.duration = 1200;
        row.lang = "cn";
        inBackground(() -> DatabaseHolder.instance.insertRecord(result -> { }, row));
        host.open(new Intent(host.app(), RecordListActivity.class));
        RecordListActivity screen = (RecordListActivity) host.top();
        host.waitUntil(() -> screen.adapter.getItemCount() == 1, 5000);
        laidOut(screen.binding.contentList).getChildAt(0).performLongClick();
        host.idle();
        assertTrue(screen.confirmDialog.isAdded());
        screen.confirmDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        host.waitUntil(() -> screen.adapter.getItemCount() == 0, 5000);
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals(View.VISIBLE, screen.binding.noRecordLayout.getVisibility());
    }

    /**
     * Behind the checks (wake-word engine authorised with test keys; the home prepared as
     * initViews does for a valid licence): the wake word heard by the microphone opens the voice
     * assistant.
     */
    @Test
    public void wakeWordOpensTheVoiceAssistant() throws Exception {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        BehindCheck.aikitAuthorised(host.app(), "user-1");
        BehindCheck.microphone(1500);
        host.open(new Intent(host.app(), AIHomeActivity.class).putExtra("is_auto_wake_up", true));
        AIHomeActivity home = (AIHomeActivity) host.top();
        // opened for wake-up, the home asks for the microphone at once: the user allows it
        host.click("tv_ok");
        host.step("grant " + Manifest.permission.RECORD_AUDIO);
        host.step("grant " + Manifest.permission.BLUETOOTH_CONNECT);
        for (int row : new int[] {R.string.ai_chat, R.string.deepseek_title, R.string.ai_paint, R.string.ai_title_9}) {
            assertNotNull(host.find(home.getString(row)));
        }
        assertFalse(home.voiceDialog.isAdded());
        home.finishAuth(new EmptyCallback());
        host.waitUntil(() -> home.voiceDialog.isAdded(), 5000);
        home.audioRecorder.recording = false;
        shot("job11-wake");
        assertTrue(home.keywordReady);
        assertTrue(home.voiceDialog.isAdded());
        // the assistant's shortcuts read the screens they open
        assertEquals(home.getString(R.string.conversation_translation), home.voiceDialog.binding.jump1.getText().toString());
        assertEquals(home.getString(R.string.simultaneous_interpretation), home.voiceDialog.binding.jump2.getText().toString());
        assertEquals(home.getString(R.string.text_translation), home.voiceDialog.binding.jump3.getText().toString());
        // the assistant listens until it is closed; closed, it frees the microphone (later tests hear it alone)
        host.waitUntil(() -> home.voiceDialog.audioRecorder.busy, 10000);
        home.voiceDialog.dismiss();
        host.waitUntil(() -> !home.voiceDialog.audioRecorder.busy, 10000);
        assertFalse(home.voiceDialog.audioRecorder.busy);
    }

    /** A web page's image that cannot be downloaded is not reported as saved. */
    @Test
    public void webImageThatFailsToDownloadIsNotReportedSaved() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        host.open(new Intent(host.app(), WebActivity.class).putExtra("url", System.getProperty("ai.api.base_url") + "privacy/en.html"));
        WebActivity page = (WebActivity) host.top();
        page.downloadImage(System.getProperty("ai.api.base_url") + "missing.jpg");
        host.waitFor(3000);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertFalse(toast != null && page.getString(R.string.image_save_success_tip)
                .equals(((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString()));
    }

    /** No valid licence, so the settings offer the activation row; the scanner is ready. */
    @Test
    public void settingsOfferActivationWithoutALicence() {
        SettingsActivity screen = open(SettingsActivity.class);
        assertEquals(View.VISIBLE, screen.binding.startAuthLayout.getVisibility());
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        assertNotNull(scan.getCameraScan());
    }

    /** The settings' back arrow leaves the screen. */
    @Test
    public void settingsBackArrowLeavesTheScreen() {
        SettingsActivity screen = open(SettingsActivity.class);
        screen.binding.backButton.performClick();
        host.idle();
        assertTrue(screen.isFinishing());
        assertFalse(screen.optionDialog.isAdded());
    }

    /**
     * The settings show the stored speech speed (normal by default); a long press on the
     * version opens the module's log files (today's log listed; tapping it shares it), and the
     * privacy row opens the privacy page the backend's settings name, under its title.
     */
    @Test
    public void settingsShowTheSpeedTheLogsAndThePrivacyPage() {
        host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        // The log folder is resolved once a process; an earlier test's app left its own there.
        pig.AiLogger.logDir = null;
        host.open(new Intent(host.app(), SettingsActivity.class));
        SettingsActivity screen = (SettingsActivity) host.top();
        assertEquals(screen.getString(R.string.normal), screen.binding.ttsSpeedText.getText().toString());
        screen.binding.versionLayout.performLongClick();
        host.idle();
        LogFileActivity logs = (LogFileActivity) host.top();
        shot("job15-logs");
        assertFalse(logs.logFileAdapter.getCurrentList().isEmpty());
        assertTrue(logs.logFileAdapter.getCurrentList().get(0).getName().endsWith("_FeatureAILog.txt"));
        // tapping a log shares it through the app's FileProvider
        laidOut(logs.binding.recyclerView).getChildAt(0).performClick();
        Intent send = shadowOf(logs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(host.app().getPackageName() + ".provider", shared.getAuthority());
        logs.finish();
        host.waitUntil(() -> rabbit.ConfigHolder.instance.cachedMap.containsKey("en"), 10000);
        screen.binding.privacyPolicyLayout.performClick();
        host.idle();
        WebActivity page = (WebActivity) host.top();
        assertEquals(screen.getString(R.string.ai_privacy_policy), page.binding.title.getText().toString());
        assertEquals(System.getProperty("ai.api.base_url") + "privacy/en.html", shadowOf(page.binding.webView).getLastLoadedUrl());
    }
}
