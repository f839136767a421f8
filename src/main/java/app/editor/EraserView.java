/*
 * Lets the user erase or restore parts of a bitmap with a finger, or clear every pixel close to a
 * picked colour, while panning and zooming the view. Edits go into erasedBitmap through the shared
 * canvas, onDraw shows it over originalBitmap, and getBitmap returns a copy. onTouch reapplies the
 * current mode's paint setup on every event, then routes the event by the drawing, moving, picking
 * and zooming flags in that order of precedence. Strokes and picks use a working point that sits
 * above the finger by touchOffset, scaled to bitmap units. Each finished stroke or colour pick
 * starts an ExportTask.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dalladex.weddinginvitation.Eraser;

import java.util.ArrayList;

public final class EraserView extends View implements View.OnTouchListener {
   /**
    * Stroke paint: initPaint replaces the object, and setMode adds the transfer mode, blur or
    * shader for each mode.
    */
   public Paint eraserPaint = new Paint();
   /**
    * The bitmap given to the constructor; it is drawn under the edited copy and, in mode 1, is the
    * shader source that paints pixels back.
    */
   public final Bitmap originalBitmap;
   /**
    * The source that refreshBitmap copies from; it starts as the constructor's bitmap and becomes
    * the colour-filtered result after a pick.
    */
   public Bitmap currentBitmap;
   /**
    * The editable copy: the shared canvas draws into it, onDraw shows it and getBitmap copies it.
    * It stays null if currentBitmap was null at construction.
    */
   public Bitmap erasedBitmap;
   /**
    * refreshBitmap retargets this canvas at each new erasedBitmap, so committed strokes land in
    * the current copy.
    */
   public final Canvas canvas;
   public final Path path = new Path();
   public final Paint bitmapPaint = new Paint();
   public final Paint originalPaint = new Paint();
   /**
    * strokeWidth is tempStrokeWidth divided by the zoom, in bitmap pixels; 30 on screen at scale 2
    * gives 15, so the brush keeps its size on screen.
    */
   public int strokeWidth = 30;
   public int tempStrokeWidth = 30;
   public float radius = 5.0F;
   public int workX = 100;
   public int workY = 100;
   public int fingerX = 100;
   public int fingerY = 200;
   public int scaledTouchOffset = 100;
   public int touchOffset = 100;
   /**
    * Blur radius before it is divided by the zoom in setMode and setSmoothness.
    */
   public int smoothness = 15;
   /**
    * Half-width of the per-channel colour range used by a pick.
    */
   public int thresholdSize = 20;
   public final ArrayList<String> undoList = new ArrayList();
   public final ArrayList<String> redoList = new ArrayList();
   public final Paint pointerCirclePaint;
   /**
    * mLastTouch holds the last pointer position divided by the zoom; mPos is the pan offset that
    * onDraw applies with translate, in the same units.
    */
   public float mLastTouchX;
   public float mLastTouchY;
   public float mPosX;
   public float mPosY;
   public float mScaleFactor = 1.0F;
   /**
    * outlinePaint draws the pick crosshair and its ring, paint draws the brush ring, and
    * pointerCirclePaint draws the dot under the finger.
    */
   public final Paint outlinePaint;
   public final Paint paint;
   /**
    * Draws the in-progress path into erasedBitmap; setMode gives it zero alpha in modes 0 and 1.
    */
   public final Paint drawPaint = new Paint();
   /**
    * The previous working point, used as the quadTo control point while stroking.
    */
   public int lastTouchX;
   public int lastTouchY;
   /**
    * Set in onDraw to erasedBitmap's width and height scaled for the canvas density; these values
    * give the zoom pivot and the lower pan limits.
    */
   public int eachBlockSize;
   public int scaledHeight;
   public int bitmapWidth;
   public int bitmapHeight;
   /**
    * Filled by getBitmap.
    */
   public int[] pixels;
   /**
    * Recorded at the end of each onDraw for the upper pan limits; both are zero before the first
    * draw.
    */
   public int viewWidth;
   public int viewHeight;
   /**
    * The visible area in bitmap coordinates after onDraw's scale and translate. It is null until
    * the first draw, and onTouch ignores events until it is set.
    */
   public Rect clipBounds;
   /**
    * These flags choose how onTouch handles an event: drawing or moving first, then picking, then
    * zooming. With none set, only the pointer positions update.
    */
   public boolean isDrawing = false;
   public boolean isPicking = false;
   public boolean isMoving = false;
   public boolean isZooming = false;
   public final ScaleGestureDetector detector;
   /**
    * Reapplied through setMode at the start of every touch event.
    */
   public int mode;
   /**
    * The host activity, cast from the constructor's context; it owns the option views that
    * setControlsVisible toggles.
    */
   public final Eraser eraser;

   /**
    * When visible, picking shows the pick and brush options, drawing shows the brush and draw
    * options, moving shows only the brush options, and with no flag set nothing changes. When not
    * visible, all three are hidden.
    */
   public final void setControlsVisible(boolean visible) {
      if(visible) {
         if(this.isPicking) {
            eraser.pickOptionsView.setVisibility(View.VISIBLE);
         } else if(this.isDrawing) {
            eraser.pickOptionsView.setVisibility(View.INVISIBLE);
            eraser.brushOptionsView.setVisibility(View.VISIBLE);
            eraser.drawOptionsView.setVisibility(View.VISIBLE);
            return;
         } else if(!this.isMoving) {
            return;
         } else {
            eraser.pickOptionsView.setVisibility(View.INVISIBLE);
         }

         eraser.brushOptionsView.setVisibility(View.VISIBLE);
      } else {
         eraser.pickOptionsView.setVisibility(View.INVISIBLE);
         eraser.brushOptionsView.setVisibility(View.INVISIBLE);
      }

      eraser.drawOptionsView.setVisibility(View.INVISIBLE);
   }

   public final void setIndicators(boolean drawing, boolean picking) {
      Paint outline = this.outlinePaint;
      Paint pointer = this.pointerCirclePaint;
      Paint circle = this.paint;
      // Drawing shows the brush ring and the finger dot, picking shows the dot and the crosshair
      // outline, and neither hides all three. onTouch sets these same paints directly.
      if(drawing) {
         circle.setColor(Color.BLUE);
         pointer.setColor(-65536);
         outline.setColor(Color.TRANSPARENT);
      } else {
         circle.setColor(Color.TRANSPARENT);
         if(picking) {
            pointer.setColor(-65536);
            outline.setColor(-65536);
         } else {
            pointer.setColor(Color.TRANSPARENT);
            outline.setColor(Color.TRANSPARENT);
         }
      }

      this.invalidate();
   }

   public final void refreshBitmap() {
      // Makes a fresh ARGB_8888 copy of currentBitmap in erasedBitmap and points the shared canvas
      // at it. The copy is drawn through eraserPaint, so that paint's transfer mode applies; the
      // pick path sets it to null first. On null it only logs and leaves erasedBitmap as it was.
      if(this.currentBitmap != null) {
         this.erasedBitmap = Bitmap.createBitmap(this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas target = this.canvas;
         target.setBitmap(this.erasedBitmap);
         target.drawBitmap(this.currentBitmap, 0.0F, 0.0F, this.eraserPaint);
         this.invalidate();
      } else {
         StringBuilder message = new StringBuilder("Original Image is null ");
         message.append(this.currentBitmap);
         System.out.println(message.toString());
      }

   }

   public final void initPaint() {
      // Creates a new round-capped, anti-aliased stroke paint at the current strokeWidth. This
      // drops any transfer mode, blur or shader from setMode, which the next onTouch reapplies for
      // modes 0 and 1.
      this.eraserPaint = new Paint(1);
      this.eraserPaint.setAlpha(0);
      this.eraserPaint.setColor(-1);
      this.eraserPaint.setStrokeWidth((float)this.strokeWidth);
      this.eraserPaint.setStyle(Paint.Style.STROKE);
      this.eraserPaint.setStrokeJoin(Paint.Join.ROUND);
      this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
      this.eraserPaint.setAntiAlias(true);
   }

   // Clears every pixel whose red, green and blue values all lie within the given ranges.
   public final Bitmap applyColorFilter(Bitmap bitmap, int thresoldRedStart, int thresoldRedEnd, int thresoldGreenStart, int thresoldGreenEnd, int threholdBlueStart, int threholdBlueEnd) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] pixels = new int[width * height];
      // Reads all pixels into one row-major array with stride width, so pixel (x, y) sits at y *
      // width + x.
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      int y = 0;

      while(true) {
         if(y >= height) {
            // The result is a new bitmap; the bitmap passed in keeps its pixels.
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            return bitmap;
         }

         for(int x = 0; x < width; ++x) {
            int index = y * width + x;
            // Alpha is not tested, and a bound below 0 or above 255 admits every value at that
            // end. For example, 110,130,150 against 100..140, 110..150 and 130..170 matches.
            if(Color.red(pixels[index]) >= thresoldRedStart && Color.red(pixels[index]) <= thresoldRedEnd && Color.green(pixels[index]) >= thresoldGreenStart && Color.green(pixels[index]) <= thresoldGreenEnd && Color.blue(pixels[index]) >= threholdBlueStart && Color.blue(pixels[index]) <= threholdBlueEnd) {
               // Zero is a fully transparent pixel.
               pixels[index] = 0;
            }
         }

         ++y;
      }
   }

   @Override
   public final void onDraw(Canvas drawCanvas) {
      // The canvas is scaled about the centre of the density-scaled bitmap and then panned, so the
      // drawing that follows uses bitmap coordinates.
      this.eachBlockSize = this.erasedBitmap.getScaledWidth(drawCanvas);
      this.scaledHeight = this.erasedBitmap.getScaledHeight(drawCanvas);
      float scale = this.mScaleFactor;
      int scaledWidth = this.eachBlockSize;
      drawCanvas.scale(scale, scale, (float)(scaledWidth / 2), (float)(this.scaledHeight / 2));
      drawCanvas.translate(this.mPosX, this.mPosY);
      // originalPaint's alpha decides whether the original shows beneath the copy: 100 in mode 1,
      // 0 in modes 0 and 2.
      drawCanvas.drawBitmap(this.originalBitmap, 0.0F, 0.0F, this.originalPaint);
      drawCanvas.drawBitmap(this.erasedBitmap, 0.0F, 0.0F, this.bitmapPaint);
      // Read after the transform so that onTouch can map screen touches into bitmap coordinates.
      this.clipBounds = drawCanvas.getClipBounds();
      // The in-progress path is previewed here with eraserPaint; it goes into erasedBitmap only
      // when the finger lifts.
      drawCanvas.drawPath(this.path, this.eraserPaint);
      if(this.isPicking) {
         // Hides the brush ring so that only the crosshair marks the pick point.
         this.paint.setColor(Color.TRANSPARENT);
         // Each crosshair arm runs from the ring edge to 2 px short of the centre. With
         // strokeWidth 30 and workX 100, the left arm spans 85 to 98 and the right arm 102 to 115.
         float startX = (float)(this.workX - this.strokeWidth / 2);
         float lineY = (float)this.workY;
         drawCanvas.drawLine(startX, lineY, (float)(this.workX - 2), lineY, this.outlinePaint);
         float rightX = (float)(this.workX + 2);
         drawCanvas.drawLine(rightX, lineY, (float)(this.strokeWidth / 2 + this.workX), lineY, this.outlinePaint);
         float lineX = (float)this.workX;
         float startY = (float)(this.workY - this.strokeWidth / 2);
         drawCanvas.drawLine(lineX, startY, lineX, (float)(this.workY - 2), this.outlinePaint);
         float lowerY = (float)(this.workY + 2);
         drawCanvas.drawLine(lineX, lowerY, lineX, (float)(this.workY + this.strokeWidth / 2), this.outlinePaint);
         drawCanvas.drawCircle((float)this.workX, (float)this.workY, (float)(this.strokeWidth / 2), this.outlinePaint);
      }

      // fingerX/fingerY is the finger point; workX/workY is the working point drawn above it.
      drawCanvas.drawCircle((float)this.fingerX, (float)this.fingerY, this.radius, this.pointerCirclePaint);
      drawCanvas.drawCircle((float)this.workX, (float)this.workY, (float)(this.strokeWidth / 2), this.paint);
      this.viewWidth = this.getWidth();
      this.viewHeight = this.getHeight();
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Reapplies the mode's paint setup, which initPaint may have discarded after the last
      // stroke.
      this.setMode(this.mode);
      if(this.clipBounds == null) {
         return false;
      } else {
         // Maps the touch into bitmap coordinates: clip left 40, touch x 300 and scale 2 give
         // fingerX 190.
         this.fingerX = (int)((float)this.clipBounds.left + event.getX() / this.mScaleFactor);
         this.fingerY = (int)((float)this.clipBounds.top + event.getY() / this.mScaleFactor);
         this.workX = this.fingerX;
         // Uses the offset from the previous event; the offset is recomputed below and workY is
         // set again.
         this.workY = this.fingerY - this.scaledTouchOffset;
         this.radius = 10.0F / this.mScaleFactor;
         // Sizes follow the current zoom on every event, so zooming changes the brush size in
         // bitmap pixels but not on screen.
         this.strokeWidth = (int)((float)this.tempStrokeWidth / this.mScaleFactor);
         this.eraserPaint.setStrokeWidth((float)this.strokeWidth);
         this.invalidate();
         // touchOffset is the on-screen gap between the finger and the working point. At 100
         // and scale 2, the point sits 50 bitmap pixels above the finger.
         this.scaledTouchOffset = (int)((float)this.touchOffset / this.mScaleFactor);
         this.workY = this.fingerY - this.scaledTouchOffset;
         this.invalidate();
         if(!this.isDrawing && !this.isMoving) {
            if(!this.isPicking) {
               if(this.isZooming) {
                  // The detector is fed every event here so it can track pinches, and panning
                  // below is skipped while a pinch is in progress.
                  this.detector.onTouchEvent(event);
                  // Masking drops the pointer index bits, so multi-touch events still read as
                  // down, up or move.
                  switch(event.getAction() & MotionEvent.ACTION_MASK) {
                  case MotionEvent.ACTION_DOWN:
                     float downX = event.getX() - 0.0F;
                     float downY = event.getY() - 0.0F;
                     // Stores the start position in zoomed units so that the first move adds no
                     // jump.
                     this.mLastTouchX = downX / this.mScaleFactor;
                     this.mLastTouchY = downY / this.mScaleFactor;
                     break;
                  case MotionEvent.ACTION_UP:
                     event.getX();
                     event.getY();
                     this.mLastTouchX = 0.0F;
                     this.mLastTouchY = 0.0F;
                     this.invalidate();
                     break;
                  case MotionEvent.ACTION_MOVE:
                     float moveX = (event.getX() - 0.0F) / this.mScaleFactor;
                     float moveY = (event.getY() - 0.0F) / this.mScaleFactor;
                     if(!this.detector.isInProgress()) {
                        // Pans by the movement since the last event, in zoomed units.
                        this.mPosX += moveX - this.mLastTouchX;
                        this.mPosY += moveY - this.mLastTouchY;
                        float posX = this.mPosX;
                        float clampedX = posX;
                        // Lower limits: the pan can go at most half the scaled bitmap width and
                        // height into the negative, so a width of 800 stops mPosX at -400.
                        if((double)posX <= (double)(-this.eachBlockSize) * 0.5D) {
                           clampedX = (float)(-((double)this.eachBlockSize * 0.5D));
                        }

                        this.mPosX = clampedX;
                        float posY = this.mPosY;
                        float clampedY = posY;
                        if((double)posY <= (double)(-this.scaledHeight) * 0.5D) {
                           clampedY = (float)(-((double)this.scaledHeight * 0.5D));
                        }

                        this.mPosY = clampedY;
                        // Upper limits come from the view size: half its width for x, and for y 55
                        // % of its height up to scale 2.2 and 35 % above that.
                        if((double)this.mPosX >= 0.5D * (double)this.viewWidth) {
                           this.mPosX = (float)(0.5D * (double)this.viewWidth);
                        }

                        if((double)this.mScaleFactor <= 2.2D) {
                           if((double)this.mPosY >= 0.55D * (double)this.viewHeight) {
                              this.mPosY = (float)(0.55D * (double)this.viewHeight);
                           }
                        } else if((double)this.mPosY >= 0.35D * (double)this.viewHeight) {
                           this.mPosY = (float)(0.35D * (double)this.viewHeight);
                        }

                        this.invalidate();
                     }

                     // Updated even during a pinch, so panning resumes from the current finger
                     // position without a jump.
                     this.mLastTouchX = moveX;
                     this.mLastTouchY = moveY;
                     break;
                  default:
                     break;
                  }
               }
            } else {
               // Pick mode hides the brush ring and shows the crosshair with the finger dot.
               this.paint.setColor(Color.TRANSPARENT);
               this.pointerCirclePaint.setColor(-65536);
               this.outlinePaint.setColor(-65536);
               // Down and move only hide the controls; the colour is read when the finger lifts.
               if(event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
                  if(event.getAction() == MotionEvent.ACTION_UP) {
                     if(this.workY > this.erasedBitmap.getHeight()) {
                        System.out.println("     ");
                     }

                     try {
                        // getPixel throws IllegalArgumentException for a point outside the bitmap,
                        // which the catch below handles.
                        int pixel = this.erasedBitmap.getPixel(this.workX, this.workY);
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        StringBuilder message = new StringBuilder("### r g b ");
                        message.append(red);
                        message.append(" ");
                        message.append(green);
                        message.append(" ");
                        message.append(blue);
                        System.out.println(message.toString());
                        // A range of ±thresholdSize around the picked value. Red 120 with size 20
                        // gives 100..140.
                        int redStart = red - this.thresholdSize;
                        int redEnd = this.thresholdSize + red;
                        int greenStart = green - this.thresholdSize;
                        int greenEnd = this.thresholdSize + green;
                        int blueStart = blue - this.thresholdSize;
                        int blueEnd = this.thresholdSize + blue;
                        // Removes every pixel close to the picked colour, unless black was picked.
                        if(red != 0 || green != 0 || blue != 0) {
                           // The filtered copy becomes currentBitmap, and refreshBitmap rebuilds
                           // erasedBitmap from it with a null transfer mode so that the copy is
                           // not drawn with the clearing mode.
                           this.currentBitmap = this.applyColorFilter(this.erasedBitmap, redStart, redEnd, greenStart, greenEnd, blueStart, blueEnd);
                           this.eraserPaint.setXfermode(null);
                           this.refreshBitmap();
                           this.bitmapPaint.setAlpha(255);
                           this.canvas.drawBitmap(this.erasedBitmap, 0.0F, 0.0F, this.bitmapPaint);
                           (new ExportTask(this, 0)).execute(new Void[0]);
                           this.invalidate();
                        }

                        this.setControlsVisible(true);
                     } catch (IllegalArgumentException e) {
                        // A point outside the bitmap is ignored, but the controls come back.
                        this.setControlsVisible(true);
                     }
                  }
               } else {
                  this.setControlsVisible(false);
                  this.invalidate();
               }
            }
         } else {
            // Drawing or moving uses stroke handling with the brush ring visible. Raw action
            // values 0, 1 and 2 are down, up and move; any other action, such as one from a second
            // finger, returns false.
            this.eraserPaint.setStrokeWidth((float)this.strokeWidth);
            this.paint.setColor(Color.BLUE);
            this.pointerCirclePaint.setColor(-65536);
            this.outlinePaint.setColor(Color.TRANSPARENT);
            switch(event.getAction()) {
            case 0:
               this.setControlsVisible(false);
               this.path.reset();
               // A stroke starts at the working point, not at the finger.
               this.path.moveTo((float)this.workX, (float)this.workY);
               this.lastTouchX = this.workX;
               this.lastTouchY = this.workY;
               this.canvas.drawPath(this.path, this.drawPaint);
               break;
            case 1:
               this.setControlsVisible(true);
               this.path.lineTo((float)this.workX, (float)this.workY);
               // Commits the stroke: the shared canvas draws the path into erasedBitmap with
               // eraserPaint, clearing pixels in mode 0 or painting the original back in mode 1.
               this.canvas.drawPath(this.path, this.eraserPaint);
               // The fresh paint has no mode setup until the next event's setMode call.
               this.initPaint();
               this.path.reset();
               (new ExportTask(this, 0)).execute(new Void[0]);
               break;
            case 2:
               float distanceX = Math.abs((float)this.workX - (float)this.lastTouchX);
               float distanceY = Math.abs((float)this.workY - (float)this.lastTouchY);
               // Moves under 4 px on both axes are skipped to cut jitter.
               if(distanceX >= 4.0F || distanceY >= 4.0F) {
                  // Smooths the path with the previous point as control and the midpoint as end:
                  // last (100,100) and now (110,104) give control (100,100) and end (105,102).
                  this.path.quadTo((float)this.lastTouchX, (float)this.lastTouchY, (float)((this.workX + this.lastTouchX) / 2), (float)((this.workY + this.lastTouchY) / 2));
                  this.lastTouchX = this.workX;
                  this.lastTouchY = this.workY;
                  this.canvas.drawPath(this.path, this.drawPaint);
               }
               break;
            default:
               return false;
            }

            this.invalidate();
         }

         this.invalidate();
         return true;
      }
   }

   public Bitmap getBitmap() {
      // Returns a new bitmap built from a pixel copy of erasedBitmap, so later edits do not change
      // it; returns null while no copy exists.
      if(this.erasedBitmap == null) {
         return null;
      } else {
         this.bitmapWidth = this.erasedBitmap.getWidth();
         this.bitmapHeight = this.erasedBitmap.getHeight();
         this.pixels = new int[this.bitmapWidth * this.bitmapHeight];
         this.erasedBitmap.getPixels(this.pixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
         return Bitmap.createBitmap(this.pixels, this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
      }
   }

   public void setMode(int mode) {
      this.mode = mode;
      switch(mode) {
      case 0:
         // Mode 0 erases: CLEAR makes stroked pixels transparent, softened by a blur of smoothness
         // divided by the zoom, so 15 at scale 1.5 gives 10.
         this.originalPaint.setAlpha(0);
         this.eraserPaint.setColor(-1);
         this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
         this.eraserPaint.setMaskFilter(new BlurMaskFilter((float)this.smoothness / this.mScaleFactor, BlurMaskFilter.Blur.NORMAL));
         this.drawPaint.setAlpha(0);
         this.drawPaint.setColor(0);
         break;
      case 1:
         // Mode 1 restores: the original shows faintly beneath, and a shader of the original at
         // the same origin makes strokes paint its pixels back.
         this.originalPaint.setAlpha(100);
         this.eraserPaint.setXfermode(null);
         this.eraserPaint.setMaskFilter(null);
         this.drawPaint.setAlpha(0);
         this.eraserPaint.setColor(-1);
         BitmapShader shader = new BitmapShader(this.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
         this.eraserPaint.setShader(shader);
         break;
      case 2:
         // Mode 2 only hides the original and returns without redrawing; any other value changes
         // nothing but the stored mode.
         this.originalPaint.setAlpha(0);
         return;
      default:
         return;
      }

      this.invalidate();
   }

   public void setPaintStrokeWidth(int width) {
      // Takes an on-screen width and derives the bitmap width from it: 40 at scale 2 gives 20.
      this.tempStrokeWidth = width;
      this.radius = 10.0F / this.mScaleFactor;
      this.strokeWidth = (int)((float)this.tempStrokeWidth / this.mScaleFactor);
      this.eraserPaint.setStrokeWidth((float)this.strokeWidth);
      this.invalidate();
      this.eraserPaint.setStrokeWidth((float)this.strokeWidth);
      this.invalidate();
   }

   public void setSmoothness(int smoothness) {
      this.smoothness = smoothness;
      // The radius is divided by the zoom, like the stroke width.
      this.eraserPaint.setMaskFilter(new BlurMaskFilter((float)this.smoothness / this.mScaleFactor, BlurMaskFilter.Blur.NORMAL));
      this.invalidate();
   }

   public void setThresholdSize(int size) {
      // Takes effect at the next colour pick.
      this.thresholdSize = size;
      this.invalidate();
   }

   public EraserView(Context context, Bitmap bitmap) {
      super(context);
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
      this.setOnTouchListener(this);
      // The context must be an Eraser; any other context throws ClassCastException here.
      this.eraser = (Eraser)context;
      this.originalBitmap = bitmap;
      this.currentBitmap = bitmap;
      this.canvas = new Canvas();
      // Renders in software, because blur mask filters are not drawn by hardware acceleration on
      // older platform versions.
      this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      // initPaint runs before refreshBitmap, which draws through eraserPaint into the new canvas.
      this.initPaint();
      this.refreshBitmap();
      this.drawPaint.setStyle(Paint.Style.STROKE);
      this.drawPaint.setStrokeJoin(Paint.Join.ROUND);
      this.drawPaint.setStrokeCap(Paint.Cap.ROUND);
      this.drawPaint.setXfermode(null);
      this.drawPaint.setAntiAlias(true);
      this.detector = new ScaleGestureDetector(context, new ScaleListener(this));
      (new ExportTask(this, 0)).execute(new Void[0]);
      this.pointerCirclePaint = new Paint();
      this.pointerCirclePaint.setAntiAlias(true);
      this.pointerCirclePaint.setColor(Color.RED);
      this.pointerCirclePaint.setStrokeWidth(5.0F);
      this.pointerCirclePaint.setStyle(Paint.Style.FILL);
      this.pointerCirclePaint.setStrokeJoin(Paint.Join.ROUND);
      this.pointerCirclePaint.setStrokeCap(Paint.Cap.ROUND);
      this.paint = new Paint();
      this.paint.setColor(Color.BLUE);
      this.paint.setAntiAlias(true);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeJoin(Paint.Join.ROUND);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.outlinePaint = new Paint();
      this.outlinePaint.setColor(Color.RED);
      this.outlinePaint.setAntiAlias(true);
      this.outlinePaint.setStrokeWidth(2.0F);
      this.outlinePaint.setStyle(Paint.Style.STROKE);
      this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
      this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
      this.invalidate();
   }
}
