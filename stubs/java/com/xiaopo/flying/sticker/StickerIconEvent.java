// Stands in for StickerView's StickerIconEvent: what a touch on a sticker's icon does.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    /** Touch down on the icon. */
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    /** Finger moves after a down on the icon. */
    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    /** Finger lifted after a down on the icon. */
    void onActionUp(StickerView stickerView, MotionEvent event);
}
