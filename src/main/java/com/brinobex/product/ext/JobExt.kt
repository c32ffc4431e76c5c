package com.brinobex.product.ext

import kotlinx.coroutines.Job

/** Cancels this job if it is still running. */
fun Job.toCancle() {
    if (isActive) cancel()
}
