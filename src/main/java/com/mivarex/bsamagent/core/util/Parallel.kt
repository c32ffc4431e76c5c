/*
 * Holds one shared coroutine Mutex, a single process-wide lock that any coroutine can suspend on.
 */
package com.mivarex.bsamagent.core.util

import kotlinx.coroutines.sync.Mutex

object Parallel {
  val subscribeLock = Mutex()
}
