/*
 * Keeps a LinearLayout root and two text views, all supplied by the caller, in final fields.
 */
package fox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelTwoTextBinding implements ViewBinding {

    /** Root layout. */
    @NonNull
    public final LinearLayout root;

    /** First text view. */
    @NonNull
    public final TextView title;

    /** Second text view. */
    @NonNull
    public final TextView subtitle;

    /**
     * Each argument fills the field of the same name, in the order root, title, subtitle.
     */
    public PanelTwoTextBinding(
            @NonNull LinearLayout root,
            @NonNull TextView title,
            @NonNull TextView subtitle) {

        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
