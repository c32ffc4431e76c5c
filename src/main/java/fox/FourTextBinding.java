/*
 * Keeps a ConstraintLayout root and four caller-supplied text views, set once in the constructor,
 * with getRoot returning the root.
 */
package fox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Label A. */
    @NonNull
    public final TextView activationStatus;

    /** Label B. */
    @NonNull
    public final TextView deviceMac;

    /** Label C. */
    @NonNull
    public final TextView deviceName;

    /** Label D. */
    @NonNull
    public final TextView validity;

    /**
     * titleA through titleD fill activationStatus, deviceMac, deviceName and validity in that
     * order, so argument order decides which field holds which view.
     */
    public FourTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleA,
            @NonNull TextView titleB,
            @NonNull TextView titleC,
            @NonNull TextView titleD) {

        this.root = root;
        this.activationStatus = titleA;
        this.deviceMac = titleB;
        this.deviceName = titleC;
        this.validity = titleD;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
