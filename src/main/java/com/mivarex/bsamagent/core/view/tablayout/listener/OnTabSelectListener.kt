/*
 * Callbacks for a newly selected tab and for a tap on the selected one.
 */
package com.mivarex.bsamagent.core.view.tablayout.listener

interface OnTabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect(position: Int)
}
