/*
 * Turns a caller number into announcement text and a cache file name, reuses a recent cached .aac
 * file if one exists, and otherwise passes the text to the single-argument synthesize.
 * convertPcm2Aac then hands the <name>.pcm file to AudioCodec to produce <name>.aac. Both paths
 * report through notifyTtsResult to the one registered callback, using code 0 for success and 4
 * for a failed conversion. mFileName is the shared state: synthesize(number, language) sets it,
 * and convertPcm2Aac and its callbacks read it, so synthesize must run first.
 */
package com.realsil.sdk.bbpro.tts;

import android.content.Context;
import android.preference.PreferenceManager;

import com.realsil.sdk.bbpro.ConstantParam;
import com.realsil.sdk.bbpro.tts.codec.AudioCodec;
import com.realsil.sdk.bbpro.tts.utils.TtsUtils;
import com.realsil.sdk.core.logger.ZLogger;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseTtsEngine {

    /**
     * Language codes are compared with the byte passed to synthesize(number, language). 0 follows
     * the default locale, 2 selects Chinese, and every other value, including 3 and 4, selects
     * English.
     */
    public static final byte LANGUAGE_FIT_SYSTEM = 0;
    public static final byte LANGUAGE_EN = 1;
    public static final byte LANGUAGE_ZH = 2;
    public static final byte LANGUAGE_FRANCH = 3;
    public static final byte LANGUAGE_PORTUGUESE = 4;

    public static final boolean DBG = true;
    public Context mContext;
    /**
     * Base name without extension, such as the filtered number plus "_zh". AudioCodec appends
     * ".pcm" and ".aac" to it.
     */
    public String mFileName = null;
    /**
     * Cache directory used by synthesize for the lookup. AudioCodec resolves names against
     * ConstantParam.VOICE_FILE_SAVE_CACHE instead, so the two match only while this keeps its
     * default.
     */
    public String mdestDir;
    public TtsEngineCallback callback;
    public boolean isInitialized = false;
    /**
     * Created on the first conversion and reused afterwards.
     */
    public AudioCodec codec;

    public BaseTtsEngine() {
        isInitialized = false;
        mdestDir = ConstantParam.VOICE_FILE_SAVE_CACHE;
    }

    /**
     * The conversion runs on a worker thread inside AudioCodec, so this returns at once and the
     * result arrives later through notifyTtsResult on that thread.
     */
    public void convertPcm2Aac() {
        if (codec == null) {
            codec = new AudioCodec();
        }
        codec.start(mFileName, new AudioCodec.OnAudioConvertListener() {
            @Override
            public void onSuccess(String filename) {
                ZLogger.d("pcm to aac completed");
                TtsResult result = new TtsResult(0, "convert pcm to aac success");
                // Reads mFileName at the moment the callback fires, not the name the codec passes
                // in.
                result.filename = mFileName;
                notifyTtsResult(result);
            }

            @Override
            public void onError() {
                ZLogger.w("pcm to aac error");
                notifyTtsResult(new TtsResult(4, "convert pcm to aac error"));
            }
        });
    }

    public void initialize(Context context) {
        isInitialized = false;
        mContext = context;
        PreferenceManager.getDefaultSharedPreferences(mContext);
        mdestDir = ConstantParam.VOICE_FILE_SAVE_CACHE;
    }

    /**
     * release tts engine resource
     */
    public abstract void release();

    public void notifyTtsResult(TtsResult ttsResult) {
        // Reading the field once means the null check and the call use the same reference, even if
        // setTtsEngineCallback runs in between.
        TtsEngineCallback callback = this.callback;
        if (callback != null) {
            callback.onTtsResult(ttsResult);
        }
    }

    public void setTtsEngineCallback(TtsEngineCallback callback) {
        this.callback = callback;
    }

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    /**
     * @param text utf-8 string code
     */
    public abstract void speak(String text);

    /**
     * The body is empty here; synthesize(number, language) ends by calling it with the text it
     * built.
     */
    public void synthesize(final String text) {

    }

    /**
     * Builds the announcement text for a caller number and synthesizes it,
     * unless a cached aac file that is not older than 60 days already exists.
     *
     * @param number   utf-8 string code
     * @param language {@link #LANGUAGE_FIT_SYSTEM}
     *                 {@link #LANGUAGE_EN}
     *                 {@link #LANGUAGE_ZH}
     */
    public void synthesize(final String number, final byte language) {
        ZLogger.v(String.format("lan is: 0x%02X %s", language, number));

        String text = null;
        // Locale.equals is exact, so only zh, zh_CN and zh_TW get the "_zh" suffix. The spoken
        // text is Chinese exactly when the suffix is "_zh".
        if (language == (byte) LANGUAGE_FIT_SYSTEM) {
            Locale locale = Locale.getDefault();
            if (locale == null) {
                mFileName = TtsUtils.stringFilter(number) + "_en";
                text = TtsUtils.numberToEnglish(number) + " is calling you";
            } else if (Locale.CHINESE.equals(locale) || Locale.SIMPLIFIED_CHINESE.equals(locale) || Locale.TRADITIONAL_CHINESE.equals(locale)) {
                mFileName = TtsUtils.stringFilter(number) + "_zh";
                text = number + "给您来电";
            } else {
                mFileName = TtsUtils.stringFilter(number) + "_en";
                text = TtsUtils.numberToEnglish(number) + " is calling you";
            }
        } else if (language == LANGUAGE_ZH) {

            mFileName = TtsUtils.stringFilter(number) + "_zh";
            text = number + "给您来电";
        } else {
            mFileName = TtsUtils.stringFilter(number) + "_en";
            text = TtsUtils.numberToEnglish(number) + " is calling you";
        }

        // The directory must exist before the cache lookup and before the .pcm and .aac files are
        // written.
        TtsUtils.createFileDir(mdestDir);
        File audioFile = new File(mdestDir, mFileName + ".aac");
        if (audioFile.exists()) {
            ZLogger.v(mFileName + ".aac" + " already is exist");
            // The cutoff is now minus 60 days, with the hour, minute and second fields zeroed. A
            // file modified 59 days ago is reused; one modified 61 days ago is deleted and built
            // again.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -60);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // A modification time equal to or after the cutoff counts as fresh.
            if (!new Date(audioFile.lastModified()).before(calendar.getTime())) {
                TtsResult ttsResult = new TtsResult(0, "语音文件已经存在");
                ttsResult.filename = mFileName;
                notifyTtsResult(ttsResult);
                return;
            } else {
                ZLogger.w(String.format("文件已经过期"));
                audioFile.delete();
            }
        } else {
            ZLogger.d(mFileName + ".aac" + " not exist");
        }
        // Reached only when no cached file existed or the stale one was deleted.
        synthesize(text);
    }

    /**
     * The method defaults to a no-op, so subclasses override only what they need.
     */
    public abstract static class TtsEngineCallback {
        public void onTtsResult(TtsResult result) {
        }
    }
}
