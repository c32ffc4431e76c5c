/*
 * Shows translated chat entries in a RecyclerView, each with source text, translated text, and
 * play and playing icons. Items whose role is B use the ChatItemB layout and all others use the
 * ChatItem layout. Both binders do the same work on their own binding type. Taps go to listener:
 * the play icon reports the item and the playing icon reports a stop. Lists are diffed by id
 * through ChatDiffCallback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.ChatListItem;

import fox.ChatItemBBinding;
import fox.ChatItemBinding;

public final class ChatAdapter extends ListAdapter<ChatListItem, RecyclerView.ViewHolder> {

    /**
     * Set from outside. While it is null, icon taps are ignored.
     */
    public ChatActionListener listener;

    public ChatAdapter() {
        super(new ChatDiffCallback());
    }

    /**
     * View type values. onCreateViewHolder and onBindViewHolder both key on ITEM_RIGHT and treat
     * any other value as ITEM_LEFT.
     */
    private static final int ITEM_LEFT = 1;
    private static final int ITEM_RIGHT = 2;

    @Override
    public int getItemViewType(int position) {
        ChatListItem item = getItem(position);
        switch (item.getRole()) {
            case B: {
                return ITEM_RIGHT;
            }
            default: {
                return ITEM_LEFT;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_RIGHT) {
            viewHolder = new ChatItemBViewHolder(ChatItemBBinding.inflate(
                    LayoutInflater.from(parent.getContext())
                    , parent));
        } else {
            viewHolder = new ChatItemViewHolder(ChatItemBinding.inflate(
                    LayoutInflater.from(parent.getContext())
                    , parent));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        ChatListItem item = getItem(position);
        // Recomputing the type makes the cast match the holder class that onCreateViewHolder
        // created for it.
        if (itemViewType == ITEM_RIGHT) {
            bindRightItem((ChatItemBViewHolder) holder, item);
        } else {
            bindLeftItem((ChatItemViewHolder) holder, item);
        }
    }

    public void bindLeftItem(ChatItemViewHolder holder, ChatListItem item) {
        ChatItemBinding binding = holder.binding;
        //原文
        binding.srcText.setText(item.getSrc());
        //翻译
        binding.transText.setText(item.getTrans());
        // Exactly one icon shows: the playing icon while playing, otherwise the play icon.
        // INVISIBLE keeps the layout from shifting when playing toggles.
        binding.playingIcon.setVisibility(item.isPlaying()
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.playIcon.setVisibility(item.isPlaying()
                ? View.INVISIBLE
                : View.VISIBLE);
        // Each bind replaces these listeners, so a recycled holder reports the item it currently
        // shows.
        binding.playIcon.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onChatItemClick(item);
        });
        binding.playingIcon.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onStop();
        });
    }

    public void bindRightItem(ChatItemBViewHolder holder, ChatListItem item) {
        ChatItemBBinding binding = holder.binding;
        //原文
        binding.srcText.setText(item.getSrc());
        //翻译
        binding.transText.setText(item.getTrans());
        // Uses the same visibility rule as bindLeftItem: exactly one of the two icons shows.
        binding.playingIcon.setVisibility(item.isPlaying()
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.playIcon.setVisibility(item.isPlaying()
                ? View.INVISIBLE
                : View.VISIBLE);
        // Uses the same tap routing as bindLeftItem: play reports this item, and playing reports a
        // stop.
        binding.playIcon.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onChatItemClick(item);
        });
        binding.playingIcon.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onStop();
        });
    }
}
