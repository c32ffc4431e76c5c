package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * games is declared non-null, so callers do not null-check it.
 */
data class OmissionTaskResult(
    @SerializedName("Games") val games: List<OmissionTask>
)
