/*
 * Decodes in two passes over two separate streams from the content resolver. The first pass reads
 * only the image bounds; the second decodes the pixels with a sample size worked out from those
 * bounds.
 */
package com.melberio.tattooeditor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.editor.gallery.ThumbnailGalleryAdapter;

import java.io.FileNotFoundException;

/**
 * Decodes the image at a content: or file: uri, sampled down by the largest power of two that keeps both sides at
 * least the given size.
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(Context context, Uri uri, int size) throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth and
        // outHeight. That stream is used up, so the pixel pass opens the uri again.
        BitmapFactory.decodeStream(resolver.openInputStream(uri), null, options);
        // For a 1600 by 1200 image and size 200 the sample is 4, giving 400 by 300, as
        // SampledDecodeTest expects.
        options.inSampleSize = new ThumbnailGalleryAdapter(context).calculateInSampleSize(options, size, size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(resolver.openInputStream(uri), null, options);
    }
}
