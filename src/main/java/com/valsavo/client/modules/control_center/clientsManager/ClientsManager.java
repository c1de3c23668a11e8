/*
 * Forwards client-list and removal requests to an IClientManagerImpl and routes the matching
 * responses back to one listener per kind. A response that arrives while no listener of its kind
 * is set is dropped, and nothing is buffered, so a listener registered later never sees earlier
 * responses.
 */
package com.valsavo.client.modules.control_center.clientsManager;

import valsavo.tag.functional.ListClientsResponse;
import valsavo.tag.functional.RemoveClientResponse;

public class ClientsManager implements IClientManager {

    /**
     * One slot per response kind: setting a listener replaces the previous one, and passing null
     * stops delivery.
     */
    private OnClientsListListener clientsListListener;
    private final IClientManagerImpl clientManagerImpl;
    private OnClientRemoveListener removeClientListener;

    public ClientsManager(IClientManagerImpl clientManagerImpl) {
        this.clientManagerImpl = clientManagerImpl;
    }

    public void onClientsListResponse(ListClientsResponse response) {
        if (clientsListListener != null) {
            clientsListListener.onClientsListResponse(response);
        }
    }

    public void onRemoveClientResponse(RemoveClientResponse response) {
        if (removeClientListener != null) {
            removeClientListener.OnClientRemoveResponse(response);
        }
    }

    @Override
    public void removeClient(String clientId) {
        clientManagerImpl.removeClient(clientId);
    }

    @Override
    public void requestClientList() {
        clientManagerImpl.requestClientList();
    }

    @Override
    public void setClientRemoveListener(OnClientRemoveListener listener) {
        this.removeClientListener = listener;
    }

    @Override
    public void setClientsListListener(OnClientsListListener listener) {
        this.clientsListListener = listener;
    }
}
