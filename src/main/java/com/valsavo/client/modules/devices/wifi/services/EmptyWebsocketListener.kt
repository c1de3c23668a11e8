/*
 * Supplies a WebSocketListener whose every callback has an empty body, so a subclass can override
 * only the events it needs and inherit silent no-ops for the rest. The class is open and holds no
 * fields, so nothing carries state between calls.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.neovisionaries.ws.client.ThreadType
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketListener
import com.neovisionaries.ws.client.WebSocketState

/**
 * The suppression only silences the empty-method inspection that every override below would raise;
 * it changes no behavior.
 */
@Suppress("EmptyMethod")
open class EmptyWebsocketListener : WebSocketListener {
    /**
     * Incoming text is dropped; nothing here forwards or buffers it, so a subclass that reads
     * messages must override this.
     */
    override fun onTextMessage(socket: com.neovisionaries.ws.client.WebSocket?, text: String?) {

    }

    override fun onStateChanged(socket: com.neovisionaries.ws.client.WebSocket?, state: WebSocketState?) {

    }

    override fun C(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    override fun a(socket: com.neovisionaries.ws.client.WebSocket?, type: ThreadType?, thread: Thread?) {

    }

    override fun b(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    override fun c(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?, bytes: ByteArray?) {

    }

    /**
     * The exception and its frames are discarded here, so without an override a failed message
     * leaves no trace.
     */
    override fun onMessageError(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?, frames: MutableList<WebSocketFrame>?) {

    }

    override fun e(socket: com.neovisionaries.ws.client.WebSocket?, bytes: ByteArray?) {

    }

    override fun f(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    override fun g(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    override fun h(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?) {

    }

    override fun i(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?, frame: WebSocketFrame?) {

    }

    override fun j(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?) {

    }

    override fun k(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    override fun l(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?) {

    }

    override fun m(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?, bytes: ByteArray?) {

    }

    /**
     * A disconnect, with both frames and the flag, is ignored; any reconnect or cleanup needs a
     * subclass override.
     */
    override fun onDisconnected(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?, otherFrame: WebSocketFrame?, flag: Boolean) {

    }

    override fun o(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    /**
     * With this body empty, an error reported here from another callback is silently lost unless
     * overridden.
     */
    override fun handleCallbackError(socket: com.neovisionaries.ws.client.WebSocket?, error: Throwable?) {

    }

    override fun q(socket: com.neovisionaries.ws.client.WebSocket?, type: ThreadType?, thread: Thread?) {

    }

    override fun r(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    override fun s(socket: com.neovisionaries.ws.client.WebSocket?, type: ThreadType?, thread: Thread?) {

    }

    /**
     * The header list arrives mutable, but this default leaves it untouched, so no headers are
     * added.
     */
    override fun onSendingHandshake(socket: com.neovisionaries.ws.client.WebSocket?, text: String?, list: MutableList<Array<String>>?) {

    }

    override fun u(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    override fun v(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    /**
     * The response headers are ignored; a subclass needing them must capture them here.
     */
    override fun onConnected(socket: com.neovisionaries.ws.client.WebSocket?, headers: MutableMap<String, MutableList<String>>?) {

    }

    override fun x(socket: com.neovisionaries.ws.client.WebSocket?, exception: WebSocketException?, frame: WebSocketFrame?) {

    }

    override fun y(socket: com.neovisionaries.ws.client.WebSocket?, frame: WebSocketFrame?) {

    }

    /**
     * Like every single-letter override above, this body is empty, so its event has no effect
     * unless a subclass overrides it.
     */
    override fun z(socket: com.neovisionaries.ws.client.WebSocket?, bytes: ByteArray?) {

    }
}
