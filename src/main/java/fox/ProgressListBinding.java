package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a progress list: five icons, five row containers, a progress bar, a list and two texts.
 */
public final class ProgressListBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivPlayType;

    @NonNull
    public final ImageView ivVoiceLevel;

    /** Row A container. */
    @NonNull
    public final LinearLayout llLanguageIn;

    /** Row B container. */
    @NonNull
    public final LinearLayout llLanguageOut;

    /** Row C container. */
    @NonNull
    public final LinearLayout llLanguageSelect;

    /** Row D container. */
    @NonNull
    public final LinearLayout llNoRecord;

    /** Row E container. */
    @NonNull
    public final LinearLayout llTalk;

    /** Progress bar. */
    @NonNull
    public final ProgressBar pbLoading;

    /** List view. */
    @NonNull
    public final RecyclerView rvConv;

    /**
     * caption and footer are both TextViews; only constructor position tells them apart.
     */
    @NonNull
    public final TextView tvLanguageIn;

    @NonNull
    public final TextView tvLanguageOut;

    /**
     * Callers must pass views in this exact order; iconA to iconE and rowA to rowE would swap
     * silently if misordered.
     */
    public ProgressListBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconA,
            @NonNull ImageView iconB,
            @NonNull ImageView iconC,
            @NonNull ImageView iconD,
            @NonNull ImageView iconE,
            @NonNull LinearLayout rowA,
            @NonNull LinearLayout rowB,
            @NonNull LinearLayout rowC,
            @NonNull LinearLayout rowD,
            @NonNull LinearLayout rowE,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView list,
            @NonNull TextView caption,
            @NonNull TextView footer) {

        this.root = root;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivPlayType = ivPlayType;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.llNoRecord = llNoRecord;
        this.llTalk = llTalk;
        this.pbLoading = pbLoading;
        this.rvConv = rvConv;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
    }

    /**
     * Returns the constraint root passed in, typed as View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
