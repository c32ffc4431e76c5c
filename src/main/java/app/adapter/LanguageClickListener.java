/*
 * Receives the language row the user tapped in LanguageAdapter.
 */
package app.adapter;

import com.selviro.ai.data.LanguageListItem;

public interface LanguageClickListener {
    void onLanguageClick(LanguageListItem item);
}
