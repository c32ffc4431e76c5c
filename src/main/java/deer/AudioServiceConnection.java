/*
 * Links the chat model to the bound audio recording service. On connection it stores the service
 * on the model, marks it bound and installs a record listener. On disconnection it clears the
 * bound flag and reports STOPPED.
 */
package deer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AudioRecordBinder;
import com.selviro.ai.service.AudioRecordService;

import elephant.RecordState;
import pig.AiLogger;

public final class AudioServiceConnection implements ServiceConnection {

    public final AIChatModel owner;

    public AudioServiceConnection(AIChatModel owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AudioRecordBinder audioServiceBinder = (AudioRecordBinder) service;
        AIChatModel model = owner;
        AudioRecordService audioService = audioServiceBinder.service;
        model.audioService = audioService;
        owner.audioBound = true;
        // The listener is given this connection so it can reach the model through owner.
        audioService.listener = new AIChatRecordListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        AiLogger.logDebug("AIChatCallModelImpl", "onServiceDisconnected");
        // audioService is left set; only this flag tells startRecognition that the service is
        // gone.
        owner.audioBound = false;
        StateInfo stateInfo = new StateInfo(RecordState.STOPPED);
        if (owner.stateCallback != null) {
            owner.stateCallback.onResult(stateInfo);
        }
    }
}
