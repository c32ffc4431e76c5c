/*
 * Removes the DC level from a sample stream using a 43-sample sliding window. Each filter call
 * stores the sample, dropping the oldest once the window is full, and passes cb the raw value
 * paired with a result. The result is null until 43 samples are held, then window element 13 minus
 * the window's integer mean. reset empties the window, so the next 42 calls again report null.
 */
package lib.linktop.carering.work

/**
 * cb may be null, in which case filter only updates the window.
 */
class DcFilter(private val cb: ((Pair<Int, Int?>) -> Unit)?) {
    private val winLen = 43
    private var winArray = IntArray(winLen) { 0 }
    private var index = 0

    fun reset() {
        winArray = IntArray(winLen) { 0 }
        index = 0
    }

    fun filter(value: Int) {
        if (index < winLen) {
            winArray[index] = value
            index++
        } else {
            // Shifts every element left by one to drop the oldest sample, costing 42 copies per
            // call once full.
            System.arraycopy(winArray, 1, winArray, 0, winLen - 1)
            winArray[winLen - 1] = value
        }

        val ret = if (index == winLen) {
            val avg = getDC(winArray)
            // Example: 42 samples of 100 with 143 at index 13 give a sum of 4343 and a mean of
            // 101, so the result is 42.
            winArray[13] - avg
        } else {
            null
        }

        cb?.invoke(Pair(value, ret))
    }

    private fun getDC(array: IntArray): Int {
        var sum = 0
        array.forEach { sum += it }
        // Integer division truncates toward zero, for example -85 / 43 = -1.
        return sum / array.size
    }
}
