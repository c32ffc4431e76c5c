// Stand-in for androidx.viewbinding:viewbinding (not served on Maven Central): the type every
// view binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of one inflated layout; its root is the layout's outermost view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
