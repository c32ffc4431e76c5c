/*
 * Passes every item except ForumPostFilter instances, so filtering drops only those.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.data.ForumPostFilter
import java.util.function.Predicate

object NotForumPostFilter : Predicate<Any> {
    override fun test(item: Any) = item !is ForumPostFilter
}
