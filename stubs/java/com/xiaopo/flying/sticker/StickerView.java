// Stands in for StickerView: a layout whose children (the photo) draw under stickers that the user
// selects, drags, zooms, rotates, flips and deletes; the whole can be saved as an image file.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerDeleted(Sticker sticker);
        void onStickerDragFinished(Sticker sticker);
        void onStickerDoubleTapped(Sticker sticker);
        void onStickerZoomFinished(Sticker sticker);
        void onStickerClicked(Sticker sticker);
        void onStickerFlipped(Sticker sticker);
        void onStickerAdded(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * This stays empty until setIcons, while the library's constructor installs default delete,
     * zoom and flip icons.
     */
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker current, lastClicked;
    private BitmapStickerIcon activeIcon;
    private OnStickerOperationListener listener;
    private boolean constrained, locked, dragged, showControls = true;
    private float downX, downY;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Adds the sticker centred, scaled to half the view, and makes it current. */
    public void addSticker(Sticker sticker) {
        float w = sticker.width(), h = sticker.height();
        // Before layout, the width and height are 0, so the scale is 0 and the sticker is
        // invisible here, whereas the library posts the add until the view is laid out.
        float scale = Math.min(getWidth() / w, getHeight() / h) / 2;
        sticker.matrix.setTranslate((getWidth() - w) / 2, (getHeight() - h) / 2);
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    /** Removes every sticker. */
    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    void removeCurrent() {
        Sticker removed = current;
        if (removed == null) return;
        stickers.remove(removed);
        current = null;
        invalidate();
        if (listener != null) listener.onStickerDeleted(removed);
    }

    void flipCurrent() {
        if (current == null) return;
        current.flipped = !current.flipped;
        invalidate();
        if (listener != null) listener.onStickerFlipped(current);
    }

    /** Writes the view and its stickers, without border and icons, into the file as a JPEG. */
    public void save(File file) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The current sticker stays selected here, whereas the library's save clears the selection
        // before drawing.
        showControls = false;
        draw(new Canvas(bitmap));
        showControls = true;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException ex) {
            Log.e("StickerView", "could not save " + file, ex);
        }
    }

    /** Keeps stickers inside the view while they are dragged. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Locks the stickers against touch. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Zooms and rotates the current sticker about its centre so the touch-down point follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (current == null) return;
        float[] c = {current.width() / 2f, current.height() / 2f};
        downMatrix.mapPoints(c);
        float oldDist = (float) Math.hypot(downX - c[0], downY - c[1]);
        if (oldDist == 0) return;
        float scale = (float) Math.hypot(event.getX() - c[0], event.getY() - c[1]) / oldDist;
        double angle = Math.atan2(event.getY() - c[1], event.getX() - c[0]) - Math.atan2(downY - c[1], downX - c[0]);
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate((float) Math.toDegrees(angle), c[0], c[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (!showControls || current == null) return;
        float[] p = corners(current);
        Path border = new Path();
        border.moveTo(p[0], p[1]);
        border.lineTo(p[2], p[3]);
        border.lineTo(p[6], p[7]);
        border.lineTo(p[4], p[5]);
        border.close();
        canvas.drawPath(border, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int x = (int) p[2 * icon.gravity], y = (int) p[2 * icon.gravity + 1];
            int hw = icon.drawable.getIntrinsicWidth() / 2, hh = icon.drawable.getIntrinsicHeight() / 2;
            icon.drawable.setBounds(x - hw, y - hh, x + hw, y + hh);
            icon.drawable.draw(canvas);
        }
    }

    /** The sticker's corners on the view: left-top, right-top, left-bottom, right-bottom. */
    private static float[] corners(Sticker s) {
        float[] p = {0, 0, s.width(), 0, 0, s.height(), s.width(), s.height()};
        s.matrix.mapPoints(p);
        return p;
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null) return null;
        float[] p = corners(current);
        for (BitmapStickerIcon icon : icons) {
            float r = Math.max(icon.drawable.getIntrinsicWidth(), icon.drawable.getIntrinsicHeight());
            if (Math.hypot(x - p[2 * icon.gravity], y - p[2 * icon.gravity + 1]) <= r) return icon;
        }
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker s = stickers.get(i);
            Matrix inverse = new Matrix();
            s.matrix.invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= s.width() && p[1] <= s.height()) return s;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (iconAt(ev.getX(), ev.getY()) != null || stickerAt(ev.getX(), ev.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (locked) return false;
        float x = ev.getX(), y = ev.getY();
        // Only one finger is handled here, whereas the library also zooms and rotates the current
        // sticker with a two-finger pinch.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = iconAt(x, y);
                if (activeIcon == null) current = stickerAt(x, y);
                invalidate();
                if (current == null) return false;
                downX = x;
                downY = y;
                downMatrix.set(current.matrix);
                dragged = false;
                if (activeIcon != null && activeIcon.event != null) activeIcon.event.onActionDown(this, ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    if (activeIcon.event != null) activeIcon.event.onActionMove(this, ev);
                } else if (current != null) {
                    // Any move event counts as a drag here, with no touch-slop allowance as the
                    // library has, so a slightly shaky tap reports a finished drag rather than a
                    // click or double tap.
                    dragged = true;
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) keepInside(current);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null) {
                    if (activeIcon.event != null) activeIcon.event.onActionUp(this, ev);
                    activeIcon = null;
                } else if (current != null && listener != null) {
                    if (dragged) {
                        listener.onStickerDragFinished(current);
                    } else {
                        listener.onStickerClicked(current);
                        if (lastClicked == current && ev.getEventTime() - lastClickTime < 300) listener.onStickerDoubleTapped(current);
                    }
                }
                lastClicked = dragged ? null : current;
                lastClickTime = ev.getEventTime();
                return true;
        }
        return true;
    }

    private void keepInside(Sticker s) {
        RectF r = new RectF(0, 0, s.width(), s.height());
        s.matrix.mapRect(r);
        float dx = r.left < 0 ? -r.left : r.right > getWidth() ? getWidth() - r.right : 0;
        float dy = r.top < 0 ? -r.top : r.bottom > getHeight() ? getHeight() - r.bottom : 0;
        s.matrix.postTranslate(dx, dy);
    }
}
