// Stands in for the photo filters library's NativeImageProcessor: the native pixel work (stubs/native), in place on
// ARGB pixels. TattooEditorActivity loads the library.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {
    /**
     * The library's natives also take width and height and return an array.
     */
    public static native void brightness(int[] pixels, int value);

    public static native void contrast(int[] pixels, float factor);

    public static native void saturation(int[] pixels, float factor);
}
