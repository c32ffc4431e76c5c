package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for the password reset screen. All views are non-null finals assigned once
 * here.
 */
public final class ForgetPasswordBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  /**
   * The arguments come in a different order from the field declarations. Both plain checkboxes
   * follow rootView directly, and codeLayout comes after them. Positional callers must keep this
   * order.
   */
  public ForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxFirst, @NonNull CheckBox checkBoxSecond,
      @NonNull LinearLayout codeLayout, @NonNull TextView timerText, @NonNull EditText phoneInput,
      @NonNull EditText codeInput, @NonNull TextView sendCodeText, @NonNull TextView submitButton,
      @NonNull EditText newPasswordInput, @NonNull EditText confirmPasswordInput) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.timerText = timerText;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.sendCodeText = sendCodeText;
    this.submitButton = submitButton;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
  }

  /**
   * Returns the ConstraintLayout root containing the code timer and input fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
