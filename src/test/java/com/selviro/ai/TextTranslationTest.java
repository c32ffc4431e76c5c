package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.mivarex.flutter_toolbox.Host;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.MachineTranslationActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import elephant.LanguageRepository;
import monkey.TranslateViewModel;
import pig.AppContextHolder;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;

/**
 * Behind the customer check: MtTranslator through the text translation view model and its
 * screen, with the ITS stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TextTranslationTest {

    @After
    public void tearDown() {
        SparkChain.getInst().unInit();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) {
                return v;
            }
            TimeUnit.MILLISECONDS.sleep(20);
        }
        return null;
    }

    @Test
    public void translatesDirectlyWithChineseAndRelaysOtherPairsThroughChinese() throws Exception {
        Host host = new Host();
        host.start();
        // What FeatureAi.init stores before anything logs.
        AppContextHolder.appContext = host.app();
        TranslateViewModel vm = new TranslateViewModel();
        vm.getTranslateResult();
        vm.getTtsResult();

        // Before the SDK is up the engine refuses and the error reaches the error LiveData.
        vm.repository.translate("tag", "cn", "en", "你好", null);
        assertTrue(await(() -> vm.ttsResult.getValue()) instanceof ErrorMsg);
        vm.repository.translating = false;

        assertEquals(0, SparkChain.getInst().init(host.app(),
                SparkChainConfig.builder().appID("app").apiKey("key").apiSecret("secret")));

        // An empty text is dropped: nothing is sent and nothing comes back.
        vm.repository.translate("tag", "cn", "en", "", null);
        assertNull(vm.translateResult.getValue());

        vm.repository.translate("tag", "cn", "en", "你好", null);
        TranslateData direct = await(() -> vm.translateResult.getValue());
        assertEquals("Hello", direct.getOutText());

        // en -> ja has no Chinese side: en -> cn first, then cn -> ja.
        vm.translateResult.setValue(null);
        vm.repository.translating = false;
        vm.repository.translate("tag", "en", "ja", "Hello", null);
        TranslateData relayed = await(() -> vm.translateResult.getValue());
        assertEquals("[ja] 你好", relayed.getOutText());

        // The screen labels the pair through the language table (names at their pinned ids); a
        // code outside the table shows as the code.
        assertEquals("English", LanguageRepository.getLanguageName(host.app(), "en"));
        assertEquals("xx", LanguageRepository.getLanguageName(host.app(), "xx"));
    }

    /**
     * The screen's speaker reads the translation: before there is one it asks to translate first
     * and plays nothing; once translated, it plays.
     */
    @Test
    public void speakerReadsTheTranslationOnceThereIsOne() {
        Host host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        BehindCheck.sparkChainInitialised(host.app(), "user-1");
        host.open(new Intent(host.app(), MachineTranslationActivity.class));
        MachineTranslationActivity screen = (MachineTranslationActivity) host.top();
        TtsManager tts = TtsManagerHolder.instance;
        host.waitUntil(() -> !tts.playing, 5000);
        screen.binding.input.setText("你好");
        screen.binding.playIcon.performClick();
        host.idle();
        assertEquals(screen.getString(R.string.please_translate_first), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.text)).getText().toString());
        assertFalse(tts.playing);
        screen.binding.translationText.performClick();
        host.waitUntil(() -> screen.binding.outputText.getText().length() > 0, 5000);
        host.waitFor(600);
        screen.binding.playIcon.performClick();
        assertTrue(tts.playing);
        tts.stop(null);
        host.waitUntil(() -> !tts.playing, 5000);
    }

    /** A text the engine answers with an error (spaces only) reaches the error LiveData, direct or relayed. */
    @Test
    public void engineErrorReachesTheErrorListener() throws Exception {
        Host host = new Host();
        host.start();
        AppContextHolder.appContext = host.app();
        TranslateViewModel vm = new TranslateViewModel();
        vm.getTranslateResult();
        vm.getTtsResult();
        assertEquals(0, SparkChain.getInst().init(host.app(),
                SparkChainConfig.builder().appID("app").apiKey("key").apiSecret("secret")));
        vm.repository.translate("tag", "cn", "en", "   ", null);
        assertTrue(await(() -> vm.ttsResult.getValue()) instanceof ErrorMsg);
        vm.ttsResult.setValue(null);
        vm.repository.translate("tag", "en", "ja", "   ", null);
        assertTrue(await(() -> vm.ttsResult.getValue()) instanceof ErrorMsg);
        assertNull(vm.translateResult.getValue());
    }
}
