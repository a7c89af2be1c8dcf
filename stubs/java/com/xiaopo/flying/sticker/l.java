// Stands in for StickerView's zoom icon event: dragging it zooms and rotates the current sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class l implements StickerIconEvent {
    @Override
    public void x(StickerView stickerView, MotionEvent event) {
        stickerView.G(event);
    }

    @Override
    public void j(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().d(stickerView.getCurrentSticker());
        }
    }
}
