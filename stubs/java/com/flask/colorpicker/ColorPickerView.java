// Stand-in for the colour picker's ColorPickerView (com.flask.colorpicker): a wheel of colour dots,
// hue around, saturation out from the centre, in a set number of steps; a touch selects the dot under
// the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /** Wheel types; FLOWER, the only one used, is this wheel of dots. */
    public enum WHEEL_TYPE { FLOWER }

    /** Told of each colour selected on the wheel. */
    public interface Listener {
        void onSelected(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selected = Color.WHITE;
    private Listener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int color) {
        selected = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    private float dotRadius() {
        return Math.min(getWidth(), getHeight()) / 2f / density / 2;
    }

    private float wheelRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - dotRadius();
    }

    /** Ring i has 6i dots (the centre one dot) at saturation i/(density-1). */
    private static int dots(int ring) {
        return Math.max(1, 6 * ring);
    }

    private int colorOf(int ring, int dot) {
        return Color.HSVToColor(new float[] {360f * dot / dots(ring), ring / (density - 1f), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, step = wheelRadius() / (density - 1);
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            for (int dot = 0; dot < dots(ring); dot++) {
                double angle = 2 * Math.PI * dot / dots(ring);
                paint.setColor(colorOf(ring, dot));
                canvas.drawCircle(cx + (float) (Math.cos(angle) * ring * step),
                        cy - (float) (Math.sin(angle) * ring * step), dotRadius(), paint);
            }
        }
        // A ring around the selected colour's place on the wheel.
        float[] hsv = new float[3];
        Color.colorToHSV(selected, hsv);
        double angle = Math.toRadians(hsv[0]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (Math.cos(angle) * hsv[1] * wheelRadius()),
                cy - (float) (Math.sin(angle) * hsv[1] * wheelRadius()), dotRadius() * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / wheelRadius() * (density - 1)));
        double turn = (Math.atan2(dy, dx) / (2 * Math.PI) + 1) % 1;
        int dot = (int) Math.round(turn * dots(ring)) % dots(ring);
        setSelected(colorOf(ring, dot));
        if (listener != null) {
            listener.onSelected(selected);
        }
        return true;
    }
}
