/*
 * Stand-in for the native jni-helper library, which can't be had here: it keeps the game dll
 * directory that would go to the engine's Mono runtime, and returns it.
 */
#include <jni.h>
#include <string.h>

static char s_GameDllDirPath[4096];

JNIEXPORT jstring JNICALL
Java_com_zenvorio_game_BaseGameActivity_SetGameDllDirPathJNI(JNIEnv *env, jobject thiz, jstring path)
{
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    strncpy(s_GameDllDirPath, chars, sizeof(s_GameDllDirPath) - 1);
    (*env)->ReleaseStringUTFChars(env, path, chars);
    return (*env)->NewStringUTF(env, s_GameDllDirPath);
}
