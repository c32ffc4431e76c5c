package fox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view holder over a LinearLayout root with two text views.
 */
public final class PanelTwoTextBinding implements ViewBinding {

    /** Root layout. */
    @NonNull
    public final LinearLayout view;

    /** First text view. */
    @NonNull
    public final TextView srcView;

    /** Second text view. */
    @NonNull
    public final TextView timeView;

    public PanelTwoTextBinding(
            @NonNull LinearLayout root,
            @NonNull TextView title,
            @NonNull TextView subtitle) {

        this.view = view;
        this.srcView = srcView;
        this.timeView = timeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return view;
    }
}
