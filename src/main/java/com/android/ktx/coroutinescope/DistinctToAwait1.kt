package com.android.ktx.coroutinescope

class DistinctToAwait1<K : Any>(
    private val source: IAwait<Any?>,
    private val destination: MutableList<Any?>,
    private val selector: (Any?) -> K?
) : IAwait<Any?> {
    override suspend fun await(): Any? {
        // Keys already in destination are seeded so only new keys get appended
        val set = hashSetOf<K?>()
        destination.forEach {
            set.add(selector(it))
        }
        val data = source.await()
        (data as Iterable<*>).forEach {
            // The first item per key wins. A null key counts as one shared key, and repeats
            // already in destination stay.
            if (set.add(selector(it)))
                destination.add(it)
        }
        return destination
    }
}
