package com.mivarex.bsamagent.core.util;

/**
 * The type of the comment item bindings' pageFrom variable (the file class of VerticalAnalytics.kt
 * where the bindings were generated). The bindings only hold the variable; nothing reads it.
 */
public final class VerticalAnalyticsKt {
    private VerticalAnalyticsKt() {
    }
}
