// Stand-in for the China Mobile one-tap login SDK's authorization page (not served): shows the
// app's content view and over it the masked number, the privacy check box and the login button.
// The button asks for the privacy check, then hands out a token for this SIM's number; back
// cancels (200020).
package com.cmic.sso.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cmic.sso.sdk.auth.AuthnHelper;

public class LoginAuthActivity extends Activity {
  private CheckBox privacy;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AuthnHelper helper = AuthnHelper.current();
    if (helper != null) helper.attachPage(this);
    AuthThemeConfig theme = helper == null ? new AuthThemeConfig() : helper.theme();
    FrameLayout page = new FrameLayout(this);
    if (theme.contentView != null) {
      if (theme.contentView.getParent() != null) ((ViewGroup) theme.contentView.getParent()).removeView(theme.contentView);
      page.addView(theme.contentView, new FrameLayout.LayoutParams(-1, -1));
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setGravity(Gravity.CENTER);
    page.addView(root, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
    TextView number = new TextView(this);
    number.setText(helper == null ? "" : AuthnHelper.mask(helper.phone()));
    root.addView(number);
    privacy = new CheckBox(this);
    privacy.setChecked(theme.privacyState);
    privacy.setText(theme.privacyText);
    root.addView(privacy);
    Button login = new Button(this);
    login.setText(theme.logBtnText.isEmpty() ? "Login" : theme.logBtnText);
    login.setOnClickListener(v -> {
      if (!privacy.isChecked()) {
        Toast.makeText(this, theme.checkTipText, Toast.LENGTH_SHORT).show();
        return;
      }
      if (theme.clickListener != null) theme.clickListener.onLoginClickStart(this, null);
      if (helper != null) helper.issueToken();
      if (theme.clickListener != null) theme.clickListener.onLoginClickComplete(this, null);
    });
    root.addView(login);
    setContentView(page);
  }

  @Override
  public void onBackPressed() {
    AuthnHelper helper = AuthnHelper.current();
    if (helper != null) helper.cancel();
    super.onBackPressed();
  }
}
