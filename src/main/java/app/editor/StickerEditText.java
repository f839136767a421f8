package app.editor;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The text shown inside a text sticker; the text itself is edited in TextEditDialog. The size
 * given with setTextSize is the largest: the text is shown at the largest size up to it at which
 * every word stays whole on its line and all lines fit inside the view, at most its max lines.
 */
public class StickerEditText extends TextView {
    /** The last size given to setTextSize, in pixels; 0 until then. */
    private float maxSize;

    public StickerEditText(Context context) {
        super(context);
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (maxSize <= 0) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        float size = maxSize;
        if (width > 0 && height > 0 && !fits(size, width, height)) {
            int low = 1;
            int high = (int) size;
            while (low < high) {
                int mid = (low + high + 1) / 2;
                if (fits(mid, width, height)) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            size = low;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private boolean fits(float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        CharSequence text = getText();
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding()).build();
        return (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines()) && layout.getHeight() <= height;
    }
}
