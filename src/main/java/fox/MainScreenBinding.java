/*
 * Holds the views of a main screen: shaped header and rows, an icon, an avatar, a shapeable photo
 * and four panels, mixing shaped and plain linear layouts. Every field is final and filled once
 * from the constructor. getRoot returns the ConstraintLayout root.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class MainScreenBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the header argument, the second constructor parameter.
     */
    @NonNull
    public final ShapeLinearLayout header;

    @NonNull
    public final ShapeLinearLayout rowA;

    @NonNull
    public final ShapeLinearLayout rowB;

    @NonNull
    public final ShapeLinearLayout rowC;

    @NonNull
    public final ShapeLinearLayout rowD;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView avatar;

    /**
     * The only ShapeableImageView here, distinct from the plain avatar ImageView above it.
     */
    @NonNull
    public final ShapeableImageView photo;

    @NonNull
    public final ShapeLinearLayout rowE;

    @NonNull
    public final ShapeLinearLayout rowF;

    @NonNull
    public final ShapeLinearLayout panelC;

    /**
     * Typed as a plain LinearLayout, unlike the shaped panelC and panelD, so the caller must pass
     * a LinearLayout in this slot.
     */
    @NonNull
    public final LinearLayout panelA;

    @NonNull
    public final ShapeLinearLayout panelD;

    @NonNull
    public final LinearLayout panelB;

    /**
     * Fields take the values of the parameters with the same names. The order follows the field
     * declarations, so panelC comes before panelA and panelD before panelB.
     */
    public MainScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeLinearLayout header,
            @NonNull ShapeLinearLayout rowA,
            @NonNull ShapeLinearLayout rowB,
            @NonNull ShapeLinearLayout rowC,
            @NonNull ShapeLinearLayout rowD,
            @NonNull ImageView iconA,
            @NonNull ImageView avatar,
            @NonNull ShapeableImageView photo,
            @NonNull ShapeLinearLayout rowE,
            @NonNull ShapeLinearLayout rowF,
            @NonNull ShapeLinearLayout panelC,
            @NonNull LinearLayout panelA,
            @NonNull ShapeLinearLayout panelD,
            @NonNull LinearLayout panelB,
            @NonNull TextView logView) {

        this.root = root;
        this.header = header;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.rowD = rowD;
        this.iconA = iconA;
        this.avatar = avatar;
        this.photo = photo;
        this.rowE = rowE;
        this.rowF = rowF;
        this.panelC = panelC;
        this.panelA = panelA;
        this.panelD = panelD;
        this.panelB = panelB;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
