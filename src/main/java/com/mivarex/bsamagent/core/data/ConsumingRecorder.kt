package com.mivarex.bsamagent.core.data

data class ConsumingRecorder(
    val Order: ArrayList<ConsumingRecorderList>
)
