/*
 * Encodes a PCM file from the cache directory into AAC (mono, 16 kHz, 32 kbit/s, as the encoder is
 * configured) inside a custom container, on a background thread. start hands the base name to
 * ConvertRunnable, which calls prepareEncoder to pad the PCM file, open both files, write a
 * placeholder header and start a MediaCodec encoder. It then pushes 2048-byte buffers through
 * encode, which writes each kept output with a two-byte length prefix. Finally a tailer is
 * appended and header bytes 1 to 5 are filled in. The instance fields hold one conversion's state,
 * release frees it, and the listener hears the outcome on the worker thread.
 */
package com.realsil.sdk.bbpro.tts.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.realsil.sdk.bbpro.ConstantParam;
import com.realsil.sdk.bbpro.tts.utils.TtsUtils;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class AudioCodec {

    /**
     * Ten-byte header written first. Bytes 1 to 5 are overwritten with the length and frame count
     * once encoding ends.
     */
    public static final byte[] HEADER = {(byte) ((int) 184 & 0xFF), 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x33, 0x18, 0x10};
    /**
     * Two bytes appended after the last frame; they count toward the total length stored in the
     * header.
     */
    public static final byte[] TAILER = {(byte) ((int) 255 & 0xFF), (byte) ((int) 255 & 0xFF)};
    public BufferedInputStream pcmStream = null;
    public RandomAccessFile aacFile = null;
    public MediaCodec encoder = null;
    /**
     * Counts encoder outputs dropped so far. It stops at 2, and after that every output is
     * written.
     */
    public int skippedFrames = 0;
    /**
     * Frames written to the file. It is stored in two header bytes, so only its low 16 bits are
     * kept.
     */
    public int frameCount = 0;

    /**
     * Always returns true. Success or failure is reported only through the listener once the
     * worker thread finishes, and each call replaces the listener field.
     */
    public boolean start(String destFile, OnAudioConvertListener listener) {
        this.listener = listener;
        ConvertRunnable runnable = new ConvertRunnable(destFile);
        new Thread(runnable).start();
        return true;
    }

    public OnAudioConvertListener listener;

    /**
     * Returns null instead of throwing when the file is missing, which prepareEncoder treats as
     * failure.
     */
    public final BufferedInputStream openPcmFile(String pcmFile) {
        File file = new File(ConstantParam.VOICE_FILE_SAVE_CACHE, pcmFile);
        try {
            return new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ZLogger.e("FileNotFoundException:" + e.getMessage());
            return null;
        }
    }

    public final RandomAccessFile openAacFile(String destFile) {
        try {
            File file = new File(ConstantParam.VOICE_FILE_SAVE_CACHE, destFile);
            // Makes sure the file exists before it is opened for reading and writing.
            TtsUtils.touch(file);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            ZLogger.v("openOutputFile:" + destFile);
            return raf;
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e("FileNotFoundException");
            return null;
        }
    }

    /**
     * Takes the base name without extension. Returns false if either file cannot be opened or the
     * encoder cannot be created; a failed header write is only logged. Some resources may already
     * be open after a false result, which is why run() calls release.
     */
    public final boolean prepareEncoder(String prefile) {
        String fromFile = prefile + ".pcm";
        String destFile = prefile + ".aac";
        ZLogger.v("prepare: " + fromFile + " to " + destFile);

        // counters are per converted file
        skippedFrames = 0;
        // Reset here because encode compares skippedFrames with 2; leftover values from a previous
        // conversion would skip no frames.
        frameCount = 0;

        // Padding happens before the file is opened, so the zeros are part of the stream read
        // later.
        appendZeroPadding(fromFile);
        // 数据流
        pcmStream = openPcmFile(fromFile);
        if (pcmStream == null) {
            ZLogger.d(String.format("open pcm file: %s failed", fromFile));
            return false;
        }
        ZLogger.v("open pcm file: " + fromFile);
        aacFile = openAacFile(destFile);
        if (aacFile == null) {
            ZLogger.d(String.format("open aac file: %s failed", destFile));
            return false;
        }
        ZLogger.v("open aac file: " + destFile);
        try {
            ZLogger.d(String.format(Locale.US, "write header: %d, %s", aacFile.getFilePointer(), DataConverter.bytes2Hex(HEADER)));
            // Placeholder header so the frames start at offset 10; run() seeks back later to fill
            // it in.
            aacFile.write(HEADER, 0, 10);
        } catch (IOException e) {
            e.printStackTrace();
            ZLogger.e("file write error");
        }

        try {
            encoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 16000);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
            // Profile value 2 is AAC LC in MediaCodecInfo.CodecProfileLevel. The maximum input
            // size is well above the 2048-byte inputs that encode queues.
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 102400);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            ZLogger.d("mediaCodec create");
        } catch (IOException e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
            return false;
        }

        return true;
    }

    public interface OnAudioConvertListener {

        void onSuccess(String filename);

        void onError();
    }

    public class ConvertRunnable implements Runnable {

        public String destFile;

        public ConvertRunnable(String destFile) {
            this.destFile = destFile;
        }

        @Override
        public void run() {
            if (!prepareEncoder(destFile)) {
                release();
                if (listener != null) {
                    listener.onError();
                }
                return;
            }
            ZLogger.d("convert pcm to aar ...");
            // Read buffer, which is also the size of every input passed to encode.
            byte[] buffer = new byte[2048];
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = (byte) ((int) 0 & 0xff);
            }
            boolean result = false;
            try {
                // Two zero-filled buffers are encoded before the file data. encode drops the first
                // two encoder outputs, whatever input produced them.
                for (int i = 0; i < 2; i++) {
                    encode(buffer);
                }
                while (pcmStream.read(buffer) != -1) {
                    encode(buffer);
                }
                result = true;
                pcmStream.close();
                ZLogger.v(String.format(Locale.US, "write TAILER: %d, %s", aacFile.getFilePointer(), DataConverter.bytes2Hex(TAILER)));
                aacFile.write(TAILER, 0, 2);
                long totalLen = aacFile.length();
                ZLogger.v("total len - outFile.length() = " + totalLen + ", outFile.getFilePointer(): " + aacFile.getFilePointer());
                byte[] header = new byte[5];
                // The total length is stored in three big-endian bytes and frameCount in two. For
                // example, totalLen 70000 (0x011170) and frameCount 300 (0x012C) give 01 11 70 01
                // 2C, written at offsets 1 to 5.
                header[0] = (byte) (((totalLen >> 16) & 0xFF));
                header[1] = (byte) (((totalLen >> 8) & 0xFF));
                header[2] = (byte) (((totalLen & 0xFF)));
                header[3] = (byte) (((frameCount >> 8) & 0xFF));
                header[4] = (byte) ((frameCount & 0xFF));
                ZLogger.d(String.format(Locale.US, "totalLen=%d, frameNum=%d", totalLen, frameCount));
                ZLogger.v(String.format(Locale.US, "rewrite header: %d, %s", aacFile.getFilePointer(), DataConverter.bytes2Hex(header)));

                // Offset 0 keeps the first header byte unchanged.
                aacFile.seek(1);
                aacFile.write(header, 0, 5);
                aacFile.close();
            } catch (IOException | RuntimeException e) {
                result = false;
                ZLogger.e(e.toString());
            }
            // Resources are freed before the listener runs, so the encoder and files are already
            // closed when the caller reacts.
            release();
            if (result) {
                if (listener != null) {
                    listener.onSuccess(destFile);
                }
            } else {
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }

    /**
     * encode a buffer
     *
     * @param buffer
     */
    public final synchronized void encode(byte[] buffer) {
        // Blocks until an input buffer is free (timeout -1), then copies the whole array in with
        // presentation time 0. It then drains the output: the first dequeue waits up to 10 ms and
        // later ones return at once, so each call collects only frames that are already ready.
        ByteBuffer[] inputBuffers = encoder.getInputBuffers();
        ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
        int inputBufferIndex = encoder.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            ((Buffer) inputBuffer).clear();
            ((Buffer) inputBuffer).limit(buffer.length);
            inputBuffer.put(buffer);
            encoder.queueInputBuffer(inputBufferIndex, 0, buffer.length, 0, 0);
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);
        while (outputBufferIndex >= 0) {
            int outBitsSize = bufferInfo.size;
            // For example, a 300-byte encoded frame becomes a 302-byte packet starting with 01 2C.
            int outPacketSize = outBitsSize + 2;  // 这里在自然的adts aac格式上多加了两个字节
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
            byte[] outData = new byte[outPacketSize];
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            ((Buffer) outputBuffer).limit(bufferInfo.offset + outBitsSize);
            writeAdtsHeader(outData, outBitsSize);
            outputBuffer.get(outData, 2, outBitsSize);
            ((Buffer) outputBuffer).position(bufferInfo.offset);

            try {
                // 前两帧忽略，不写入文件
                if (skippedFrames == 2) {
                    aacFile.write(outData, 0, outData.length);
                    frameCount++;
                } else {
                    skippedFrames++;
                    ZLogger.d("skip the frame: " + skippedFrames);
                }
            } catch (IOException e) {
                e.printStackTrace();
                ZLogger.e(e.toString());
            }
            // Each output buffer has to go back to the codec, or the encoder eventually has no
            // buffers left to fill.
            encoder.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    /**
     * Can run after a partial preparation or after run() has closed the files, since each resource
     * is null-checked first.
     */
    public final void release() {
        ZLogger.d("release");
        try {
            if (encoder != null) {
                try {
                    encoder.stop();
                } finally {
                    // The finally block releases the codec and clears the field even if stop
                    // throws.
                    encoder.release();
                    encoder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (pcmStream != null) {
                pcmStream.close();
            }
            if (aacFile != null) {
                aacFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the payload length as a two-byte big-endian prefix.
     *
     * @param len
     */
    public final void writeAdtsHeader(byte[] packet, int len) {
        // Only the low 16 bits of len are kept; 300 gives 0x01, 0x2C.
        packet[0] = (byte) ((len >> 8) & 0xff);
        packet[1] = (byte) (len & 0xff);
    }

    /**
     * Opens the PCM file in append mode, so each call lengthens it on disk by 3277 zero bytes.
     * Failures are logged and not reported to the caller.
     */
    public final void appendZeroPadding(String destFile) {
        ZLogger.v("appendZeroData");
        int zerolen = 3277;
        byte[] zeroBuffer = new byte[zerolen];
        for (int i = 0; i < zeroBuffer.length; i++) {
            zeroBuffer[i] = (byte) ((int) 0 & 0xff);
        }

        File file = new File(ConstantParam.VOICE_FILE_SAVE_CACHE, destFile);
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file, true))) {
            outputStream.write(zeroBuffer);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ZLogger.e("FileNotFoundException, " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            ZLogger.e("pcm file append write error, " + e.getMessage());
        }
    }

}
