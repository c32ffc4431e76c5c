package pig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 按照wav格式的文件头格式来设计Java类
 */

public final class WavHeader {

    /**   RIFF部分：   */
    public final char[] riffId = new char[]{'R', 'I', 'F', 'F'};//riff chunk id:'riff',4 bytes
    /**
     * No field here is computed. toByteArray writes whatever callers set, 12 RIFF bytes + 24 fmt
     * bytes + 8 data bytes = 44 bytes.
     */
    public int riffSize;//riff chunk size:total size -8
    public final char[] waveId = new char[]{'W', 'A', 'V', 'E'};//the second id of the wave file:'WAVE',4 bytes

    /**    FMT部分：  */
    public final char[] fmtId = new char[]{'f', 'm', 't', ' '};// format chunk id: 'fmt ',4 bytes
    public int fmtSize;//format chunk size : 16,4 bytes
    public short audioFormat;//audio format(pcm:1),2 bytes ，编码方式，一般为0x0001等
    public short numChannels;//number of channels(mono:1),2 bytes ,通道数
    public int sampleRate;//sample rate,4 bytes，采样率
    /**
     * For example, 16000 Hz mono 16-bit gives byteRate 32000 and blockAlign 2.
     */
    public int byteRate;//byteRate: sample rate*number of channels*bits per sample/8,4 bytes：传输速率
    public short blockAlign;//blockAlign: number of channels*bits per sample/8,2 bytes：数据块对齐单位(每个采样需要的字节数)
    public short bitsPerSample;//bits per sample:8 or 16，bites 2，每个采样点需要的bit数

    /**      DATA部分：      */
    public final char[] dataId = new char[]{'d', 'a', 't', 'a'};// data chunk id: 'data',4 bytes
    public int dataSize;//size of the audio:total size -44(header size)

    /**
     * Writes the low 16 bits little-endian. ((value << 24) >> 24) isolates the low byte, so 1
     * becomes 01 00.
     */
    public static void writeShort(ByteArrayOutputStream ds, int value) throws IOException {
        byte[] buffer = new byte[2];
        buffer[1] = (byte) ((value << 16) >> 24);
        buffer[0] = (byte) ((value << 24) >> 24);
        ds.write(buffer);
    }

    public byte[] toByteArray() throws IOException {

        ByteArrayOutputStream ds = new ByteArrayOutputStream();

        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each ASCII id char
        // becomes one byte.
        for (char riffId : this.riffId) ds.write(riffId);

        writeInt(ds, this.riffSize);
        for (char waveId : this.waveId) ds.write(waveId);

        for (char fmtId : this.fmtId) ds.write(fmtId);

        writeInt(ds, this.fmtSize);
        writeShort(ds, this.audioFormat);
        writeShort(ds, this.numChannels);
        writeInt(ds, this.sampleRate);
        writeInt(ds, this.byteRate);
        writeShort(ds, this.blockAlign);
        writeShort(ds, this.bitsPerSample);

        for (char dataId : this.dataId) ds.write(dataId);
        writeInt(ds, this.dataSize);

        ds.flush();
        byte[] wavBytes = ds.toByteArray();
        ds.close();
        return wavBytes;
    }

    /**
     * Writes the int little-endian, low byte first. For example, 16000 (0x3E80) becomes 80 3E 00
     * 00.
     */
    public static void writeInt(ByteArrayOutputStream ds, int value) throws IOException {
        byte[] buffer = new byte[4];
        buffer[3] = (byte) (value >> 24);
        buffer[2] = (byte) ((value << 8) >> 24);
        buffer[1] = (byte) ((value << 16) >> 24);
        buffer[0] = (byte) ((value << 24) >> 24);
        ds.write(buffer);
    }

}
