package com.valsavo.client.utils

/**
 * Private to this file, so not visible elsewhere in the package.
 */
private const val CODE_CREATION = 1
private const val CODE_VALUE = 2

/**
 * Least-recently-used cache bounded by the total size of its values as sizeOf measures them: a
 * put that goes over maxSize evicts the least recently used entries first.
 */
class LruCache<K : Any, V : Any>(
    private val maxSize: Long,
    private val sizeOf: (key: K, value: V) -> Long = { _, _ -> 1L }
) {
    private val map = LinkedHashMap<K, V>(0, 0.75f, true)
    private var size = 0L

    @Synchronized
    fun get(key: K): V? = map[key]

    @Synchronized
    fun put(key: K, value: V): V? {
        val previous = map.put(key, value)
        size += sizeOf(key, value)
        if (previous != null) {
            size -= sizeOf(key, previous)
        }
        trimToSize()
        return previous
    }

    @Synchronized
    fun remove(key: K): V? = map.remove(key)?.also { size -= sizeOf(key, it) }

    @Synchronized
    fun clear() {
        map.clear()
        size = 0L
    }

    private fun trimToSize() {
        val iterator = map.entries.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val eldest = iterator.next()
            iterator.remove()
            size -= sizeOf(eldest.key, eldest.value)
        }
    }
}
