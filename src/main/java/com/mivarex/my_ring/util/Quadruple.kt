/*
 * An immutable holder for four values, in the manner of Kotlin's Pair and Triple.
 */
package com.mivarex.my_ring.util

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
