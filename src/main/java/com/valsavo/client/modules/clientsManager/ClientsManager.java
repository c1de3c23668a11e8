/*
 * Forwards client list and removal requests to an IClientManagerImpl and routes the responses to
 * whichever listener is registered at that moment; a response that arrives with no listener set is
 * dropped. Responses are not matched to the request that caused them.
 */
package com.valsavo.client.modules.clientsManager;

import valsavo.tag.functional.ListClientsResponse;
import valsavo.tag.functional.RemoveClientResponse;

public class ClientsManager implements IClientManager {

    private final IClientManagerImpl impl;

    private OnClientsListListener clientsListListener;
    private OnClientRemoveListener clientRemoveListener;

    public ClientsManager(IClientManagerImpl impl) {
        this.impl = impl;
    }

    @Override
    public void requestClientList() {
        impl.requestClientList();
    }

    @Override
    public void removeClient(String id2remove) {
        impl.removeClient(id2remove);
    }

    public void onClientsListResponse(ListClientsResponse resp) {
        if (clientsListListener != null)
            clientsListListener.onClientsListResponse(resp);
    }

    public void onRemoveClientResponse(RemoveClientResponse resp) {
        if (clientRemoveListener != null)
            clientRemoveListener.OnClientRemoveResponse(resp);
    }

    @Override
    public void setClientsListListener(OnClientsListListener clientsListListener) {
        // Replaces any earlier listener; setting null stops delivery.
        this.clientsListListener = clientsListListener;
    }

    @Override
    public void setClientRemoveListener(OnClientRemoveListener clientRemoveListener) {
        this.clientRemoveListener = clientRemoveListener;
    }
}
