/*
 * Stand-in, not the real library: libjingle_peerconnection_so, WebRTC's media engine under the org.webrtc
 * classes of io.github.webrtc-sdk:android. Only the natives that the app reaches are here; each forwards to a
 * static Java method of com.valsavo.standin.webrtc.WebRtcStandIn, where all the logic is (handles in memory; no
 * media but the frames a test sends, no remote peer): the native's name without "native", or createPart for a part that holds nothing. The class is looked up on each call through the class
 * loader of the org.webrtc class (JNI FindClass from a native method); a PeerConnection's natives pass its handle first.
 * Built by build/android.groovy like net_native.c.
 */
#include <jni.h>
#include <stdarg.h>

#define STANDIN "com/valsavo/standin/webrtc/WebRtcStandIn"
#define STR "Ljava/lang/String;"

static jmethodID find(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, STANDIN);
    if (*cls == NULL) return NULL;
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

static void call_void(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = find(env, &cls, name, sig);
    if (m == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, m, args);
    va_end(args);
}

static jlong call_long(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = find(env, &cls, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    jlong result = (*env)->CallStaticLongMethodV(env, cls, m, args);
    va_end(args);
    return result;
}

static jobject call_object(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = find(env, &cls, name, sig);
    if (m == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, cls, m, args);
    va_end(args);
    return result;
}

static jboolean call_boolean(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = find(env, &cls, name, sig);
    if (m == NULL) return JNI_FALSE;
    va_list args;
    va_start(args, sig);
    jboolean result = (*env)->CallStaticBooleanMethodV(env, cls, m, args);
    va_end(args);
    return result;
}

/* The handle that a PeerConnection object holds (its field nativePeerConnection). */
static jlong peer(JNIEnv *env, jobject pc) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, pc), "nativePeerConnection", "J");
    return f == NULL ? 0 : (*env)->GetLongField(env, pc, f);
}

/* Parts that hold nothing here, a handle each: the factory (below) and the parts its builder makes first */

static jlong part(JNIEnv *env, const char *kind) {
    return call_long(env, "createPart", "(" STR ")J", (*env)->NewStringUTF(env, kind));
}

JNIEXPORT jlong JNICALL Java_org_webrtc_SoftwareVideoEncoderFactory_nativeCreateFactory(JNIEnv *env, jclass c) {
    return part(env, "software video encoder factory");
}

JNIEXPORT jlong JNICALL Java_org_webrtc_SoftwareVideoDecoderFactory_nativeCreateFactory(JNIEnv *env, jclass c) {
    return part(env, "software video decoder factory");
}

JNIEXPORT jlong JNICALL Java_org_webrtc_audio_JavaAudioDeviceModule_nativeCreateAudioDeviceModule(JNIEnv *env, jclass c,
        jobject context, jobject audioManager, jobject record, jobject track, jint inputRate, jint outputRate,
        jboolean stereoIn, jboolean stereoOut) {
    return part(env, "audio device module");
}

JNIEXPORT jlong JNICALL Java_org_webrtc_BuiltinAudioEncoderFactoryFactory_nativeCreateBuiltinAudioEncoderFactory(JNIEnv *env, jclass c) {
    return part(env, "audio encoder factory");
}

JNIEXPORT jlong JNICALL Java_org_webrtc_BuiltinAudioDecoderFactoryFactory_nativeCreateBuiltinAudioDecoderFactory(JNIEnv *env, jclass c) {
    return part(env, "audio decoder factory");
}

/* PeerConnectionFactory */

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeAndroidGlobals(JNIEnv *env, jclass c) {
    call_void(env, "initializeAndroidGlobals", "()V");
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeFieldTrials(JNIEnv *env, jclass c, jstring trials) {
    call_void(env, "initializeFieldTrials", "(" STR ")V", trials);
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeDeleteLoggable(JNIEnv *env, jclass c) {
    call_void(env, "deleteLoggable", "()V");
}

/* As the engine does, returns a new PeerConnectionFactory(handle). */
JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreatePeerConnectionFactory(JNIEnv *env, jclass c,
        jobject context, jobject options, jlong adm, jlong audioEncoders, jlong audioDecoders, jobject videoEncoders,
        jobject videoDecoders, jlong audioProcessing, jlong fec, jlong network, jlong predictor, jlong neteq) {
    jlong h = part(env, "peer connection factory");
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(J)V");
    return init == NULL ? NULL : (*env)->NewObject(env, c, init, h);
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreatePeerConnection(JNIEnv *env, jclass c,
        jlong factory, jobject config, jobject constraints, jlong observer, jobject verifier) {
    return call_long(env, "createPeerConnection", "(J)J", observer);
}

/* PeerConnection */

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnection_nativeCreatePeerConnectionObserver(JNIEnv *env, jclass c, jobject observer) {
    return call_long(env, "createPeerConnectionObserver", "(Lorg/webrtc/PeerConnection$Observer;)J", observer);
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeConnectionState(JNIEnv *env, jobject self) {
    return call_object(env, "connectionState", "(J)Lorg/webrtc/PeerConnection$PeerConnectionState;", peer(env, self));
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeClose(JNIEnv *env, jobject self) {
    call_void(env, "close", "(J)V", peer(env, self));
}

#define SDP "Lorg/webrtc/SdpObserver;Lorg/webrtc/SessionDescription;"

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeSetRemoteDescription(JNIEnv *env, jobject self, jobject observer, jobject sdp) {
    call_void(env, "setRemoteDescription", "(J" SDP ")V", peer(env, self), observer, sdp);
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeCreateAnswer(JNIEnv *env, jobject self, jobject observer, jobject constraints) {
    call_void(env, "createAnswer", "(JLorg/webrtc/SdpObserver;)V", peer(env, self), observer);
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeSetLocalDescription(JNIEnv *env, jobject self, jobject observer, jobject sdp) {
    call_void(env, "setLocalDescription", "(J" SDP ")V", peer(env, self), observer, sdp);
}

/* Remote tracks (the streams of the device's offer) and the app's video sinks */

JNIEXPORT jboolean JNICALL Java_org_webrtc_MediaStreamTrack_nativeSetEnabled(JNIEnv *env, jclass c, jlong track, jboolean enabled) {
    return call_boolean(env, "setEnabled", "(JZ)Z", track, enabled);
}

JNIEXPORT void JNICALL Java_org_webrtc_AudioTrack_nativeSetVolume(JNIEnv *env, jclass c, jlong track, jdouble volume) {
    call_void(env, "setVolume", "(JD)V", track, volume);
}

JNIEXPORT jlong JNICALL Java_org_webrtc_VideoTrack_nativeWrapSink(JNIEnv *env, jclass c, jobject sink) {
    return call_long(env, "wrapSink", "(Lorg/webrtc/VideoSink;)J", sink);
}

JNIEXPORT void JNICALL Java_org_webrtc_VideoTrack_nativeAddSink(JNIEnv *env, jclass c, jlong track, jlong sink) {
    call_void(env, "addSink", "(JJ)V", track, sink);
}

JNIEXPORT void JNICALL Java_org_webrtc_VideoTrack_nativeRemoveSink(JNIEnv *env, jclass c, jlong track, jlong sink) {
    call_void(env, "removeSink", "(JJ)V", track, sink);
}

JNIEXPORT void JNICALL Java_org_webrtc_VideoTrack_nativeFreeSink(JNIEnv *env, jclass c, jlong sink) {
    call_void(env, "freeSink", "(J)V", sink);
}

JNIEXPORT void JNICALL Java_org_webrtc_JniCommon_nativeReleaseRef(JNIEnv *env, jclass c, jlong handle) {
    call_void(env, "releaseRef", "(J)V", handle);
}
