/*
 * Two file-private flags exposed as UpgradeApp extension properties; every instance reads and
 * writes the same shared values.
 */
@file:JvmName("UpgradeAppKt")

package com.mivarex.bsamagent.core.data

private var showDialogFlag = false

private var tipUpdateBannerFlag = false

/**
 * App是否正在显示升级弹窗
 */
var UpgradeApp.showFlag: Boolean
  get() {
    return showDialogFlag
  }
  set(value) {
    showDialogFlag = value
  }

/**
 * App是否正在显示升级气泡
 */
var UpgradeApp.tipUpdateFlag: Boolean
  get() {
    return tipUpdateBannerFlag
  }
  set(value) {
    tipUpdateBannerFlag = value
  }
