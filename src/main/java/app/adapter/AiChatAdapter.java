/*
 * Shows AI chat messages in a RecyclerView and picks one of two row layouts from each item's role.
 * Lists are diffed by sid through AiChatDiffCallback. After each new list is committed,
 * sidPositions is rebuilt so a message's row index can be looked up by its sid. Role-1 rows have
 * play and playing controls whose taps reach the activity through host: a play tap stops the TTS
 * manager and asks the view model to play that sid, and a tap on the playing animation calls
 * runExclusive. Other rows show only the message text.
 */
package app.adapter;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatPlayListener;

import fox.AiChatItemBinding;
import fox.LottieItemBinding;
import pig.AiLogger;

import java.util.HashMap;
import java.util.List;

public final class AiChatAdapter extends ListAdapter<
        AIChatListItem, RecyclerView.ViewHolder> {

    /**
     * Index of each sid in the list last committed. With duplicate sids the later index wins; for
     * example, sids a, b, a give a→2 and b→1.
     */
    public final HashMap<String, Integer> sidPositions = new HashMap<>();

    @Override
    public void onCurrentListChanged(@NonNull List<AIChatListItem> previousList,
                                     @NonNull List<AIChatListItem> currentList) {
        super.onCurrentListChanged(previousList, currentList);
        int previousSize = previousList == null ? 0 : previousList.size();
        int currentSize = currentList == null ? 0 : currentList.size();
        AiLogger.logDebug("fox", "onCurrentListChanged ----->" + "previousSize:" +
                previousSize + "currentSize:" + currentSize);
        // The map is rebuilt whenever a different list is submitted; the same list keeps its
        // previous entries.
        if (previousList == currentList) {
            return;
        }
        // Old entries are cleared first so that a sid dropped from the list no longer points at a
        // row.
        sidPositions.clear();
        if (currentList == null || currentList.isEmpty()) {
            return;
        }
        for (int i = 0; i < currentList.size(); i++) {
            AIChatListItem item = currentList.get(i);
            sidPositions.put(item.getSid(), i);
        }
    }

    /**
     * Set from outside. While it is null, every play and stop tap does nothing.
     */
    public AIChatPlayListener host;

    @Override
    public int getItemViewType(int position) {
        AIChatListItem item = getItem(position);
        int res;
        // Role 1 maps to view type 2, the layout with play controls; every other role maps to 1.
        if (item.getRole() == 1) {
            res = 2;
        } else {
            res = 1;
        }
        return res;
    }

    public AiChatAdapter() {
        super(new AiChatDiffCallback());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat_b, parent, false);
            // id always holds the last ID looked up, so when a lookup fails the exception below
            // names exactly that view. For example, a missing iv_play gives a message ending in
            // iv_play's resource name.
            int id = R.id.fl_play;
            // the frame, role icon and container are only checked for presence
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.iv_play;
                ImageView playIcon = ViewBindings.findChildViewById(view, id);
                if (playIcon != null) {
                    id = R.id.iv_playing;
                    LottieAnimationView playingAnim = ViewBindings.findChildViewById(view, id);
                    if (playingAnim != null) {
                        id = R.id.iv_role;
                        if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.linearLayout;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.tv_src;
                                TextView srcText = ViewBindings.findChildViewById(view, id);
                                if (srcText != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    return new LottieItemViewHolder(new LottieItemBinding(
                                            (ConstraintLayout) view, playIcon, playingAnim, srcText));
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Every view type other than 2 uses the plain text layout, which matches the holder cast
        // in onBindViewHolder.
        return new AiChatItemViewHolder(AiChatItemBinding.inflate(
                LayoutInflater.from(parent.getContext())
                , parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder
            , int position) {
        // The view type is recomputed from the item so the cast picks the same holder class that
        // onCreateViewHolder created for that type.
        int itemViewType = getItemViewType(position);
        AIChatListItem item = getItem(position);
        if (itemViewType == 2) {
            bindAiTextItem((LottieItemViewHolder) holder, item);
            return;
        }
        ((AiChatItemViewHolder) holder).binding.srcText.setText(item.getMsg());
    }

    public void bindAiTextItem(LottieItemViewHolder holder, AIChatListItem item) {
        LottieItemBinding binding = holder.binding;
        binding.text.setText(item.getMsg());
        // Exactly one of the two views shows at a time. INVISIBLE rather than GONE keeps both
        // views' space, so the row does not shift when playing toggles.
        binding.playingAnim.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        binding.playIcon.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        // These listeners capture this item, and a later bind of a recycled holder replaces them
        // with listeners for the new item.
        binding.playIcon.setOnClickListener(v -> onPlayClicked(item, v));
        binding.playingAnim.setOnClickListener(v -> onStopPlayback(item, v));
    }

    public void onStopPlayback(AIChatListItem item, View v) {
        AIChatPlayListener parent = host;
        if (parent == null) {
            return;
        }
        // The view model's runExclusive handles the stop and is called with null.
        parent.activity.viewModel.runExclusive(null);
    }

    public void onPlayClicked(AIChatListItem item, View v) {
        AIChatPlayListener parent = host;
        if (parent == null) {
            return;
        }
        AIChatActivity activity = parent.activity;
        String sid = item.getSid();
        AiLogger.logDebug(activity.tag, "startPlayTTS--->\u5f00\u59cb\u8bed\u97f3\u64ad\u62a5" + sid);
        // Before playback of this sid is requested, the ASR UI is reset and the shared TTS manager
        // is stopped.
        activity.resetAsrUi();
        rabbit.TtsManagerHolder.instance.stop(null);
        activity.viewModel.play(sid);
    }
}
