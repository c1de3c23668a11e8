/*
 * Tracks the state of connecting to and searching for controllers, delegating the actual work to
 * an IConnectorImpl and routing its callbacks to listeners. Each immediate connect path first
 * clears the previous connection info; connect_ then strips a CC_ prefix, stores the id and marks
 * a connection as requested. When a password is supplied up front, the first password request is
 * answered automatically, and any request after a password has been sent is reported as incorrect.
 * Known-controller listeners form a synchronized, duplicate-free list, while the search and
 * password listeners are single slots.
 */
package com.valsavo.client.modules.connector;

import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;

import java.util.ArrayList;
import java.util.List;

public class Connector implements IConnector {

    private final IConnectorImpl connectorImpl;

    private ControllerInfo info;
    private String connectingController;
    private String password;

    private boolean connectWithPassword = false;
    private boolean connecting = false;
    /**
     * Not reset by cleanConnectInfo; only disconnect clears it, so it stays true after clean().
     */
    private boolean requestConnect = false;
    private boolean searching = false;
    /**
     * Set once a password has been handed to the implementation; a further password request then
     * counts as a rejection.
     */
    private boolean isPasswordSend = false;

    private SearchControllersListener searchControllersListener;
    private PasswordRequestListener passwordRequestListener;

    List<KnownControllersListener> knownControllersListeners = new ArrayList<>();


    public Connector(IConnectorImpl impl) {
        this.connectorImpl = impl;
    }


    @Override
    public void setId(String id) {
        this.connectingController = id;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void connect(boolean withPassword) {
        // Uses the id and password stored by setId and setPassword; if a required value is null
        // nothing happens.
        if (withPassword) {
            if (connectingController != null && password != null) {
                connectWithPasswordImmediately(connectingController, password);
            }
        } else {
            if (connectingController != null) {
                connectImmediately(connectingController);
            }
        }
    }

    @Override
    public void connectImmediately(ControllerInfo info) {
        // Clearing wipes the stored id and password, so a later connect(boolean) needs them set
        // again; info is assigned after the clear so getConnectingControllerInfo returns it, and a
        // null info starts no connection.
        cleanConnectInfo();
        this.info = info;

        if (info != null) {
            connect_(info.getId());
        }
    }

    @Override
    public void connectImmediately(String id) {
        cleanConnectInfo();
        connect_(id);
    }

    @Override
    public void connectWithPasswordImmediately(String id, String password) {
        cleanConnectInfo();
        // Assigned after cleanConnectInfo, which would otherwise wipe them.
        this.password = password;
        connectWithPassword = true;
        connect_(id);
    }

    private void cleanConnectInfo() {
        info = null;
        connectingController = null;
        password = null;
        connecting = false;
        connectWithPassword = false;
        isPasswordSend = false;
    }

    @Override
    public void disconnect() {
        cleanConnectInfo();
        requestConnect = false;
        connectorImpl.disconnect();
    }


    @Override
    public void sendPassword(String password) {
        this.password = password;
        // Flag is set before the implementation call, so a password request that follows counts as
        // incorrect rather than prompting again.
        this.isPasswordSend = true;
        connectorImpl.sendPassword(password);
    }


    private void connect_(String controllerId) {
        // For example "CC_1234" becomes "1234", and the stripped id is both stored and sent. A
        // null id throws NullPointerException here.
        if (controllerId.startsWith("CC_"))
            controllerId = controllerId.substring(3);
        this.connectingController = controllerId;

        connecting = true;
        requestConnect = true;
        connectorImpl.connect(controllerId);
    }

    @Override
    public void startSearch() {
        if (searching) {
            stopSearch();
        }

        searching = true;
        connectorImpl.startSearchControllers();
    }

    @Override
    public void stopSearch() {
        searching = false;
        connectorImpl.stopSearchControllers();
    }


    /**
     * CALLBACKS SECTION **************************************************
     */

    public void onPasswordRequest() {
        // After a password was sent, a request means it was wrong. Otherwise an up-front password
        // is sent automatically, which sets isPasswordSend so a second request reports incorrect;
        // without one, the listener is asked.
        if (isPasswordSend) {
            if (passwordRequestListener != null)
                passwordRequestListener.onIncorrectPassword();
        } else {
            if (connectWithPassword)
                sendPassword(password);
            else if (passwordRequestListener != null)
                passwordRequestListener.onPasswordRequest();
        }
    }

    public void onSearchControllers(KnownControllerList kload, UnknownControllerList ukload) {
        if (searchControllersListener != null)
            searchControllersListener.onFindControllers(kload, ukload);
    }


    /**
     * LISTENERS SECTION **************************************************
     */

    @Override
    public void addKnownControllersListener(KnownControllersListener listener) {
        // The list's own lock guards every change and the snapshot taken in onKnownControllers; a
        // listener already present is not added twice.
        synchronized (knownControllersListeners) {
            if (!knownControllersListeners.contains(listener))
                knownControllersListeners.add(listener);
        }
    }

    @Override
    public void showKnownControllers() {
        connectorImpl.showKnownControllers();
    }

    @Override
    public boolean removeKnownControllersListener(KnownControllersListener listener) {
        synchronized (knownControllersListeners) {
            return knownControllersListeners.remove(listener);
        }
    }


    public void onKnownControllers(KnownControllerList load) {
        List<KnownControllersListener> listeners;
        synchronized (knownControllersListeners) {
            // Copies under the lock and notifies outside it, so a listener can add or remove
            // listeners during the callback without a ConcurrentModificationException.
            listeners = new ArrayList<>(knownControllersListeners);
        }
        for (KnownControllersListener listener : listeners)
            listener.onKnownControllers(load);
    }


    @Override
    public String getConnectingId() {
        return connectingController;
    }

    @Override
    public ControllerInfo getConnectingControllerInfo() {
        return info;
    }

    @Override
    public boolean isSearching() {
        return searching;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public void setSearchControllersListener(SearchControllersListener searchControllersListener) {
        this.searchControllersListener = searchControllersListener;
    }

    @Override
    public void setPasswordRequestListener(PasswordRequestListener passwordRequestListener) {
        this.passwordRequestListener = passwordRequestListener;
    }

    @Override
    public boolean hasRequestConnect() {
        return requestConnect;
    }

    /**
     * Unlike disconnect, this neither calls the implementation nor clears requestConnect.
     */
    public void clean() {
        cleanConnectInfo();
        searching = false;
    }
}
