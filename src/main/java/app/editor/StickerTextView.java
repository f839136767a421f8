/*
 * A draggable text sticker whose content is a lazily created StickerEditText. getMainView builds
 * it on the first call with black, centered, 80 sp text, a white shadow of radius 10 and at most
 * 10 lines, then returns the same view afterwards. Most setters and getters check for a null text
 * view and either do nothing or return a default until it exists. Shadow color and width are
 * cached in fields so they can be read back. toggleUnderline also recolors the underline button of
 * whichever screen AppState.currentHost is.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;

public final class StickerTextView extends DraggableViewGroup {
    /**
     * Set only through setShadow; the white shadow from getMainView does not update it, so it
     * reads 0 until setShadow runs.
     */
    public int shadowColor;
    public int shadowWidth;
    public StickerEditText textView;
    /**
     * Last value passed to setTextSize, truncated to int (40.7 becomes 40), recorded even while
     * textView is still null.
     */
    public int textSize;

    public StickerTextView(Context context) {
        super(context);
        System.out.println("##### Constructor of StickerTextView");
    }

    /**
     * Unlike most members, applyTypeface and setFont do not check textView, so getMainView must
     * have run first.
     */
    public final void applyTypeface(Typeface typeface, int i) {
        this.textView.setTypeface(typeface, i);
    }

    public final void setShadow(int color, int width) {
        if (this.textView != null) {
            this.shadowColor = color;
            this.shadowWidth = width;
            this.textView.setShadowLayer((float) width, 0.0f, 0.0f, color);
        }
    }

    public final void toggleUnderline() {
        ImageView imageButton;
        int color;
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            // Only the underline flag is switched, the others are kept
            if ((stickerEditText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0) {
                this.textView.setPaintFlags(stickerEditText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                // The button belongs to MainActivity when it is the current host, and to
                // InvitationActivity otherwise.
                imageButton = AppState.currentHost instanceof MainActivity ? MainActivity.underlineButton : InvitationActivity.underlineButton;
                color = Color.BLACK;
            } else {
                this.textView.setPaintFlags(stickerEditText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                imageButton = AppState.currentHost instanceof MainActivity ? MainActivity.underlineButton : InvitationActivity.underlineButton;
                // Turning the underline on tints the button with selected_color; turning it off
                // resets the tint to black.
                color = getResources().getColor(R.color.selected_color);
            }
            imageButton.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public StickerTextView getCurrentTextView() {
        return this;
    }

    public Typeface getFontType() {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            return stickerEditText.getTypeface();
        }
        return null;
    }

    /**
     * Returns false before getMainView has created the view.
     */
    public boolean isBold() {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            return stickerEditText.getTypeface().isBold();
        }
        return false;
    }

    @Override
    public View getMainView() {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            return stickerEditText;
        }
        StickerEditText stickerEditText2 = new StickerEditText(getContext());
        this.textView = stickerEditText2;
        stickerEditText2.setTextColor(Color.BLACK);
        this.textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // 80 sp is the view's own starting size; the textSize field stays 0 until setTextSize is
        // called.
        this.textView.setTextSize(80.0f);
        this.textView.setShadowLayer(10.0f, 0.0f, 0.0f, Color.WHITE);
        this.textView.setMaxLines(10);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.textView.setLayoutParams(layoutParams);
        return this.textView;
    }

    public int getShadowColor() {
        if (this.textView != null) {
            return this.shadowColor;
        }
        return 0;
    }

    public int getShadowWidth() {
        if (this.textView != null) {
            return this.shadowWidth;
        }
        return 0;
    }

    public String getText() {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            return stickerEditText.getText().toString();
        }
        return null;
    }

    public float getTextSizePx() {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            return stickerEditText.getTextSize();
        }
        return 0.0f;
    }

    /**
     * Unlike getTextSizePx, which returns pixels read from the view, this returns the recorded
     * size, which is 0 before any setTextSize call.
     */
    public int getTextSize() {
        return this.textSize;
    }

    public void setFont(Typeface typeface) {
        this.textView.setTypeface(typeface);
    }

    public void setShadowWidth(int i) {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            this.shadowWidth = i;
            // Reuses the cached shadowColor, so only the radius changes.
            stickerEditText.setShadowLayer((float) i, 0.0f, 0.0f, this.shadowColor);
        }
    }

    public void setText(String str) {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            stickerEditText.setText(str);
        }
    }

    public void setTextColor(int i) {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            stickerEditText.setTextColor(i);
        }
    }

    public void setTextSize(float f) {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            stickerEditText.setTextSize(f);
        }
        this.textSize = (int) f;
    }

    public void setTextGravity(int i) {
        StickerEditText stickerEditText = this.textView;
        if (stickerEditText != null) {
            stickerEditText.setGravity(i);
        }
    }
}
