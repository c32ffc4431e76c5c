package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.ui.customview.AgreementCheckBox;

/**
 * View-binding holder for the login screen. Every view is a non-null final assigned once.
 */
public final class LoginBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AgreementCheckBox userAgreeCheck;

  @NonNull
  public final LinearLayout phoneCodeLayout;

  @NonNull
  public final TextView getVcodeText;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText passwordAgainEdit;

  @NonNull
  public final TextView phoneCodeText;

  @NonNull
  public final TextView toLoginText;

  @NonNull
  public final TextView toLoginText;

  @NonNull
  public final EditText userIdEdit;

  @NonNull
  public final EditText vcodeEdit;

  @NonNull
  public final CheckBox passwordPreview;

  @NonNull
  public final CheckBox passwordPreviewAgain;

  /**
   * The parameter order differs from the field order: the two plain checkboxes come right after
   * rootView, before agreementCheckBox. Positional callers must keep this order or views land in
   * the wrong fields.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBoxFirst,
      @NonNull CheckBox checkBoxSecond, @NonNull AgreementCheckBox agreementCheckBox,
      @NonNull LinearLayout agreementLayout, @NonNull TextView forgetPasswordText,
      @NonNull EditText phoneInput, @NonNull EditText codeInput, @NonNull TextView loginButton,
      @NonNull TextView protocolText, @NonNull TextView registerText,
      @NonNull EditText passwordInput, @NonNull EditText confirmInput) {
    this.root = root;
    this.userAgreeCheck = userAgreeCheck;
    this.phoneCodeLayout = phoneCodeLayout;
    this.getVcodeText = getVcodeText;
    this.passwordEdit = passwordEdit;
    this.passwordAgainEdit = passwordAgainEdit;
    this.phoneCodeText = phoneCodeText;
    this.toLoginText = toLoginText;
    this.toLoginText = toLoginText;
    this.userIdEdit = userIdEdit;
    this.vcodeEdit = vcodeEdit;
    this.passwordPreview = passwordPreview;
    this.passwordPreviewAgain = passwordPreviewAgain;
  }

  /**
   * Returns the ConstraintLayout root that holds all the views above.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
