/*
 * Inflates the item_ai_chat_a layout and exposes its root and one text view through fields.
 * inflate builds the tree, checks three child IDs in order, and passes the root and the kept text
 * view to the constructor, after which getRoot returns that root.
 */
package fox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * Binding class for the item_ai_chat_a.xml layout.
 */
public final class AiChatItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView srcText;

	public AiChatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSrc) {
        this.root = rootView;
        this.srcText = tvSrc;
    }

    /**
     * Inflates the view and creates a binding instance.
     */
    @NonNull
    public static AiChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToParent false the tree is not added to parent; parent may be null, in which
        // case it gives no layout parameters, and the caller attaches the root itself.
        View view = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
        int id;

        // iv_role and ll_content are required but not kept, and the first absent ID throws
        // NullPointerException naming its resource.
        id = R.id.iv_role;
        if (ViewBindings.findChildViewById(view, id) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.ll_content;
        if (ViewBindings.findChildViewById(view, id) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_src;
        TextView tvSrc = ViewBindings.findChildViewById(view, id);
        if (tvSrc == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The cast requires a ConstraintLayout at the layout root, else ClassCastException is
        // thrown.
        return new AiChatItemBinding((ConstraintLayout) view, tvSrc);
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
