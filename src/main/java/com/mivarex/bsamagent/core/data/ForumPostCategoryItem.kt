/*
 * Holds a post category's id and title, with isCheck as local selection state that defaults to
 * false.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ForumPostCategoryItem(
        @SerializedName("Id") val id: Int,
        @SerializedName("Title") var title: String,
        var isCheck:Boolean = false
)
