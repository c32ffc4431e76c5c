package com.mivarex.marsweb;

/**
 * Ids of the bindable properties that this module's layouts and observables use. The ids are the
 * app's (com.mivarex.flutter_toolbox DataBinderMapperImpl table), as in an app build, so every
 * module's BR gives a name the same id.
 */
public class BR {
  public static final int _all = 0;
  public static final int showToolBar = 70;
}
