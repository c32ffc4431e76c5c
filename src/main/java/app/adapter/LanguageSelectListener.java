/*
 * Receives the language chosen in LanguageSheetAdapter.
 */
package app.adapter;

import com.selviro.ai.data.LanguageListItem;

public interface LanguageSelectListener {
    void onLanguageChosen(LanguageListItem item);
}
