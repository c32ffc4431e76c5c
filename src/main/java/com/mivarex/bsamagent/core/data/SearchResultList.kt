package com.mivarex.bsamagent.core.data

/**
 * Every field is required and non-null, so both game lists must be supplied, even if empty.
 */
data class SearchResultList(
    var Title: String,
    var SearchId: String,
    var Games: List<Game>,
    var RecommendGames: List<Game>
)
