/*
 * Wraps one step count in a class compared by value.
 */
package com.mivarex.gswellness.hardware.composer.model

data class ExerciseGoal(
        val step: Int
)
