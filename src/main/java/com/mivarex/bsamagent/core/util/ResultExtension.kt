/*
 * Returns the X-Trace-Id header of a success, or null if it is missing or not a String.
 */
package com.mivarex.bsamagent.core.util

import com.mivarex.common.data.Result

fun Result.Success<*>.getXTraceId(): String? {
  return this.exHeaderMap?.get("X-Trace-Id") as? String
}
