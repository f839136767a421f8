// Stand-in for the colour-picker library's ColorPickerView (also named colorwheel.ColorWheelView): a colour wheel; a touch picks the colour under the finger.
package colorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import colorpicker.ColorSelectionListener;
import compat.ColorRenderer;

/** Hue goes round the wheel (red at 3 o'clock, clockwise), saturation out from the white centre. */
public class PickerView extends View {
    public final List<ColorSelectionListener> colorChangedListeners = new ArrayList<>();
    /**
     * Both names share one list, so every listener hears each touch event, down, move and up
     * alike, where the library tells changed-listeners while moving and selected-listeners only on
     * release.
     */
    public final List<ColorSelectionListener> colorSelectedListeners = colorChangedListeners;
    public int selectedColor = Color.WHITE;
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorRenderer renderer;
    private int density;
    private float markX = -1;
    private float markY;

    public PickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4f);
    }

    /**
     * The renderer and density are stored but never used: the wheel is always this view's own
     * gradient.
     */
    public void setRenderer(ColorRenderer renderer) {
        this.renderer = renderer;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f;
        float cy = h / 2f;
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1f, 1f});
        }
        Shader sweep = new SweepGradient(cx, cy, hues, null);
        Shader white = new RadialGradient(cx, cy, Math.max(radius(), 1f), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), wheelPaint);
        if (markX >= 0) {
            markPaint.setColor(Color.BLACK);
            canvas.drawCircle(markX, markY, 16f, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / Math.max(radius(), 1f));
        // Brightness is fixed at 1, with no lightness or alpha as the library keeps.
        selectedColor = Color.HSVToColor(new float[]{hue, saturation, 1f});
        markX = event.getX();
        markY = event.getY();
        invalidate();
        for (ColorSelectionListener listener : colorChangedListeners) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
