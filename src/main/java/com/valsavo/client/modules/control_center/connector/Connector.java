/*
 * Drives connection to a control center through an IConnectorImpl and reacts to its callbacks,
 * keeping the id, password and progress flags of the current attempt. connect calls
 * recreate(false) on the ControlCenterManager with event processing switched off, then stores the
 * password and starts connecting. When the backend later calls onPasswordRequest, a stored
 * password is sent automatically, and a further request after any submission is reported as
 * incorrect. Search state and known-controller listeners are tracked apart from the attempt.
 */
package com.valsavo.client.modules.control_center.connector;

import androidx.annotation.Nullable;

import com.valsavo.client.di.interfaces.IConnector;
import com.valsavo.client.modules.control_center.ControlCenterManager;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Class for ControlCenter connection.<br/>
 */
public class Connector implements IConnector {

    private final IConnectorImpl connectorImpl;
    /**
     * Raw list of KnownControllersListener; every access locks the list itself, and
     * onKnownControllers notifies a copy.
     */
    final List knownControllersListeners = new ArrayList();
    private PasswordRequestListener passwordRequestListener;
    private SearchControllersListener searchControllersListener;

    private final ControlCenterManager controlCenterManager;

    /**
     * Set only by connectWithPassword; makes onPasswordRequest answer with the stored password
     * instead of asking the listener.
     */
    private boolean hasStoredPassword = false;
    private String connectingId;
    private String password;
    private ControllerInfo connectingControllerInfo;
    private boolean connecting = false;
    /**
     * resetState leaves this flag alone, so only disconnect clears it; hasRequestConnect stays
     * true across reset or repeated attempts.
     */
    private boolean requestConnect = false;
    private boolean searching = false;

    /**
     * Constructor of Connector class.
     */
    public Connector(ControlCenterManager controlCenterManager, IConnectorImpl connectorImpl) {
        this.controlCenterManager = controlCenterManager;
        this.connectorImpl = connectorImpl;
    }

    /**
     * Clears the per-attempt data only; clean also clears searching, and disconnect also clears
     * requestConnect.
     */
    private void resetState() {
        connectingControllerInfo = null;
        connectingId = null;
        password = null;
        connecting = false;
        hasStoredPassword = false;
        passwordSubmitted = false;
    }

    /**
     * Becomes true once any password has gone out in this attempt, so a repeated password request
     * means rejection.
     */
    private boolean passwordSubmitted = false;

    private void connectWithPassword(String id, String password) {
        // Reset comes first, because it would otherwise wipe the password stored next.
        resetState();
        this.password = password;
        this.hasStoredPassword = true;
        connectToId(id);
    }

    private void connectToId(String id) {
        // A CC_ prefix is stripped before use: CC_12345 becomes 12345, and the stripped form is
        // what getConnectingId returns.
        if (id.startsWith("CC_")) {
            id = id.substring(3);
        }
        connectingId = id;
        connecting = true;
        // The flags are set before the backend call, so anything it triggers already sees the
        // attempt in progress.
        requestConnect = true;
        connectorImpl.connect(id);
    }

    /**
     * Add KnownControllersListener
     *
     * @param l - KnownControllersListener
     */
    @Override
    public void addKnownControllersListener(KnownControllersListener l) {
        synchronized (knownControllersListeners) {
            // Duplicates are skipped, so each listener is notified once per update.
            if (!knownControllersListeners.contains(l)) {
                knownControllersListeners.add(l);
            }
        }
    }

    /**
     * Clears attempt and search state without telling the backend, unlike disconnect and
     * stopSearch.
     */
    public void clean() {
        resetState();
        searching = false;
    }

    /**
     * Connect to Control Center by id
     *
     * @param id       - id of Control Center
     * @param password - password
     */
    @Override
    public void connect(final String id, final String password) {
        Timber.i("connect " + id);
        // Both checks only log and return, with no state change and no recreate.
        if (id == null || id.isEmpty()) {
            Timber.d("Невозможно подключится к цу без его ID");
            return;
        }

        if (password == null || password.isEmpty()) {
            Timber.d("Невозможно подключится к цу без пинкода");
            return;
        }

        //обработка ивентов отключается на время реконекта
        controlCenterManager.setProcessEvent(false);

        // Recreation sits between the two setProcessEvent calls, and connectWithPassword runs only
        // after processing is switched back on.
        controlCenterManager.recreate(false);

        //включаем обработку ивентов
        controlCenterManager.setProcessEvent(true);

        connectWithPassword(id, password);
    }

    @Override
    public void connectImmediately(ControllerInfo controllerInfo) {
        // A null controllerInfo still clears the state, but no connection is started.
        resetState();
        this.connectingControllerInfo = controllerInfo;
        if (controllerInfo != null) {
            connectToId(controllerInfo.getId());
        }
    }

    /**
     * Disconnect from ControlCenter
     */
    @Override
    public void disconnect() {
        resetState();
        requestConnect = false;
        connectorImpl.disconnect();
    }

    public void onKnownControllers(KnownControllerList knownControllers) {
        List snapshot;
        synchronized (knownControllersListeners) {
            // Copy under the lock and notify outside it, so a listener may add or remove listeners
            // during its callback without hitting a ConcurrentModificationException.
            snapshot = new ArrayList(knownControllersListeners);
        }
        for (Object l : snapshot) {
            ((KnownControllersListener) l).onKnownControllers(knownControllers);
        }
    }

    public void onPasswordRequest() {
        // Checked in this order: after a submission, a new request means rejection; before that, a
        // password stored by connect is sent without asking; otherwise the listener must supply
        // one through sendPassword. Example: connect(id, pin) followed by two requests gives one
        // automatic send, then onIncorrectPassword.
        if (passwordSubmitted) {
            if (passwordRequestListener != null) {
                passwordRequestListener.onIncorrectPassword();
            }
        } else if (hasStoredPassword) {
            sendPassword(this.password);
        } else {
            if (passwordRequestListener != null) {
                passwordRequestListener.onPasswordRequest();
            }
        }
    }

    public void onSearchControllers(KnownControllerList knownControllers, UnknownControllerList unknownControllers) {
        if (searchControllersListener != null) {
            searchControllersListener.onFindControllers(knownControllers, unknownControllers);
        }
    }

    @Override
    public boolean removeKnownControllersListener(KnownControllersListener l) {
        synchronized (knownControllersListeners) {
            // Returns false when the listener was not registered.
            return knownControllersListeners.remove(l);
        }
    }

    /**
     * Send password of Control Center
     *
     * @param password - password
     */
    @Override
    public void sendPassword(String password) {
        // The stored value is kept so connect(true) can retry with it.
        this.password = password;
        passwordSubmitted = true;
        connectorImpl.sendPassword(password);
    }

    @Override
    public void showKnownControllers() {
        connectorImpl.showKnownControllers();
    }

    /**
     * Start searching for Control Centers.
     */
    @Override
    public void startSearch() {
        // A running search is stopped first, so the backend gets a stop before each new start.
        if (searching) {
            stopSearch();
        }
        searching = true;
        connectorImpl.startSearchControllers();
    }

    /**
     * Stop searching for Control Centers.
     */
    @Override
    public void stopSearch() {
        searching = false;
        connectorImpl.stopSearchControllers();
    }

    @Override
    public void connectImmediately(String id) {
        // Unlike connect(id, password), this neither recreates the manager nor stores a password,
        // so a later password request goes to the listener.
        resetState();
        connectToId(id);
    }

    @Override
    public void connect(boolean usePassword) {
        // Retries the last attempt: true needs both connectingId and password, false needs only
        // the id, and a missing value makes it a no-op. The values are passed as arguments before
        // resetState runs, so clearing the fields does not lose them.
        if (usePassword) {
            if (connectingId != null && password != null) {
                connectWithPassword(connectingId, password);
            }
        } else {
            if (connectingId != null) {
                connectImmediately(connectingId);
            }
        }
    }

    @Nullable
    @Override
    public ControllerInfo getConnectingControllerInfo() {
        return connectingControllerInfo;
    }

    @Override
    public String getConnectingId() {
        return connectingId;
    }

    @Override
    public boolean hasRequestConnect() {
        return requestConnect;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public boolean isSearching() {
        return searching;
    }

    @Override
    public void setId(String controllerId) {
        // setId and setPassword only prime the fields for connect(boolean); they start nothing and
        // the next resetState wipes them.
        this.connectingId = controllerId;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setPasswordRequestListener(PasswordRequestListener listener) {
        this.passwordRequestListener = listener;
    }

    @Override
    public void setSearchControllersListener(SearchControllersListener listener) {
        this.searchControllersListener = listener;
    }
}
