/*
 * Stand-in, not the real library: libbaresip_shared for com.valsavo.android.voip.baresip.SipService.
 * Its two native methods forward to the static Java methods of the same name in
 * com.valsavo.android.voip.baresip.Api (the baresip stand-in, where all the logic is); baresipStart
 * passes the SipService first, as the native side keeps it for its events.
 * Built by build/android.groovy next to libnet-native: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux.
 */
#include <jni.h>

#define API "com/valsavo/android/voip/baresip/Api"

JNIEXPORT void JNICALL Java_com_valsavo_android_voip_baresip_SipService_baresipStart(JNIEnv *env, jobject self,
        jstring path, jstring addrs, jint level) {
    jclass cls = (*env)->FindClass(env, API);
    if (cls == NULL) return;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "baresipStart",
            "(Lcom/valsavo/android/voip/baresip/SipService;Ljava/lang/String;Ljava/lang/String;I)V");
    if (m == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, m, self, path, addrs, level);
}

JNIEXPORT void JNICALL Java_com_valsavo_android_voip_baresip_SipService_baresipStop(JNIEnv *env, jobject self, jboolean force) {
    jclass cls = (*env)->FindClass(env, API);
    if (cls == NULL) return;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "baresipStop", "(Z)V");
    if (m == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, m, force);
}
