/* Stand-in for the native game library libjewelsfrenzy (the game built on cocos2d-x), which is not
   rebuilt: each JNI entry point the activity calls logs its own name through android.util.Log. */
#include <jni.h>

static jint logCall(JNIEnv *env, const char *name) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    return (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "jewelsfrenzy"),
                                       (*env)->NewStringUTF(env, name));
}

#define ENTRY(name) \
    JNIEXPORT jint JNICALL Java_com_bralarel_jewelsfrenzy_JewelsFrenzy_##name(JNIEnv *env, jobject self) { \
        return logCall(env, #name); \
    }

ENTRY(NativeonAdLoaded)
ENTRY(NativeononAdFailedToLoad)
ENTRY(NativeMusicResume)
ENTRY(NativeGameResume)
ENTRY(NativeMusicPause)
ENTRY(NativeGamePause)
ENTRY(NativeGameExit)
ENTRY(NativeSoundMuteOff)
ENTRY(NativeSoundMuteOn)
