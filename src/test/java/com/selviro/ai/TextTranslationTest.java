package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.mivarex.flutter_toolbox.Host;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import elephant.LanguageRepository;
import monkey.TranslateViewModel;
import pig.AppContextHolder;

/**
 * Behind the customer check: MtTranslator through the text translation view model, with the
 * ITS stand-in.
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
