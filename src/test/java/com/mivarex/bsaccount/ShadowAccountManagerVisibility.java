package com.mivarex.bsaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Robolectric's account manager without the account visibility calls (API 26) the account SDK
 * makes when it stores an account; here they keep the visibility per account and package, as the
 * device does.
 */
@Implements(AccountManager.class)
public class ShadowAccountManagerVisibility extends ShadowAccountManager {
  private final Map<String, Integer> visibility = new HashMap<>();

  @Implementation
  protected boolean setAccountVisibility(Account account, String packageName, int value) {
    visibility.put(account.type + "/" + account.name + "/" + packageName, value);
    return true;
  }

  @Implementation
  protected int getAccountVisibility(Account account, String packageName) {
    Integer v = visibility.get(account.type + "/" + account.name + "/" + packageName);
    return v == null ? AccountManager.VISIBILITY_UNDEFINED : v;
  }
}
