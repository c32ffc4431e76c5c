package com.brinobex.product.config

/**
 * App-wide defaults every new RVDecoration starts from; set them once to change all dividers.
 */
object RVDecorationConfig {
    var decorationSize = 1
    var decorationColor = 0
    var isDrawAll = false
    var isDrawHead = false
    var isDrawFoot = false
    var isDrawLeft = false
    var isDrawRight = false
}
