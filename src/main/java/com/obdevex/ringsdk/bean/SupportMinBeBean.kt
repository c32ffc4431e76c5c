package com.obdevex.ringsdk.bean

/** The ring's minute activity as the SDK streams it: "steps,distance,calories," in [sportArrDb]. */
data class SupportMinBeBean(
    var sportArrDb: String = "",
)
