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

/**
 * Main screen holder: constraint root, header, six shape rows, four panels and three image views.
 */
public final class MainScreenBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout view;

    @NonNull
    public final ShapeLinearLayout btCt;

    @NonNull
    public final ShapeLinearLayout btFreeTalk;

    @NonNull
    public final ShapeLinearLayout btMt;

    @NonNull
    public final ShapeLinearLayout btSi;

    @NonNull
    public final ShapeLinearLayout btVt;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSettings;

    /**
     * Unlike iconA and avatar, photo is a ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView ivUserAvatar;

    @NonNull
    public final ShapeLinearLayout llAiChat;

    @NonNull
    public final ShapeLinearLayout llAiDeepseek;

    @NonNull
    public final ShapeLinearLayout llAiDraw;

    /**
     * panelA and panelB are plain LinearLayouts; panelC and panelD use the shape variant.
     */
    @NonNull
    public final LinearLayout llDevice;

    @NonNull
    public final ShapeLinearLayout llRecordSummary;

    @NonNull
    public final LinearLayout llVoiceAssistantTip;

    /**
     * Many neighbouring parameters share ShapeLinearLayout, so a misordered call compiles and
     * binds the wrong row.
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

        this.view = view;
        this.btCt = btCt;
        this.btFreeTalk = btFreeTalk;
        this.btMt = btMt;
        this.btSi = btSi;
        this.btVt = btVt;
        this.ivBack = ivBack;
        this.ivSettings = ivSettings;
        this.ivUserAvatar = ivUserAvatar;
        this.llAiChat = llAiChat;
        this.llAiDeepseek = llAiDeepseek;
        this.llAiDraw = llAiDraw;
        this.llDevice = llDevice;
        this.llRecordSummary = llRecordSummary;
        this.llVoiceAssistantTip = llVoiceAssistantTip;
    }

    /**
     * Returns the root passed in, typed as View for the ViewBinding contract.
     */
    @NonNull
    @Override
    public View getRoot() {
        return view;
    }
}
