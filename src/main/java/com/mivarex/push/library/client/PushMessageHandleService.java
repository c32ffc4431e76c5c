/*
 * Drains a static queue of ReceiveMessageTask objects on the IntentService worker thread and
 * passes each queued intent to its paired PushMessageReceiver, chosen by the intent's action.
 * Producers call addJob and then start the service. The intent that starts the service only
 * triggers a drain; its contents are never read. The queue is static and concurrent, so any thread
 * can add tasks while the worker polls. On Android O and later, creating the service registers a
 * "Push" notification channel and moves the service to the foreground.
 */
package com.mivarex.push.library.client;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 处理透传消息以及通知类消息点击事件并通过PushMessageReceiver的方法回传给app
 *
 */
public class PushMessageHandleService extends IntentService {
    private static final String TAG = "PushS.PushMessageH";
    /**
     * Shared by every instance and every caller. A non-blocking, thread-safe queue lets addJob run
     * on any thread while the worker polls.
     */
    private static ConcurrentLinkedQueue<ReceiveMessageTask> mTaskQueue =
            new ConcurrentLinkedQueue<ReceiveMessageTask>();

    /**
     * The same id is used to register the channel and to build the notification, so the two must
     * match.
     */
    private String CHANNEL_ID_STRING = "Push";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs each time the system creates the service, so the channel is registered and the
        // foreground notification posted again on every new instance.
        notification(this);

    }

    public PushMessageHandleService() {
        super("PushMessageHandleService");
    }

    public PushMessageHandleService(String name) {
        super(name);
    }

    //Notification适配
    private void notification(ContextWrapper contextWrapper) {

        // Below Android O, no channel is created and the service stays in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //注册通知渠道
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_STRING, "Push" //渠道id，渠道名，重要性
                    , NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
            //构造Notification并设置渠道ID
            Notification.Builder builder = new Notification.Builder(contextWrapper, CHANNEL_ID_STRING);

            // Notification id 1 is used; startForeground requires a non-zero id.
            startForeground(1, builder.build());//未设置相关通知参数的Notification，可根据项目要求添加
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, ".onHandleIntent()");
        // With a null intent, nothing is drained, and queued tasks wait for the next start.
        if (intent == null) {
            Log.i(TAG, ".onHandleIntent() intent is null");
            return;
        }
        // Loops until the queue is empty, so tasks added during the drain are handled in the same
        // call.
        while (!mTaskQueue.isEmpty()) {
            ReceiveMessageTask task = mTaskQueue.poll();
            // poll can return null if another consumer emptied the queue after the isEmpty check;
            // the loop then checks again.
            if (task == null) {
                Log.i(TAG, ".onHandleIntent() task is null");
                continue;
            }
            Intent taskIntent = task.getIntent();
            if (taskIntent == null) {
                Log.i(TAG, ".onHandleIntent() taskIntent is null");
                // Returning here stops the drain; tasks still queued stay there until the service
                // is started again.
                return;
            }
            String action = taskIntent.getAction();
            PushMessageReceiver receiver = task.getReceiver();
            if (receiver == null) {
                Log.i(TAG, ".onHandleIntent() receiver is null");
                return;
            }
            Log.i(TAG, ".onHandleIntent() action:" + action);
            // Each queued intent must carry an action, since a switch on a null String throws
            // NullPointerException. An unlisted action falls through and the task is dropped.
            switch (action) {
                case "action_dispatch_push_message":
                    Serializable obj = taskIntent.getSerializableExtra("extra_push_message");
                    // Only a ThirdPushMsg payload reaches the receiver. Any other type, or a
                    // missing extra, is logged and dropped.
                    if (obj instanceof ThirdPushMsg) {
                        ThirdPushMsg m = (ThirdPushMsg) obj;
                        receiver.onReceivePassThroughMessage(this, m);
                    } else {
                        Log.i(TAG, ".invalid type ");
                        if (obj != null) {
                            Log.i(TAG, ".invalid type " + obj.getClass().getName());
                        }
                    }
                    break;
                case "action_notification_message_clicked":
                    // A click intent without an id reports 0.
                    int notifyId = taskIntent.getIntExtra("extra_notification_id", 0);
                    receiver.onNotificationMessageClicked(this, notifyId);
                    break;
                case "action_receive_command_result": {
                    Bundle bundle = taskIntent.getExtras();
                    if (bundle == null) {
                        Log.i(TAG, ".onHandleIntent() bundle is null");
                        // A command intent without extras ends the whole drain, as with a null
                        // intent or receiver.
                        return;
                    }
                    final String cmd = bundle.getString("extra_command");
                    if (cmd == null) {
                        Log.i(TAG, ".onHandleIntent() cmd is null");
                        // This continue applies to the while loop, so only this task is skipped
                        // and draining goes on.
                        continue;
                    }
                    // A missing result defaults to -1, so it counts as a failure in the register
                    // branch.
                    int ret = bundle.getInt("extra_command_result", -1);
                    Log.i(TAG, ".onHandleIntent() cmd:" + cmd + "|ret:" + ret);
                    final String kRepCommandRegister = "regRsp";
                    switch (cmd) {
                        // Allowed as a case label because the local is final and set to a literal,
                        // which makes it a compile-time constant.
                        case kRepCommandRegister: {
                            // Any non-zero result, including the -1 default, reports a
                            // registration failure with the optional message.
                            if (ret != 0) {
                                String errMsg = bundle.getString("extra_command_message");
                                receiver.onReceiveAppRegistFailed(this, ret, errMsg);
                                break;
                            }
                            // The registration id is passed on as read, and is null if the extra
                            // is missing.
                            String id = bundle.getString("extra_reg_id");
                            Log.i(TAG, ".onHandleIntent() regID:" + id);
                            receiver.onReceiveAppRegistSuccess(this, id);
                            break;
                        }
                        default: {
                            String errMsg = bundle.getString("extra_command_message");
                            // Every other command goes to the generic callback with its result,
                            // its message and the full bundle.
                            receiver.onReceiveCommandResult(this, cmd, ret, errMsg, bundle);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * A null task is ignored. Adding a task does not start the service, so the caller must start
     * it for the task to run.
     */
    public static void addJob(ReceiveMessageTask task) {
        if (task != null) {
            mTaskQueue.add(task);
        }
    }

    /**
     * Pairs one intent with the receiver that should handle it. Both are set once in the
     * constructor and have no setters.
     */
    public static class ReceiveMessageTask {
        private PushMessageReceiver mReceiver;
        private Intent mIntent;

        public ReceiveMessageTask(Intent intent, PushMessageReceiver receiver) {
            mReceiver = receiver;
            mIntent = intent;
        }

        public PushMessageReceiver getReceiver() {
            return mReceiver;
        }

        public Intent getIntent() {
            return mIntent;
        }
    }
}
