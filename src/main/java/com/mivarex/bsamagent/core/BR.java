package com.mivarex.bsamagent.core;

/**
 * Ids of the bindable properties that this module's layouts and observables use. The ids are the
 * app's (com.mivarex.flutter_toolbox DataBinderMapperImpl table), as in an app build, so every
 * module's BR gives a name the same id.
 */
public class BR {
  public static final int _all = 0;
  public static final int nickName = 21;
  public static final int avatar = 58;
  public static final int showToolBar = 70;
  public static final int subscribe = 71;
  public static final int followStatus = 72;
  public static final int userFollowStatus = 73;
  public static final int likeCount = 74;
  public static final int isReceive = 75;
  public static final int used = 76;
  public static final int totalCount = 77;
  public static final int appStatus = 78;
  public static final int cDKey = 79;
  public static final int formSortType = 80;
  public static final int commentCount = 81;
  public static final int likeNum = 82;
  public static final int gameFollowStatus = 83;
  public static final int messageStatus = 84;
  public static final int reservations = 85;
  public static final int sortType = 86;
  public static final int likeStatus = 87;
  public static final int time = 88;
  public static final int open = 89;
}
