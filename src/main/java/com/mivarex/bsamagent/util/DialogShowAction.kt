/*
 * Holds only a successor link and flags; all showing logic lives in each subclass's
 * handleShowAction.
 */
package com.mivarex.bsamagent.util

/**
 * 弹窗展示动作，以单向链表串联
 * nextDialogShowAction：下一个弹窗展示动作
 * hasChecked：是否已经检查
 * stillAlive：存活
 */
abstract class DialogShowAction {
    var nextDialogShowAction: DialogShowAction? = null
    var hasChecked = false
    var stillAlive = false

    abstract fun handleShowAction()

}
