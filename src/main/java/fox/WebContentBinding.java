/*
 * Bundles a ConstraintLayout root with an icon, a title and an embedded WebView, all supplied by
 * the caller and kept in final fields.
 */
package fox;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebContentBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Icon. */
    @NonNull
    public final ImageView icon;

    /** Title text. */
    @NonNull
    public final TextView title;

    /** Embedded WebView. */
    @NonNull
    public final WebView webView;

    /**
     * Arguments fill the same-named fields in the order root, icon, title, webView.
     */
    public WebContentBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull WebView webView) {

        this.root = root;
        this.icon = icon;
        this.title = title;
        this.webView = webView;
    }

    /**
     * Returns the root given to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
