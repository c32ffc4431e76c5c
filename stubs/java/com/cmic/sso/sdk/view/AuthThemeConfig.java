// Stand-in for the China Mobile one-tap login SDK (not served): how the authorization page looks;
// the page stand-in uses the content view, button text, privacy text and state, the check tip and
// the click listener.
package com.cmic.sso.sdk.view;

import android.view.View;

public class AuthThemeConfig {
  View contentView;
  String logBtnText = "";
  String privacyText = "";
  boolean privacyState;
  String checkTipText = "";
  LoginClickListener clickListener;

  public static class Builder {
    private final AuthThemeConfig c = new AuthThemeConfig();

    public Builder setAuthContentView(View v) { c.contentView = v; return this; }
    /**
     * These setters ignore their arguments and only return the builder, while in the SDK they
     * style the authorization page.
     */
    public Builder setStatusBar(int color, boolean lightText) { return this; }
    public Builder setNumberColor(int color) { return this; }
    public Builder setNumberSize(int size, boolean sp) { return this; }
    public Builder setNumFieldOffsetY(int y) { return this; }
    public Builder setLogBtnImgPath(String path) { return this; }
    public Builder setLogBtn(int w, int h) { return this; }
    public Builder setLogBtnMargin(int l, int r) { return this; }
    public Builder setLogBtnOffsetY(int y) { return this; }
    public Builder setLogBtnText(String text, int color, int size, boolean sp) { c.logBtnText = text; return this; }
    public Builder setPrivacyText(int size, int color, int clauseColor, boolean center, boolean sp) { return this; }
    public Builder setCheckBoxImgPath(String on, String off, int w, int h) { return this; }
    public Builder setCheckTipText(String text) { c.checkTipText = text; return this; }
    public Builder setCheckBoxLocation(int location) { return this; }
    public Builder setPrivacyOffsetY_B(int y) { return this; }
    public Builder setPrivacyMargin(int l, int r) { return this; }
    public Builder setPrivacyState(boolean checked) { c.privacyState = checked; return this; }
    public Builder setPrivacyBookSymbol(boolean symbol) { return this; }
    public Builder setLogBtnClickListener(LoginClickListener l) { c.clickListener = l; return this; }

    /**
     * Keeps only the text with each $$ removed and drops the clause names and links, so nothing is
     * clickable, unlike the SDK, which shows the clauses as links.
     */
    public Builder setPrivacyAlignment(String text, String n1, String u1, String n2, String u2, String n3,
        String u3, String n4, String u4) {
      c.privacyText = text.replace("$$", "");
      return this;
    }

    public AuthThemeConfig build() {
      return c;
    }
  }
}
