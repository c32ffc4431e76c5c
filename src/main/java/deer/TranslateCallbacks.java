/*
 * Receives the result of one translation request and passes it on as TranslateData, which carries
 * the tag, both languages and both texts. The owner's shared result listener is told first, then
 * the listener given for this request, and only after that is the owner's translating flag
 * cleared. Errors clear the flag and go only to the owner's error listener, so the request's own
 * listener never hears of them.
 */
package deer;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.TranslateData;

import pig.AiLogger;
import lion.StringUtils;

// Implementation of ITSCallbacks
public final class TranslateCallbacks implements ITSCallbacks {
    public final MtTranslator owner;
    public final TranslateListener callback;
    public final String srcLang, outLang;

    public TranslateCallbacks(MtTranslator owner, String srcLang, String outLang, TranslateListener callback) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.outLang = outLang;
        this.callback = callback;
    }

    @Override
    public void onResult(ITS.ITSResult result, Object tag) {
        String src = result.getTransResult().getSrc();
        String dst = result.getTransResult().getDst();
        StringBuilder buffer = new StringBuilder();
        buffer.append("sid:").append(result.getSid()).append("\n");
        buffer.append("src:").append(src).append("\n");
        buffer.append("dst:").append(dst).append("\n");
        buffer.append("status:").append(result.getStatus()).append("\n");

        String info = buffer.toString();
        AiLogger.logDebug("MTModelImplIf", "Translation result " + info);

        // A null or empty result skips the replacement of one fixed string with a shorter one, and
        // is still delivered as it is.
        if (!StringUtils.isNullOrEmpty(dst)) {
             dst = dst.replace("习近平", "习");
        }
        TranslateData data = new TranslateData();
        data.setTag((String) tag);
        data.setSrcLang(srcLang);
        data.setOutLang(outLang);
        data.setSrcText(src);
        data.setOutText(dst);

        // The shared listener hears every request's result, while callback hears only this
        // request's.
        TranslateListener outer = owner.translateResultListener;
        if (outer != null) {
            outer.onResult(data);
        }

        TranslateListener callback = this.callback;
        if (callback != null) {
            callback.onResult(data);
        }
        // The flag is cleared only after both listeners return, so translating is still true while
        // they run.
        owner.translating = false;
    }

    @Override
    public void onError(ITS.ITSError error, Object tag) {
        AiLogger.logError("MTModelImplIf", "error sid:" + error.getSid());
        AiLogger.logError("MTModelImplIf", "error code:" + error.getCode());
        AiLogger.logError("MTModelImplIf", "error tag:" + (String) tag);
        // The error listener hears of the error; the request's listener gets no result.
        owner.translating = false;
        if (owner.transErrorListener != null) {
            owner.transErrorListener.onResult(new com.selviro.ai.data.ErrorMsg("MTModelImplIf", 0, "its error:" + error.getCode()));
        }
    }
}
