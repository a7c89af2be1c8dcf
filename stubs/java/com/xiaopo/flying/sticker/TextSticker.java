// Stands in for StickerView's TextSticker: text laid out over a background drawable, sized to fit it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable background;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    /**
     * Nothing is set here, so until setDrawable the sticker has no background and no size, whereas
     * the library's constructor gives it a transparent default background.
     */
    public TextSticker(Context context) {
    }

    @Override
    public Drawable getDrawable() {
        return background;
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        paint.setAlpha(alpha);
    }

    public void setDrawable(Drawable drawable) {
        background = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        if (layout != null) resizeText();
    }

    /** Lays the text out at the largest size that fits the background. */
    @SuppressWarnings("deprecation")
    public void resizeText() {
        if (background == null || text == null) return;
        float size = height();
        do {
            paint.setTextSize(size);
            layout = new StaticLayout(text, paint, width(), alignment, 1f, 0f, false);
            size *= 0.9f;
        } while (size > 4 && layout.getHeight() > height());
    }

    @Override
    void drawLocal(Canvas canvas) {
        super.drawLocal(canvas);
        if (layout == null) return;
        canvas.translate(0, (height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }
}
