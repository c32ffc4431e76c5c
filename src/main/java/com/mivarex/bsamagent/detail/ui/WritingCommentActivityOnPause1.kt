/*
 * Exposes WritingCommentActivity's dialog property as a mutable Kotlin property reference bound to
 * one activity instance. get reads the field and set writes it, casting the value, so anything
 * other than a BottomSheetDialog fails with ClassCastException.
 */
package com.mivarex.bsamagent.detail.ui

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WritingCommentActivityOnPause1(activity: WritingCommentActivity) : MutablePropertyReference0Impl(activity, WritingCommentActivity::class.java, "dialog", "getDialog()Lcom/google/android/material/bottomsheet/BottomSheetDialog;", 0) {
  override fun get(): Any? {
    return (receiver as WritingCommentActivity).dialog
  }

  override fun set(value: Any?) {
    (receiver as WritingCommentActivity).dialog = value as BottomSheetDialog
  }
}
