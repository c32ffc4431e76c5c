/*
 * Data class whose only member is a single Int property, click.
 */
package com.mivarex.bsamagent.core.data

data class EmptyData(
    val click:Int
)
