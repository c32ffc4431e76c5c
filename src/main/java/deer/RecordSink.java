package deer;


import pig.AudioStreamListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import pig.AppContextHolder;
import pig.AiLogger;


/**
 * Passes recorded audio to the recognizer and, while a PCM output is open, to the temporary PCM
 * file.
 */
public final class RecordSink implements AudioStreamListener {

    public final RtasrRecorder recorder;

    public RecordSink(RtasrRecorder recorder) {

        this.recorder = recorder;
    }

    @Override
    public void onStop() {
        recorder.closePcmOutput();
    }

    @Override
    public void onStart() {
        // The PCM file is opened when the recording starts (truncating any earlier recording), so
        // onData writes the session's audio into it; onStop (or convertPcmToMp3) closes it, and
        // convertPcmToMp3 reads the same file name. (The two bodies were swapped: the file was
        // opened only after the audio had ended, so every saved recording was empty.)
        File file = new File(AppContextHolder.appContext.getCacheDir(), "temp_record_audio.pcm");
        try {
            recorder.pcmOutput = new FileOutputStream(file);
            AiLogger.logDebug("RTASRModelImplIf", "initPcmOutputStream");
        } catch (IOException e) {
            AiLogger.logError("RTASRModelImplIf", "initPcmOutputStream error " + e.getMessage());
        }
    }

    @Override
    public void onProgress(double vol) {
        if (recorder.progressListener != null)
            recorder.progressListener.onResult(vol);
    }

    @Override
    public void onData(byte[] data, int len) {
        // While paused, audio goes neither to the recognizer nor to the file. Both receive only the
        // first len bytes.
        if (data.length != 0 && !recorder.paused) {
            recorder.rtasr.write(Arrays.copyOf(data, len));
            if (recorder.pcmOutput != null) {
                try {
                    recorder.pcmOutput.write(data, 0, len);
                } catch (IOException e) {
                    AiLogger.logError("RTASRModelImplIf", "writePcmData error " + e.getMessage());
                }
            }
        }
    }
}
