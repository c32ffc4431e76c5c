/*
 * Holds shared recording constants: a log tag, a record folder name wrapped in path separators and
 * integer mode codes.
 */
package elephant;

import java.io.File;

/**
 * 录音处理相关常量
 */
public abstract class AudioConstants {

    public static final String TAG = "AudioConstants";

    /** 录音文件目录. */
    public static final String RECORD_PATH = File.separator + "record_audio" + File.separator;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    /**
     * Equal to MODE_TWO.
     */
    public static final int MODE_TWO_ALT = 2;
}
