/* Stand-in for the native library librtkspeed that vs.init loads: nativeinit does nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_sp_vs_vs_nativeinit(JNIEnv *env, jclass clazz, jobject context) {
}
