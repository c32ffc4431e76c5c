package com.obdevex.ringsdk.userinfo

/** The wearer: gender (1 male, 2 female), birthday, height in cm and weight in kg. */
data class UserInfo(
    val gender: Int = 1,
    val birth: String = "",
    val height: Int = 170,
    val weight: Float = 60F,
)
