/*
 * Binds Java to the native library net-native for a controller link and leaves every event
 * callback abstract for a subclass to implement. recreateControllerLink creates the native
 * instance and can first release the previous one. sendPayload encodes a Thrift payload and passes
 * the bytes to sendCommandNative_. finalize releases the native side when the object is collected.
 * The static natives decode QR text and look up projects or the recent controller without needing
 * an instance.
 */
package com.valsavo.libnetjv;

import com.valsavo.libnetjv.common.ThriftSerialize;
import com.valsavo.libnetjv.interfaces.IControllerLinkBack;
import com.valsavo.libnetjv.wrapers.AccountProjectInfo;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import valsavo.proto.imc.client_payload;

public abstract class Libnetjv implements IControllerLinkBack {

    static {
        // The library loads once, when the class is initialized, so it is present before any
        // native method runs; if it cannot be found, the class fails to initialize.
        System.loadLibrary("net-native");
    }

    /**
     * Java code only ever sets this to zero in destroy, so any other value can only come from the
     * native side.
     */
    private long pointer;
    public boolean destroyed = false;

    /**
     * Calls destroyNative_ before zeroing pointer, so the native teardown can still see the
     * current value.
     */
    private void destroy() {
        destroyNative_();
        pointer = 0;
    }

    /**
     * The garbage collector calls this before reclaiming the object, so the native instance is
     * released even if recreateControllerLink was never told to destroy it.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    protected void recreateControllerLink(String server, String serverPort, String login,
                                          String password, String fingerprint, String email,
                                          boolean serverUseSSL, String testSite,
                                          String serverHttpPort, String serverHttpsPort,
                                          boolean syncAllNext, boolean launchSaved, String jid,
                                          boolean destroyLastOne) {
        // When destroyLastOne is false, the previous native instance is not released before
        // createNative_ makes a new one.
        if (destroyLastOne) {
            destroy();
        }
        // A null fingerprint is passed as an empty string, while the other strings, including any
        // nulls, are passed on unchanged.
        createNative_(server, serverPort, login, password, fingerprint == null ? "" : fingerprint,
                email, serverUseSSL, testSite, serverHttpPort, serverHttpsPort, syncAllNext,
                launchSaved, jid);
    }

    public void sendPayload(client_payload payload) {
        // The bytes are a 4-byte length frame followed by the Thrift binary fields, the same
        // layout ThriftSerialize.deserialize reads back.
        byte[] serialized = ThriftSerialize.serialize(payload);
        sendCommandNative_(serialized);
    }

    /**
     * Static natives use neither pointer nor an instance; they work only on the string they are
     * given.
     */
    public static native String decodeQrNative_(String qrstring);

    public static native String[] getProjectsListNative_(String ipsv);

    public static native String getRecentControllerNative_(String ipsv);

    private native void createNative_(String server, String serverPort, String login,
                                      String password, String fingerprint, String email,
                                      boolean serverUseSSL, String testSite,
                                      String serverHttpPort, String serverHttpsPort,
                                      boolean syncAllNext, boolean launchSaved, String jid);

    private native void destroyNative_();

    public native void connectToNative_(String id);

    public native void disconnectNative_();

    public native void refreshNative_();

    public native void processEventsNative_();

    public native void focusNative_(boolean focused);

    public native void showKnownControllersNative_();

    public native void showUnknownControllersNative_();

    public native void showAllControllersNative_();

    public native void cancelShowListNative_();

    public native void cancelFindControllerNative_();

    public native void sendProjectNative_(String project);

    protected native void synchonizeProjects_(AccountProjectInfo[] projects);

    public native void sendPasswordNative_(String order);

    public native void sendCommandNative_(byte[] command);

    public native void removeControllerNative_(String jid);

    public native void removeAllControllersNative_();

    public native void renameControllerNative_(String jid, String alias);

    public native void sendServerAuxiliaryNative_(byte[] auxiliary);

    public native void sendPropertyNative_(String category, PropertyControllerList properties);

    /**
     * Every callback is abstract, so only a concrete subclass can be instantiated, and it must
     * supply handling for each event.
     */
    @Override
    public abstract void onPasswordRequest();

    @Override
    public abstract void onFindController();

    @Override
    public abstract void onReady(String jid);

    @Override
    public abstract void onServerConnectionStatus(ServerConnectionStatus status);

    @Override
    public abstract void onControllerConnectionStatus(ControllerAvailability status, String jid);

    @Override
    public abstract void onConnectingToController(final ControllerInfo info,
                                                  final String _localBindingIP);

    @Override
    public abstract void onKnownControllers(KnownControllerList list);

    @Override
    public abstract void onUnknownControllers(UnknownControllerList list);

    @Override
    public abstract void onAllControllers(KnownControllerList knownControllerList, UnknownControllerList unknownControllerList);

    @Override
    public abstract void onModuleCommandNative(byte[] command);

    /**
     * Unlike the other callbacks, this one is not part of IControllerLinkBack and is protected
     * rather than public.
     */
    protected abstract void onServerAuxiliary(byte[] auxiliaryData);

    @Override
    public abstract void onProjectUpdating();

    @Override
    public abstract void onPropertiesReceived(String category, PropertyControllerList properties);
}
