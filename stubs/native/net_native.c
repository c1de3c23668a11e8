/*
 * Stand-in, not the real library: libnet-native for com.valsavo.libnetjv.Libnetjv. Every native
 * method of Libnetjv forwards to the static Java method of the same name in
 * com.valsavo.standin.netnative.NetNativeStandIn (instance methods pass the Libnetjv object first),
 * where all the logic is. Nothing is cached: the class is looked up on each call through the class
 * loader of Libnetjv (JNI FindClass from a native method), so no state outlives a call here.
 * Built by build/android.groovy: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux.
 */
#include <jni.h>
#include <stdarg.h>

#define STANDIN "com/valsavo/standin/netnative/NetNativeStandIn"
#define LINK "Lcom/valsavo/libnetjv/Libnetjv;"
#define STR "Ljava/lang/String;"

/* Finds the static method; on failure a Java exception is pending and NULL comes back. */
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

/* static natives */

JNIEXPORT jstring JNICALL Java_com_valsavo_libnetjv_Libnetjv_decodeQrNative_1(JNIEnv *env, jclass c, jstring qr) {
    return (jstring) call_object(env, "decodeQrNative_", "(" STR ")" STR, qr);
}

JNIEXPORT jobjectArray JNICALL Java_com_valsavo_libnetjv_Libnetjv_getProjectsListNative_1(JNIEnv *env, jclass c, jstring path) {
    return (jobjectArray) call_object(env, "getProjectsListNative_", "(" STR ")[" STR, path);
}

JNIEXPORT jstring JNICALL Java_com_valsavo_libnetjv_Libnetjv_getRecentControllerNative_1(JNIEnv *env, jclass c, jstring path) {
    return (jstring) call_object(env, "getRecentControllerNative_", "(" STR ")" STR, path);
}

/* instance natives */

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_createNative_1(JNIEnv *env, jobject self,
        jstring a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6, jboolean b7,
        jstring a8, jstring a9, jstring a10, jboolean b11, jboolean b12, jstring a13) {
    call_void(env, "createNative_", "(" LINK STR STR STR STR STR STR "Z" STR STR STR "ZZ" STR ")V",
              self, a1, a2, a3, a4, a5, a6, b7, a8, a9, a10, b11, b12, a13);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_destroyNative_1(JNIEnv *env, jobject self) {
    call_void(env, "destroyNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_connectToNative_1(JNIEnv *env, jobject self, jstring id) {
    call_void(env, "connectToNative_", "(" LINK STR ")V", self, id);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_disconnectNative_1(JNIEnv *env, jobject self) {
    call_void(env, "disconnectNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_refreshNative_1(JNIEnv *env, jobject self) {
    call_void(env, "refreshNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_processEventsNative_1(JNIEnv *env, jobject self) {
    call_void(env, "processEventsNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_focusNative_1(JNIEnv *env, jobject self, jboolean focused) {
    call_void(env, "focusNative_", "(" LINK "Z)V", self, focused);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_showKnownControllersNative_1(JNIEnv *env, jobject self) {
    call_void(env, "showKnownControllersNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_showUnknownControllersNative_1(JNIEnv *env, jobject self) {
    call_void(env, "showUnknownControllersNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_showAllControllersNative_1(JNIEnv *env, jobject self) {
    call_void(env, "showAllControllersNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_cancelShowListNative_1(JNIEnv *env, jobject self) {
    call_void(env, "cancelShowListNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_cancelFindControllerNative_1(JNIEnv *env, jobject self) {
    call_void(env, "cancelFindControllerNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_sendProjectNative_1(JNIEnv *env, jobject self, jstring project) {
    call_void(env, "sendProjectNative_", "(" LINK STR ")V", self, project);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_synchonizeProjects_1(JNIEnv *env, jobject self, jobjectArray projects) {
    call_void(env, "synchonizeProjects_", "(" LINK "[Lcom/valsavo/libnetjv/wrapers/AccountProjectInfo;)V", self, projects);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_sendPasswordNative_1(JNIEnv *env, jobject self, jstring pin) {
    call_void(env, "sendPasswordNative_", "(" LINK STR ")V", self, pin);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_sendCommandNative_1(JNIEnv *env, jobject self, jbyteArray command) {
    call_void(env, "sendCommandNative_", "(" LINK "[B)V", self, command);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_removeControllerNative_1(JNIEnv *env, jobject self, jstring jid) {
    call_void(env, "removeControllerNative_", "(" LINK STR ")V", self, jid);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_removeAllControllersNative_1(JNIEnv *env, jobject self) {
    call_void(env, "removeAllControllersNative_", "(" LINK ")V", self);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_renameControllerNative_1(JNIEnv *env, jobject self, jstring jid, jstring alias) {
    call_void(env, "renameControllerNative_", "(" LINK STR STR ")V", self, jid, alias);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_sendServerAuxiliaryNative_1(JNIEnv *env, jobject self, jbyteArray data) {
    call_void(env, "sendServerAuxiliaryNative_", "(" LINK "[B)V", self, data);
}

JNIEXPORT void JNICALL Java_com_valsavo_libnetjv_Libnetjv_sendPropertyNative_1(JNIEnv *env, jobject self, jstring category, jobject properties) {
    call_void(env, "sendPropertyNative_", "(" LINK STR "Lcom/valsavo/libnetjv/wrapers/propertyController/PropertyControllerList;)V",
              self, category, properties);
}
