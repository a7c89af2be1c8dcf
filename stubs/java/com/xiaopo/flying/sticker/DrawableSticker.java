// Stands in for StickerView's DrawableSticker: a sticker showing a drawable at its own size.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        // Its own state, so alpha and colour set on this sticker leave other copies of the art alone.
        this.drawable = drawable.mutate();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
