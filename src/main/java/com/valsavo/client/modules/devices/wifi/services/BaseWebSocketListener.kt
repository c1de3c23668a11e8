/*
 * Receives text messages from an nv-websocket-client socket and moves each one off the socket's
 * reading thread onto a private looper thread, where subclasses parse it in handleText. The
 * constructor starts that thread, which creates the Handler and then releases a latch, so
 * onTextMessage blocks until the Handler exists. Parsed data fans out through dispatchMessage to
 * ITextMessageListeners held by weak references, and cleared ones are pruned on the way. Of the
 * other socket callbacks, only handleCallbackError does anything: it prints the stack trace.
 */
package com.valsavo.client.modules.devices.wifi.services

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.neovisionaries.ws.client.ThreadType
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketListener
import com.neovisionaries.ws.client.WebSocketState
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.base.rf_868.Rf868
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch

abstract class BaseWebSocketListener: WebSocketListener {
    companion object {
        const val needLog = false
        const val JSONRPC_VERSION_PROPERTY = "jsonrpc"
        const val JSONRPC_VERSION = "2.0"
        const val JSONRPC_METHOD_PROPERTY = "method"
        const val JSONRPC_PARAMS_PROPERTY = "params"
        const val JSONRPC_METHOD_UPDATE = "update_status"
        const val JSONRPC_METHOD_SYNC = "sync_status"
    }

    private val gson: Gson = Gson()
    /**
     * The anonymous TypeToken captures the generic Map<String, Any> type, which Gson needs to
     * parse a JSON object into a map.
     */
    private val mapType: Type = object : TypeToken<Map<String, Any>>(){}.type
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val messageListeners = ArrayList<WeakReference<ITextMessageListener>>()
    /**
     * Built once and reused; KotlinJsonAdapterFactory lets Moshi fill Kotlin classes by
     * reflection.
     */
    private val rf868Adapter: JsonAdapter<Rf868.RF868DeviceState> = moshi.adapter(Rf868.RF868DeviceState::class.java)
    /**
     * Volatile because the looper thread writes handler while socket threads read it.
     */
    @Volatile
    private var handler: Handler? = null
    /**
     * Count of one, released once the handler is set, so every later await returns at once.
     */
    private val handlerReady = CountDownLatch(1)
    // поток с Looper, в котором обрабатываются входящие текстовые сообщения
    private var listenerThread: Thread = object: Thread("BaseWebSocketListener") {
        override fun run() {
            // prepare must come before the no-argument Handler constructor, which throws on a
            // thread without a looper.
            Looper.prepare()
            setHandler(Handler())
            // countDown follows setHandler, so any thread returning from await sees a non-null
            // handler.
            handlerReady.countDown()
            onThreadStarted()
            // Blocks for the thread's lifetime, running posted messages one at a time in posting
            // order.
            Looper.loop()
        }
    }

    /**
     * Starting here means onThreadStarted can run on the new thread before a subclass constructor
     * has finished.
     */
    init {
        listenerThread.start()
    }

    /**
     * Called on the socket's reading thread; it waits for the latch and then only queues the text,
     * so messages are handled in arrival order on the looper thread.
     */
    override fun onTextMessage(ws: WebSocket, text: String) {
        handlerReady.await()
        handler!!.post { runTextHandler(this, ws, text) }
    }

    /**
     * Any Exception from handleText is printed and swallowed, so one bad message does not end the
     * looper thread and later messages still run.
     */
    private fun runTextHandler(listener: BaseWebSocketListener, ws: WebSocket, text: String) {
        try {
            listener.handleText(ws, text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun getGson(): Gson {
        return gson
    }

    protected fun getMapType(): Type {
        return mapType
    }

    fun getRf868Adapter(): JsonAdapter<Rf868.RF868DeviceState> {
        return rf868Adapter
    }

    /**
     * Null until the looper thread has set it; callers not behind the latch may see null.
     */
    protected fun getHandler(): Handler? {
        return handler
    }

    /**
     * Calls onChange on each live listener while holding the list lock, on the caller's thread. sn
     * must be non-null: a null throws NullPointerException at the first live listener, but passes
     * silently when none are registered.
     */
    fun dispatchMessage(sn: String?, data: Map<String, Any>) {
        synchronized(messageListeners) {
            val iter: MutableIterator<WeakReference<ITextMessageListener>> =
                messageListeners.iterator()
            while (iter.hasNext()) {
                val ref: WeakReference<ITextMessageListener> = iter.next()
                val listener: ITextMessageListener? = ref.get()
                if (listener == null) {
                    iter.remove()
                } else {
                    listener.onChange(sn!!, data)
                }
            }
        }
    }

    protected fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    /**
     * Null is ignored; adding the same listener twice stores two references, so it is notified
     * twice.
     */
    fun addListener(listener: ITextMessageListener?) {
        synchronized(messageListeners) {
            if (listener != null) messageListeners.add(WeakReference(listener))
        }
    }

    /**
     * Compares by identity and removes only the first match; passing null removes the first
     * reference whose target was already collected.
     */
    fun removeListener(listener: ITextMessageListener?) {
        synchronized(messageListeners) {
            val iter: MutableIterator<WeakReference<ITextMessageListener>> =
                messageListeners.iterator()
            while (iter.hasNext()) {
                val ref: WeakReference<ITextMessageListener> = iter.next()
                if (ref.get() === listener) {
                    iter.remove()
                    break
                }
            }
        }
    }

    /**
     * Runs on the looper thread once per text message, in arrival order; thrown exceptions are
     * caught by runTextHandler.
     */
    @Throws(Exception::class)
    protected abstract fun handleText(websocket: WebSocket, text: String)

    @Throws(Exception::class)
    override fun handleCallbackError(websocket: WebSocket, e: Throwable?) {
        e?.printStackTrace()
    }

    @Throws(Exception::class)
    override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {

    }

    @Throws(Exception::class)
    override fun onFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    /**
     * Hook run on the looper thread after the handler exists and before the loop starts; it does
     * nothing by default.
     */
    protected open fun onThreadStarted() {

    }

    @Throws(Exception::class)
    override fun onThreadCreated(websocket: WebSocket, threadType: ThreadType, thread: Thread) {

    }

    @Throws(Exception::class)
    override fun onContinuationFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onTextMessageError(websocket: WebSocket, e: WebSocketException?, data: ByteArray) {

    }

    @Throws(Exception::class)
    override fun onMessageError(websocket: WebSocket, e: WebSocketException?, frames: List<WebSocketFrame>) {

    }

    @Throws(Exception::class)
    override fun onTextMessage(websocket: WebSocket, data: ByteArray) {

    }

    @Throws(Exception::class)
    override fun onTextFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onBinaryFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onConnectError(websocket: WebSocket, e: WebSocketException?) {

    }

    @Throws(Exception::class)
    override fun onFrameError(websocket: WebSocket, e: WebSocketException?, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onUnexpectedError(websocket: WebSocket, e: WebSocketException?) {

    }

    @Throws(Exception::class)
    override fun onCloseFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onError(socket: WebSocket?, e: WebSocketException?) {

    }

    @Throws(Exception::class)
    override fun onMessageDecompressionError(websocket: WebSocket, e: WebSocketException?, compressed: ByteArray) {

    }

    @Throws(Exception::class)
    override fun onDisconnected(
        websocket: WebSocket,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {

    }

    @Throws(Exception::class)
    override fun onPingFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onThreadStarted(websocket: WebSocket, threadType: ThreadType, thread: Thread) {

    }

    @Throws(Exception::class)
    override fun onPongFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onThreadStopping(websocket: WebSocket, threadType: ThreadType, thread: Thread) {

    }

    @Throws(Exception::class)
    override fun onSendingHandshake(websocket: WebSocket, requestLine: String, headers: List<Array<String>>) {

    }

    @Throws(Exception::class)
    override fun onSendingFrame(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onFrameSent(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onConnected(websocket: WebSocket, headers: Map<String, List<String>>?) {

    }

    @Throws(Exception::class)
    override fun onSendError(websocket: WebSocket, e: WebSocketException?, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onFrameUnsent(websocket: WebSocket, frame: WebSocketFrame) {

    }

    @Throws(Exception::class)
    override fun onBinaryMessage(websocket: WebSocket, binary: ByteArray) {

    }
}
