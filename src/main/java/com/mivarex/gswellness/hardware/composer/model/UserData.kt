package com.mivarex.gswellness.hardware.composer.model

data class UserData(
        val gender: Int? = null,
        val age: Int? = null,
        val birth: String? = null,
        val height: Int? = null,
        val weight: Int? = null,
        val stride: Int? = null,
        val stepGoal: Int? = null,
        val unit: Int? = null
) {
    companion object {
        /**
         * Each value is taken when it is a number (birth: a "yyyy-MM" string); a missing or
         * other-typed key stays null.
         */
        fun fromMap(map: Map<*, *>): UserData {
            return UserData(
                    (map["gender"] as? Number)?.toInt(),
                    (map["age"] as? Number)?.toInt(),
                    map["birth"] as? String,
                    (map["height"] as? Number)?.toInt(),
                    (map["weight"] as? Number)?.toInt(),
                    (map["stride"] as? Number)?.toInt(),
                    (map["stepGoal"] as? Number)?.toInt(),
                    (map["unit"] as? Number)?.toInt()
            )
        }
    }
}
