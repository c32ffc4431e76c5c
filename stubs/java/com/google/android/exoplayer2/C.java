// Stand-in for ExoPlayer's C constants (exoplayer2 is not on Maven Central): the one the app reads.
package com.google.android.exoplayer2;

public final class C {
    public static final int INDEX_UNSET = -1;

    private C() {
    }
}
