/*
 * Drives the plugin's Pigeon channel as Dart does, through a started Host, with arguments encoded
 * by StandardMessageCodec. The first test sends calls that answer at once and checks both the
 * replies and the auth fields they set. The second sends jump calls whose replies arrive later
 * into one-element arrays, then builds and destroys each screen under Robolectric to see which
 * pending reply comes in.
 */
package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivarex.flutter_toolbox.Host;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;

import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rabbit.AuthManagerHolder;

/**
 * The Pigeon calls Dart makes on flutter_feture_ai, through the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureAiPluginTest {
    /**
     * Each channel name is this prefix plus the method name, for example API + "initialize".
     */
    private static final String API = "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.";

    /** Sends without waiting, as Dart does for a call whose future completes later. */
    private static Object[] sendLater(Host host, String method, Object message) {
        // box[0] stays null until the reply arrives; a void answer decodes to a one-element list,
        // [null], so a null box[0] means the call is still pending.
        Object[] box = new Object[1];
        host.dart().dartSend(API + method, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> box[0] = StandardMessageCodec.INSTANCE.decodeMessage(reply));
        return box;
    }

    @Test
    public void initializeIsRefusedByTheCustomerCheckAndTheOtherCallsAnswer() {
        Host host = new Host();
        host.start();
        // The native customer check (libnative, absent) gives no customer info: refused, no error.
        assertEquals("reply: [null]", host.send(API + "initialize", null));
        assertNull(com.selviro.ai.FeatureAi.getInstance().getContext());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(l -> "customerInfo is null".equals(l.msg)));

        assertEquals("reply: [null]", host.send(API + "setDeviceId", Arrays.asList("AA:BB:CC:DD:EE:FF")));
        assertEquals("AA:BB:CC:DD:EE:FF", AuthManagerHolder.instance.deviceId);
        assertEquals("reply: [null]", host.send(API + "setAuthLicense", Arrays.asList("LIC-1")));
        assertEquals("LIC-1", AuthManagerHolder.instance.authCode);
        assertEquals("reply: [null]", host.send(API + "finishAll", null));
        // unInit after the refused init ends quietly on the database thread too.
        java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The previous default handler is kept so it can be restored; meanwhile an exception
        // thrown on any other thread, such as the database thread, is collected instead of being
        // lost.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        assertEquals("reply: [null]", host.send(API + "unInit", null));
        // The wait only gives background work a chance to fail; the test then requires that
        // nothing was caught.
        host.waitUntil(() -> !uncaught.isEmpty(), 1000);
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }

    @Test
    public void jumpsAnswerWhenTheirScreenCloses() {
        Host host = new Host();
        host.start();
        Object[] conv = sendLater(host, "jumpConvTrans", Arrays.asList("AA:BB:CC:DD:EE:FF", "LIC-1"));
        Object[] simul = sendLater(host, "jumpSimulInterp", Arrays.asList("AA:BB:CC:DD:EE:FF", "LIC-1"));
        // Queued work runs first, so the null replies below mean the jumps are truly unanswered.
        host.idle();
        // Refused by the customer check, FeatureAi opens nothing; the calls stay pending.
        assertNull(conv[0]);
        assertNull(simul[0]);
        assertEquals("AA:BB:CC:DD:EE:FF", AuthManagerHolder.instance.deviceId);

        // Behind the check FeatureAi starts the screen; it closing answers that jump only.
        BehindCheck.setUp(host.app());
        ActivityController<ConvTranslationActivity> screen = Robolectric.buildActivity(
                ConvTranslationActivity.class, new Intent(host.app(), ConvTranslationActivity.class)).setup();
        // A rebuild alone must not answer the jump; only the destroy that follows does.
        screen.recreate();
        host.idle();
        assertNull(conv[0]);
        screen.pause().stop().destroy();
        host.idle();
        // Destroying the conversation screen answers its jump only; the simultaneous one stays
        // pending until its own screen closes.
        assertEquals(Arrays.asList((Object) null), conv[0]);
        assertNull(simul[0]);

        ActivityController<SimulInterpActivity> simulScreen = Robolectric.buildActivity(
                SimulInterpActivity.class, new Intent(host.app(), SimulInterpActivity.class)).setup();
        simulScreen.pause().stop().destroy();
        host.idle();
        assertEquals(Arrays.asList((Object) null), simul[0]);
    }
}
