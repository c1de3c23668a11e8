package com.valsavo.client.utils

/**
 * Data class representing a 3-element tuple.
 */
data class NTuple3<T1, T2, T3>(
    val t1: T1,
    val t2: T2,
    val t3: T3,
)
