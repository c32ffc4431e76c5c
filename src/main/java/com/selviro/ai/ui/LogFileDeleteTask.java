/*
 * On a debounced click, deletes every log file currently listed in the adapter and then rebuilds
 * the screen.
 */
package com.selviro.ai.ui;

import pig.DebouncedClickListener;
import lion.StringUtils;

import java.io.File;
import java.util.List;

public final class LogFileDeleteTask extends DebouncedClickListener {
    public final LogFileActivity activity;
    public LogFileDeleteTask(LogFileActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick() {
        for (File file: (List<File>) activity.logFileAdapter.getCurrentList()) {
            String path = file.getPath();
            // Entries with an empty path, or with no file on disk, are skipped.
            if (StringUtils.isNullOrEmpty(path)) {
                continue;
            }
            File f = new File(path);
            if (!f.exists()) {
                continue;
            }
            f.delete();
        }
        // Runs once after the loop, even when nothing was deleted.
        activity.initViews();
    }
}
