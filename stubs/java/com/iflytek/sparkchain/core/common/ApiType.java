// Stand-in for the iFlytek SparkChain SDK (not served): which service region the SDK talks to.
package com.iflytek.sparkchain.core.common;

public enum ApiType {
    TYPE_CH,
    TYPE_OVERSEA
}
