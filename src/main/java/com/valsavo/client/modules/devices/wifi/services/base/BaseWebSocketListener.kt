/*
 * Base listener for an nv-websocket-client socket. Most callbacks only log, and only when cloud
 * logging is on. Incoming text messages are moved from the socket thread onto a private looper
 * thread and handed to the subclass's onText one at a time. The class also keeps weakly held
 * text-message subscribers, which sendMessage notifies, and weakly held JSON-RPC response
 * listeners keyed by request id. Each of these collections is guarded by synchronizing on itself.
 * Construction starts the worker thread at once, and onTextMessage blocks until that thread has
 * created its handler.
 */
package com.valsavo.client.modules.devices.wifi.services.base

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.neovisionaries.ws.client.ThreadType
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketListener
import com.neovisionaries.ws.client.WebSocketState
import com.valsavo.client.Di
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.modules.dev.settings.LogSettings
import com.valsavo.client.modules.devices.command_interactors.IJsonRpcResponseMessageListener
import com.valsavo.client.modules.devices.command_interactors.JsonRpcCCSyncResponse
import com.valsavo.client.modules.devices.command_interactors.JsonRpcRequest
import com.valsavo.client.modules.devices.command_interactors.JsonRpcResponse
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

abstract class BaseWebSocketListener : WebSocketListener {
    protected val gson = Gson()

    /**
     * Gson cannot take Map::class for a generic map because of erasure, so this TypeToken records
     * the full Map<String, Any?> type for deserializing JSON objects into maps.
     */
    protected val mapType: Type = object : TypeToken<Map<String, Any?>>() {}.type

    /**
     * The delegate is lazy, but the adapter fields below read it during construction, so Moshi
     * must be resolvable from Di before any subclass is instantiated.
     */
    val moshi: Moshi by Di.inject()
    /**
     * Holds WeakReference<ITextMessageListener> entries typed as Any, so a subscriber kept alive
     * only by this list can be collected; cleared entries are pruned in sendMessage.
     */
    private val textMessageListeners = ArrayList<Any>()
    /**
     * With unlimited capacity, sends into this channel never suspend or fail for lack of room.
     */
    val jsonRpcResponsesQueue: Channel<JsonRpcResponse> = Channel(capacity = Channel.UNLIMITED)
    /**
     * Values are weak, so a listener that nothing else references disappears without an explicit
     * remove; any access must synchronize on this map, as add and remove do.
     */
    val jsonRpcResponseMessagesListeners = mutableMapOf<Long, WeakReference<IJsonRpcResponseMessageListener>>()

    val jsonRpcResponseAdapter: JsonAdapter<JsonRpcResponse> = moshi.adapter(JsonRpcResponse::class.java)
    val jsonRpcRequestAdapter: JsonAdapter<JsonRpcRequest> = moshi.adapter(JsonRpcRequest::class.java)
    val jsonRpcSyncCCResponseAdapter: JsonAdapter<JsonRpcCCSyncResponse> = moshi.adapter(JsonRpcCCSyncResponse::class.java)

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    protected val scope = CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("BaseWebSocketListener"))
    /**
     * Null until the worker thread runs; it is written on that thread, and the latch below makes
     * the write visible to threads that await it.
     */
    protected var workHandler: Handler? = null
    /**
     * Counted down once, right after workHandler is set; every later await returns immediately.
     */
    private val workHandlerReady = CountDownLatch(1)
    private var workerThread: Thread

    /**
     * Registering a second listener under the same id replaces the first.
     */
    fun addJsonRpcResponseListener(id: Long, listener: IJsonRpcResponseMessageListener) {
        synchronized(jsonRpcResponseMessagesListeners) {
            jsonRpcResponseMessagesListeners[id] = WeakReference(listener)
        }
    }

    /**
     * The library calls this when one of this listener's own callbacks throws; the error is only
     * logged and printed, so the socket keeps running.
     */
    @Throws(Exception::class)
    override fun handleCallbackError(websocket: WebSocket, cause: Throwable?) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("handleCallbackError " + websocket.uri.host + " " + if (cause != null) cause.toString() else null,)
        cause?.printStackTrace()
    }

    @Throws(Exception::class)
    override fun onBinaryFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onBinaryFrame " + websocket.uri.host + " ")
    }

    @Throws(Exception::class)
    override fun onBinaryMessage(websocket: WebSocket, binary: ByteArray) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onBinaryMessage " + websocket.uri.host + " ",)
    }

    @Throws(Exception::class)
    override fun onCloseFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onCloseFrame " + websocket.uri.host + " ",)
    }

    @Throws(Exception::class)
    override fun onConnectError(websocket: WebSocket, cause: WebSocketException?) {
        // Kotlin's toString on a null cause yields the text "null", so this line does not throw
        // when cause is absent.
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("On connect error address " + websocket.uri.host + "  " + cause.toString() + " ",)
    }

    @Throws(Exception::class)
    override fun onConnected(websocket: WebSocket, headers: Map<String, List<String>>?) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("On connected " + websocket.uri.host)
    }

    @Throws(Exception::class)
    override fun onContinuationFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("Continuation? " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onDisconnected(
        websocket: WebSocket,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean,
    ) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("on disconnected " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("onError " + websocket?.uri?.host + " " + cause?.toString(),)
    }

    @Throws(Exception::class)
    override fun onFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("on Frame " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onFrameError(websocket: WebSocket, cause: WebSocketException?, frame: WebSocketFrame?,) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("onFrameError " + websocket.uri.host + " " + cause,)
    }

    @Throws(Exception::class)
    override fun onFrameSent(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onFrameSent " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onFrameUnsent(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onFrameUnsent " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onMessageDecompressionError(websocket: WebSocket,
                                             cause: WebSocketException?,
                                             compressed: ByteArray,) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("onMessageDecompressionError " + websocket.uri.host + " " + cause?.toString(),)
    }

    @Throws(Exception::class)
    override fun onMessageError(websocket: WebSocket, cause: WebSocketException?, frames: List<WebSocketFrame>) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("onMessageError " + websocket.uri.host + " " + cause?.toString())
    }

    @Throws(Exception::class)
    override fun onPingFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onPingFrame " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onPongFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onPongFrame " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onSendError(websocket: WebSocket, cause: WebSocketException?, frame: WebSocketFrame?) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("onSendError " + websocket.uri.host + " " + cause?.toString())
    }

    @Throws(Exception::class)
    override fun onSendingFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onSendingFrame " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onSendingHandshake(websocket: WebSocket, requestLine: String, headers: List<Array<String>>) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onSendingHandshake " + websocket.uri.host,)
    }

    @Throws(Exception::class)
    override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("On state change " + websocket.uri.host + " " + newState,)
    }

    @Throws(Exception::class)
    override fun onTextFrame(websocket: WebSocket, frame: WebSocketFrame) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onTextFrame " + websocket.uri.host,)
    }

    // Text messages are handled on the worker thread
    override fun onTextMessage(ws: WebSocket, text: String) {
        // workHandler is assigned on the worker thread after start(), so this waits until it is
        // set before posting. Posting keeps messages in arrival order and moves onText off the
        // socket thread.
        workHandlerReady.await()
        // The latch is released only after workHandler is assigned, so the value cannot be null
        // here. Looper runs posted tasks first-in, first-out on one thread, so dispatchText calls
        // never overlap.
        workHandler!!.post { dispatchText(ws, text,) }
    }

    /**
     * Hook that runs on the worker thread after the handler exists and before the loop starts.
     * Because init starts the thread while the base class is still being built, it can run before
     * a subclass's own fields are initialized.
     */
    protected open fun onWorkerReady() {}

    @Throws(Exception::class)
    override fun onTextMessageError(websocket: WebSocket, cause: WebSocketException?, data: ByteArray) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("onTextMessageError " + websocket.uri.host + " " + cause?.toString(),)
    }

    @Throws(Exception::class)
    override fun onThreadCreated(websocket: WebSocket, threadType: ThreadType, thread: Thread) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onThreadCreated " + websocket.uri.host + " ",)
    }

    @Throws(Exception::class)
    override fun onThreadStarted(websocket: WebSocket, threadType: ThreadType, thread: Thread) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onThreadStarted " + websocket.uri.host + " ",)
    }

    @Throws(Exception::class)
    override fun onThreadStopping(websocket: WebSocket, threadType: ThreadType, thread: Thread) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onThreadStopping " + websocket.uri.host + " ",)
    }

    @Throws(Exception::class)
    override fun onUnexpectedError(websocket: WebSocket, cause: WebSocketException?) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]")
            .d("onUnexpectedError " + websocket.uri.host + " " + cause?.toString())
    }

    /**
     * Runs on applicationScope rather than this listener's scope, so cancelling scope does not
     * stop it. If getState returns null, the coroutine ends and no subscriber is told. Otherwise
     * the naturalId becomes a string, for example 42 becomes "42", and the state goes out under
     * the key "json-rpc-868".
     */
    fun onUpdateRf868DeviceMessage(jsonObject: JsonObject): Job {
        return applicationScope.launch {
            val state: Rf868.RF868DeviceState = Rf868.RF868DeviceState.Companion.getState(jsonObject,) ?: return@launch
            sendMessage("" + state.naturalId, mapOf("json-rpc-868" to state))
        }
    }

    fun removeJsonRpcResponseListener(id: Long) {
        synchronized(jsonRpcResponseMessagesListeners) { jsonRpcResponseMessagesListeners.remove(id,) }
    }

    /**
     * Callbacks run on the caller's thread while the list lock is held. If naturalId is null, the
     * first live listener triggers a NullPointerException; with no live listeners, nothing throws.
     */
    fun sendMessage(naturalId: String?, map: Map<String, Any>) {
        synchronized(textMessageListeners) {
            // The pass runs over a copy: a listener told here may subscribe or unsubscribe one.
            for (listenerWR in ArrayList(textMessageListeners)) {
                val listener = (listenerWR as WeakReference<*>).get() as ITextMessageListener?
                if (listener == null) {
                    // Removal touches the original list, not the copy being iterated, so the loop
                    // continues unaffected.
                    textMessageListeners.remove(listenerWR)
                    continue
                }
                listener.onChange(naturalId!!, map)
            }
        }
    }

    /**
     * A null listener is ignored. Subscribing the same listener twice adds two entries, so it is
     * notified twice, and each unsubscribe call removes only one of them.
     */
    fun subscribeTextMessage(listener: ITextMessageListener?) {
        synchronized(textMessageListeners) {
            if (listener != null) textMessageListeners.add(WeakReference(listener))
        }
    }

    fun unsubscribeTextMessage(listener: ITextMessageListener?) {
        synchronized(textMessageListeners) {
            val iter: MutableIterator<*> = textMessageListeners.iterator()
            while (iter.hasNext()) {
                val listenerWR = iter.next()
                // The comparison is by identity on the referent. A null argument therefore
                // matches, and removes, the first entry whose reference has been cleared.
                if ((listenerWR as WeakReference<*>).get() === listener) {
                    iter.remove()
                    break
                }
            }
        }
    }

    /**
     * The byte-array overload only logs; subclasses receive text only through the String overload
     * and onText.
     */
    @Throws(Exception::class)
    override fun onTextMessage(websocket: WebSocket, data: ByteArray) {
        if (LogSettings.isLogCloud()) Timber.tag("[WebSocket]").d("onTextFrame " + websocket.uri.host + " " + data,)
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the latch
     * declaration; otherwise the new thread could see an uninitialized latch.
     */
    init {
        // Worker thread with its own looper; the handler is created on it
        workerThread = object : Thread("BaseWebSocketListener") {
            override fun run() {
                Looper.prepare()
                // The no-argument Handler binds to the current thread's looper, which only exists
                // because Looper.prepare() ran on the line before.
                workHandler = Handler()
                workHandlerReady.countDown()
                onWorkerReady()
                // Blocks this thread, running posted dispatchText tasks until the looper is quit.
                Looper.loop()
            }
        }
        workerThread.start()
    }

    /**
     * Called only on the worker thread, one message at a time and in arrival order; anything it
     * throws is caught in dispatchText.
     */
    @Throws(Exception::class)
    protected abstract fun onText(ws: WebSocket, text: String)

    private fun dispatchText(ws: WebSocket, text: String) {
        try {
            onText(ws, text)
        } catch (e: Exception) {
            // Catching here keeps a failing message from ending Looper.loop() and the worker
            // thread; only Exception is caught, so Errors still propagate.
            Timber.tag("[WebSocket]").e(e)
        }
    }

    companion object {
        /**
         * Name of the JSON field that carries a JSON-RPC message's id, the same id that keys
         * jsonRpcResponseMessagesListeners.
         */
        const val JSONRPC_ID_PROPERTY: String = "id"
    }
}
