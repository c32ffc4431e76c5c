/*
 * Inflates the voice assistant dialog layout and checks its required children one by one, keeping
 * the root, a tip text and three jump texts. inflate looks up each id in a fixed order and stops
 * at the first missing view, throwing with that view's resource name. The constructor can also be
 * called directly with views found elsewhere.
 */
package fox;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.R;

/**
 * Binding for {@code dialog_voice_assistant.xml}.
 */
public final class VoiceAssistantDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /** Content tip text. */
    @NonNull
    public final TextView contentTip;

    /** Jump text 1. */
    @NonNull
    public final TextView jump1;

    /** Jump text 2. */
    @NonNull
    public final TextView jump2;

    /** Jump text 3. */
    @NonNull
    public final TextView jump3;

    public VoiceAssistantDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView contentTip,
            @NonNull TextView jump1,
            @NonNull TextView jump2,
            @NonNull TextView jump3) {
        this.root = root;
        this.contentTip = contentTip;
        this.jump1 = jump1;
        this.jump2 = jump2;
        this.jump3 = jump3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent; throws if a required child view is missing.
     */
    @NonNull
    public static VoiceAssistantDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With attachToRoot false, the returned view is the layout's own root and is not attached
        // anywhere yet.
        View view = inflater.inflate(R.layout.dialog_voice_assistant, null, false);
        // id is reassigned before each lookup, so after a break it names the first missing view.
        // For example, if tv_jump_2 is absent, the message reports tv_jump_2 even though the four
        // earlier lookups succeeded.
        int id = R.id.iv_scan_device;
        missingId:
        {
            // This view, the container, the assistant tip and the background view must exist, but
            // none of them gets a field in the binding.
            LottieAnimationView scanDevice = ViewBindings.findChildViewById(view, id);
            if (scanDevice == null) {
                break missingId;
            }

            id = R.id.ll_voice_assistant;
            LinearLayout voiceAssistant = ViewBindings.findChildViewById(view, id);
            if (voiceAssistant == null) {
                break missingId;
            }

            id = R.id.tv_content_tip;
            TextView contentTip = ViewBindings.findChildViewById(view, id);
            if (contentTip == null) {
                break missingId;
            }

            id = R.id.tv_jump_1;
            TextView jump1 = ViewBindings.findChildViewById(view, id);
            if (jump1 == null) {
                break missingId;
            }

            id = R.id.tv_jump_2;
            TextView jump2 = ViewBindings.findChildViewById(view, id);
            if (jump2 == null) {
                break missingId;
            }

            id = R.id.tv_jump_3;
            TextView jump3 = ViewBindings.findChildViewById(view, id);
            if (jump3 == null) {
                break missingId;
            }

            id = R.id.tv_voice_assistant_tip;
            TextView voiceAssistantTip = ViewBindings.findChildViewById(view, id);
            if (voiceAssistantTip == null) {
                break missingId;
            }

            id = R.id.view_bg;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new VoiceAssistantDialogBinding((ConstraintLayout) view, contentTip, jump1, jump2, jump3);
        }
        // getResourceName gives the full package:type/entry form of the id for the message.
        String resource = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resource);
    }
}
