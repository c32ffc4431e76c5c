/*
 * Plain view-binding holder for the password reset screen. The constructor stores each given view
 * in a final field and getRoot returns the ConstraintLayout, so callers read the inputs, preview
 * check boxes and action texts straight from the fields.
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

public final class ForgetPasswordBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout phoneCodeLayout;

  @NonNull
  public final TextView getVcodeView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText passwordAgainInput;

  @NonNull
  public final TextView phoneCodeView;

  @NonNull
  public final TextView retrieveView;

  @NonNull
  public final EditText userIdInput;

  @NonNull
  public final EditText vcodeInput;

  @NonNull
  public final CheckBox passwordPreview;

  @NonNull
  public final CheckBox passwordAgainPreview;

  public ForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxFirst, @NonNull CheckBox checkBoxSecond,
      @NonNull LinearLayout codeLayout, @NonNull TextView timerText, @NonNull EditText phoneInput,
      @NonNull EditText codeInput, @NonNull TextView sendCodeText, @NonNull TextView submitButton,
      @NonNull EditText newPasswordInput, @NonNull EditText confirmPasswordInput) {
    // Arguments are matched by position, not by name: phoneInput is stored in passwordInput,
    // newPasswordInput in userIdInput, and the second and third arguments in the two preview check
    // boxes. A caller must therefore pass views in this parameter order.
    this.rootView = rootView;
    this.phoneCodeLayout = codeLayout;
    this.getVcodeView = timerText;
    this.passwordInput = phoneInput;
    this.passwordAgainInput = codeInput;
    this.phoneCodeView = sendCodeText;
    this.retrieveView = submitButton;
    this.userIdInput = newPasswordInput;
    this.vcodeInput = confirmPasswordInput;
    this.passwordPreview = checkBoxFirst;
    this.passwordAgainPreview = checkBoxSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
