/*
 * native-lib: the two URLs that jni/JniHelper asks for. Each is a setting, read from a Java
 * system property: howair.baseUrl (Retrofit's base URL) and howair.placesUrl (the places list).
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL Java_com_rentetra_howair_jni_JniHelper_airVisualApi(JNIEnv *env, jclass cls) {
    return setting(env, "howair.placesUrl");
}

JNIEXPORT jstring JNICALL Java_com_rentetra_howair_jni_JniHelper_baseURL(JNIEnv *env, jclass cls) {
    return setting(env, "howair.baseUrl");
}
