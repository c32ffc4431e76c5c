/*
 * Holds final references to the views of a form with a checkbox, an agreement checkbox, two rows,
 * several text labels and two input fields, all supplied by the caller. The class itself finds and
 * inflates nothing. Fields are set once in the constructor, and the root ConstraintLayout is what
 * getRoot hands back as the ViewBinding root.
 */
package fox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.ui.customview.AgreementCheckBox;

public final class AgreementFormBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CheckBox checkbox;

    /** Agreement checkbox. */
    @NonNull
    public final AgreementCheckBox agreeCheckBox;

    @NonNull
    public final LinearLayout phoneCodeLayout;

    @NonNull
    public final LinearLayout wechatLayout;

    @NonNull
    public final TextView forgetPassword;

    @NonNull
    public final TextView login;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final TextView register;

    @NonNull
    public final EditText account;

    /**
     * Arguments are positional and their names differ from the fields they fill: agreementRow
     * becomes phoneCodeLayout, hintRow wechatLayout, label forgetPassword, hint login, error
     * countryCode, counter register and secondInput account, so pass views in field order.
     */
    public AgreementFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull CheckBox checkbox,
            @NonNull AgreementCheckBox agreement,
            @NonNull LinearLayout agreementRow,
            @NonNull LinearLayout hintRow,
            @NonNull TextView label,
            @NonNull TextView hint,
            @NonNull EditText input,
            @NonNull TextView error,
            @NonNull TextView counter,
            @NonNull EditText secondInput) {

        this.root = root;
        this.checkbox = checkbox;
        this.agreeCheckBox = agreement;
        this.phoneCodeLayout = agreementRow;
        this.wechatLayout = hintRow;
        this.forgetPassword = label;
        this.login = hint;
        this.input = input;
        this.countryCode = error;
        this.register = counter;
        this.account = secondInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
