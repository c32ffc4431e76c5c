/*
 * Visibility callback for integral banners: when an item becomes visible, it passes that index to
 * the fragment's addPoint, and hidden events are ignored.
 */
package com.mivarex.bsamagent.mine

import com.mivarex.bsamagent.core.data.Banner

internal class IntegralPointAction(
    private val integraList: List<Banner>,
    private val fragment: AppMineFragment
) : (Boolean, Int) -> Unit {
    override fun invoke(visible: Boolean, index: Int) {
        if (visible) {
            fragment.addPoint(integraList, index, index)
        }
    }
}
