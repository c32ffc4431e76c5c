// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): a voice prompt language: its code on the earbuds and its label.
package com.realsil.sdk.bbpro.model;

public class Language {
    public final byte code;
    public final int nameResId;

    public Language(byte code, int nameResId) {
        this.code = code;
        this.nameResId = nameResId;
    }
}
