/*
 * Adds a click listener that drops clicks arriving within the given duration of the last accepted
 * click.
 */
package com.mivarex.bsamagent.core.util

import android.view.View

/**
 * This is top-level state, so one accepted click blocks clicks on every view that uses
 * setSingleClick.
 */
var lastClickTime = 0L

fun View.setSingleClick(duration: Long = 1000L, clickFun: () -> Unit) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < duration) {
            return@setOnClickListener
        }
        lastClickTime = currentTime
        clickFun()
    }
}
