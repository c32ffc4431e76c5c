package com.mivarex.bsamagent.core.data

/**
 * Games is declared non-null, so callers do not null-check it.
 */
data class OmissionTaskResult(
    val Games: List<OmissionTask>
)
