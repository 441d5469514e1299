/*
 * Replacement for the native JNI library "swftoolsuser" (not served), written from its caller,
 * SWFToolsUser.convert: it turns the String[] into argv and runs the extractor of libswfextract.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

int swfextract_main(int argc, char **argv);

JNIEXPORT jint JNICALL Java_org_belvavan_swftoolsuser_SWFToolsUser_convert(JNIEnv *env, jobject self, jobjectArray args)
{
    jsize argc = (*env)->GetArrayLength(env, args), i;
    char **argv = calloc(argc + 1, sizeof(char *));
    jint result = 1;
    if (!argv)
        return result;
    for (i = 0; i < argc; i++) {
        jstring arg = (jstring)(*env)->GetObjectArrayElement(env, args, i);
        const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;
        argv[i] = strdup(text ? text : "");
        if (text)
            (*env)->ReleaseStringUTFChars(env, arg, text);
        (*env)->DeleteLocalRef(env, arg);
    }
    result = swfextract_main(argc, argv);
    for (i = 0; i < argc; i++)
        free(argv[i]);
    free(argv);
    return result;
}
