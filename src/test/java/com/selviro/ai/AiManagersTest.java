package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.mivarex.flutter_toolbox.Host;
import com.selviro.ai.data.VoiceAssistantTask;

import elephant.LaunchMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pig.AppContextHolder;
import pig.PreferenceStore;
import rabbit.TtsManager;
import rabbit.TtsPlayListener;
import rabbit.VoiceAssistantTaskMatcher;

/**
 * The AI module's managers from the point behind FeatureAi.init's customer check (which refuses
 * here): the test stores the app context and preferences the way init does.
 */
@RunWith(RobolectricTestRunner.class)
public class AiManagersTest {

    private Context context;

    @Before
    public void setUp() {
        Host host = new Host();
        host.start();
        context = host.app();
        AppContextHolder.appContext = context;
        PreferenceStore store = PreferenceStore.getInstance();
        store.prefs = context.getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);
        store.editor = store.prefs.edit();
    }

    @After
    public void tearDown() {
        SparkChain.getInst().unInit();
    }

    private static final class Events implements TtsPlayListener {
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public void onPlayStart(String tag) {
            seen.add("start " + tag);
        }

        @Override
        public void onPlayEnd(String tag) {
            seen.add("end " + tag);
        }
    }

    private static void waitFor(List<String> seen, String what) throws InterruptedException {
        for (int i = 0; i < 100 && !seen.contains(what); i++) {
            ShadowLooper.idleMainLooper();
            TimeUnit.MILLISECONDS.sleep(50);
        }
        assertTrue(seen + " has " + what, seen.contains(what));
    }

    @Test
    public void ttsRefusedBeforeSdkInitIsUndoneAndPlaysOnceInitialised() throws Exception {
        TtsManager tts = new TtsManager();
        Events events = new Events();
        tts.listeners.add(events);

        // Before SparkChain init the engine refuses: start and end are both told, nothing plays.
        tts.playTts(50, "a", "你好", "cn");
        assertEquals(List.of("start a", "end a"), events.seen);
        assertFalse(tts.playing);

        // A language without a voice is dropped without telling anyone.
        tts.playTts(50, "b", "hola", "xx");
        assertEquals(2, events.seen.size());

        assertEquals(0, SparkChain.getInst().init(context,
                SparkChainConfig.builder().appID("app").apiKey("key").apiSecret("secret")));
        tts.enqueue("c", "你好", "cn");
        tts.enqueue("d", "再见", "cn");
        assertTrue(tts.playing);
        // The queued second text waits for the first to end, then plays.
        waitFor(events.seen, "end c");
        waitFor(events.seen, "end d");
        assertEquals(List.of("start a", "end a", "start c", "end c", "start d", "end d"), events.seen);
        // the end is told just before playing is cleared, on the engine's thread
        for (int i = 0; i < 100 && tts.playing; i++) {
            TimeUnit.MILLISECONDS.sleep(50);
        }
        assertFalse(tts.playing);
    }

    @Test
    public void ttsStartedRightAfterAStopIsNotEndedByTheStoppedOne() throws Exception {
        TtsManager tts = new TtsManager();
        Events events = new Events();
        tts.listeners.add(events);
        assertEquals(0, SparkChain.getInst().init(context,
                SparkChainConfig.builder().appID("app").apiKey("key").apiSecret("secret")));
        // The last chunk of "c" arrives at once; its end is due a second later.
        tts.playTts(50, "c", "你", "cn");
        TimeUnit.MILLISECONDS.sleep(200);
        tts.stop(null);
        waitFor(events.seen, "end TTSManager");
        tts.playTts(50, "d", "再见", "cn");
        waitFor(events.seen, "end d");
        assertEquals(List.of("start c", "end TTSManager", "start d", "end d"), events.seen);
    }

    @Test
    public void voiceCommandsMatchByKeywordOrSimilarity() {
        VoiceAssistantTaskMatcher matcher = new VoiceAssistantTaskMatcher();
        VoiceAssistantTask bye = new VoiceAssistantTask(LaunchMode.COMMON, 5, 1);
        VoiceAssistantTask chat = new VoiceAssistantTask(LaunchMode.COMMON, 1);
        matcher.tasksByKeyword.put("再见", bye);
        matcher.tasksByKeyword.put("AI聊天", chat);

        // A strategy-1 keyword inside the sentence wins at once.
        assertSame(bye, matcher.findBestTask("好的再见了"));
        // Other tasks need a similarity of at least 0.5: one character off in five passes.
        assertSame(chat, matcher.findBestTask("AI聊天吧"));
        assertNull(matcher.findBestTask("今天天气怎么样"));
        assertNull(matcher.findBestTask(""));
    }
}
