/*
 * Defines how the client reaches controllers: connect and log in, search for known and newly found
 * controllers, and disconnect, with listener interfaces that deliver search results and ask for a
 * password or report its rejection.
 */
package com.valsavo.client.modules.control_center.connector;

import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;

public interface IConnector {
    void connect();

    void setPasswordRequestListener(PasswordRequestListener passwordRequestListener);
    /**
     * Ищет все ранее добавленные контроллеры.
     */
    void startSearch();

    void login(String login, String pass);

    void disconnect();

    void searchControllers(SearchControllersListener listener);

    void setAutoReconnect(boolean b);

    boolean isConnecting();

    public interface KnownControllersListener {
        void onKnownControllers(KnownControllerList controllers);
    }

    /**
     * Receives both lists in one call, so a listener sees the known and unknown controllers from
     * the same search together.
     */
    public interface SearchControllersListener {
        void onControllersFound(KnownControllerList controllers, UnknownControllerList unknownControllers);
    }

    public interface PasswordRequestListener {
        void onPasswordRequest();

        void onPasswordRejected();
    }
}
