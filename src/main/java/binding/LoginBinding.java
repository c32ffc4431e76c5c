/*
 * View-binding holder for the login screen. The constructor stores the phone, code and password
 * inputs, the agreement check box and its layout, the action texts and two check boxes in final
 * fields. getRoot hands back the ConstraintLayout root. Nothing is inflated or wired here; callers
 * attach listeners to the fields.
 */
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

public final class LoginBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgreementCheckBox agreementCheckBox;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBoxFirst,
      @NonNull CheckBox checkBoxSecond, @NonNull AgreementCheckBox agreementCheckBox,
      @NonNull LinearLayout agreementLayout, @NonNull TextView forgetPasswordText,
      @NonNull EditText phoneInput, @NonNull EditText codeInput, @NonNull TextView loginButton,
      @NonNull TextView protocolText, @NonNull TextView registerText,
      @NonNull EditText passwordInput, @NonNull EditText confirmInput) {
    // Each field takes the argument of the same name, but the parameter order differs from the
    // field order. checkBoxFirst and checkBoxSecond come right after the root, so callers must
    // follow the constructor signature.
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementLayout = agreementLayout;
    this.forgetPasswordText = forgetPasswordText;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.loginButton = loginButton;
    this.protocolText = protocolText;
    this.registerText = registerText;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
