package com.mivarex.bsamagent.core.data

/**
 * Capitalized property names match the capitalized keys of the sibling result types.
 */
data class UserFollowFansInfoRequest(val UnionId : String,
                                     val Start : Int,
                                     val Limit : Int)
