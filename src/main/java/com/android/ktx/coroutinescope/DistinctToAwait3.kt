package com.android.ktx.coroutinescope

class DistinctToAwait3<K : Any>(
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
            if (set.add(selector(it)))
                destination.add(it)
        }
        return destination
    }
}
