package com.valsavo.client.utils

/**
 * Data class representing a 2-element tuple.
 */
data class NTuple2<T1, T2>(
    val t1: T1,
    val t2: T2,
)
