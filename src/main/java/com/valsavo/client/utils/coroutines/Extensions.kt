/*
 * Shared coroutine infrastructure plus flow and timer helpers. One fixed thread pool dispatcher
 * backs three scopes, and each scope uses a SupervisorJob. withNullOnTimeout marks silent gaps in
 * a flow with null, and takeUntilTimeout stops at the first such gap. The timer helpers run a
 * block once after a delay, either on the Timer's own thread or posted to the main looper.
 */
package com.valsavo.client.utils.coroutines

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transform

/**
 * The pool holds 64 threads, named IO-0, IO-1 and so on by the factory in createDispatcher.
 */
val dispatcherIO: CoroutineDispatcher = createDispatcher("IO", 64)
/**
 * With SupervisorJob, a failing child coroutine does not cancel its siblings or the scope itself.
 */
val applicationScope =
    CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("ApplicationScope"))
var subscriptionScope: CoroutineScope =
    CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("SubsScope"))
var wifiDeviceUpdateScope: CoroutineScope? =
    CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("wifiDeviceUpdateScope"))
private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

private fun createDispatcher(name: String, parallelism: Int): CoroutineDispatcher {
    val threadFactory = object : ThreadFactory {
        private var threadCount = 0
        override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable)
            thread.name = name + "-" + threadCount++
            return thread
        }
    }

    val threadExecutor = Executors.newFixedThreadPool(parallelism, threadFactory)
    return threadExecutor.asCoroutineDispatcher()
}


private fun mainHandler(): Handler = mainHandlerLazy.value

fun checkMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) {
    "Expected to be called on the main thread but was " + Thread.currentThread().name
}

/**
 * Take values until the first timeout occurs
 */
fun <T> Flow<T>.takeUntilTimeout(durationMillis: Long): Flow<T> {
    require(durationMillis > 0) { "Duration should be greater than 0" }

    // Example with 500 ms: values pass through until 500 ms go by with no upstream value. The
    // debounced null then arrives, and takeWhile completes the flow.
    return this
        .withNullOnTimeout(durationMillis)
        .takeWhile { it != null }
        // smart cast to `T` of `it`
        .mapNotNull { it }
}

fun <T> Flow<T>.takeUntilTimeout(duration: Duration) = takeUntilTimeout(duration.inWholeMilliseconds)

/**
 * Conflate and throttle the flow
 */
fun <T> Flow<T>.throttleLatest(delayDuration: Duration): Flow<T> {
    // conflate drops all but the newest value while transform is delaying. With a 1 s delay, if a,
    // b and c arrive within 200 ms, a is emitted at once and c one second later.
    return conflate().transform {
        emit(it)
        delay(delayDuration)
    }
}

fun tickerFlow(
    period: Duration,
    initialDelay: Duration = Duration.ZERO
) = ticker(period.inWholeMilliseconds, initialDelay.inWholeMilliseconds).receiveAsFlow()

/**
 * Each call starts its own Timer thread. The finally block stops that thread even if the block
 * throws.
 */
fun timerTask(delay: Long, block: () -> Unit) {
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            try {
                block.invoke()
            } finally {
                timer.cancel()
            }
        }
    }, delay)
}

fun timerTask(delay: Duration, block: () -> Unit) {
    timerTask(delay.inWholeMilliseconds, block)
}

fun timerTaskMain(delay: Long, block: () -> Unit) {
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            // The timer is cancelled right after posting, before the block has run on the main
            // thread.
            mainHandler().post { block.invoke() }
            timer.cancel()
        }
    }, delay)
}

fun timerTaskMain(delay: Duration, block: () -> Unit) {
    timerTaskMain(delay.inWholeMilliseconds, block)
}

fun <T> Flow<T>.withNullOnTimeout(durationMillis: Long): Flow<T?> {
    require(durationMillis > 0) { "Duration should be greater than 0" }

    // The initial null starts the debounce window, so an upstream that never emits still yields
    // null after durationMillis. Each upstream value maps to null and restarts the window.
    return merge(
        this,
        // map every value in [this] to [null]
        map<T, T?> { null }
            .onStart { emit(null) }
            // emit a `null` value only if there are no upstream emissions within `durationMillis`
            .debounce(durationMillis)
    )
}
