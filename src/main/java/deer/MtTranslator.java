/*
 * Translates text through cached ITS engines, one engine per source/target pair. A request whose
 * source or target is "cn" runs in one step; any other pair is relayed through Chinese, with a
 * first engine for source to "cn" and a second for "cn" to target. A translating flag, stamped
 * with the request time, makes calls that arrive within 10 seconds of a still-flagged request
 * return without doing anything. If the engine fails to start, the flag is cleared and an ErrorMsg
 * goes to transErrorListener. Results come through the callback objects registered on the engines,
 * not through a return value.
 */
package deer;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.TransType;
import com.selviro.ai.data.ErrorMsg;

import java.util.HashMap;

import pig.AiLogger;

public final class MtTranslator {

    // ITS 对象缓存
    public final HashMap<String, ITS> itsCache = new HashMap<>();

    /**
     * Set when a translation starts. In this class it is cleared only when starting fails;
     * together with currentTime it gates new requests.
     */
    public boolean translating = false;
    public long currentTime;
    public TranslateListener translateResultListener;
    public TranslateListener transErrorListener;

    public void translate(final String audioPath, final String srcLanguage, final String outLanguage, final String srcText, final TranslateListener callback) {
        // Empty or null source text is dropped without calling the error listener.
        if (TextUtils.isEmpty(srcText)) {
            AiLogger.logError("MTModelImplIf", "srcText is null");
            return;
        }
        // Example: a request at t = 0 leaves translating set. A call at t = 4000 ms is rejected,
        // but one at t = 12000 ms goes ahead even if the first has not finished, because the flag
        // counts as stale after 10000 ms.
        if (translating) {
            long interval = System.currentTimeMillis() - currentTime;
            if (interval < 10000) {
                AiLogger.logError("MTModelImplIf", "isTranslate");
                return;
            }
        }
        currentTime = System.currentTimeMillis();
        if ("cn".equals(srcLanguage) || "cn".equals(outLanguage)) {
            translating = true;
            AiLogger.logDebug("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
            AiLogger.logDebug("MTModelImplIf", "srcText " + srcText);
            ITS its = getOrCreateIts(srcLanguage, outLanguage);
            // Each call registers a new callback object on the cached engine, carrying this
            // request's languages and caller callback.
            its.registerCallbacks(new TranslationCallback(this, srcLanguage, outLanguage, callback));
            int ret = its.arun(srcText, audioPath);
            AiLogger.logDebug("MTModelImplIf", "its.arun ret:" + ret);
            if (ret != 0) {
                translating = false;
                ErrorMsg errorMsg = new ErrorMsg("MTModelImplIf", 0, "run error:" + ret);
                if (transErrorListener != null) {
                    transErrorListener.onResult(errorMsg);
                }
            }
        } else {
            // 两种语言都不是中文时，先译成中文再译成目标语言
            translating = true;
            AiLogger.logDebug("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
            AiLogger.logDebug("MTModelImplIf", "srcText " + srcText);
            ITS its1 = getOrCreateIts(srcLanguage, "cn");
            ITS its2 = getOrCreateIts("cn", outLanguage);
            // The first engine's callbacks are given the second engine, and only the second
            // engine's callbacks receive the caller's callback and the original language pair.
            its1.registerCallbacks(new RelayTranslateCallbacks(this, its2));
            its2.registerCallbacks(new TranslateCallbacks(this, srcLanguage, outLanguage, callback));
            // Only the first step is started here, so the return-code check covers only the first
            // engine's start.
            int ret = its1.arun(srcText, audioPath);
            AiLogger.logDebug("MTModelImplIf", "its.arun ret1:" + ret);
            if (ret != 0) {
                translating = false;
                ErrorMsg errorMsg = new ErrorMsg("MTModelImplIf", 0, "run error1:" + ret);
                if (transErrorListener != null) {
                    transErrorListener.onResult(errorMsg);
                }
            }
        }
    }

    /**
     * 从缓存中获取 ITS 对象，如果不存在则创建并存入缓存
     */
    public ITS getOrCreateIts(String srcLang, String dstLang) {
        // The key joins both codes with an underscore, for example "en_cn". Each new engine uses
        // TransType.ITRANS and stays in the map for reuse.
        String cacheKey = srcLang + "_" + dstLang;
        ITS its = itsCache.get(cacheKey);
        if (its == null) {
            its = new ITS(srcLang, dstLang, TransType.ITRANS);
            itsCache.put(cacheKey, its); // 放入缓存
            AiLogger.logDebug("MTModelImplIf", "Created new ITS for: " + cacheKey);
        }
        return its;
    }

}
