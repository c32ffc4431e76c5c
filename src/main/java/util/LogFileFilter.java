package util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the module's log files (AiLogger writes YS_APP_<day>_FeatureAILog.txt), no folders.
 */
public final class LogFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith("FeatureAILog.txt");
    }
}
