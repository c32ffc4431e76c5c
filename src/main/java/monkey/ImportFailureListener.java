/*
 * Holds the ImportFailureHandler that AudioRecordViewModel attaches to the transcriber as its
 * importListener.
 */
package monkey;

import com.selviro.ai.ui.ImportFailureHandler;

public final class ImportFailureListener {
    public final ImportFailureHandler listener;

    public ImportFailureListener(ImportFailureHandler activity) {
        listener = activity;
    }
}
