/*
 * Receives machine-translation callbacks for one MtTranslator request and turns a result into
 * TranslateData tagged with usrTag and the request's language pair. Both the error and the result
 * path clear owner.translating, so a new translation can begin. Errors go to the owner's
 * transErrorListener, and results go to the per-request listener and the translator-wide one.
 */
package deer;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.TranslateData;

import pig.AiLogger;
import lion.StringUtils;

public final class TranslationCallback implements ITSCallbacks {

    public final MtTranslator owner;
    public final String sourceLang;
    public final String targetLang;

    public final TranslateListener listener;

    public TranslationCallback(
            MtTranslator owner,
            String sourceLang,
            String targetLang,
            TranslateListener listener
    ) {
        this.owner = owner;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.listener = listener;
    }

    @Override
    public void onError(ITS.ITSError error, Object usrTag) {
        String sid = error.getSid();
        int code = error.getCode();
        // usrTag is cast to String here as well as in onResult, where it becomes the data's tag.
        String tag = (String) usrTag;
        AiLogger.logError("MTModelImplIf", "error sid:" + sid);
        AiLogger.logError("MTModelImplIf", "error code:" + code);
        AiLogger.logError("MTModelImplIf", "error tag:" + tag);
        owner.translating = false;
        if (owner.transErrorListener != null) {
            owner.transErrorListener.onResult(new com.selviro.ai.data.ErrorMsg("MTModelImplIf", 0, "its error:" + code));
        }
    }

    @Override
    public void onResult(ITS.ITSResult result, Object usrTag) {

        String dst = result.getTransResult().getDst();

        String src = result.getTransResult().getSrc();
        String msg = "sid:" + result.getSid() + "\n" +
                "src:" + src + "\n" +
                "dst:" + dst + "\n" +
                "status:" + result.getStatus() + "\n";
        AiLogger.logDebug("MTModelImplIf", "Translation result " + msg);

        owner.translating = false;

        // A fixed substring in the output is replaced before delivery; null or empty output skips
        // the replacement and then ends the method without notifying anyone.
        dst = StringUtils.isNullOrEmpty(dst) ? dst : dst.replace("习近平", "习");

        if (StringUtils.isNullOrEmpty(dst)) return;
        TranslateData data = new TranslateData();
        data.setTag((String) usrTag);
        data.setSrcLang(sourceLang);
        data.setOutLang(targetLang);
        data.setSrcText(src);
        data.setOutText(dst);

        // The per-request listener is called first, then the MtTranslator-wide one.
        if (listener != null) listener.onResult(data);
        if (owner.translateResultListener != null) owner.translateResultListener.onResult(data);
    }
}
