// Stand-in for the iFlytek AIKit SDK (not served), wake-word engine only. initEntry authorizes when
// app id, key and secret are all given and tells the CoreListener (AUTH, 0) or (AUTH, 18100).
// loadData reads the keyword file (one keyword a line); start opens a session once authorized and
// keywords are loaded. Audio written to a session is 16-bit PCM: when a written stretch holds speech
// (mean amplitude at or above WAKE_LEVEL), the next read reports "func_wake_up" with the first active
// keyword to the ability's AiListener, once per stretch of speech.
package com.iflytek.aikit.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiHelper {

    public static final int ERROR_AUTH = 18100;
    public static final int ERROR_NOT_READY = 18101;
    public static final int ERROR_PARAM = 18102;
    public static final int ERROR_HANDLE = 18103;
    public static final int WAKE_LEVEL = 1000;

    private static final AiHelper INSTANCE = new AiHelper();

    private final Map<String, String> config = new HashMap<>();
    private final List<CoreListener> coreListeners = new ArrayList<>();
    private final Map<String, AiListener> listeners = new HashMap<>();
    private final Map<Integer, List<String>> keywordSets = new HashMap<>();
    private final List<String> activeKeywords = new ArrayList<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private boolean authorized;
    private int nextHandle = 1;

    private static final class Session {
        final AiHandle handle;
        boolean speech;
        boolean reported;

        Session(AiHandle handle) {
            this.handle = handle;
        }
    }

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public synchronized void registerListener(CoreListener listener) {
        if (listener != null && !coreListeners.contains(listener)) {
            coreListeners.add(listener);
        }
    }

    public synchronized void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    /**
     * Empty here, so level, mode and path are ignored and no log output is set up, unlike the SDK.
     */
    public synchronized void setLogInfo(LogLvl level, int mode, String path) {
    }

    /**
     * Credentials are only checked for being non-empty, with no server contact; the SDK verifies
     * them with its authorization service.
     */
    public void initEntry(Context context, BaseLibrary.Params params) {
        int code;
        List<CoreListener> toTell;
        synchronized (this) {
            authorized = context != null && params != null && notEmpty(params.appId) && notEmpty(params.apiKey)
                    && notEmpty(params.apiSecret);
            code = authorized ? 0 : ERROR_AUTH;
            toTell = new ArrayList<>(coreListeners);
        }
        for (CoreListener l : toTell) {
            l.onAuthStateChange(AuthType.AUTH, code);
        }
    }

    public synchronized int loadData(String ability, AiRequest request) {
        if (!authorized) {
            return ERROR_AUTH;
        }
        if (request.customTexts.isEmpty()) {
            return ERROR_PARAM;
        }
        for (int i = 0; i < request.customTexts.size(); i++) {
            List<String> words = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new FileReader(request.customTexts.get(i)[1], StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    String w = line.split(";")[0].trim();
                    if (!w.isEmpty()) {
                        words.add(w);
                    }
                }
            } catch (IOException e) {
                return ERROR_PARAM;
            }
            keywordSets.put(request.customIndexes.get(i), words);
        }
        return 0;
    }

    public synchronized int preProcess(String ability, AiRequest request) {
        return authorized ? 0 : ERROR_AUTH;
    }

    public synchronized int specifyDataSet(String ability, String key, int[] indexes) {
        activeKeywords.clear();
        for (int index : indexes) {
            List<String> words = keywordSets.get(index);
            if (words == null) {
                return ERROR_PARAM;
            }
            activeKeywords.addAll(words);
        }
        return 0;
    }

    public synchronized AiHandle start(String ability, AiRequest request, Object usrContext) {
        if (!authorized) {
            return new AiHandle(0, ERROR_AUTH, ability);
        }
        if (activeKeywords.isEmpty()) {
            return new AiHandle(0, ERROR_NOT_READY, ability);
        }
        AiHandle handle = new AiHandle(nextHandle++, 0, ability);
        sessions.put(handle.id, new Session(handle));
        return handle;
    }

    public synchronized int write(AiRequest request, AiHandle handle) {
        Session s = handle == null ? null : sessions.get(handle.id);
        if (s == null) {
            return ERROR_HANDLE;
        }
        if (request.audio == null || request.audio.data == null) {
            return ERROR_PARAM;
        }
        byte[] d = request.audio.data;
        long sum = 0;
        int n = d.length / 2;
        for (int i = 0; i + 1 < d.length; i += 2) {
            sum += Math.abs((short) ((d[i] & 0xff) | (d[i + 1] << 8)));
        }
        // Speech is judged by loudness alone, so any loud chunk counts whatever is said; the SDK's
        // engine wakes only on audio that matches a keyword. Example: chunks whose samples average
        // 1500 in magnitude mark speech, and a later chunk averaging 200 after a report rearms the
        // session.
        boolean loud = n > 0 && sum / n >= WAKE_LEVEL;
        if (loud) {
            s.speech = true;
        } else if (s.reported) {
            s.speech = false;
            s.reported = false;
        }
        return 0;
    }

    public int read(String ability, AiHandle handle) {
        AiListener listener;
        String word;
        synchronized (this) {
            Session s = handle == null ? null : sessions.get(handle.id);
            if (s == null) {
                return ERROR_HANDLE;
            }
            if (!s.speech || s.reported) {
                return 0;
            }
            s.reported = true;
            listener = listeners.get(ability);
            // Always the first active keyword, whichever was spoken; the SDK reports the keyword
            // its engine detected.
            word = activeKeywords.get(0);
        }
        if (listener != null) {
            listener.onResult(handle.id, Collections.singletonList(
                    new AiResponse("func_wake_up", word.getBytes(StandardCharsets.UTF_8))), null);
        }
        return 0;
    }

    public synchronized int end(AiHandle handle) {
        if (handle == null || sessions.remove(handle.id) == null) {
            return ERROR_HANDLE;
        }
        return 0;
    }

    public synchronized int unInit() {
        sessions.clear();
        keywordSets.clear();
        activeKeywords.clear();
        authorized = false;
        return 0;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
