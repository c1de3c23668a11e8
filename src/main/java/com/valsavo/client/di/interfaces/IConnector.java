/*
 * Declares the contract for reaching controllers: password prompting, listing known controllers,
 * connecting and disconnecting, and searching. Each of these areas has its own nested listener
 * type. Nothing in the interface fixes an order of calls, so implementations define it.
 */
package com.valsavo.client.di.interfaces;

import androidx.annotation.Nullable;

import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;

public interface IConnector {
    /**
     * This listener is registered through a single setter, unlike the known-controllers listener,
     * which has add and remove methods.
     */
    interface PasswordRequestListener {
        void onPasswordRequest();
        void onIncorrectPassword();
    }

    void setPasswordRequestListener(PasswordRequestListener listener);
    void sendPassword(String password);

    interface KnownControllersListener {
        void onKnownControllers(KnownControllerList list);
    }

    @Nullable ControllerInfo getConnectingControllerInfo();
    @Nullable String getConnectingId();
    boolean isConnecting();
    void addKnownControllersListener(KnownControllersListener listener);
    /**
     * Unlike the other registrations, removal returns a boolean result.
     */
    boolean removeKnownControllersListener(KnownControllersListener listener);
    void showKnownControllers();

    void setId(String id);
    void connect(String id, String password);
    void connect(boolean connectImmediately);
    void connectImmediately(String id);
    void connectImmediately(ControllerInfo controllerInfo);
    void disconnect();
    boolean hasRequestConnect();

    /**
     * Search results arrive in one callback as a known list and an unknown list.
     */
    interface SearchControllersListener {
        void onFindControllers(KnownControllerList known, UnknownControllerList unknown);
    }

    void setSearchControllersListener(SearchControllersListener listener);
    void setPassword(String password);
    void startSearch();
    void stopSearch();
    boolean isSearching();
}
