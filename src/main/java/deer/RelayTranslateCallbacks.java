/*
 * Handles the first stage of a two-step translation: the text it gets back is sent on to the
 * second translator held in its. An empty first result, or a second stage that fails to start,
 * clears the owner's translating flag. A second stage that starts leaves the flag set. Errors
 * clear the flag and go to the owner's transErrorListener.
 */
package deer;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;

import pig.AiLogger;
import lion.StringUtils;

// Implementation of ITS callbacks for translation relay
public final class RelayTranslateCallbacks implements ITSCallbacks {
    public final MtTranslator owner;
    public final com.iflytek.sparkchain.core.its.ITS its;

    public RelayTranslateCallbacks(MtTranslator owner, com.iflytek.sparkchain.core.its.ITS its) {
        this.owner = owner;
        this.its = its;
    }

    @Override
    public void onResult(ITS.ITSResult result, Object tag) {
        String dst = result.getTransResult().getDst();
        StringBuilder buffer = new StringBuilder();
        buffer.append("sid:").append(result.getSid()).append("\n");
        buffer.append("src:").append(result.getTransResult().getSrc()).append("\n");
        buffer.append("dst:").append(dst).append("\n");
        buffer.append("status:").append(result.getStatus()).append("\n");

        String info = buffer.toString();
        AiLogger.logDebug("MTModelImplIf", "Translation result " + info);

        // A null or empty result ends quietly: translating is cleared, but no error listener is
        // notified.
        if (StringUtils.isNullOrEmpty(dst)) {
            // No first-stage translation result
            owner.translating = false;
            return;
        }

        // Perform the second-stage translation
        int ret2 = its.arun(dst, "MTModelImplIf");
        AiLogger.logDebug("MTModelImplIf", "its.arun ret2:" + ret2);
        // A return of 0 leaves translating set, because the second stage is still under way.
        if (ret2 != 0) {
            owner.translating = false;
            ErrorMsg errorMsg = new ErrorMsg("MTModelImplIf",0, "run error2:" + ret2);
            TranslateListener callback = owner.transErrorListener;
            if (callback != null) {
                callback.onResult(errorMsg);
            }
        }
    }

    @Override
    public void onError(ITS.ITSError error, Object tag) {
        AiLogger.logError("MTModelImplIf", "error sid:" + error.getSid());
        AiLogger.logError("MTModelImplIf", "error code:" + error.getCode());
        AiLogger.logError("MTModelImplIf", "error tag:" + (String) tag);

        // Errors are logged and errorListener is notified.
        owner.translating = false;
        ErrorMsg errorMsg = new ErrorMsg("MTModelImplIf", 0, "its error:" + error.getCode());
        TranslateListener callback = owner.transErrorListener;
        if (callback != null) {
            callback.onResult(errorMsg);
        }
    }
}
