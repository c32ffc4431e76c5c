/*
 * Lists AI drawing chat entries and splits them by role: role 1 items get an image-or-text layout,
 * and all others get a simple text layout. onBindViewHolder fills either holder and wires its
 * clicks. Clicks go through onImageClick or onSimpleItemClick, and a long press on an image-text
 * row asks the host to save the item. The host field is read only when an event fires, so it can
 * be set after the list is shown. While it is null, clicks and long presses do nothing.
 * ChatImageDiffCallback compares submitted lists.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIDrawSaveHandler;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;

import fox.AiChatItemBinding;
import fox.ImageTextItemBinding;
import lion.StringUtils;

/**
 * Adapter for chat messages.
 */
public final class AIDrawAdapter extends ListAdapter {
    /**
     * Supplies the activity used to open the image viewer and the saveImage action. It may be
     * null.
     */
    public AIDrawSaveHandler host;

    public AIDrawAdapter() {
        super(new ChatImageDiffCallback());
    }

    @Override
    public final int getItemViewType(int position) {
        // Role 1 becomes view type 2, which selects the image-text layout. Every other role
        // becomes 1 and selects the simple layout.
        AIChatListItem item = (AIChatListItem) getItem(position);
        if (item.getRole() != 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat_image_b, parent, false);
            // id always holds the last id looked up, so the exception below names the first view
            // found missing. iv_role is only checked for presence and is not kept in the binding.
            int id = R.id.iv_role;
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.iv_src;
                ImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.tv_src;
                    TextView text = ViewBindings.findChildViewById(view, id);
                    if (text != null) {
                        ImageTextItemBinding binding = new ImageTextItemBinding((ConstraintLayout) view, icon, text);
                        return new ImageTextViewHolder(binding);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Any view type other than 2 uses the AiChatItemBinding layout.
        AiChatItemBinding binding = AiChatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new AiChatSimpleViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type tells which holder class onCreateViewHolder built, so the casts below
        // match it.
        int viewType = getItemViewType(position);
        AIChatListItem item = (AIChatListItem) getItem(position);
        String msg = item.getMsg();
        if (viewType == 2) {
            ImageTextViewHolder viewHolder = (ImageTextViewHolder) holder;
            String filePath = item.getFilePath();
            // An item with no file path shows its message as text. Otherwise the image file is
            // shown and the text is hidden. Both visibilities are set every time because a
            // recycled holder may still show the other state.
            if (StringUtils.isNullOrEmpty(filePath)) {
                viewHolder.binding.text.setVisibility(View.VISIBLE);
                viewHolder.binding.icon.setVisibility(View.GONE);
                viewHolder.binding.text.setText(msg);
            } else {
                viewHolder.binding.text.setVisibility(View.GONE);
                viewHolder.binding.icon.setVisibility(View.VISIBLE);
                viewHolder.binding.icon.setImageURI(Uri.fromFile(new File(filePath)));
            }

            viewHolder.binding.root.setOnClickListener(v -> {
                onImageClick(item, v);
            });

            // Returning true consumes the long press once saving is requested. With no host it
            // returns false and leaves the event unhandled.
            viewHolder.binding.root.setOnLongClickListener(v -> {
                if (host == null) {
                    return false;
                }
                host.saveImage(item);
                return true;
            });

            return;
        }

        AiChatSimpleViewHolder viewHolder = (AiChatSimpleViewHolder) holder;
        // Simple rows show only the message text. Their click still opens the image viewer when
        // the item has type 1 and a file path.
        viewHolder.binding.srcText.setText(msg);
        viewHolder.binding.root.setOnClickListener(v -> {
            onSimpleItemClick(item, v);
        });
    }

    /**
     * Handle click event on an image.
     *
     * @param item the data item
     * @param v     the View instance
     */
    public final void onImageClick(AIChatListItem item, View v) {
        if (host == null) {
            return;
        }

        // Only items of type 1 with a non-empty file path open the viewer. The file is passed as a
        // file Uri under the extra key "uri" to ImageBrowseActivity.
        if (item.getType() == 1) {
            String filePath = item.getFilePath();
            if (!StringUtils.isNullOrEmpty(filePath)) {
                Uri uri = Uri.fromFile(new File(filePath));
                Intent intent = new Intent(host.activity, ImageBrowseActivity.class);
                intent.putExtra("uri", uri);
                host.activity.startActivity(intent);
            }
        }
    }

    /**
     * Applies the same rule as onImageClick. With a host set, a type 1 item with a file path opens
     * ImageBrowseActivity with its file Uri, and anything else is ignored.
     */
    public final void onSimpleItemClick(AIChatListItem item, View v) {
        if (host == null) {
            return;
        }

        if (item.getType() == 1) {
            String filePath = item.getFilePath();
            if (!StringUtils.isNullOrEmpty(filePath)) {
                Uri uri = Uri.fromFile(new File(filePath));
                Intent intent = new Intent(host.activity, ImageBrowseActivity.class);
                intent.putExtra("uri", uri);
                host.activity.startActivity(intent);
            }
        }
    }
}
