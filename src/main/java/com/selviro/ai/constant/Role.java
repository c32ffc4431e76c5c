package com.selviro.ai.constant;

/**
 * The two speakers of a conversation translation: A speaks the first language, B the second.
 */
public enum Role {
    A,
    B;

    /** The role a result's tag names; null for a null tag or one that names no role. */
    public static Role of(String tag) {
        try {
            return valueOf(tag);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
