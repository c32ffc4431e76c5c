// Stand-in for the MSA OAID SDK (not served): told once the ids are read.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
  void onSupport(IdSupplier supplier);
}
