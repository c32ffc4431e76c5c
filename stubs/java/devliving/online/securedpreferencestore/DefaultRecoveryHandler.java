// Stand-in for SecuredPreferenceStore's default recovery handler (JitPack only, not served):
// clears a store that can't be read.
package devliving.online.securedpreferencestore;

public class DefaultRecoveryHandler extends RecoveryHandler {
  @Override
  protected boolean recover(Exception e, android.content.SharedPreferences prefs) {
    prefs.edit().clear().commit();
    return true;
  }
}
