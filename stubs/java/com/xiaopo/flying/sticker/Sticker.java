// Stands in for StickerView's Sticker: one item on a StickerView, placed by its matrix, flipped or not.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    /**
     * Only a horizontal flip is kept, whereas the library's Sticker also flips vertically.
     */
    boolean flipped;

    /** The drawable the sticker shows. */
    public abstract Drawable getDrawable();

    /** Sets the sticker's alpha, 0 to 255. */
    public void setAlpha(int alpha) {
        getDrawable().setAlpha(alpha);
    }

    int width() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth();
    }

    int height() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight();
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) canvas.scale(-1, 1, width() / 2f, height() / 2f);
        drawLocal(canvas);
        canvas.restore();
    }

    /** Draws in the sticker's own coordinates, 0..width by 0..height. */
    void drawLocal(Canvas canvas) {
        if (getDrawable() == null) return;
        getDrawable().setBounds(0, 0, width(), height());
        getDrawable().draw(canvas);
    }
}
