// Stand-in for SecuredPreferenceStore's recovery handler (JitPack only, not served).
package devliving.online.securedpreferencestore;

public abstract class RecoveryHandler {
  /** Called when the stored values can't be read back; returns true when the store was reset. */
  protected abstract boolean recover(Exception e, android.content.SharedPreferences prefs);
}
