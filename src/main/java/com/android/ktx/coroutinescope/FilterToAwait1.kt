/*
 * Awaits the source, casts its result to Iterable, and adds each element that satisfies predicate
 * to destination.
 */
package com.android.ktx.coroutinescope

class FilterToAwait1(
    private val source: IAwait<Any?>,
    private val destination: MutableCollection<Any?>,
    private val predicate: (Any?) -> Boolean
) : IAwait<Any?> {
    override suspend fun await(): Any? {
        val data = source.await()
        (data as Iterable<*>).forEach {
            if (predicate(it))
                destination.add(it)
        }
        // Returns destination itself, with its earlier contents included.
        return destination
    }
}
