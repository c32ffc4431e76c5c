/*
 * Groups a SearchView, an icon and a RecyclerView under a FrameLayout root, which getRoot returns.
 */
package fox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    public final ImageView iconView;

    public final RecyclerView codeList;

    public final SearchView searchView;

    public final FrameLayout rootLayout;

    public SearchListBinding(FrameLayout rootLayout, ImageView iconView, RecyclerView recyclerView, SearchView searchView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        // The recyclerView argument is exposed under the field name codeList.
        this.codeList = recyclerView;
        this.searchView = searchView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
