/*
 * Declares one operation that requests a snapshot for a given uid string and returns nothing.
 */
package com.valsavo.client.modules.cameras.snapshotManager.interfaces;

public interface SnapshotManagerImpl {

    void getSnapshot(String uid);

}
