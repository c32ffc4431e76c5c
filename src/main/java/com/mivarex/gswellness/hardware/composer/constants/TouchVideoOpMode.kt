/*
 * Wraps a raw touch-video operation code; as a data class, instances compare by their code.
 */
package com.mivarex.gswellness.hardware.composer.constants

data class TouchVideoOpMode(val opMode: Int) {

    companion object {
        /**
         * 未定义
         */
        val INVALID = TouchVideoOpMode(0x00)

        /**
         * 快进
         */
        val OP_FAST = TouchVideoOpMode(0x01)

        /**
         * 慢进
         */
        val OP_SLOW = TouchVideoOpMode(0x02)

        /**
         * Any code other than 0x01 or 0x02, including 0x00, maps to INVALID.
         */
        fun findByValue(mode: Int): TouchVideoOpMode {
            return when (mode) {
                OP_FAST.opMode -> OP_FAST
                OP_SLOW.opMode -> OP_SLOW
                else -> INVALID
            }
        }

    }

}
