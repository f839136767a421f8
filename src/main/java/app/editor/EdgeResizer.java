package app.editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Abstracts the effects of dragging each edge, or the interior, of the crop bounds.
 */
public final class EdgeResizer {

    /**
     * Drag limits in view units. Each min takes the larger of its two bounds and each max the
     * smaller.
     */
    public final float minWidth, minHeight;
    public final float maxWidth, maxHeight;

    // Offset of the dragged edge from the touch location.
    public final PointF offset = new PointF();

    /**
     * Selects the dragged part: 1–4 are corners, 5–8 sides and 9 the interior. Any other value
     * leaves the offset at zero.
     */
    public final int edge;

    private static final Matrix matrix = new Matrix();

    public EdgeResizer(int edge, CropBounds bounds, float imageX, float imageY) {

        this.edge = edge;

        // Result limits are divided by scale to get view units. For example, minResultWidth 200 at
        // scaleX 2 with minWindowWidth 50 gives max(50, 100) = 100. A scale of 0 makes these
        // limits infinite.
        minWidth = Math.max(bounds.minWindowWidth, bounds.minResultWidth / bounds.scaleX);
        minHeight = Math.max(bounds.minWindowHeight, bounds.minResultHeight / bounds.scaleY);
        maxWidth = Math.min(bounds.maxWindowWidth, bounds.maxResultWidth / bounds.scaleX);
        maxHeight = Math.min(bounds.maxWindowHeight, bounds.maxResultHeight / bounds.scaleY);

        RectF cropRect = bounds.getRect();

        float dx = 0;
        float dy = 0;

        // Side edges set only one axis. The interior uses the center, e.g. center x 200 touched at
        // 180 gives dx 20.
        switch (edge) {
            case 1: // top left
                dx = cropRect.left - imageX;
                dy = cropRect.top - imageY;
                break;
            case 2: // top right
                dx = cropRect.right - imageX;
                dy = cropRect.top - imageY;
                break;
            case 3: // bottom left
                dx = cropRect.left - imageX;
                dy = cropRect.bottom - imageY;
                break;
            case 4: // bottom right
                dx = cropRect.right - imageX;
                dy = cropRect.bottom - imageY;
                break;
            case 5: // left
                dx = cropRect.left - imageX;
                break;
            case 6: // top
                dy = cropRect.top - imageY;
                break;
            case 7: // right
                dx = (cropRect.right - imageX);
                break;
            case 8: // bottom
                dy = cropRect.bottom - imageY;
                break;
            case 9: // interior
                dx = (cropRect.centerX() - imageX);
                dy = (cropRect.centerY() - imageY);
                break;
        }

        offset.x = dx;
        offset.y = dy;

    }

    /**
     * Sets the width to height * aspect around the center and shifts it back inside the limits horizontally.
     */
    public static void clampToAspectWidth(RectF out, RectF limits, float aspect) {
        // Each side is inset by half the width change. Width 300, height 100 and aspect 2 inset 50
        // per side, giving width 200; a negative inset widens. The rect is only shifted, never
        // resized, so if it is wider than the limits the right check runs last and the left edge
        // stays outside.
        out.inset((out.width() - out.height() * aspect) / 2, 0);
        if (out.left < limits.left) {
            out.offset(limits.left - out.left, 0);
        }
        if (out.right > limits.right) {
            out.offset(limits.right - out.right, 0);
        }
    }

    /**
     * Sets the height to width / aspect around the center and shifts it back inside the limits vertically.
     */
    public static void clampToAspectHeight(RectF out, RectF limits, float aspect) {
        // Mirrors the width case vertically. If the rect is taller than the limits, the bottom
        // edge wins.
        out.inset(0, (out.height() - out.width() / aspect) / 2);
        if (out.top < limits.top) {
            out.offset(0, limits.top - out.top);
        }
        if (out.bottom > limits.bottom) {
            out.offset(0, limits.bottom - out.bottom);
        }
    }

    // Dragging past the view edge moves the edge slower than the touch,
    // and the offset is pulled back so the edge catches up with the finger.
    private static final float CHASE_SPEED = 1.05F;
    private static final float CHASE_SLOWDOWN = 1.1F;

    /**
     * Moves the top edge, applying constraints as requested.
     *
     * @param aspectRatio - positive to keep bounds at this ratio when moving.
     * @param leftMoves - the left edge follows the width change.
     * @param rightMoves - the right edge follows the width change.
     */
    public final void adjustTop(RectF bounds, float y, RectF imgRect, float snapRadius,
                   float aspectRatio, boolean leftMoves, boolean rightMoves) {

        float dy = y;

        // Past the view's top, the overshoot is damped: y -21 gives dy -20, and offset.y grows by
        // 20 / 1.1, about 18.2.
        if (dy < 0) {
            dy /= CHASE_SPEED;

            offset.y -= dy / CHASE_SLOWDOWN;
        }

        // Past the image top, the offset moves by half the overshoot.
        if (dy < imgRect.top) {
            offset.y -= (dy - imgRect.top) / 2;
        }

        // If close enough to the image edge, stick to it.
        if (dy - imgRect.top < snapRadius) {
            dy = imgRect.top;
        }

        // Don't move past the min size in Y.
        if (bounds.bottom - dy < minHeight) {
            dy = bounds.bottom - minHeight;
        }

        // Don't move past the max size in Y.
        if (bounds.bottom - dy > maxHeight) {
            dy = bounds.bottom - maxHeight;
        }

        // This test is true for any dy above the image top, so it also clamps the edge to the
        // image. It runs after the size clamps, so the image edge wins over minHeight and
        // maxHeight.
        if (dy - imgRect.top < snapRadius) {
            dy = imgRect.top;
        }

        if (aspectRatio > 0) {
            // E.g. height 200 at aspect 1.5 asks for width 300.
            float width = (bounds.bottom - dy) * aspectRatio;

            // Keep the resulting width within its limits.
            if (width < minWidth) {
                // Math.max keeps the edge on the image even if the width then stays below the
                // limit.
                dy = Math.max(imgRect.top, bounds.bottom - minWidth / aspectRatio);
                width = (bounds.bottom - dy) * aspectRatio;
            }

            if (width > maxWidth) {
                dy = Math.max(imgRect.top, bounds.bottom - maxWidth / aspectRatio);
                width = (bounds.bottom - dy) * aspectRatio;
            }

            // With both sides moving, height is capped so the width never exceeds the image width.
            if (leftMoves && rightMoves) {
                dy = Math.max(dy, Math.max(imgRect.top, bounds.bottom - imgRect.width() / aspectRatio));
            } else {
                // Don't let the moving side cross the image bounds.
                if (leftMoves && bounds.right - width < imgRect.left) {
                    dy = Math.max(imgRect.top, bounds.bottom - (bounds.right - imgRect.left) / aspectRatio);
                    width = (bounds.bottom - dy) * aspectRatio;
                }
                // Math.max with dy only moves the edge down, never up past earlier limits.
                if (rightMoves && width + bounds.left > imgRect.right) {
                    dy = Math.max(dy, Math.max(imgRect.top, bounds.bottom - (imgRect.right - bounds.left) / aspectRatio));
                }
            }
        }

        // Update the bounds to reflect the new top edge.
        bounds.top = dy;
    }

    /**
     * Moves the bottom edge, applying constraints as requested.
     *
     * @param aspectRatio - positive to keep bounds at this ratio when moving.
     * @param leftMoves - the left edge follows the width change.
     * @param rightMoves - the right edge follows the width change.
     */
    public final void adjustBottom(RectF bounds, float y, RectF imgRect, int screenHeight, float snapRadius,
                      float aspectRatio, boolean leftMoves, boolean rightMoves) {
        float dy = y;

        // Screen overshoot is damped as at the top: screenHeight + 21 becomes screenHeight + 20,
        // and offset.y drops by about 18.2.
        if (dy > screenHeight) {
            dy = screenHeight + (dy - screenHeight) / CHASE_SPEED;

            offset.y -= (dy - screenHeight) / CHASE_SLOWDOWN;
        }

        if (dy > imgRect.bottom) {
            offset.y = offset.y - (dy - imgRect.bottom) / 2;
        }

        // If close enough to the edge.
        if (imgRect.bottom - dy < snapRadius) {
            dy = imgRect.bottom;
        }

        // Don't move past the min size in Y.
        if (dy - bounds.top < minHeight) {
            dy = bounds.top + minHeight;
        }

        // Don't move past the max size in Y.
        if (dy - bounds.top > maxHeight) {
            dy = bounds.top + maxHeight;
        }

        // True for any dy below the image bottom, so this clamps the edge to the image and
        // overrides the size limits.
        if (imgRect.bottom - dy < snapRadius) {
            dy = imgRect.bottom;
        }

        if (aspectRatio > 0) {
            float width = (dy - bounds.top) * aspectRatio;

            // Keep the resulting width within its limits.
            if (width < minWidth) {
                dy = Math.min(imgRect.bottom, bounds.top + minWidth / aspectRatio);
                width = (dy - bounds.top) * aspectRatio;
            }

            if (width > maxWidth) {
                dy = Math.min(imgRect.bottom, bounds.top + maxWidth / aspectRatio);
                width = (dy - bounds.top) * aspectRatio;
            }

            if (leftMoves && rightMoves) {
                dy = Math.min(dy, Math.min(imgRect.bottom, bounds.top + imgRect.width() / aspectRatio));
            } else {
                // Don't let the moving side cross the image bounds.
                if (leftMoves && bounds.right - width < imgRect.left) {
                    dy = Math.min(imgRect.bottom, bounds.top + (bounds.right - imgRect.left) / aspectRatio);
                    width = (dy - bounds.top) * aspectRatio;
                }
                if (rightMoves && width + bounds.left > imgRect.right) {
                    dy = Math.min(dy, Math.min(imgRect.bottom, bounds.top + (imgRect.right - bounds.left) / aspectRatio));
                }
            }
        }

        // Update the bounds to reflect the new bottom edge.
        bounds.bottom = dy;
    }

    /**
     * Moves the left edge, applying constraints as requested.
     *
     * @param aspectRatio - positive to keep bounds at this ratio when moving.
     * @param topMoves - the top edge follows the height change.
     * @param bottomMoves - the bottom edge follows the height change.
     */
    public final void adjustLeft(RectF bounds, float x, RectF imgRect, float snapRadius,
                    float aspectRatio, boolean topMoves, boolean bottomMoves) {
        float dx = x;

        // Same damping and image pull-back as the top edge, applied on the x axis.
        if (dx < 0) {
            dx /= CHASE_SPEED;

            offset.x -= dx / CHASE_SLOWDOWN;
        }

        if (dx < imgRect.left) {
            offset.x = offset.x - (dx - imgRect.left) / 2;
        }

        // If close enough to the image edge, stick to it.
        if (dx - imgRect.left < snapRadius) {
            dx = imgRect.left;
        }

        // Don't move past the min size in X.
        if (bounds.right - dx < minWidth) {
            dx = bounds.right - minWidth;
        }

        // Don't move past the max size in X.
        if (bounds.right - dx > maxWidth) {
            dx = bounds.right - maxWidth;
        }

        // True for any dx left of the image, so the image edge wins over the width limits.
        if (dx - imgRect.left < snapRadius) {
            dx = imgRect.left;
        }

        if (aspectRatio > 0) {
            float height = (bounds.right - dx) / aspectRatio;

            // Keep the resulting height within its limits.
            if (height < minHeight) {
                dx = Math.max(imgRect.left, bounds.right - minHeight * aspectRatio);
                height = (bounds.right - dx) / aspectRatio;
            }

            if (height > maxHeight) {
                dx = Math.max(imgRect.left, bounds.right - maxHeight * aspectRatio);
                height = (bounds.right - dx) / aspectRatio;
            }

            // With both vertical edges moving, width is capped so the height never exceeds the
            // image height.
            if (topMoves && bottomMoves) {
                dx = Math.max(dx, Math.max(imgRect.left, bounds.right - imgRect.height() * aspectRatio));
            } else {
                // Don't let the moving side cross the image bounds.
                if (topMoves && bounds.bottom - height < imgRect.top) {
                    dx = Math.max(imgRect.left, bounds.right - (bounds.bottom - imgRect.top) * aspectRatio);
                    height = (bounds.right - dx) / aspectRatio;
                }
                if (bottomMoves && height + bounds.top > imgRect.bottom) {
                    dx = Math.max(dx, Math.max(imgRect.left, bounds.right - (imgRect.bottom - bounds.top) * aspectRatio));
                }
            }
        }

        // Update the bounds to reflect the new left edge.
        bounds.left = dx;
    }

    /**
     * Moves the right edge, applying constraints as requested.
     *
     * @param aspectRatio - positive to keep bounds at this ratio when moving.
     * @param topMoves - the top edge follows the height change.
     * @param bottomMoves - the bottom edge follows the height change.
     */
    public final void adjustRight(RectF bounds, float x, RectF imgRect, int screenWidth, float snapRadius,
                     float aspectRatio, boolean topMoves, boolean bottomMoves) {
        float dx = x;

        // Mirrors the bottom edge: dx is damped past screenWidth and offset.x is pulled back.
        if (dx > screenWidth) {
            dx = screenWidth + (dx - screenWidth) / CHASE_SPEED;

            offset.x -= (dx - screenWidth) / CHASE_SLOWDOWN;
        }

        if (dx > imgRect.right) {
            offset.x = offset.x - (dx - imgRect.right) / 2;
        }

        // True for any dx right of the image, so this clamps the edge to the image as well as
        // snapping it.
        if (imgRect.right - dx < snapRadius) {
            dx = imgRect.right;
        }

        // Don't move past the min size in X.
        if (dx - bounds.left < minWidth) {
            dx = bounds.left + minWidth;
        }

        // Don't move past the max size in X.
        if (dx - bounds.left > maxWidth) {
            dx = bounds.left + maxWidth;
        }

        // Repeated after the size clamps so the image edge wins over them.
        if (imgRect.right - dx < snapRadius) {
            dx = imgRect.right;
        }

        if (aspectRatio > 0) {
            float height = (dx - bounds.left) / aspectRatio;

            // Keep the resulting height within its limits.
            if (height < minHeight) {
                dx = Math.min(imgRect.right, bounds.left + minHeight * aspectRatio);
                height = (dx - bounds.left) / aspectRatio;
            }

            if (height > maxHeight) {
                dx = Math.min(imgRect.right, bounds.left + maxHeight * aspectRatio);
                height = (dx - bounds.left) / aspectRatio;
            }

            if (topMoves && bottomMoves) {
                dx = Math.min(dx, Math.min(imgRect.right, bounds.left + imgRect.height() * aspectRatio));
            } else {
                // Don't let the moving side cross the image bounds.
                if (topMoves && bounds.bottom - height < imgRect.top) {
                    dx = Math.min(imgRect.right, bounds.left + (bounds.bottom - imgRect.top) * aspectRatio);
                    height = (dx - bounds.left) / aspectRatio;
                }
                if (bottomMoves && height + bounds.top > imgRect.bottom) {
                    dx = Math.min(dx, Math.min(imgRect.right, bounds.left + (imgRect.bottom - bounds.top) * aspectRatio));
                }
            }
        }

        // Update the bounds to reflect the new right edge.
        bounds.right = dx;
    }

}
