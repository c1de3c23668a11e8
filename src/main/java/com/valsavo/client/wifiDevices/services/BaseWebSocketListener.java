/*
 * Base WebSocket listener that moves incoming text messages onto its own looper thread and passes
 * them to subclasses through onText. The constructor starts the worker thread, which creates
 * workHandler and then releases a latch; onTextMessage waits on that latch before posting, so no
 * message is dropped during startup. Subclasses can pass parsed results to weakly held subscribers
 * through sendMessage. The remaining socket callbacks either log through TAG or do nothing.
 */
package com.valsavo.client.wifiDevices.services;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;
import com.valsavo.client.wifiDevices.common.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public abstract class BaseWebSocketListener implements WebSocketListener {
    protected String TAG = "WSListener";
    /**
     * An immutable one-entry map with "online" set to false; calling put on it throws
     * UnsupportedOperationException, so copy it before changing it.
     */
    protected final Map<String, Object> offlineMessage = Collections.singletonMap("online", false);
    protected final JsonParser jsonParser = new JsonParser();
    protected final Gson gson = new Gson();
    /**
     * Held weakly, so this list does not keep a subscriber alive. A caller must keep its own
     * strong reference or it stops being notified. Every access synchronizes on the list itself.
     */
    private final ArrayList<WeakReference<Utils.ITextMessageListener>> messagesListeners = new ArrayList<>();

    /**
     * Gives Gson the full generic type so a JSON object can be read into a Map<String, Object>;
     * plain Gson reads JSON numbers in such a map as Double.
     */
    protected static final Type mapType = new TypeToken<Map<String, Object>>() {}.getType();

    /**
     * Written only on the worker thread. Other threads read it after workHandlerReady.await(),
     * which makes the write visible to them.
     */
    protected Handler workHandler;
    /**
     * Count of one, released once when workHandler is created; every later await returns at once.
     */
    private final CountDownLatch workHandlerReady = new CountDownLatch(1);

    /**
     * Looper.prepare must come before new Handler(), because the no-argument Handler binds to the
     * current thread's looper and throws if it has none.
     */
    protected Thread workThread = new Thread() {
        public void run() {
            Looper.prepare();

            workHandler = new Handler();
            workHandlerReady.countDown();
            // Runs on the worker thread before the loop starts. Work posted here waits in the
            // queue until Looper.loop begins.
            onWorkerReady();

            // Blocks and runs posted work until this thread's looper is quit.
            Looper.loop();
        }
    };

    protected void onWorkerReady() { }

    /**
     * The worker starts during the superclass constructor, before subclass field initializers run.
     * An onWorkerReady override must not depend on subclass fields.
     */
    public BaseWebSocketListener() {
        workThread.start();
    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) throws Exception {
        // Moves handling off the socket's reading thread. Messages are processed one at a time, in
        // arrival order. Exceptions are printed so one bad message cannot stop the looper. Waits
        // until the worker has set workHandler.
        workHandlerReady.await();
        // The Handler queue is first in, first out, so onText calls follow the order of the posts.
        workHandler.post(() -> {
            try {
                onText(websocket, text);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Called only on the worker thread, one message at a time. Exceptions it throws are caught and
     * printed by the posted task.
     */
    protected abstract void onText(WebSocket websocket, String text) throws Exception;

    /**
     * Subscribing the same listener twice adds two entries, so it is notified twice for each
     * message.
     */
    public void subscribeTextMessage(Utils.ITextMessageListener listener) {
        synchronized (messagesListeners) {
            messagesListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Compares by identity and removes only the first matching entry. Any duplicate entries stay.
     */
    public void unsubscribeTextMessage(Utils.ITextMessageListener listener) {
        synchronized (messagesListeners) {
            for (Iterator<WeakReference<Utils.ITextMessageListener>> iterator = messagesListeners.iterator(); iterator.hasNext();) {
                WeakReference<Utils.ITextMessageListener> data = iterator.next();
                Utils.ITextMessageListener refObj = data.get();
                if (refObj == listener) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Calls each live listener's onChange on the caller's thread while holding the list lock.
     * Entries whose referent has been collected are pruned as they are met. A listener must not
     * subscribe or unsubscribe from inside onChange, because the list is being iterated.
     */
    protected void sendMessage(String address, Map<String, Object> data) {
        synchronized (messagesListeners) {
            for (Iterator<WeakReference<Utils.ITextMessageListener>> iterator = messagesListeners.iterator(); iterator.hasNext();) {
                WeakReference<Utils.ITextMessageListener> element = iterator.next();
                Utils.ITextMessageListener refObj = element.get();
                if (refObj == null) {
                    iterator.remove();

                } else {
                    refObj.onChange(address, data);
                }
            }
        }
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
        Log.d(TAG, "On connected");
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
        // Logs only the host of the socket URI; the exception itself is not logged.
        Log.d(TAG, "On connect error address " + websocket.getURI().getHost());
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        Log.d(TAG, "on disconnected " + websocket.getURI().getHost());

    }

    @Override
    public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
    }

    @Override
    public void onContinuationFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onTextFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onBinaryFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onCloseFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
        Log.d(TAG, "onCloseFrame");
    }

    @Override
    public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
    }

    @Override
    public void onSendingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onFrameSent(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onFrameUnsent(WebSocket websocket, WebSocketFrame frame) throws Exception {
    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
        Log.d(TAG, cause.toString());

    }

    @Override
    public void onFrameError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {
        Log.d(TAG, "onFrameError");
    }
    @Override
    public void onMessageError(WebSocket websocket, WebSocketException cause, List<WebSocketFrame> frames) throws Exception {
        Log.d(TAG, "onMessageError");
    }
    @Override
    public void onMessageDecompressionError(WebSocket websocket, WebSocketException cause, byte[] compressed) throws Exception {
        Log.d(TAG, "onMessageDecompressionError");
    }
    @Override
    public void onTextMessageError(WebSocket websocket, WebSocketException cause, byte[] data) throws Exception {
        Log.d(TAG, "onTextMessageError");
    }
    @Override
    public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {
        Log.d(TAG, "onSendError");
    }
    @Override
    public void onUnexpectedError(WebSocket websocket, WebSocketException cause) throws Exception {
        Log.d(TAG, "onUnexpectedError");
    }
    @Override
    public void handleCallbackError(WebSocket websocket, Throwable cause) throws Exception {
        // Receives exceptions thrown from this listener's other callbacks. Exceptions from onText
        // are caught before they reach here.
        Log.d(TAG, "handleCallbackError" + websocket.toString());
        cause.printStackTrace();
    }
    @Override
    public void onSendingHandshake(WebSocket websocket, String requestLine, List<String[]> headers) throws Exception {
        Log.d(TAG, "onSendingHandshake");
    }

    // Callbacks of the socket library's listener interface that this listener leaves empty.
    @Override
    public void onFrame(WebSocket websocket, WebSocketFrame frame) throws Exception { }

    @Override
    public void onTextMessage(WebSocket websocket, byte[] data) throws Exception { }

    /**
     * The thread lifecycle callbacks are left empty; the worker thread above is separate from the
     * socket library's threads.
     */
    @Override
    public void onThreadCreated(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception { }

    @Override
    public void onThreadStarted(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception { }

    @Override
    public void onThreadStopping(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception { }



}
