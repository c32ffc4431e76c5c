// Stand-in for MIUI's miuix AppCompatActivity (not served): an androidx AppCompatActivity with the
// miuix action bar accessor the callers use.
package miuix.appcompat.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
  private ActionBar miuixActionBar;

  /** The miuix action bar over the support action bar; null when the theme has none. */
  public ActionBar getAppCompatActionBar() {
    androidx.appcompat.app.ActionBar bar = getSupportActionBar();
    if (bar == null) return null;
    if (miuixActionBar == null) miuixActionBar = new ActionBar(bar);
    return miuixActionBar;
  }
}
