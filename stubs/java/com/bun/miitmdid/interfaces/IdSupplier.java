// Stand-in for the MSA OAID SDK (not served): the ids the device answers with.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
  boolean isSupported();

  String getOAID();
}
