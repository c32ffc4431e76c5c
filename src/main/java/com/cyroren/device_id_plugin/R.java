package com.cyroren.device_id_plugin;

public final class R {
  private R() {}
}
