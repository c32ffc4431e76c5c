/*
 * Pairs a LinearLayout root with one text view, both passed in and kept in final fields.
 */
package fox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelOneTextBinding implements ViewBinding {

    /** Root linear layout. */
    @NonNull
    public final LinearLayout root;

    /** Text view. */
    @NonNull
    public final TextView title;

    public PanelOneTextBinding(
            @NonNull LinearLayout root,
            @NonNull TextView title) {

        this.root = root;
        this.title = title;
    }

    /**
     * The root is a LinearLayout, returned here as a plain View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
