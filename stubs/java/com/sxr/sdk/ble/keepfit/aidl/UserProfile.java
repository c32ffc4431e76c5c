package com.sxr.sdk.ble.keepfit.aidl;

/** Stand-in for the ring SDK's user profile (HuaDu keepfit SDK, not served). */
public class UserProfile {
  public final int stepGoal;
  public final int height;
  public final int weight;
  public final int stride;
  public final int unit;
  public final int gender;
  public final int age;

  public UserProfile(int stepGoal, int height, int weight, int stride, int unit, int gender, int age) {
    this.stepGoal = stepGoal;
    this.height = height;
    this.weight = weight;
    this.stride = stride;
    this.unit = unit;
    this.gender = gender;
    this.age = age;
  }
}
