/*
 * Pairs a speech Recognizer with an AIDrawModel and forwards their results to LiveData the UI
 * observes. Each getter creates its LiveData on first call and only then installs the matching
 * service listener, so results produced before that call are not forwarded. onCleared releases
 * both services.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iflytek.sparkchain.core.LLM;
import com.selviro.ai.data.ASRData;

import java.util.List;

import deer.Recognizer;
import deer.AIDrawModel;
import pig.AiLogger;

public class AIDrawViewModel extends ViewModel {
    public MutableLiveData<List<String>> drawLiveData;
    public MutableLiveData<ASRData> chatLiveData;
    public final AIDrawModel llmService;
    public final Recognizer asrService;

    public AIDrawViewModel() {
        this.asrService = new Recognizer();
        this.llmService = new AIDrawModel();
    }

    public final MutableLiveData<ASRData> getChatLiveData() {
        if (this.chatLiveData == null) {
            MutableLiveData<ASRData> mutableLiveData = new MutableLiveData<>();
            this.chatLiveData = mutableLiveData;
            // postValue is used because LiveData accepts it from any thread, unlike setValue.
            this.asrService.listener = obj -> this.chatLiveData.postValue((ASRData) obj);
        }
        return this.chatLiveData;
    }

    public final MutableLiveData<List<String>> getDrawLiveData() {
        if (this.drawLiveData == null) {
            MutableLiveData<List<String>> mutableLiveData = new MutableLiveData<>();
            this.drawLiveData = mutableLiveData;
            this.llmService.listener = obj -> this.drawLiveData.postValue((List<String>) obj);
        }
        return this.drawLiveData;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        Recognizer asrService = this.asrService;
        // shutdown stops the executor from accepting new recognizer tasks; tasks already submitted
        // still run.
        asrService.executor.shutdown();
        AIDrawModel llmService = this.llmService;
        LLM llm = llmService.imageModel;
        if (llm == null) {
            AiLogger.logError("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
        } else {
            llm.stop();
        }
    }
}
