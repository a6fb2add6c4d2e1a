/*
 * Stand-in for the native library app_core, the product's hidden code, which cannot be had here.
 * Recommend picking does real work (distinct random indices); the VIP and free checks refuse;
 * the token is the user_token that HawkUser.saveUser stored (read back through JNI from Hawk),
 * null without one, and checkLogin is true only while one is stored; mark and the hidden
 * strings of Utils give null.
 */
#include <jni.h>
#include <stdlib.h>
#include <time.h>

static jintArray pick(JNIEnv *env, jint total, jint count) {
    if (total < 0) total = 0;
    if (count < 0) count = 0;
    if (count > total) count = total;
    jint *all = malloc(sizeof(jint) * (total > 0 ? total : 1));
    for (jint i = 0; i < total; i++) all[i] = i;
    static int seeded = 0;
    if (!seeded) { srand((unsigned) time(NULL)); seeded = 1; }
    for (jint i = 0; i < count; i++) { /* partial Fisher-Yates: the first count are distinct */
        jint j = i + rand() % (total - i);
        jint t = all[i]; all[i] = all[j]; all[j] = t;
    }
    jintArray result = (*env)->NewIntArray(env, count);
    (*env)->SetIntArrayRegion(env, result, 0, count, all);
    free(all);
    return result;
}

JNIEXPORT jintArray JNICALL Java_com_valraria_android_tv_ui_fragment_HomeFragment3_nativeSelectRecommendIndices(JNIEnv *env, jobject self, jint total, jint count) {
    return pick(env, total, count);
}

JNIEXPORT jintArray JNICALL Java_com_valraria_android_tv_ui_fragment_HomeFragment4_nativeSelectRecommendIndices(JNIEnv *env, jobject self, jint total, jint count) {
    return pick(env, total, count);
}

/* Hawk.get("user_token", null): a stored non-empty string, else NULL */
static jstring stored_token(JNIEnv *env) {
    jclass hawk = (*env)->FindClass(env, "com/orhanobut/hawk/Hawk");
    if (hawk == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jmethodID get = (*env)->GetStaticMethodID(env, hawk, "get", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;");
    if (get == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jobject value = (*env)->CallStaticObjectMethod(env, hawk, get, (*env)->NewStringUTF(env, "user_token"), NULL);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return NULL; }
    jclass string = (*env)->FindClass(env, "java/lang/String");
    if (value == NULL || !(*env)->IsInstanceOf(env, value, string) || (*env)->GetStringLength(env, value) == 0) return NULL;
    return (jstring) value;
}

JNIEXPORT jboolean JNICALL Java_com_valraria_android_tv_lvdou_HawkUser_nativeCheckFree(JNIEnv *env, jclass cls, jobject context, jint level) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_valraria_android_tv_lvdou_HawkUser_nativeIsVip(JNIEnv *env, jclass cls, jobject context) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_valraria_android_tv_lvdou_HawkUser_nativeIsForeverVip(JNIEnv *env, jclass cls, jobject context) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_valraria_android_tv_lvdou_HawkUser_nativeCheckLogin(JNIEnv *env, jclass cls) {
    return stored_token(env) != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_valraria_android_tv_lvdou_HawkUser_nativeToken(JNIEnv *env, jclass cls) {
    return stored_token(env);
}

JNIEXPORT jstring JNICALL Java_com_valraria_android_tv_lvdou_HawkUser_nativeMark(JNIEnv *env, jclass cls) {
    return NULL;
}

/* the hidden strings of Utils: null here */
JNIEXPORT jstring JNICALL Java_com_valraria_android_tv_lvdou_Utils_getWeatherApiKeyNative(JNIEnv *env, jclass cls) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_valraria_android_tv_lvdou_Utils_getWeatherApiNowNative(JNIEnv *env, jclass cls) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_valraria_android_tv_lvdou_Utils_getWeatherApi3dNative(JNIEnv *env, jclass cls) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_valraria_android_tv_lvdou_Utils_getWeatherApiLookupNative(JNIEnv *env, jclass cls) { return NULL; }
