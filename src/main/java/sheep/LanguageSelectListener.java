/*
 * Single-method callback that receives a selected LanguageListItem.
 */
package sheep;

import com.selviro.ai.data.LanguageListItem;

/**
 * 语言选择监听器
 */
public interface LanguageSelectListener {

    void onLanguageSelected(LanguageListItem item);
}
