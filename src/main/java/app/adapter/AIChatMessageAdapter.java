/*
 * Shows chat messages in a RecyclerView list, drawing each message in the same one-text layout but
 * coloring it by the item's role. getItemViewType maps role 1 to view type 2 and every other role
 * to 1. onCreateViewHolder reads that type to set the text color once per holder, and
 * onBindViewHolder only fills in the message text. AiChatDiffCallback compares items when a new
 * list is submitted.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;

import fox.TextItemBinding;

public final class AIChatMessageAdapter extends ListAdapter {
    public AIChatMessageAdapter() {
        super(new AiChatDiffCallback());
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, an item with role 1 gets type 2 and the primary color, while role 0 or any
        // other value gets type 1 and the normal text color.
        AIChatListItem item = (AIChatListItem) getItem(position);
        if (item.getRole() != 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The color is set when the holder is created, not when it is bound. It stays correct
        // after recycling because RecyclerView reuses a holder only for items of the same view
        // type.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat_msg, parent, false);
            int id = R.id.tv_msg;
            TextView text = ViewBindings.findChildViewById(view, id);
            // Both branches stop with a NullPointerException naming the id if the inflated layout
            // has no tv_msg child.
            if (text == null) {
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            TextItemBinding binding = new TextItemBinding((ConstraintLayout) view, text);
            binding.text.setTextColor(parent.getContext().getColor(R.color.ai_primary_color));
            return new ChatMessageViewHolder(binding);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat_msg, parent, false);
        int id = R.id.tv_msg;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextItemBinding binding = new TextItemBinding((ConstraintLayout) view, text);
        binding.text.setTextColor(parent.getContext().getColor(R.color.ai_text_color));
        return new ChatMessageViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getItemViewType(position);
        AIChatListItem item = (AIChatListItem) getItem(position);
        String msg = item.getMsg();
        ChatMessageViewHolder viewHolder = (ChatMessageViewHolder) holder;
        // Only the text changes per bind; the color already matches this holder's view type.
        viewHolder.binding.text.setText(msg);
    }
}
