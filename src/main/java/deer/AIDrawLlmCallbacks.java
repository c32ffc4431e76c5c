/*
 * Receives image-generation results and errors for the draw model and turns each into an update of
 * the item keyed by the request's tag. Each result image is saved to a file named by its sid, and
 * that path is written into the item. Status 2 marks the end and clears the model's generating
 * flag. An error writes a message with its code into the same item and also clears the flag, while
 * onLLMEvent only logs.
 */
package deer;

import android.util.Log;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.selviro.ai.R;

import pig.AppContextHolder;
import pig.FileUtils;
import pig.AiLogger;

// Implementation of LLMCallbacks for AI drawing
public final class AIDrawLlmCallbacks implements LLMCallbacks {
    public final AIDrawModel drawModel;

    public AIDrawLlmCallbacks(AIDrawModel drawModel) {
        this.drawModel = drawModel;
    }

    @Override
    public void onLLMResult(LLMResult result, Object tag) {
        String sid = result.getSid();
        AiLogger.logDebug("AIDrawModelImplIf", "onLLMResult sid:" + sid);
        AiLogger.logDebug("AIDrawModelImplIf", "onLLMResult Status:" + result.getStatus());
        // Save the output image
        byte[] image = result.getImage();
        int status = result.getStatus();
        // Every result is written to a file, not only the final one, so intermediate statuses also
        // update the item's path.
        String path = FileUtils.saveBytesToFile(image, sid, AppContextHolder.appContext);
        // Update the item (include path) and notify
        drawModel.upsertItem(1, (String) tag, "", path);

        // On status 2, stop generating and log token usage
        if (status == 2) {
            AiLogger.logError("AIDrawModelImplIf", "completionTokens:" + result.getCompletionTokens() +
                    "promptTokens:" + result.getPromptTokens() +
                    "totalTokens:" + result.getTotalTokens());
            drawModel.generating = false;
        }
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object tag) {
        AiLogger.logDebug("AIDrawModelImplIf", "onLLMEvent\n");
        Log.w("AIDrawModelImplIf", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public void onLLMError(LLMError error, Object tag) {
        AiLogger.logDebug("AIDrawModelImplIf", "onLLMError\n");
        AiLogger.logDebug("AIDrawModelImplIf", "onLLMError sid:" + error.getSid());
        AiLogger.logError("AIDrawModelImplIf", "errCode:" + error.getErrCode()
                + "errDesc:" + error.getErrMsg());

        String msg = "code = " + error.getErrCode() + "\n" +
                AppContextHolder.appContext.getString(R.string.generate_error_content);
        // An empty path makes upsertItem mark the item as a text row, type 0, while an existing
        // item keeps its earlier file path.
        String filePath = "";
        // Insert the error message and stop generating
        drawModel.upsertItem(1, (String) tag, msg, filePath);
        drawModel.generating = false;
    }
}
