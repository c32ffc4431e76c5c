package com.mivarex.flutter_toolbox;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The phone's TabHost (robolectric.properties names it and its Spec): the real one runs, since
 * Robolectric's own shadow keeps the tabs in a list and never adds their indicators to the
 * TabWidget, which the game space window's tab code reads.
 */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {
  @Implements(TabHost.TabSpec.class)
  public static class Spec {
  }
}
