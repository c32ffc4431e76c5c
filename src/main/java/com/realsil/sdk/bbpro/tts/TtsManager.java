/*
 * Turns text into speech and delivers it either as encoded audio packets to a remote device or as
 * local PCM playback over Bluetooth SCO; in the shown paths the text is an incoming caller's
 * number or contact name. Caller-id packets or phone ring events feed saveCallerId or saveContact,
 * which post the text to a handler thread. There synthesizeText hands it to the configured
 * BaseTtsEngine, and the engine's result callback starts one of three worker runnables chosen by
 * socPlayEnable and the flow mechanism. Each runnable follows the BaseTtsRunnable sequence: open
 * stream, open session, wait for the device, send frames, close or abort, then abort() to reset.
 * The shared volatile state word and three lock objects coordinate the worker with incoming
 * requests: sessionLock releases the session wait, pauseLock holds sending while paused, and
 * ackLock paces each written packet until receiveAck or a 5 second timeout.
 */
package com.realsil.sdk.bbpro.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.realsil.sdk.bbpro.ConstantParam;
import com.realsil.sdk.bbpro.core.protocol.CommandContract;
import com.realsil.sdk.bbpro.tts.codec.AudioCodec;
import com.realsil.sdk.bbpro.tts.utils.PhoneUtils;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class TtsManager {
    /**
     * Error code passed to TtsCallback.onError when synthesizeText runs without an engine set.
     */
    public static final int ERR_NO_TTS_ENGINE = 1;
    /**
     * State values are split by their high byte. Those with 0x0200 set mean a synthesis or session
     * is in progress, and processCallerId and the ring listener test this bit to refuse new caller
     * ids while busy. Those with 0x0100 set are idle or finished states.
     */
    public final static int STA_TTS_MASK = 0x0200;
    public final static int STA_IDLE_MASK = 0x0100;
    /**
     * Entered by BaseTtsRunnable.handleFrames when frames start flowing; pause() and resume() act
     * only in this state.
     */
    public final static int STATE_TTS_SEND_ENCODED_DATA = STA_TTS_MASK | 0x0004;
    /**
     * Set when the device signals it is ready (processTtsReqAction), or directly by TtsRunnable3;
     * run() sends frames only if the state equals this after the session wait.
     */
    public final static int STATE_TTS_SESSION_PREPARED = STA_TTS_MASK | 0x0003;
    // 处于tts相关状态
    public final static int STATE_TTS_OPEN_SESSION = STA_TTS_MASK | 0x0002;
    // 正在进行语音合成, 不允许再进行tts
    public final static int STATE_SYNTHESIZE_TTS = STA_TTS_MASK | 0x0001;
    /**
     * Set by openSessionFailed; run() checks for it right after sessionOpen and gives up.
     */
    public final static int STATE_TTS_OPEN_SESSION_FAILED = STA_IDLE_MASK | 0x0004;
    public final static int STATE_TTS_SESSION_ABORTED = STA_IDLE_MASK | 0x0003;
    public final static int STATE_TTS_SESSION_CLOSED = STA_IDLE_MASK | 0x0002;

    // 原始状态, 即空闲状态
    public final static int STA_ORIGIN_STATE = STA_IDLE_MASK | 0x0001;
    /**
     * Lazily created single instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    public static volatile TtsManager instance;

    public Context mContext;

    /**
     * Bound to the tts-thread looper; synthesis requests posted through sendMessage make
     * synthesizeText run on that thread rather than the caller's.
     */
    public Handler mHandler;
    public HandlerThread mHandlerThread;

    /**
     * Current state, written only through setState and read both through getState and directly by
     * worker threads and the call listener.
     */
    public volatile int state = STA_ORIGIN_STATE;

    public AudioManager audioManager;

    public TtsCallback callBack = null;

    public BaseTtsEngine mTtsEngine;

    /**
     * Number of caller id reports since the last reset; saveCallerId acts only when it is exactly
     * 1, and onTtsResult and abort reset it to 0.
     */
    public int callerIdCount = 0;
    public String callerId = null;
    public String mFileName = null;

    /**
     * While true, TtsRunnable3 replays its PCM file again after each pass; cleared by abort, the
     * call-idle event and TtsRunnable3's close and abort hooks.
     */
    public boolean playAgain;
    /**
     * Set by abort and cleared at the start of each run(); frame loops check it so an abort stops
     * sending at the next frame.
     */
    public boolean aborted = false;
    public boolean paused;
    /**
     * Cleared by writePacket before each send and set by notifyAck, resume and abort; writePacket
     * waits only while it stays false.
     */
    public boolean ackReceived;

    /**
     * Monitors the sending thread waits on: ackLock for each packet's acknowledgement, pauseLock
     * while paused, sessionLock until the device accepts the session. abort() notifies all three.
     */
    public final Object ackLock = new Object();
    public final Object pauseLock = new Object();
    public final Object sessionLock = new Object();

    /**
     * Language byte passed unchanged to the engine's synthesize call; defaults to 1.
     */
    public byte language = 1;

    /**
     * True sends encoded audio to the remote device; false plays PCM locally over SCO via
     * TtsRunnable3 and makes the ring listener, not device packets, supply caller numbers.
     */
    public boolean socPlayEnable = true;
    /**
     * Selects the packet protocol: 0 uses TtsRunnable1 and the first request table in
     * processTtsReqAction, 1 uses TtsRunnable2 and the second; setTtsFlowMechanism keeps it in
     * that range.
     */
    public int mTtsFlowMechanism = 0;

    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from building two managers. The context
     * from the first call is kept; later contexts are ignored.
     */
    public static TtsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager(context);
                }
            }
        }
        return instance;
    }

    public TtsManager(Context context) {
        ZLogger.v("init TtsManager");
        this.mContext = context;

        setState(STA_ORIGIN_STATE);

        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // The dedicated thread keeps synthesis off the caller's thread; close() quits it.
        mHandlerThread = new HandlerThread("tts-thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // synthesize the text carried in obj
                    case 1:
                        synthesizeText((String) msg.obj);
                        break;
                    default:
                        ZLogger.d("receive message : " + msg.what);
                        break;
                }
            }
        };

        init();
    }

    /**
     * Resets everything to idle and wakes every waiting worker: the session wait, the pause wait
     * and the ack wait all return at once, and because aborted is now true the frame loop stops at
     * its next check. run() also calls this as its final step, so onAbort fires after every
     * session, successful or not. Restoring MODE_NORMAL and stopping SCO undoes the routing
     * TtsRunnable3 set up.
     */
    public void abort() {
        ZLogger.v("abort tts ...");
        setState(STA_ORIGIN_STATE);
        callerIdCount = 0;
        callerId = null;
        mFileName = null;
        aborted = true;
        playAgain = false;
        synchronized (sessionLock) {
            sessionLock.notifyAll();
        }
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }

        synchronized (ackLock) {
            ackReceived = true;
            ackLock.notifyAll();
        }
        notifyAck();

        if (callBack != null) {
            callBack.onAbort();
        }

        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }

        ZLogger.d("abortTTS end, aborted=" + aborted);
    }

    /**
     * Aborts any session before quitting the handler thread, so a worker blocked on a lock is
     * released rather than left waiting.
     */
    public void close() {
        ZLogger.d("close");
        abort();
        mHandlerThread.quit();
        release();
    }

    /*
     * return ALL stateS.
     */
    public synchronized int getState() {
        return state;
    }

    public BaseTtsEngine getTtsEngine() {
        return mTtsEngine;
    }

    /**
     * Called when opening the session fails. The state change makes run() stop after sessionOpen,
     * and notifyAck releases a writePacket still waiting for the open packet's ack.
     */
    public void openSessionFailed() {
        setState(STATE_TTS_OPEN_SESSION_FAILED);
        notifyAck();
    }

    /**
     * Takes effect only while frames are being sent. The frame loops then block on pauseLock
     * before the next frame, for up to 60 seconds, until resume() or abort() clears the flag.
     */
    public void pause() {
        if (state == STATE_TTS_SEND_ENCODED_DATA) {
            synchronized (pauseLock) {
                paused = true;
            }
        } else {
            ZLogger.d(String.format("ignore pause cmd when tts state: 0x%04X", state));
        }
    }

    /**
     * Handles a caller id packet from the device. It is ignored when local playback is selected or
     * a synthesis or session is in progress. Otherwise each non-empty id increments callerIdCount
     * before being routed, which lets saveCallerId tell the first report from repeats.
     */
    public synchronized void processCallerId(byte[] value) {
        if (socPlayEnable) {
            if ((state & STA_TTS_MASK) == STA_TTS_MASK) {
                ZLogger.d(String.format("is STA_TTS_MASK, ignore: 0x%04X", state));
                return;
            }

            // A null result from builderPacket ends handling here with no state change.
            TtsProfile.CallerId callerId = TtsProfile.CallerId.builderPacket(value);
            if (callerId == null) {
                return;
            }

            if (!TextUtils.isEmpty(callerId.getCallerId())) {
                callerIdCount++;
                ZLogger.d(String.format(Locale.US, "(%d) 0x%02X : phone=%s", callerIdCount,
                        callerId.getType(), callerId.getCallerId()));
                // type 0: phone number
                if (callerId.getType() == 0) {
                    saveCallerId(callerId.getCallerId());
                } else {
                    saveContact(callerId.getCallerId());
                }
            } else {
                ZLogger.d("caller id cant not be null");
            }
        } else {
            ZLogger.w("ignore caller id, socPlayEnable=" + socPlayEnable);
        }
    }

    /**
     * Dispatches a request byte from the device; null or empty input is ignored. The same byte
     * means different things under the two flow mechanisms: 1 aborts under mechanism 0 but pauses
     * under mechanism 1.
     */
    public void processTtsReqAction(byte[] value) {
        if (value == null || value.length < 1) {
            return;
        }
        byte cmd = value[0];
        if (mTtsFlowMechanism == 0) {
            switch (cmd) {
                case 1:
                    ZLogger.d("TYPE_ABORT_TTS");
                    abort();
                    break;
                case 0:
                    ZLogger.d(String.format("TYPE_SEND_TTS: 0x%04X", getState()));
                    // The mask test is true for both OPEN_SESSION (0x0202) and SESSION_PREPARED
                    // (0x0203 & 0x0202 = 0x0202). It is false for SEND_ENCODED_DATA (0x0204 &
                    // 0x0202 = 0x0200), so a request during sending does not reset the state.
                    if ((getState() & STATE_TTS_OPEN_SESSION) == STATE_TTS_OPEN_SESSION) {
                        setState(STATE_TTS_SESSION_PREPARED);
                        try {
                            // Wakes run(), which waits up to 30 seconds on sessionLock after
                            // sessionOpen. The state is set first, so if run() has not started
                            // waiting yet it sees PREPARED and skips the wait.
                            synchronized (sessionLock) {
                                sessionLock.notifyAll();
                            }
                        } catch (Exception e) {
                            ZLogger.e(e.toString());
                        }
                    }
                    break;
                default:
                    ZLogger.w("invalid type : " + cmd);
                    break;
            }
        } else if (mTtsFlowMechanism == 1) {
            switch (cmd) {
                // Open and close requests are only logged under this mechanism; TtsRunnable2 sends
                // its own open and close packets.
                case 0:
                    ZLogger.d("TYPE_OPEN_SESSION");
                    break;
                case 4:
                    ZLogger.d("TYPE_CLOSE_SESSION");
                    break;
                case 3:
                    ZLogger.d("TYPE_ABORT_TTS");
                    abort();
                    break;
                case 1:
                    ZLogger.d("TYPE_PAUSE_SESSION");
                    pause();
                    break;
                case 2:
                    ZLogger.d("TYPE_RESUME_SESSION");
                    resume();
                    break;
                case 5:
                    ZLogger.d(String.format("TYPE_SEND_ENCODED_DATA: 0x%04X", getState()));
                    // Same session-ready handling as mechanism 0, but in any other state the
                    // request is logged and ignored.
                    if ((getState() & STATE_TTS_OPEN_SESSION) == STATE_TTS_OPEN_SESSION) {
                        setState(STATE_TTS_SESSION_PREPARED);
                        try {
                            synchronized (sessionLock) {
                                sessionLock.notifyAll();
                            }
                        } catch (Exception e) {
                            ZLogger.e(e.toString());
                        }
                    } else {
                        ZLogger.d("ignore");
                    }
                    break;
                default:
                    ZLogger.w("invalid type : " + cmd);
                    break;
            }
        } else {
            ZLogger.w("ignore flow mechanism : " + mTtsFlowMechanism);
        }
    }

    /**
     * Handles an acknowledgement for the last written packet. Every status releases the waiting
     * writePacket. Status 4 also pauses, so the next frame waits for resume() instead of being
     * sent at once.
     */
    public void receiveAck(int status) {
        switch (status) {
            case 0:
                ZLogger.v("ACK_SUCCESS");
                notifyAck();
                break;
            case 4:
                ZLogger.d("ACK_STATUS_BUSY, wait to resume");
                pause();
                notifyAck();
                break;
            case 5:
                ZLogger.d("ACK_ERROR");
                notifyAck();
                break;
            default:
                ZLogger.d("ack status=" + status);
                notifyAck();
                break;
        }
    }

    /**
     * Wakes both a frame loop waiting on pauseLock and a writePacket waiting on ackLock, so
     * sending continues at once. Like pause(), it does nothing outside SEND_ENCODED_DATA.
     */
    public void resume() {
        if (state == STATE_TTS_SEND_ENCODED_DATA) {
            synchronized (pauseLock) {
                paused = false;
                pauseLock.notifyAll();
            }
            synchronized (ackLock) {
                ackReceived = true;
                ackLock.notifyAll();
            }
        } else {
            ZLogger.d(String.format("ignore pause cmd when tts state: 0x%04X", state));
        }
    }

    /**
     * The callback receives onPacketReady for every outgoing packet, onAbort at the end of each
     * session and onError(ERR_NO_TTS_ENGINE) when no engine is set.
     */
    public void setCallback(TtsCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Read when a caller id, ring event or synthesis result arrives, so a change affects only
     * later sessions.
     */
    public void setSocPlayEnable(boolean enable) {
        this.socPlayEnable = enable;
    }

    /**
     * The engine is initialized with the manager's context and wired to mTtsEngineCallback,
     * through which synthesis results start a session. Passing null clears it, and synthesizeText
     * then reports ERR_NO_TTS_ENGINE.
     */
    public void setTtsEngine(BaseTtsEngine engine) {
        this.mTtsEngine = engine;
        if (engine != null) {
            engine.initialize(mContext);
            engine.setTtsEngineCallback(mTtsEngineCallback);
        }
    }

    /**
     * Clamps to 0 or 1; for example -3 becomes 0 and 7 becomes 1.
     */
    public void setTtsFlowMechanism(int flowMechanism) {
        if (flowMechanism < 0) {
            mTtsFlowMechanism = 0;
        } else if (flowMechanism > 1) {
            mTtsFlowMechanism = 1;
        } else {
            mTtsFlowMechanism = flowMechanism;
        }
        ZLogger.d("mTtsFlowMechanism=" + mTtsFlowMechanism);
    }

    public void setTtsLanguage(byte language) {
        this.language = language;
    }

    public final void init() {
    }

    /**
     * Called by the engine when synthesis finishes. On code 0 it starts a new worker thread for
     * the produced file, choosing the runnable from socPlayEnable and mTtsFlowMechanism. Any other
     * code aborts, which returns the state to idle so a new request can be accepted.
     */
    public BaseTtsEngine.TtsEngineCallback mTtsEngineCallback =
            new BaseTtsEngine.TtsEngineCallback() {
                @Override
                public void onTtsResult(TtsResult ttsResult) {
                    super.onTtsResult(ttsResult);
                    if (ttsResult.code == 0) {
                        mFileName = ttsResult.filename;
                        // Resetting the count lets the first caller id of a later call pass
                        // saveCallerId's check again.
                        callerIdCount = 0;
                        ZLogger.d("onTtsResult, prepare to tts: " + mFileName);
                        if (socPlayEnable) {
                            if (mTtsFlowMechanism == 0) {
                                new Thread(new TtsRunnable1(mFileName)).start();
                            } else if (mTtsFlowMechanism == 1) {
                                new Thread(new TtsRunnable2(mFileName)).start();
                            }
                        } else {
                            new Thread(new TtsRunnable3(mFileName)).start();
                        }
                    }else {
                        ZLogger.w("text to speech failed : " + ttsResult.toString());
                        TtsManager.this.abort();
                    }
                }
            };

    /**
     * Request to synthesize text
     *
     * @param text text to synthesis
     */
    public final void synthesizeText(String text) {
        // Only STATE_SYNTHESIZE_TTS is rejected here; the caller id paths test the whole 0x0200
        // mask before reaching this point.
        if (state == STATE_SYNTHESIZE_TTS) {
            ZLogger.w("mState has alreay been set TTSConstant.STATE_SYNTHESIZE_TTS");
            return;
        }
        if (getTtsEngine() != null) {
            setState(STATE_SYNTHESIZE_TTS);
            getTtsEngine().synthesize(text, language);
        } else {
            setState(STA_ORIGIN_STATE);
            ZLogger.w("TTS Engine was not set");
            if (callBack != null) {
                callBack.onError(ERR_NO_TTS_ENGINE);
            }
        }
    }

    /**
     * Acts only on the first caller number since the last reset (count exactly 1), so repeated
     * reports for the same ringing call are not spoken twice. The '+' is removed before the
     * contact lookup, e.g. +123 becomes 123; the contact name is spoken when found, otherwise the
     * digits.
     */
    public final synchronized void saveCallerId(String number) {
        if (callerIdCount != 1) {
            ZLogger.v("ignore callerId: " + callerId + ", getCallerIdNum =" + callerIdCount);
            return;
        }

        callerId = number.replace("+", "");
        ZLogger.d("save callerId: " + callerId);

        String contact = PhoneUtils.queryContact(mContext, callerId);

        if (contact != null) {
            // Posting message 1 moves synthesis onto tts-thread, where the handler calls
            // synthesizeText with this text.
            sendMessage(1, -1, -1, contact);
        } else {
            sendMessage(1, -1, -1, callerId);
        }
    }

    /**
     * Handles a contact name report: it gives up when more than two reports have arrived and
     * otherwise resets the count to 0. A character is dropped when it appears in the pattern
     * string, which is checked literally, so the brackets are removed too; e.g. "A/B?" becomes
     * "AB". A name with nothing left is not spoken.
     */
    public final synchronized void saveContact(String originalString) {
        if (callerIdCount > 2) {
            return;
        } else
            callerIdCount = 0;
        ZLogger.v("mCallerIdCount: " + callerIdCount);

        StringBuilder fileNameBuilder = new StringBuilder();
        for (char c : originalString.toCharArray()) {
            if (!"[/\\:*\"<>|?]".contains(String.valueOf(c))) {
                fileNameBuilder.append(c);
            }
        }

        String fileName = fileNameBuilder.toString();
        if (fileName.length() < 1) {
            return;
        }

        ZLogger.d("save contact : " + fileName);
        sendMessage(1, -1, -1, fileName);
    }

    /**
     * Sole writer of state. It is synchronized with getState, while the volatile field lets
     * pause(), resume() and the workers read it without the lock.
     */
    public final synchronized void setState(int state) {
        ZLogger.v(String.format("[TTS] 0x%04X > 0x%04x %s", this.state, state, parseState(state)));
        this.state = state;
    }

    /**
     * Releases a writePacket waiting for an acknowledgement. Setting ackReceived as well as
     * notifying means a signal that arrives before the wait starts still lets writePacket skip
     * waiting.
     */
    public final void notifyAck() {
        try {
            synchronized (ackLock) {
                ackReceived = true;
                ackLock.notifyAll();
            }
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
    }

    /**
     * Sends one packet through the callback and blocks the calling worker until an ack arrives or
     * 5 seconds pass, keeping one packet in flight. ackReceived is cleared before onPacketReady so
     * an ack delivered during that call is not lost. A timeout simply returns and the next packet
     * is sent.
     */
    public final void writePacket(byte[] packet) {
        // write packet to remote
        ackReceived = false;
        if (callBack != null) {
            callBack.onPacketReady(packet);
        }
        synchronized (ackLock) {
            if (!ackReceived) {
                try {
                    ackLock.wait(5000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    ZLogger.e(e.toString());
                }
            }
        }
    }

    /**
     * Opens the encoded file named fileName plus ".aac" in the cache directory; returns null if it
     * cannot be found, which prepareStream treats as failure.
     */
    public final BufferedInputStream openInputStream(String fileName) {
        ZLogger.v("getInputStream with fileName : " + fileName);
        String filePath = ConstantParam.VOICE_FILE_SAVE_CACHE + "/" + fileName + ".aac";
        File file = new File(filePath);

        // create inputstream.
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            inputStream = null;
            ZLogger.e("FileNotFoundException");
        }
        return inputStream;
    }

    public final void closeStream(BufferedInputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to tts-thread; what 1 makes the handler call synthesizeText with obj as the text, and
     * other values are only logged.
     */
    public final void sendMessage(int what, int arg1, int arg2, Object obj) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what, arg1, arg2, obj);
            mHandler.sendMessage(msg);
        } else {
            ZLogger.d("handler is null, can't send message");
        }
    }

    public final void release() {
    }

    /**
     * Names a state for logging. Values without a case, such as STATE_TTS_OPEN_SESSION_FAILED
     * (0x0104), return "Unknown".
     */
    public static String parseState(int state) {
        String stateName;
        switch (state) {
            case STATE_TTS_SEND_ENCODED_DATA:
                stateName = "STATE_TTS_SEND_ENCODED_DATA";
                break;
            case STATE_TTS_SESSION_PREPARED:
                stateName = "STATE_TTS_SESSION_PREPARED";
                break;
            case STATE_TTS_OPEN_SESSION:
                stateName = "STATE_TTS_OPEN_SESSION";
                break;
            case STA_ORIGIN_STATE:
                stateName = "STA_ORIGIN_STATE";
                break;
            case STATE_TTS_SESSION_CLOSED:
                stateName = "STATE_TTS_SESSION_CLOSED";
                break;
            case STATE_TTS_SESSION_ABORTED:
                stateName = "STATE_TTS_SESSION_ABORTED";
                break;
            case STATE_SYNTHESIZE_TTS:
                stateName = "STATE_SYNTHESIZE_TTS";
                break;
            default:
                stateName = "Unknown";
                break;
        }
        return stateName;
    }

    /**
     * Phone-state listener through which the phone itself reports the ringing number; it acts only
     * when socPlayEnable is false. The ringing number goes through the same busy check and count
     * as processCallerId before reaching saveCallerId. Going idle clears playAgain, so local
     * replay stops after the current pass. The manager field is read on ringing and idle events,
     * so it has to be set before events arrive.
     */
    public class InnerCallStateListener extends PhoneStateListener {
        public TtsManager manager;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    ZLogger.d("TelephonyManager.CALL_STATE_RINGING, phoneNumber=" + incomingNumber);
                    if (manager.socPlayEnable) {
                        ZLogger.w("ignore, socPlayEnable=" + manager.socPlayEnable);
                        return;
                    }

                    if (!TextUtils.isEmpty(incomingNumber)) {
                        if ((manager.state & STA_TTS_MASK) == STA_TTS_MASK) {
                            ZLogger.d(String.format("is STA_TTS_MASK, ignore: 0x%04X", manager.state));
                            return;
                        }
                        manager.callerIdCount++;

                        // save the number
                        manager.saveCallerId(incomingNumber);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    ZLogger.v("TelephonyManager.CALL_STATE_OFFHOOK, phoneNumber="
                            + incomingNumber);

                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    ZLogger.v("TelephonyManager.CALL_STATE_IDLE, phoneNumber=" + incomingNumber);
                    manager.playAgain = false;
                    break;
                default:
                    ZLogger.v("TelephonyManager.UNKNOWN");
                    break;
            }
        }
    }

    /**
     * Receiver for phone-state and SCO-state broadcasts; it only logs the call state and takes no
     * action.
     */
    public class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ZLogger.v(action);
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null == telephonyManager) {
                    return;
                }
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                switch (telephonyManager.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        ZLogger.d("TelephonyManager.CALL_STATE_RINGING, phoneNumber=" + incomingNumber);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        ZLogger.v("TelephonyManager.CALL_STATE_OFFHOOK, phoneNumber="
                                + incomingNumber);
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        ZLogger.v("TelephonyManager.CALL_STATE_IDLE, phoneNumber=" + incomingNumber);
                        break;
                    default:
                        ZLogger.v("TelephonyManager.UNKNOWN");
                        break;
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // SCO audio state changes are not handled
            }
        }
    }

    /**
     * One TTS session on its own thread. run() calls prepareStream, sessionOpen, handleFrames,
     * then sessionClose or sessionAbort in order, and subclasses override these session hooks to
     * add protocol packets. The base hooks only change state.
     */
    public class BaseTtsRunnable implements Runnable {
        public BufferedInputStream inputStream;
        public String fileName;
        /**
         * Result of the last read, shared by the subclass read loops; -1 marks end of stream.
         */
        public int bytesRead = -1;

        public BaseTtsRunnable(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Returns false when no file name is set or the .aac file cannot be opened; run() then
         * aborts without opening a session.
         */
        public final boolean prepareStream() {
            if (fileName == null) {
                ZLogger.w("mFileName invalid");
                return false;
            }
            //open stream
            inputStream = openInputStream(fileName);
            if (inputStream == null) {
                ZLogger.w("getInputStream fail");
                return false;
            }
            try {
                ZLogger.d("inputStream.available():" + inputStream.available());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }

        public boolean sessionOpen() {
            setState(STATE_TTS_OPEN_SESSION);
            return true;
        }

        public boolean sessionClose() {
            setState(STATE_TTS_SESSION_CLOSED);
            return true;
        }

        public boolean sessionAbort() {
            setState(STATE_TTS_SESSION_ABORTED);
            return true;
        }

        public boolean handleFrames() {
            // Note: only set tts state to STATE_TTS_SEND_ENCODED_DATA when begin to send
            // tts data
            setState(STATE_TTS_SEND_ENCODED_DATA);

            // Clearing paused drops a pause request left over from an earlier session.
            paused = false;
            return true;
        }

        public boolean sessionEnd() {
            return true;
        }

        /**
         * Every failing step ends in abort(), and so does the normal path, which resets state and
         * reports onAbort. aborted is cleared first so an abort from an earlier session does not
         * stop this one.
         */
        @Override
        public void run() {
            boolean success;

            aborted = false;
            // 1. prepare stream
            success = prepareStream();
            if (!success) {
                ZLogger.w("load aac file failed");
                abort();
                return;
            }
            // 2. open session
            success = sessionOpen();
            if (!success) {
                ZLogger.w("session open failed");
                closeStream(inputStream);
                abort();
                return;
            }

            ZLogger.v(String.format("mState= 0x%04X", state));
            // Waits only while the state is still OPEN_SESSION; if the device has already
            // answered, the state is PREPARED and the wait is skipped. The 30 second wait returns
            // early on processTtsReqAction or abort.
            if (getState() == STATE_TTS_OPEN_SESSION) {
                //wait to open session
                try {
                    ZLogger.d("wait to open session");
                    synchronized (sessionLock) {
                        sessionLock.wait(30000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (getState() == STATE_TTS_OPEN_SESSION_FAILED) {
                ZLogger.w("open session failed");
                closeStream(inputStream);
                abort();
                return;
            }

            ZLogger.v(String.format("mState= 0x%04X", state));
            // Any other state here skips sending: a timeout, a failed open or an abort back to
            // idle. sessionAbort then runs unless abort() has already happened.
            if (getState() == STATE_TTS_SESSION_PREPARED) {
                // 3. handle frames
                success = handleFrames();

                // 5. close session
                if (success) {
                    if (!aborted) {
                        success = sessionClose();
                    } else {
                        ZLogger.d("already aborted");
                    }
                } else {
                    ZLogger.w("handleFrames failed");
                    if (!aborted) {
                        sessionAbort();
                    } else {
                        ZLogger.d("already aborted");
                    }
                }
            } else {
                ZLogger.w("wait session open timeout");
                if (!aborted) {
                    sessionAbort();
                } else {
                    ZLogger.d("already aborted");
                }
            }

            // 6. finish stream
            closeStream(inputStream);

            ZLogger.d("send tts data finished.");
            abort();
        }

    }

    /**
     * Flow mechanism 0 opens the session with a single command packet. It then sends the .aac file
     * in 512-byte chunks, each tagged as first, middle, last or only.
     */
    public class TtsRunnable1 extends BaseTtsRunnable {
        public TtsRunnable1(String fileName) {
            super(fileName);
        }

        @Override
        public boolean sessionOpen() {
            super.sessionOpen();
            byte[] packet = CommandContract.buildPacket((short) 11, new byte[]{(byte) 0, (byte) 0});
            if (callBack != null) {
                callBack.onPacketReady(packet);
            }
            return true;
        }

        @Override
        public boolean handleFrames() {
            boolean success = super.handleFrames();
            byte[] packet;
            // 分割发送
            byte[] frameBuff = new byte[512];
            boolean frameFirst = true;
            boolean frameLast = false;
            int packetNum = 0;
            try {
                // A chunk is marked last when available() reports 0 after its read. For a
                // 1200-byte file the reads are 512 (type 1), 512 (type 2) and 176 (type 3); a
                // 300-byte file gives one chunk of type 0.
                do {
                    bytesRead = inputStream.read(frameBuff);
                    packetNum++;
                    if (inputStream.available() == 0) {
                        frameLast = true;
                    }
                    if (bytesRead != -1) {
                        // Before each chunk this waits up to 60 seconds for resume() or abort() if
                        // paused. Still being paused afterwards counts as failure, so run() aborts
                        // the session.
                        synchronized (pauseLock) {
                            if (paused) {
                                ZLogger.v("wait trans Ack...");
                                try {
                                    pauseLock.wait(60000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    ZLogger.e(e.toString());
                                }
                                if (paused) {
                                    ZLogger.w("wait trans timeout");
                                    return false;
                                }
                            }
                        }
                        if (aborted) {
                            ZLogger.w("already aborted, no need to send frame");
                            return false;
                        }

                        // Copies only the bytes read, so the final short chunk carries no stale
                        // data from the previous read.
                        byte[] frames = new byte[bytesRead];
                        System.arraycopy(frameBuff, 0, frames, 0, bytesRead);
                        int frameType;
                        if (frameFirst) {
                            frameFirst = false;
                            if (frameLast) {
                                frameType = 0;
                            } else {
                                frameType = 1;
                            }
                        } else if (frameLast) {
                            frameType = 3;
                        } else {
                            frameType = 2;
                        }
                        packet = TtsProfile.buildPacket1((byte) frameType, frames, bytesRead);
                        ZLogger.v("packetNum=" + packetNum + ", type, " + frameType + ": " + DataConverter.bytes2Hex(packet));
                        // Blocks until the ack for this chunk arrives or the 5 second timeout
                        // passes.
                        writePacket(packet);
                    } else {
                        ZLogger.w("no data to send.");
                    }
                } while (!frameLast && !aborted);
            } catch (IOException e) {
                e.printStackTrace();
                ZLogger.e(e.toString());
                return false;
            }
            return success;
        }
    }

    /**
     * Flow mechanism 1 expects the file to start with a 10-byte header, followed by frames that
     * each begin with a 2-byte big-endian length; it may end with AudioCodec.TAILER. The header
     * goes in the open packet, each frame is split into fragments of at most 512 bytes, and the
     * tailer is sent on close.
     */
    public class TtsRunnable2 extends BaseTtsRunnable {
        /**
         * Both values are read from the header in sessionOpen and used only in log output.
         */
        public int totalLen;
        public int frameCount;

        public TtsRunnable2(String fileName) {
            super(fileName);
        }

        @Override
        public boolean sessionOpen() {
            boolean success;
            super.sessionOpen();

            byte[] value = new byte[10];
            try {
                // If fewer than 10 bytes are read this returns false, and run() aborts.
                bytesRead = inputStream.read(value);
                if (bytesRead != value.length) {
                    ZLogger.w("read header failed.");
                    return false;
                }
                ZLogger.d(String.format(Locale.US, "header:(%d)%s", value.length, DataConverter.bytes2Hex(value)));

                // Header bytes 1-3 give a 24-bit big-endian length and bytes 4-5 a 16-bit count;
                // e.g. 01 02 03 gives 0x010203 = 66051, and 00 10 gives 16.
                totalLen = (value[1] << 16 & 0xFFFFFF | value[2] << 8 & 0xFFFFFF | value[3] & 0xFFFFFF);
                frameCount = (value[4] << 8 | value[5] & 0xFF) & 0xFFFF;
                ZLogger.d(String.format(Locale.US, "totalLen=%d(%06X), frameNum=%d(%04X)", totalLen, totalLen, frameCount, frameCount));
                // The header goes out as type 0, and unlike mechanism 0 the worker waits for its
                // ack before run() starts the session wait.
                byte[] packetValue = TtsProfile.build(0, 0, value.length, value);
                byte[] packet = CommandContract.buildPacket((short) 11, packetValue);
                writePacket(packet);
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
                ZLogger.e(e.toString());
                success = false;
            }
            return success;
        }

        @Override
        public boolean sessionClose() {
            boolean success;
            ZLogger.v("tailer:" + DataConverter.bytes2Hex(AudioCodec.TAILER));
            byte[] packetValue = TtsProfile.build(4, 0, 2, AudioCodec.TAILER);
            byte[] packet = CommandContract.buildPacket((short) 11, packetValue);
            writePacket(packet);
            return success = true;
        }

        @Override
        public boolean sessionAbort() {
            boolean success;
            super.sessionAbort();
            // Type 3 with no payload. The numbers used for open (0), abort (3) and close (4) match
            // the request codes processTtsReqAction logs under mechanism 1.
            byte[] packetValue = TtsProfile.build(3, 0, 0, null);
            byte[] packet = CommandContract.buildPacket((short) 11, packetValue);
            writePacket(packet);
            return success = true;
        }

        @Override
        public boolean handleFrames() {
            super.handleFrames();
            // read packet from stream
            byte[] packet1 = new byte[2];
            boolean frameBytesReceived = false;
            int packetNum = 0;
            while (!aborted && !frameBytesReceived) {
                try {
                    bytesRead = inputStream.read(packet1);
                    if (bytesRead == -1) {
                        ZLogger.w("no data to send.");
                        break;
                    }

                    // The tailer is compared before the bytes are read as a length, so it ends the
                    // loop instead of being sent as a frame.
                    if (Arrays.equals(AudioCodec.TAILER, packet1)) {
                        ZLogger.d("find tailer");
                        break;
                    }
                    // read payload
                    int payloadLen = (packet1[0] << 8 & 0x00FF00 | packet1[1] & 0xFF);
                    int totalLen = payloadLen + 2;
                    byte[] packet = new byte[totalLen];
                    // 拷贝sequence到packet中
                    System.arraycopy(packet1, 0, packet, 0, packet1.length);
                    // 读取剩余payload
                    bytesRead = inputStream.read(packet, 2, payloadLen);
                    if (bytesRead != -1) {
                        // Same pause and abort checks as TtsRunnable1, done once per frame rather
                        // than once per fragment.
                        synchronized (pauseLock) {
                            if (paused) {
                                ZLogger.v("wait trans Ack...");
                                try {
                                    pauseLock.wait(60000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    ZLogger.e(e.toString());
                                }
                                if (paused) {
                                    ZLogger.w("wait trans timeout");
                                    return false;
                                }
                            }
                        }
                        if (aborted) {
                            ZLogger.w("already aborted, no need to send frame");
                            return false;
                        }
                        sendFrame(packetNum, packet, totalLen);
                        packetNum++;
                    }

                    if (inputStream.available() == 0) {
                        ZLogger.d("available() == 0");
                        frameBytesReceived = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ZLogger.e(e.toString());
                    return false;
                }
            }
            return true;
        }

        /**
         * Splits one frame into fragments of at most 512 bytes, numbered from 0 and typed by
         * position. A 1100-byte frame becomes 512 bytes of type 6, 512 of type 7, then 76 of type
         * 8; a 302-byte frame is sent as a single type 5 fragment. Each fragment waits for its own
         * ack in writePacket.
         */
        public final void sendFrame(int frameNum, byte[] source, final int totalLen) {
            ZLogger.v(String.format(Locale.US, "frame>%d/%d (%d)%s", frameNum, frameCount, totalLen, DataConverter.bytes2Hex(source)));
            int remainLen;
            byte[] fragment;
            byte[] packetValue;
            byte[] packet;
            int index = 0;
            int fragmentNum = 0;
            do {
                remainLen = totalLen - index;
                remainLen = Math.max(remainLen, 0);
                // fragment types: 5 first and last, 6 first, 7 middle, 8 last
                int type = 6;
                if (remainLen <= 512) {
                    if (fragmentNum == 0) {
                        type = 5;
                    } else {
                        type = 8;
                    }
                    fragment = new byte[remainLen];
                } else {
                    if (fragmentNum != 0) {
                        type = 7;
                    }
                    fragment = new byte[512];
                }
                System.arraycopy(source, index, fragment, 0, fragment.length);
                packetValue = TtsProfile.build(type, fragmentNum, fragment.length, fragment);
                packet = TtsProfile.buildPacket2(packetValue, packetValue.length);
                writePacket(packet);
                index += fragment.length;
                fragmentNum++;
            } while (index <= totalLen - 1);
        }
    }

    /**
     * Local playback, used when socPlayEnable is false. It plays the file named by the cache path
     * plus fileName plus ".pcm" to the voice-call stream over Bluetooth SCO instead of sending
     * packets, and repeats while playAgain stays true.
     */
    public class TtsRunnable3 extends BaseTtsRunnable {
        public TtsRunnable3(String fileName) {
            super(fileName);
        }

        @Override
        public boolean sessionOpen() {
            super.sessionOpen();
            // Sets PREPARED at once so run() skips the session wait, since no device handshake is
            // involved.
            setState(STATE_TTS_SESSION_PREPARED);
            playAgain = true;
            return true;
        }

        @Override
        public boolean sessionClose() {
            playAgain = false;
            return true;
        }

        @Override
        public boolean sessionAbort() {
            super.sessionAbort();
            playAgain = false;
            return true;
        }

        @Override
        public boolean handleFrames() {
            super.handleFrames();
            ZLogger.d("isBluetoothScoAvailableOffCall: " + audioManager.isBluetoothScoAvailableOffCall());
            ZLogger.d("isBluetoothScoOn: " + audioManager.isBluetoothScoOn());

            // Routes audio to the headset by switching to communication mode, starting SCO and
            // turning the speaker off; abort() reverses the mode and SCO.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            audioManager.setSpeakerphoneOn(false);

            String filePath = ConstantParam.VOICE_FILE_SAVE_CACHE + fileName + ".pcm";
            File file = new File(filePath);
            // The whole file is read into memory in one buffer sized from file.length().
            byte[] audioData = new byte[(int) file.length()];
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(file);
                fileInputStream.read(audioData);
                fileInputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            // 16 kHz, mono, 16-bit PCM
            int minBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            ZLogger.d("play " + filePath + ",bufsize=" + minBufferSize);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
            track.play();
            // The blocking stream write hands all the data to the track before it is stopped and
            // released; each pass builds a new track.
            track.write(audioData, 0, audioData.length);
            track.stop();
            track.release();
            // Replays by calling itself again, redoing the routing and the track each pass, until
            // abort() or the call going idle clears playAgain.
            if (playAgain) {
                ZLogger.d("play again");
                handleFrames();
            } else {
                ZLogger.d("play complete");
            }
            return true;
        }
    }
}
