/*
 * View binding for the record list screen: it holds the root and five child views, passed in
 * already found, and getRoot returns the root ConstraintLayout. The constructor's parameter names
 * differ from the fields: contentLayout becomes noRecordLayout, titleText becomes importAudioText
 * and subtitleText becomes startRecordText.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecordListBinding implements ViewBinding {
    public final ImageView backIcon;

    public final RecyclerView contentList;

    public final ConstraintLayout root;

    public final TextView importAudioText;

    public final TextView startRecordText;

    public final LinearLayout noRecordLayout;

    /**
     * Arguments are positional. titleText and subtitleText are both TextViews, so swapping them
     * compiles and exchanges their content. Nothing is null-checked.
     */
    public ActivityRecordListBinding(ConstraintLayout rootLayout, ImageView iconView, LinearLayout contentLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        this.root = rootLayout;
        this.backIcon = iconView;
        this.noRecordLayout = contentLayout;
        this.contentList = recyclerView;
        this.importAudioText = titleText;
        this.startRecordText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
