// Stand-in for the iFlytek SparkChain SDK (not served): what its speech engines share here.
// Audio written to an engine is 16 kHz 16-bit mono PCM. A stretch of speech (mean amplitude at or
// above SPEECH_LEVEL) ended by SILENCE_MS of quiet, or by stop, is one utterance; each utterance is
// heard as the next phrase of PHRASES (in the engine's language, Chinese unless it is English),
// round and round. Translation into Chinese ("cn") or English ("en") looks the text up in the same
// phrase table; any other text or target gives "[<target>] <text>".
package com.iflytek.sparkchain.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class SpeechStandIn {

    public static final int SPEECH_LEVEL = 1000;
    public static final int SILENCE_MS = 600;

    /** The phrases the engines hear, Chinese and English. */
    public static final String[][] PHRASES = {
            {"你好", "Hello"},
            {"今天天气怎么样", "How is the weather today"},
            {"谢谢你的帮助", "Thank you for your help"},
            {"我们明天见", "See you tomorrow"},
    };

    private static final AtomicInteger next = new AtomicInteger();
    private static final AtomicInteger sid = new AtomicInteger();

    private SpeechStandIn() {
    }

    /** The next phrase heard, in English for a language code starting with "en", else Chinese. */
    public static String nextPhrase(String language) {
        String[] p = PHRASES[Math.floorMod(next.getAndIncrement(), PHRASES.length)];
        return language != null && language.startsWith("en") ? p[1] : p[0];
    }

    public static String newSid(String prefix) {
        return prefix + String.format("%08d", sid.incrementAndGet());
    }

    public static String translate(String text, String from, String to) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        boolean toEn = to != null && to.startsWith("en");
        boolean toCn = to != null && (to.startsWith("cn") || to.startsWith("zh"));
        for (String[] p : PHRASES) {
            if ((toEn || toCn) && (p[0].equals(t) || p[1].equalsIgnoreCase(t))) {
                return toEn ? p[1] : p[0];
            }
        }
        return "[" + to + "] " + t;
    }

    /** Mean absolute amplitude of 16-bit little-endian PCM. */
    public static int level(byte[] pcm, int length) {
        long sum = 0;
        int n = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        return n == 0 ? 0 : (int) (sum / n);
    }

    /** Tracks speech and quiet over written audio and says when an utterance ends. */
    public static final class Segmenter {
        private boolean speaking;
        private long quietBytes;

        /** Feeds audio; returns 1 when speech begins, 2 when an utterance ends, else 0. */
        public synchronized int feed(byte[] pcm, int length) {
            boolean loud = level(pcm, length) >= SPEECH_LEVEL;
            if (loud) {
                quietBytes = 0;
                if (!speaking) {
                    speaking = true;
                    return 1;
                }
                return 0;
            }
            if (speaking) {
                quietBytes += length;
                if (quietBytes * 1000L / 32000L >= SILENCE_MS) {
                    speaking = false;
                    quietBytes = 0;
                    return 2;
                }
            }
            return 0;
        }

        /** Ends a pending utterance; true if there was one. */
        public synchronized boolean flush() {
            boolean was = speaking;
            speaking = false;
            quietBytes = 0;
            return was;
        }
    }
}
