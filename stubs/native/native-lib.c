/* Stand-in for the app's native library (libnative-lib), which the sources don't hold.
   It returns a privacy-page address on this machine, never the maker's. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_photo_music_video_mirrorphotoeffect_drippingphotoeffect_callerid_ActivitySplash_stringFromJNIPrivacy(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "http://localhost/privacy");
}
