/*
 * Pairs a LinearLayout root with one RecyclerView, both supplied by the caller and stored in final
 * fields.
 */
package fox;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    /** Root linear layout. */
    @NonNull
    public final LinearLayout root;

    /** List view. */
    @NonNull
    public final RecyclerView list;

    /**
     * Arguments go to the same-named fields, root first, then list.
     */
    public RecyclerPanelBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView list) {

        this.root = root;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
