/*
 * Shows chat items in a RecyclerView with two row layouts chosen by role: role B items get
 * ChatItemBBinding rows and all others get ChatItemBinding rows. Both binders fill the avatar,
 * source and translated text, show either play or stop from the item's playing flag, and route
 * icon taps to handlers. Play handlers post a VoiceTranslationSendRunnable carrying the listener
 * and item to the main handler, stopping any active TtsManagerHolder playback first. Stop handlers
 * only stop that playback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.R;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.VoiceTranslationHolder;
import com.selviro.ai.ui.VoiceTranslationSendRunnable;

import fox.ChatItemBinding;
import fox.ChatItemBBinding;
import rabbit.TtsManagerHolder;
import pig.MainHandler;

public final class ChatAdapter extends ListAdapter<ChatListItem, RecyclerView.ViewHolder> {

    public ChatAdapter() {
        super(new ChatListDiffCallback());
    }

	/**
	 * Returns 2 for role B and 1 otherwise; the create and bind methods branch on these same two
	 * numbers.
	 */
	@Override
	public int getItemViewType(int position) {
        ChatListItem item = getItem(position);
        switch(item.getRole()) {
            case B -> {
				return 2;
            }
            default -> {
				return 1;
            }
        }
	}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Any view type other than 2, not only 1, gets the normal layout.
		if(viewType == 2) {
            ChatItemBBinding binding = ChatItemBBinding.inflate(inflater, parent);
            return new ChatSpecialViewHolder(binding);
        } else { // 1
            ChatItemBinding binding = ChatItemBinding.inflate(inflater, parent);
            return new ChatItemViewHolder(binding);
		}
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        // Recomputed from the current item, which matches the type RecyclerView used to pick this
        // holder, so the cast below succeeds.
        final int viewType = getItemViewType(position);
        final ChatListItem item = getItem(position);
		if(viewType == 2) {
            ChatSpecialViewHolder holder = (ChatSpecialViewHolder) baseHolder;
            bindRoleItem(holder, item);
        } else { // 1
            ChatItemViewHolder holder = (ChatItemViewHolder) baseHolder;
            bindNormalItem(holder, item);
		}
    }

    /**
     * Fills a role B row exactly as bindNormalItem does, except that icon taps go to the role
     * handlers.
     */
    public void bindRoleItem(ChatSpecialViewHolder holder, ChatListItem item) {
        final ChatItemBBinding binding = holder.binding;
        binding.avatarImage.setImageResource(R.drawable.image_ai_anime);
        binding.srcText.setText(item.getSrc());
        binding.transText.setText(item.getTrans());
        // INVISIBLE rather than GONE keeps the hidden icon's space, so the row layout does not
        // shift when playback toggles.
        binding.stopIcon.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        binding.playIcon.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        // Listeners are reset on every bind because holders are reused, so each tap acts on the
        // item bound last.
        binding.playIcon.setOnClickListener(v -> {
            onRolePlayClick(item, v);
        });
        binding.stopIcon.setOnClickListener(v -> {
            onRoleStopClick(item, v);
        });
    }

    public void bindNormalItem(ChatItemViewHolder holder, ChatListItem item) {
        final ChatItemBinding binding = holder.binding;
        binding.avatarImage.setImageResource(R.drawable.image_ai_anime);
        binding.srcText.setText(item.getSrc());
        binding.transText.setText(item.getTrans());
        binding.stopIcon.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        binding.playIcon.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        binding.playIcon.setOnClickListener(v -> {
            onPlayClick(item, v);
        });
        binding.stopIcon.setOnClickListener(v -> {
            stopPlayback(item, v);
        });
    }

    /**
     * Receives the items to send; while it is null, every click handler below returns without
     * doing anything.
     */
    public VoiceTranslationHolder listener;

	public void onPlayClick(ChatListItem item, View view) {
        if(listener == null) return;
        final VoiceTranslationSendRunnable runnable = new VoiceTranslationSendRunnable(listener, item);

        // Either way the send runs later on the main handler and not inside this click callback;
        // the 100 ms delay applies only when playback had to be stopped first.
        if(TtsManagerHolder.instance.playing) {
            // 先停止当前播放，稍后再开始
            TtsManagerHolder.instance.stop(null);
            MainHandler.instance.handler.postDelayed(runnable, 100);
        } else {
            MainHandler.instance.handler.post(runnable);
        }
    }

	/**
	 * Stops whatever is playing, not necessarily this item; item and view are unused.
	 */
	public void stopPlayback(ChatListItem item, View view) {
        if(listener == null) return;
        TtsManagerHolder.instance.stop(null);
    }

	public void onRolePlayClick(ChatListItem item, View view) {
        if(listener == null) return;
        final VoiceTranslationSendRunnable runnable = new VoiceTranslationSendRunnable(listener, item);

        if(TtsManagerHolder.instance.playing) {
            // 先停止当前播放，稍后再开始
            TtsManagerHolder.instance.stop(null);
            MainHandler.instance.handler.postDelayed(runnable, 100);
        } else {
            MainHandler.instance.handler.post(runnable);
        }
    }

	public void onRoleStopClick(ChatListItem item, View view) {
        if(listener == null) return;
        TtsManagerHolder.instance.stop(null);
    }

}
