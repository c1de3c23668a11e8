package com.valsavo.client.database.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

object LimitedUtils {
    /**
     * Returns a [ExecutorService] intended to be passed into
     * [androidx.room.RoomDatabase.Builder.setQueryExecutor]. The pool has a fixed number of
     * threads given by [parallelism].
     */
    fun createLimitedRoomQueryDispatcher(parallelism: Int): ExecutorService {
        // Threads start lazily up to parallelism; a parallelism below 1 makes newFixedThreadPool
        // throw IllegalArgumentException.
        return Executors.newFixedThreadPool(
            /* nThreads = */ parallelism,
            /* threadFactory = */ object : ThreadFactory {
                // 0-indexed because the thread number should be appended to a name
                // before incremented, ie: DBR-0, DBR-1, ...
                private var threadCounter = 0

                override fun newThread(runnable: Runnable) = Thread(runnable).apply {
                    // The counter counts creations, not live threads: a thread the pool replaces
                    // after a crash takes the next number.
                    name = "DBR-${threadCounter++}"
                }
            }
        )
    }

    /**
     * Returns a [ExecutorService] intended to be passed into
     * [androidx.room.RoomDatabase.Builder.setTransactionExecutor]. The pool has a fixed number of
     * threads given by [parallelism].
     */
    fun createLimitedRoomTransactionDispatcher(parallelism: Int): ExecutorService {
        // Same layout as the query pool; the DBW prefix separates transaction threads from DBR
        // query threads.
        return Executors.newFixedThreadPool(
            /* nThreads = */ parallelism,
            /* threadFactory = */ object : ThreadFactory {
                // 0-indexed because the thread number should be appended to a name
                // before incremented, ie: DBW-0, DBW-1, ...
                private var threadCounter = 0

                override fun newThread(runnable: Runnable) = Thread(runnable).apply {
                    name = "DBW-${threadCounter++}"
                }
            }
        )
    }
}
