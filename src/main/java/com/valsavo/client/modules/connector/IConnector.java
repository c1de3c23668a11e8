/*
 * Contract Connector implements for choosing, connecting to and searching for controllers, with
 * three listener interfaces for results. connect(boolean) relies on values stored by setId and
 * setPassword, while the immediate variants take the target directly. In Connector,
 * known-controller listeners can be many, whereas the search and password listeners are set one at
 * a time.
 */
package com.valsavo.client.modules.connector;

import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;

public interface IConnector {

    void setId(String id);

    void setPassword(String password);

    void connect(boolean withPassword);

    void connectImmediately(ControllerInfo info);

    void connectImmediately(String id);

    void connectWithPasswordImmediately(String id, String password);

    void disconnect();

    void sendPassword(String password);

    void startSearch();

    void stopSearch();

    void addKnownControllersListener(KnownControllersListener listener);

    void showKnownControllers();

    boolean removeKnownControllersListener(KnownControllersListener listener);

    String getConnectingId();

    boolean isSearching();

    boolean isConnecting();

    void setSearchControllersListener(SearchControllersListener searchControllersListener);

    void setPasswordRequestListener(PasswordRequestListener passwordRequestListener);

    boolean hasRequestConnect();

    ControllerInfo getConnectingControllerInfo();

    public interface SearchControllersListener {
        void onFindControllers(KnownControllerList klist, UnknownControllerList ulist);
    }

    public interface PasswordRequestListener {
        void onPasswordRequest();

        /**
         * Connector calls this instead of onPasswordRequest once a password has already been sent.
         */
        void onIncorrectPassword();
    }

    public interface KnownControllersListener {
        void onKnownControllers(KnownControllerList list);
    }
}
