/*
 * Computes summary statistics over a collection through a selector: max, average and min as a
 * three-slot array in Long, Float or Int form, plain averages, and a check for consecutive
 * ascending values. Each function walks the iterator once inside runCatching and returns from
 * within it. An empty collection, or any exception including one from the selector, falls through
 * to the sentinel result.
 */
package com.obdevex.ringsdk.ext

/**
 * 关于列表的拓展
 */
fun <T> Collection<T>.calculateMaxAvgMinL(selector: (T) -> Long): LongArray {
    // Slots are [max, average, min]. All -1 means empty or failed, which cannot be told apart from
    // real values of -1.
    val result = longArrayOf(-1, -1, -1)
    if (this.isEmpty()) return result
    this.runCatching {
        this.iterator().run {
            // Covers an iterator that is empty despite a nonzero size; runCatching catches the
            // exception.
            if (!hasNext()) throw NoSuchElementException()
            var maxLong1 = selector(next())
            var minLong = maxLong1
            var sumLong = maxLong1
            while (hasNext()) {
                val v = selector(next())
                if (minLong > v) minLong = v
                if (maxLong1 < v) maxLong1 = v
                sumLong += v
            }
            result[0] = maxLong1
            // Integer division truncates, so [3, 7, 5] gives sum 15 and [7, 5, 3]. The Long sum
            // can wrap on overflow.
            result[1] = sumLong / size
            result[2] = minLong
            // This is a non-local return, so reaching the final line means an exception was
            // caught.
            return result
        }
    }
    return result
}


/**
 * 关于列表的拓展
 */
fun <T> Collection<T>.calculateMaxAvgMinF(selector: (T) -> Float): FloatArray {
    val result = floatArrayOf(-1f, -1f, -1f)
    if (this.isEmpty()) return result
    this.runCatching {
        this.iterator().run {
            if (!hasNext()) throw NoSuchElementException()
            var maxLong1 = selector(next())
            var minLong = maxLong1
            var sumLong = maxLong1
            while (hasNext()) {
                val v = selector(next())
                if (minLong > v) minLong = v
                if (maxLong1 < v) maxLong1 = v
                sumLong += v
            }
            result[0] = maxLong1
            // Float division, so [1, 2] averages to 1.5.
            result[1] = sumLong / size
            result[2] = minLong
            return result
        }
    }
    return result
}

/**
 * 关于列表的拓展
 */
fun <T> Collection<T>.calculateMaxAvgMinI(selector: (T) -> Int): IntArray {
    val result = intArrayOf(-1, -1, -1)
    if (this.isEmpty()) return result
    this.runCatching {
        this.iterator().run {
            if (!hasNext()) throw NoSuchElementException()
            var maxLong1 = selector(next())
            var minLong = maxLong1
            var sumLong = maxLong1
            while (hasNext()) {
                val v = selector(next())
                if (minLong > v) minLong = v
                if (maxLong1 < v) maxLong1 = v
                sumLong += v
            }
            result[0] = maxLong1
            // Int sum and division, so [1, 2] averages to 1.
            result[1] = sumLong / size
            result[2] = minLong
            return result
        }
    }
    return result
}


fun <T> Collection<T>.calculateAvgI(selector: (T) -> Int): Int {
    if (this.isEmpty()) return -1
    this.runCatching {
        this.iterator().run {
            if (!hasNext()) throw NoSuchElementException()
            var sumLong = selector(next())
            while (hasNext()) {
                val v = selector(next())
                sumLong += v
            }
            // Empty input or a caught exception yields -1.
            return sumLong / size
        }
    }
    return -1
}

fun <T> Collection<T>.calculateAvgF(selector: (T) -> Float): Float {
    if (this.isEmpty()) return 0.0f
    this.runCatching {
        this.iterator().run {
            if (!hasNext()) throw NoSuchElementException()
            var sumLong = selector(next())
            while (hasNext()) {
                val v = selector(next())
                sumLong += v
            }
            return sumLong / size
        }
    }
    // Empty input or failure yields 0f.
    return 0.0f
}

fun <T> Collection<T>.isSorted(selector: (T) -> Int): Boolean {
    if (this.isEmpty()) return false
    runCatching {
        this.iterator().run {
            if (!hasNext()) throw NoSuchElementException()
            var last = selector(next())
            while (hasNext()) {
                val v = selector(next())
                // Each value must be exactly one more than the previous one. [3, 4, 5] is true,
                // while [3, 5] and [5, 4] are false; a single element is true and an empty
                // collection is false.
                if (last != v - 1) return false
                last = v
            }
            return true
        }
    }

    return false
}
