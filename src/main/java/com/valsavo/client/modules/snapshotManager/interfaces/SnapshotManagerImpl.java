/*
 * Sends one snapshot request for the given device id onward.
 */
package com.valsavo.client.modules.snapshotManager.interfaces;

public interface SnapshotManagerImpl {
    void getSnapshot(final String deviceId);
}
