/*
 * Foreground service that owns an AudioRecorder, shows an ongoing low-importance notification and
 * tracks a mute flag. onCreate creates the notification channel, builds the recorder with a
 * RecordCallbackImpl pointing back here, and enters the foreground with notification id 1. The
 * notification's mute and finish buttons send intents back to onStartCommand: mute toggles the
 * flag, and finish clears the recorder's recording flag and stops the service. Each mute change,
 * from a button or from mute()/unmute(), rebuilds the notification so the button label matches. It
 * also reports the pair (recording, muted) to the optional listener.
 */
package com.selviro.ai.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.selviro.ai.R;
import com.selviro.ai.ui.AIChatCallActivity;

import pig.AudioRecorder;
import pig.AiLogger;

public class AudioRecordService extends Service {

    /**
     * Optional receiver that may be null, and every caller checks it. RecordCallbackImpl reads it
     * again on each callback, so it can be set or cleared at any time.
     */
    public RecordListener listener;
    /**
     * Created in onCreate; only its recording flag and listener are touched here. Every use except
     * the one in onDestroy still guards against null.
     */
    public AudioRecorder recordState;
    /**
     * Created with the instance, so onBind returns the same binder to every client.
     */
    public final AudioRecordBinder binder = new AudioRecordBinder(this);
    /**
     * Read by buildNotification to choose between the mute and cancel-mute labels.
     */
    public boolean muted = false; // 初始未静音

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The channel id must match the one given to NotificationCompat.Builder in
        // buildNotification; low importance and a null sound keep the ongoing notification silent.
        NotificationChannel channel = new NotificationChannel(
                "AudioRecordChannel",
                getString(R.string.ai_chat),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription(getString(R.string.ai_chat_notification));
        channel.setSound(null, null);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        recordState = new AudioRecorder();
        // RecordCallbackImpl keeps a reference to this service and forwards recorder events to
        // whatever listener is set at that moment.
        recordState.listener = new RecordCallbackImpl(this);

        // Later startForeground calls with the same id 1 replace this notification in place, which
        // is how mute changes refresh the button label.
        startForeground(1, buildNotification());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.selviro.ai.service.ACTION_MUTE".equals(action)) {
                // A toggle, so repeated taps alternate; the state reported is the recorder's flag,
                // or false when recordState is null.
                muted = !muted;
                startForeground(1, buildNotification());
                if (listener != null) {
                    listener.onRecordingStateChanged(recordState != null && recordState.recording, muted);
                }
            } else if ("com.selviro.ai.service.ACTION_STOP".equals(action)) {
                if (recordState != null && recordState.recording) {
                    // Only the flag is cleared here; stopSelf leads to onDestroy, which clears it
                    // again.
                    recordState.recording = false;
                }
                stopForeground(true);
                stopSelf();
            }
        }
        // If the system kills the service it is not recreated without a new start request.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // recordState is always created in onCreate, so it is non-null here; this also covers a
        // destroy that did not go through ACTION_STOP.
        recordState.recording = false;
        stopForeground(true);
    }

    public final void mute() {
        AiLogger.logDebug("AudioRecordService", "muteRecording");
        // Does nothing when already muted, so there is no rebuild and no listener call; unmute
        // mirrors this.
        if (!muted) {
            muted = true;
            startForeground(1, buildNotification());
            if (listener != null) {
                listener.onRecordingStateChanged(recordState != null && recordState.recording, muted);
            }
        }
    }

    public final void unmute() {
        AiLogger.logDebug("AudioRecordService", "unMuteRecording");
        if (muted) {
            muted = false;
            startForeground(1, buildNotification());
            if (listener != null) {
                listener.onRecordingStateChanged(recordState != null && recordState.recording, muted);
            }
        }
    }

    /**
     * 构建通知对象
     *
     * @return 通知
     */
    public final Notification buildNotification() {
        // 点击通知跳转到 AIChatCallActivity，使用 FLAG_IMMUTABLE
        Intent contentIntent = new Intent(this, AIChatCallActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing AIChatCallActivity to the front and
        // delivers the intent to it instead of stacking a new one.
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // All three PendingIntents use request code 0. They stay distinct because one targets an
        // activity and the two service intents differ by action. FLAG_UPDATE_CURRENT updates a
        // matching existing one, and FLAG_IMMUTABLE is required from API 31.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(
                this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 取消静音/静音
        Intent muteIntent = new Intent(this, AudioRecordService.class);
        muteIntent.setAction("com.selviro.ai.service.ACTION_MUTE");
        PendingIntent mutePendingIntent = PendingIntent.getService(
                this, 0, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 结束
        Intent stopIntent = new Intent(this, AudioRecordService.class);
        stopIntent.setAction("com.selviro.ai.service.ACTION_STOP");
        PendingIntent stopPendingIntent = PendingIntent.getService(
                this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Marked ongoing, and setAutoCancel(false) keeps a tap from dismissing it. The mute label
        // is fixed at build time, so every change to muted needs a rebuild.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "AudioRecordChannel")
                .setContentTitle(getString(R.string.ai_chat))
                .setContentText(getString(R.string.recording_recognition))
                .setSmallIcon(R.drawable.ai_ic_record)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSound(null)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setContentIntent(contentPendingIntent)
                .addAction(R.drawable.ai_ic_record, muted ? getString(R.string.ai_cancel_mute) : getString(R.string.ai_mute), mutePendingIntent)
                .addAction(R.drawable.ai_ic_record, getString(R.string.ai_finish), stopPendingIntent);

        Notification built = notification.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, asks for the notification to show at once instead of being deferred
            // like other foreground-service notifications (set on the platform builder: the
            // served NotificationCompat has no setter for it).
            built = Notification.Builder.recoverBuilder(this, built)
                    .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE).build();
        }
        return built;
    }
}
