/*
 * Builds a square sticker frame that stacks a main view from the subclass, a translucent border
 * and four 26dp corner icons, and wires their input. The constructor does all the setup: it
 * creates the children, sizes them with dpToPx, adds them in stacking order and attaches one
 * shared StickerTouchListener to the frame and to the rotate and scale icons. Delete and edit get
 * click listeners instead. Subclasses supply content through getMainView and getCurrentTextView,
 * and setControlItemsHidden shows or hides the whole control set at once.
 */
package app.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalladex.weddinginvitation.R;

public abstract class DraggableViewGroup extends FrameLayout {
    public static double pivotX;
    public static double pivotY;
    public static double pivotZ;
    public AdOverlayView borderView;
    public OperationListener operationListener;
    public final int minimumSize = 70;
    public ImageView scaleView;
    public ImageView deleteView;
    public ImageView editView;
    public ImageView rotateView;
    public float lastTouchX = -1.0f;
    public float lastTouchY = -1.0f;
    public float touchStartX = -1.0f;
    public float touchStartY = -1.0f;
    public long downTime;

    public DraggableViewGroup(Context context) {
        super(context);
        // Casting this to StickerTextView means only a StickerTextView subclass can be built; any
        // other subclass fails here with a ClassCastException.
        View.OnTouchListener stickerTouchListener = new StickerTouchListener((StickerTextView) this);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        this.borderView = new AdOverlayView((StickerTextView) this, context);
        this.scaleView = new ImageView(context);
        this.deleteView = new ImageView(context);
        this.editView = new ImageView(context);
        this.rotateView = new ImageView(context);
        this.scaleView.setImageResource(R.drawable.zoominout);
        this.deleteView.setImageResource(R.drawable.cancel);
        this.editView.setImageResource(R.drawable.edit);
        this.rotateView.setImageResource(R.drawable.rotation);
        setTag("DraggableViewGroup");
        this.borderView.setTag("iv_border");
        this.scaleView.setTag("iv_scale");
        this.deleteView.setTag("iv_delete");
        this.editView.setTag("iv_edit");
        this.rotateView.setTag("iv_rotate");
        this.borderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_back));
        this.borderView.setAlpha(0.3f);
        // This is half an icon's size. At 480 dpi dpToPx gives 69px, so the main view and border
        // are inset 34px on each side and each corner icon sits centred on a border corner.
        int layoutPaddingOffset = dpToPx(26.0f, getContext()) / 2;
        int stickerWidth = dpToPx(150.0f, getContext());
        LayoutParams stickerFrameParams = new LayoutParams(stickerWidth, stickerWidth);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(layoutPaddingOffset, layoutPaddingOffset, layoutPaddingOffset, layoutPaddingOffset);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(layoutPaddingOffset, layoutPaddingOffset, layoutPaddingOffset, layoutPaddingOffset);
        LayoutParams scaleParams = new LayoutParams(dpToPx(26.0f, getContext()), dpToPx(26.0f, getContext()));
        // Gravity 85 is BOTTOM|RIGHT; 53, 51 and 83 below are TOP|RIGHT, TOP|LEFT and BOTTOM|LEFT,
        // so each icon takes its own corner.
        scaleParams.gravity = 85;
        LayoutParams deleteParams = new LayoutParams(dpToPx(26.0f, getContext()), dpToPx(26.0f, getContext()));
        deleteParams.gravity = 53;
        LayoutParams editParams = new LayoutParams(dpToPx(26.0f, getContext()), dpToPx(26.0f, getContext()));
        editParams.gravity = 51;
        LayoutParams rotateParams = new LayoutParams(dpToPx(26.0f, getContext()), dpToPx(26.0f, getContext()));
        rotateParams.gravity = 83;
        setLayoutParams(stickerFrameParams);
        // getMainView runs from this base constructor, before the subclass's own field
        // initializers, so it can't rely on them. Children added later draw on top: icons over
        // border over main view.
        addView(getMainView(), mainParams);
        addView(this.borderView, borderParams);
        addView(this.scaleView, scaleParams);
        addView(this.deleteView, deleteParams);
        addView(this.editView, editParams);
        addView(this.rotateView, rotateParams);

        setOnTouchListener(stickerTouchListener);
        this.rotateView.setOnTouchListener(stickerTouchListener);
        this.scaleView.setOnTouchListener(stickerTouchListener);
        // Delete and edit only need taps, so they get click listeners told apart by the codes 0
        // and 1.
        this.deleteView.setOnClickListener(new ControlClickListener((StickerTextView) this, 0));
        this.editView.setOnClickListener(new ControlClickListener((StickerTextView) this, 1));

    }

    /**
     * Scales by densityDpi / 180: 26dp at 480 dpi is 480 / 180 * 26 = 69.3, truncated to 69px.
     */
    public static int dpToPx(float f, Context context) {
        return (int) (context.getResources().getDisplayMetrics().densityDpi / 180.0f * f);
    }

    public abstract StickerTextView getCurrentTextView();

    public abstract View getMainView();

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Visibility 4 is INVISIBLE, so hidden controls keep their layout space; false sets 0,
     * VISIBLE. The main view is never touched.
     */
    public void setControlItemsHidden(boolean z) {
        int i = z ? 4 : 0;
        this.borderView.setVisibility(i);
        this.scaleView.setVisibility(i);
        this.deleteView.setVisibility(i);
        this.editView.setVisibility(i);
        this.rotateView.setVisibility(i);
    }

    public void setOperationListener(OperationListener onOperationListener) {
        this.operationListener = onOperationListener;
    }
}
