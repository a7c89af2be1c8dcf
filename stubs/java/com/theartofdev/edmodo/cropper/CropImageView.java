// Stand-in for the image cropper's CropImageView (com.theartofdev.edmodo.cropper): shows the image to
// crop, the crop frame covering all of it, with grid lines when asked; and the crop result.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

public class CropImageView extends View {

    /**
     * The cropper library also has ON_TOUCH, its default, which shows the grid only while the
     * frame is touched; this enum lacks it.
     */
    public enum Guidelines { OFF, ON }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;

    public CropImageView(Context context) {
        super(context);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The image fitted and centred; the crop frame is the whole image.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, frame, null);
        canvas.drawRect(frame, linePaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + w * i / 3, y = frame.top + h * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, linePaint);
                canvas.drawLine(frame.left, y, frame.right, y, linePaint);
            }
        }
    }

    /** What the crop screen returned: the cropped image's uri and sample size, or the error. */
    public static class CropResult {
        private final Uri uri;
        private final int sampleSize;
        private final Exception error;

        CropResult(Uri uri, int sampleSize, Exception error) {
            this.uri = uri;
            this.sampleSize = sampleSize;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public int getSampleSize() {
            return sampleSize;
        }

        public Exception getError() {
            return error;
        }
    }
}
