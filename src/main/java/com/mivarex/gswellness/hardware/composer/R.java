package com.mivarex.gswellness.hardware.composer;

public final class R {

    private R() {
    }
}
