/*
 * Wraps the item_chat_b layout: inflate builds its view tree, looks up seven child IDs in a fixed
 * order, keeps five of them, and hands them with the root to the constructor. The fields then give
 * direct access to two image views, a Lottie animation view and two text views, and getRoot
 * returns the root for the caller to attach.
 */
package fox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.R;

/**
 * Binding class for the item_chat_b.xml layout.
 */
public final class ChatItemBBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LottieAnimationView playingIcon;

    @NonNull
    public final ImageView roleIcon;

    @NonNull
    public final TextView srcText;

    @NonNull
    public final TextView transText;

	public ChatItemBBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivPlay,
        @NonNull LottieAnimationView anpPlaying,
        @NonNull ImageView ivRole,
        @NonNull TextView tvSrc,
        @NonNull TextView tvTrans
    ) {
        // Each argument is stored as is in the field of the same position; no null check is made
        // here, since the @NonNull marks only document the contract.
        this.root = rootView;
        this.playIcon = ivPlay;
        this.playingIcon = anpPlaying;
        this.roleIcon = ivRole;
        this.srcText = tvSrc;
        this.transText = tvTrans;
    }

    /**
     * Inflates the view and creates a binding instance.
     */
    @NonNull
    public static ChatItemBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToParent false the result is not added to parent; parent may be null, in
        // which case it contributes no layout parameters, and the caller attaches the root.
        View view = inflater.inflate(R.layout.item_chat_b, parent, false);
        int id;

        // fl_play must exist but is not stored; each lookup throws NullPointerException naming the
        // missing resource, so the first absent ID in this order is the one reported.
        id = R.id.fl_play;
        if (ViewBindings.findChildViewById(view, id) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.iv_play;
        ImageView ivPlay = ViewBindings.findChildViewById(view, id);
        if (ivPlay == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.iv_playing;
        LottieAnimationView anpPlaying = ViewBindings.findChildViewById(view, id);
        if (anpPlaying == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.iv_role;
        ImageView ivRole = ViewBindings.findChildViewById(view, id);
        if (ivRole == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // linearLayout is checked for presence only, the one requirement beyond the lookups
        // ChatItemBinding.inflate makes.
        id = R.id.linearLayout;
        if (ViewBindings.findChildViewById(view, id) == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_src;
        TextView tvSrc = ViewBindings.findChildViewById(view, id);
        if (tvSrc == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_trans;
        TextView tvTrans = ViewBindings.findChildViewById(view, id);
        if (tvTrans == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The cast assumes the layout's top element is a ConstraintLayout; otherwise
        // ClassCastException is thrown after all lookups have succeeded.
        return new ChatItemBBinding((ConstraintLayout) view, ivPlay, anpPlaying, ivRole, tvSrc, tvTrans);
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
