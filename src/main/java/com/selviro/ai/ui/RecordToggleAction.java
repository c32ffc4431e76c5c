/*
 * One control starts, pauses and resumes recording with recognition, keyed on two recorder flags.
 * Not running starts a new session, running and not paused pauses, and running and paused resumes.
 * Pausing sets paused and shuts down the scheduler; resuming clears paused, resets lastTickMillis
 * and restarts the timer. Each branch then sets the status text, control icon and label to match,
 * and RecordSaveAction repeats the pause steps.
 */
package com.selviro.ai.ui;

import android.view.View;

import com.selviro.ai.R;

import java.util.concurrent.ExecutorService;

import fox.IconGridBinding;
import deer.RtasrRecorder;
import pig.DebouncedClickListener;
import monkey.RecordViewModel;

/**
 * 录音开始与暂停切换
 */
public final class RecordToggleAction extends DebouncedClickListener {

    public final RecordActivity activity;

    public RecordToggleAction(RecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        // State table: running false starts; running true with paused false pauses; running true
        // with paused true resumes.
        if (activity.viewModel.recognizer.running) {
            if (activity.viewModel.recognizer.paused) {
                RtasrRecorder recorder = activity.viewModel.recognizer;
                recorder.paused = false;
                // The tick base is reset to the resume moment before the timer starts again.
                recorder.lastTickMillis = System.currentTimeMillis();
                if (recorder.running) {
                    recorder.startTimer();
                } else {
                    recorder.startRecognition(recorder.audioPath, recorder.srcLang, recorder.dstLang, recorder.withTranslation);
                }
                ((IconGridBinding) activity.binding).recordMsgText.setText(R.string.recording_recognition);
                ((IconGridBinding) activity.binding).controlIcon.setImageResource(R.drawable.ai_ic_record_stop);
                ((IconGridBinding) activity.binding).controlText.setText(R.string.pause);
            } else {
                RtasrRecorder recorder = activity.viewModel.recognizer;
                // Pausing keeps running true and only sets paused, so the next click takes the
                // resume branch.
                recorder.paused = true;
                ExecutorService executor = recorder.scheduler;
                // This guard is the same as in RecordSaveAction: shutdown happens only when the
                // scheduler exists and is still live.
                if (executor != null && !executor.isShutdown()) {
                    recorder.scheduler.shutdown();
                }
                ((IconGridBinding) activity.binding).recordMsgText.setText(R.string.pause);
                ((IconGridBinding) activity.binding).controlIcon.setImageResource(R.drawable.ai_ic_resume);
                ((IconGridBinding) activity.binding).controlText.setText(R.string.ai_continue);
            }
        } else {
            RecordViewModel viewModel = activity.viewModel;
            // This chained assignment stores activity.lang as the view model's sessionId and also
            // passes it as the second argument below.
            String name = viewModel.sessionId = activity.lang;
            // The four arguments sit where the resume call passes audioPath, srcLang, dstLang and
            // withTranslation, so a fresh start passes false for the translation flag and an empty
            // third argument.
            viewModel.recognizer.startRecognition("RecordViewModel", name, "", false);
            // duration here holds the start timestamp in milliseconds, not a length of time.
            activity.duration = System.currentTimeMillis();
            ((IconGridBinding) activity.binding).noRecordLayout.setVisibility(View.INVISIBLE);
            ((IconGridBinding) activity.binding).recordMsgText.setText(R.string.recording_recognition);
            ((IconGridBinding) activity.binding).recordTimeText.setVisibility(View.VISIBLE);
            ((IconGridBinding) activity.binding).list.setVisibility(View.VISIBLE);
            ((IconGridBinding) activity.binding).controlIcon.setImageResource(R.drawable.ai_ic_record_stop);
            ((IconGridBinding) activity.binding).controlText.setText(R.string.pause);
        }
    }

}
