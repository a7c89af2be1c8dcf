// Stands in for StickerView's Sticker: one item on a StickerView, placed by its matrix, flipped or not.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    boolean flipped;

    /** The drawable the sticker shows. */
    public abstract Drawable f();

    /** Sets the sticker's alpha, 0 to 255. */
    public void s(int alpha) {
        f().setAlpha(alpha);
    }

    int width() {
        return f() == null ? 0 : f().getIntrinsicWidth();
    }

    int height() {
        return f() == null ? 0 : f().getIntrinsicHeight();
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
        if (f() == null) return;
        f().setBounds(0, 0, width(), height());
        f().draw(canvas);
    }
}
