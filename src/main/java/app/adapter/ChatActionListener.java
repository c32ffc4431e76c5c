/*
 * Receives chat row taps: play with the tapped item, or stop.
 */
package app.adapter;

import com.selviro.ai.data.ChatListItem;

public interface ChatActionListener {

    void onChatItemClick(ChatListItem item);

    void onStop();
}
