/*
 * Supplies a do-nothing body for every callback of the nv-websocket-client WebSocketListener
 * interface, so a subclass can override only the events it needs and inherit empty handlers for
 * the rest. The class is open but not abstract, so it can also be registered directly as a
 * listener that ignores every event. No state is kept, and each method returns without reading its
 * arguments.
 */
package com.valsavo.client.modules.devices.wifi.services.base

import com.neovisionaries.ws.client.ThreadType
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketListener
import com.neovisionaries.ws.client.WebSocketState

/**
 * All parameters are nullable because they come from the Java interface, so subclass overrides
 * should null-check the socket, text and frames before using them.
 */
open class EmptyWebsocketListener : WebSocketListener {
    override fun onTextMessage(websocket: WebSocket?, text: String?) {

    }

    /**
     * This is the byte-array overload of onTextMessage, so a subclass that overrides only the
     * String version leaves text delivered through this overload ignored.
     */
    override fun onTextMessage(websocket: WebSocket?, data: ByteArray?) {

    }

    /**
     * The library calls this when another callback of this listener throws, so with this empty
     * body such exceptions go no further unless a subclass overrides it.
     */
    override fun handleCallbackError(websocket: WebSocket?, cause: Throwable?) {

    }

    override fun onBinaryFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onBinaryMessage(websocket: WebSocket?, binary: ByteArray?) {

    }

    override fun onCloseFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onConnectError(websocket: WebSocket?, cause: WebSocketException?) {

    }

    override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {

    }

    override fun onContinuationFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    /**
     * closedByServer tells which side started the close, and a close frame may be null when that
     * side sent none.
     */
    override fun onDisconnected(websocket: WebSocket?, serverCloseFrame: WebSocketFrame?, clientCloseFrame: WebSocketFrame?, closedByServer: Boolean) {

    }

    override fun onError(websocket: WebSocket?, cause: WebSocketException?) {

    }

    override fun onFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onFrameError(websocket: WebSocket?, cause: WebSocketException?, frame: WebSocketFrame?) {

    }

    override fun onFrameSent(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onFrameUnsent(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onMessageDecompressionError(websocket: WebSocket?, cause: WebSocketException?, compressed: ByteArray?) {

    }

    override fun onMessageError(websocket: WebSocket?, cause: WebSocketException?, frames: MutableList<WebSocketFrame>?) {

    }

    override fun onPingFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onPongFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onSendError(websocket: WebSocket?, cause: WebSocketException?, frame: WebSocketFrame?) {

    }

    override fun onSendingFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onSendingHandshake(websocket: WebSocket?, requestLine: String?, headers: MutableList<Array<String>>?) {

    }

    /**
     * This receives each state transition, for example from CONNECTING to OPEN, which gives one
     * hook in place of separate connect and disconnect handlers.
     */
    override fun onStateChanged(websocket: WebSocket?, newState: WebSocketState?) {

    }

    override fun onTextFrame(websocket: WebSocket?, frame: WebSocketFrame?) {

    }

    override fun onTextMessageError(websocket: WebSocket?, cause: WebSocketException?, data: ByteArray?) {

    }

    override fun onThreadCreated(websocket: WebSocket?, threadType: ThreadType?, thread: Thread?) {

    }

    override fun onThreadStarted(websocket: WebSocket?, threadType: ThreadType?, thread: Thread?) {

    }

    override fun onThreadStopping(websocket: WebSocket?, threadType: ThreadType?, thread: Thread?) {

    }

    override fun onUnexpectedError(websocket: WebSocket?, cause: WebSocketException?) {

    }

}
