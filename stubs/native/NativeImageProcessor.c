/* Stands in for the photo filters library's native NativeImageProcessor: brightness, contrast and saturation
   worked out pixel by pixel, in place, on an int[] of ARGB pixels; alpha is kept, each colour clamped to 0..255. */
#include <jni.h>

enum { BRIGHTNESS, CONTRAST, SATURATION };

static int clamp(float v) {
    return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + .5f);
}

static void apply(JNIEnv *env, jintArray pixels, int kind, float v) {
    jsize n = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    if (p == NULL) return;
    for (jsize i = 0; i < n; i++) {
        unsigned int c = (unsigned int) p[i];
        float ch[3] = { (c >> 16) & 255, (c >> 8) & 255, c & 255 };
        float grey = .299f * ch[0] + .587f * ch[1] + .114f * ch[2];
        unsigned int out = c & 0xff000000u;
        for (int k = 0; k < 3; k++) {
            float x = kind == BRIGHTNESS ? ch[k] + v          /* add v */
                    : kind == CONTRAST ? (ch[k] - 128) * v + 128 /* scale about middle grey */
                    : grey + (ch[k] - grey) * v;              /* blend with the pixel's grey */
            out |= (unsigned int) clamp(x) << (16 - 8 * k);
        }
        p[i] = (jint) out;
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_brightness(
        JNIEnv *env, jclass cls, jintArray pixels, jint value) {
    apply(env, pixels, BRIGHTNESS, (float) value);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_contrast(
        JNIEnv *env, jclass cls, jintArray pixels, jfloat factor) {
    apply(env, pixels, CONTRAST, factor);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_saturation(
        JNIEnv *env, jclass cls, jintArray pixels, jfloat factor) {
    apply(env, pixels, SATURATION, factor);
}
