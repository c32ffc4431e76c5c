package app.adapter;

import com.selviro.ai.data.LanguageListItem;

/**
 * Callback that receives the LanguageListItem of a tapped row.
 */
public interface LanguageClickListener {
    void onLanguageClick(LanguageListItem item);
}
