/*
 * Stand-in, not the real library: libNetCore for com.seldeto.api.NetCore (the iNewCam camera link).
 * Every native method of NetCore forwards to the static Java method of the same name in
 * com.valsavo.standin.netcore.NetCoreStandIn, where all the logic is. The class is looked up on
 * each call through the class loader of NetCore (JNI FindClass from a native method).
 * NetCore also loads libPPCS_API and libVscp first: build/android.groovy builds them from
 * netcore_deps.c, which holds nothing. Built by build/android.groovy like net_native.c.
 */
#include <jni.h>
#include <stdarg.h>

#define STANDIN "com/valsavo/standin/netcore/NetCoreStandIn"
#define STR "Ljava/lang/String;"
#define OBJ "Ljava/lang/Object;"

static jint call_int(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls = (*env)->FindClass(env, STANDIN);
    if (cls == NULL) return -1;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return -1;
    va_list args;
    va_start(args, sig);
    jint result = (*env)->CallStaticIntMethodV(env, cls, m, args);
    va_end(args);
    return result;
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_NMInit(JNIEnv *env, jclass c) {
    return call_int(env, "NMInit", "()I");
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_NMDeInit(JNIEnv *env, jclass c) {
    return call_int(env, "NMDeInit", "()I");
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_AirKissSendData(JNIEnv *env, jclass c, jstring ssid, jstring pwd, jstring uid) {
    return call_int(env, "AirKissSendData", "(" STR STR STR ")I", ssid, pwd, uid);
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_NMSearch(JNIEnv *env, jclass c, jobject param) {
    return call_int(env, "NMSearch", "(" OBJ ")I", param);
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_NMConnect(JNIEnv *env, jclass c, jstring uid, jobject param) {
    return call_int(env, "NMConnect", "(" STR OBJ ")I", uid, param);
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_NMTalkData(JNIEnv *env, jclass c, jint session, jint type, jbyteArray data, jint len) {
    return call_int(env, "NMTalkData", "(II[BI)I", session, type, data, len);
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_NMSendCmd(JNIEnv *env, jclass c, jint session, jint type, jstring body, jint len) {
    return call_int(env, "NMSendCmd", "(II" STR "I)I", session, type, body, len);
}

JNIEXPORT jint JNICALL Java_com_seldeto_api_NetCore_NMDisConnect(JNIEnv *env, jclass c, jint session) {
    return call_int(env, "NMDisConnect", "(I)I", session);
}
