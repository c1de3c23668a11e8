/*
 * Transport side that ClientsManager hands client list and removal requests to.
 */
package com.valsavo.client.modules.clientsManager;

public interface IClientManagerImpl {
    void requestClientList();

    void removeClient(String id2remove);
}
