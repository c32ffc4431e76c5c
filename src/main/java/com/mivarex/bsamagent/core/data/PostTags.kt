/*
 * Holds the post tag list that Gson reads from the "Tags" field.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * Null when the JSON has no "Tags" field.
 */
class PostTags(@SerializedName("Tags") val tags: List<PostTag>?)
