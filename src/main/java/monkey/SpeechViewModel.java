/*
 * Exposes AIChatModel events as LiveData. Each getter except getAsrText creates its LiveData on
 * first call and installs the matching engine callback, which posts values from any thread;
 * getAsrText only creates its LiveData. onCleared tears the engine down: it stops the LLM, unbinds
 * and stops the audio recording service, stops speech output and the RTASR client, and clears the
 * streaming flag.
 */
package monkey;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AudioRecordService;

import java.util.ArrayList;
import java.util.List;

import deer.AIChatModel;
import rabbit.TtsManagerHolder;

public class SpeechViewModel extends ViewModel {

    public final AIChatModel engine; //引擎：语音识别；星火大模型；

    public MutableLiveData<com.selviro.ai.data.ErrorMsg> asrText;
    public MutableLiveData<Boolean> partialTextLiveData;
    public MutableLiveData<StateInfo> stateInfoLiveData;
    public MutableLiveData<List> listLiveData;

    public SpeechViewModel() {
        engine = new AIChatModel();
    }

    public final MutableLiveData<com.selviro.ai.data.ErrorMsg> getAsrText() {
        if (asrText == null) {
            asrText = new MutableLiveData<>();
        }
        return asrText;
    }

    public final MutableLiveData<StateInfo> getStateInfoLiveData() {
        if (stateInfoLiveData == null) {
            stateInfoLiveData = new MutableLiveData<>();
            engine.stateCallback = result -> {
                stateInfoLiveData.postValue((StateInfo) result);
            };
        }
        return stateInfoLiveData;
    }

    public final MutableLiveData<Boolean> getPartialTextLiveData() {
        if (partialTextLiveData == null) {
            partialTextLiveData = new MutableLiveData<>();
            engine.muteCallback = partial -> {
                partialTextLiveData.postValue((Boolean) partial);
            };
        }
        return partialTextLiveData;
    }

    public final MutableLiveData<List> getStateInfo() {
        if (listLiveData == null) {
            listLiveData = new MutableLiveData<>();

            engine.resultCallback = chatListItemList -> {
                // Each result list is copied before posting, so later changes to the engine's list
                // do not alter what observers hold.
                listLiveData.postValue(new ArrayList<>((List) chatListItemList));
            };
        }
        return listLiveData;
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        AIChatModel engine = this.engine;
        LLM llm = engine.llm;
        if (llm != null) {
            llm.stop();
        }
        // Unbinding only while audioBound is set, then clearing it, keeps unbindService from being
        // called on a connection that is not bound, which throws IllegalArgumentException.
        if (engine.audioBound) {
            engine.appContext.unbindService(engine.serviceConnection);
            engine.audioBound = false;
        }
        // stopService runs whether or not the service was bound.
        Intent intent = new Intent(engine.appContext, AudioRecordService.class);
        engine.appContext.stopService(intent);
        TtsManagerHolder.instance.stop((Runnable) null);
        RTASR rtasr = engine.rtasrClient;
        if (rtasr != null) {
            rtasr.stop();
        }
        engine.streaming = false;
    }
}
