// Stand-in for MIUI's miuix action bar (not served): the title and expand state over the support
// action bar.
package miuix.appcompat.app;

public class ActionBar {
  private final androidx.appcompat.app.ActionBar bar;
  private int expandState;

  ActionBar(androidx.appcompat.app.ActionBar bar) {
    this.bar = bar;
  }

  public void setTitle(CharSequence title) {
    bar.setTitle(title);
  }

  public CharSequence getTitle() {
    return bar.getTitle();
  }

  public void setExpandState(int state) {
    expandState = state;
  }

  public int getExpandState() {
    return expandState;
  }
}
