// Stand-in for the iFlytek SparkChain SDK (not served): kinds of text translation.
package com.iflytek.sparkchain.core.its;

public enum TransType {
    ITRANS,
    NIUTRANS
}
