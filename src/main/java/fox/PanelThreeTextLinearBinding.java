/*
 * Holds a LinearLayout root and three caller-supplied text views in final fields, with getRoot
 * returning the root.
 */
package fox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelThreeTextLinearBinding implements ViewBinding {

    /** Root linear layout. */
    @NonNull
    public final LinearLayout root;

    /** First text view. */
    @NonNull
    public final TextView tvSrc;

    /** Second text view. */
    @NonNull
    public final TextView tvTime;

    /** Third text view. */
    @NonNull
    public final TextView tvTrans;

    /**
     * By position, title goes to tvSrc, subtitle to tvTime and caption to tvTrans.
     */
    public PanelThreeTextLinearBinding(
            @NonNull LinearLayout root,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull TextView caption) {

        this.root = root;
        this.tvSrc = title;
        this.tvTime = subtitle;
        this.tvTrans = caption;
    }

    /**
     * Returns the LinearLayout root as a View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
