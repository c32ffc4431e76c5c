// Stand-in for the Qualcomm GAIA client SDK (not served): what a request reports back.
package com.qualcomm.qti.gaiaclient.core.requests.core;

public interface RequestListener<P, R, E> {
    void onProgress(P progress);

    void onComplete(R result);

    void onError(E error);
}
