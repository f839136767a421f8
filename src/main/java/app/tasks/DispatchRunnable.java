/*
 * Bundles many unrelated small jobs into one Runnable. run() switches on the integer kind and
 * casts target to whatever that branch needs, so each kind must be paired with a target of the
 * matching class or the cast throws ClassCastException. Most branches act once and return. Kinds 4
 * and 23 re-post this same object, on each animation frame or every 2000 ms, and kind 25 loops,
 * blocking on a reference queue until interrupted. Kind 7 calls refreshInvalidation, which reads
 * table ids through collectInvalidatedTables under the database's close read lock; kind 9 calls
 * delegateWork; kinds outside 0–28 take the default branch.
 */
package app.tasks;

import adclient.AdCompletionHolder;
import adclient.AdEventCallback;
import adclient.AdLoaderHolder;
import adclient.AdLoaderStub;
import logging.ErrorLogger;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.DropDownListView;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.editor.ActivityClickListener;
import app.editor.AppState;
import app.editor.EditDialogFocusListener;
import app.editor.EffectsClickListener;
import app.editor.ShareClickListener;
import app.editor.StickerView;
import app.editor.TextEditDialog;
import app.editor.ToolbarClickListener;
import app.editor.UiTimerTask;

import autoscroll.AutoScroller;
import autoscroll.ListScrollCompat;
import autoscroll.ScrollRamp;

import billing.BillingConstants;
import billing.BillingErrors;
import billing.BillingQueryTask;

import listener.ActivityOperationListener;

import com.dalladex.weddinginvitation.EffectsActivity;
import com.dalladex.weddinginvitation.Eraser;
import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.ShareImage;
import com.dalladex.weddinginvitation.SplashActivity;
import com.dalladex.weddinginvitation.StartActivity;
import com.dalladex.weddinginvitation.SubscriptionActivity;
import com.google.android.gms.internal.ads.InitializationCompleteRemoteListener;

import drawable.AnimatedFrameDrawable;

import futures.PendingResult;

import invalidation.InvalidationTracker;
import invalidation.ObserverWrapper;

import logging.SafeLog;

import purchases.PurchaseListener;

import refcache.ReferenceCleaner;
import refcache.TrackedReference;

import scrolling.Pager;

import sqlitesupport.SupportDatabase;

import viewsupport.ViewPostHelper;
import viewsupport.ViewSupport;

import work.RetryResult;
import work.WorkLogger;

import workconstraints.WorkConstraintTracker;

import workimpl.WorkManagerImpl;

import workmodel.WorkSpecRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * Runs one of several small tasks; {@code kind} selects the task and {@code target} is the object it works on.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(). Each value from 0 through 28 has its own case, and every other
     * value, negatives included, falls to the default case. The field is final, so one instance
     * always runs the same job, which is what lets kinds 4 and 23 re-post this very object.
     */
    public final int kind;
    /**
     * Each branch casts this to its own expected type, for example a HostActivity for kind 0 or a
     * LiveData for kind 6. A target of the wrong class fails with ClassCastException when run()
     * reaches the cast, not at construction.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatched kind and target only shows up when
     * run() is called.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch ends in a return (or, for kind 25, an endless loop that returns on interrupt),
     * so no case falls through into the next and the switch is the whole method.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                try {
                    // Runs the host's pending action. The two catches swallow only exceptions
                    // whose message matches exactly: an action attempted after the instance state
                    // was saved, and getHandler called on a null host callback. Any other message,
                    // including a null one, is rethrown.
                    HostActivity.performPendingAction((HostActivity) this.target);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                }
                return;
            case 1:
                AnimatedFrameDrawable frameDrawable = (AnimatedFrameDrawable) this.target;
                // Advancing the animation alone does not redraw; invalidateSelf asks the
                // drawable's callback to draw the new frame.
                frameDrawable.animate(true);
                frameDrawable.invalidateSelf();
                return;
            case 2:
                DropDownListView popupListView = (DropDownListView) this.target;
                popupListView.resolveHoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            case 3:
                Toolbar toolbar = (Toolbar) this.target;
                ActionMenuView actionMenuView = toolbar.menuView;
                // The menu view and its presenter are each checked for null; if either is missing,
                // no overflow menu is shown and no error is raised.
                if (actionMenuView != null) {
                    androidx.appcompat.widget.ActionMenuPresenter menuPresenter = actionMenuView.presenter;
                    if (menuPresenter != null) {
                        menuPresenter.showOverflowMenu();
                    }
                }
                return;
            case 4:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Once animating is false nothing happens; clearing that flag is how this
                // self-reposting loop stops.
                if (autoScroller.animating) {
                    // A reset restarts the ramp. startTime becomes now, stopTime -1 means no stop
                    // has been requested, and deltaTime equals startTime, so the first computed
                    // delta covers only the time since the reset.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollRamp scrollRamp = autoScroller.scroller;
                        scrollRamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollRamp.stopTime = -1;
                        scrollRamp.deltaTime = scrollRamp.startTime;
                        scrollRamp.stopValue = 0.5f;
                    }
                    ScrollRamp scrollRamp2 = autoScroller.scroller;
                    // Scrolling goes on while no stop time is set (stopTime ≤ 0) or the current
                    // time is still inside the ramp-down window after it, and only if
                    // shouldAnimate agrees. Example: stopTime 1000 with rampDownDuration 500 keeps
                    // it running until time 1500.
                    if ((scrollRamp2.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollRamp2.stopTime + ((long) scrollRamp2.rampDownDuration)) && autoScroller.shouldAnimate()) {
                        // Sends a single ACTION_CANCEL (action 3) event, with both times set to
                        // now, to the target view so it drops the gesture in progress. needsCancel
                        // is cleared first, so this happens once per scroll.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.targetView.onTouchEvent(obtain);
                            // The obtained event comes from a shared pool, so it is recycled right
                            // after use.
                            obtain.recycle();
                        }
                        ScrollRamp scrollRamp3 = autoScroller.scroller;
                        // A deltaTime of 0 means the ramp was never started. The reset above sets
                        // it to the current animation time.
                        if (scrollRamp3.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float a2 = scrollRamp3.valueAt(currentAnimationTimeMillis);
                        long j = currentAnimationTimeMillis - scrollRamp3.deltaTime;
                        // deltaTime moves to now before the next frame, so each frame scrolls only
                        // by the time elapsed since the previous one.
                        scrollRamp3.deltaTime = currentAnimationTimeMillis;
                        // The speed factor -4a²+4a equals 4a(1-a). It is 0 at a=0 and at a=1 and
                        // peaks at 1 when a=0.5. Example: a=0.5, 16 ms since the last frame and
                        // scrollScale 2 give 1×16×2 = 32 px, and the int cast drops any fraction.
                        float f = ((-4.0f * a2 * a2) + (4.0f * a2)) * ((float) j) * scrollRamp3.scrollScale;
                        ListScrollCompat.scrollListBy(autoScroller.listTarget, (int) f);
                        View view = autoScroller.targetView;
                        WeakHashMap weakHashMap = ViewSupport.viewMap;
                        // Re-posts this same runnable for the next animation frame, so the scroll
                        // advances frame by frame until the condition above fails.
                        ViewPostHelper.postOnAnimation(view, this);
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 5:
                ((Pager) this.target).setScrollState(0);
                return;
            case 6:
                Object obj = null;
                // Taking the value and resetting the field to the shared NOT_SET value happen together
                // under the lock. A concurrent writer therefore sees either the old value or the
                // reset one, never a half-done swap. The call on the taken value is made after the
                // lock is released.
                synchronized (((androidx.lifecycle.LiveData) this.target).dataLock) {
                    obj = ((androidx.lifecycle.LiveData) this.target).pendingData;
                    ((androidx.lifecycle.LiveData) this.target).pendingData = androidx.lifecycle.LiveData.NOT_SET;
                }
                ((androidx.lifecycle.LiveData) this.target).setValue(obj);
                return;
            case 7:
                refreshInvalidation();
                return;
            case 8:
                // doWork runs on the calling thread. Its result is passed to set on the worker's q
                // field, and any Throwable, Errors included, goes to setException instead of
                // escaping run().
                try {
                    ((Worker) this.target).q.set(((Worker) this.target).doWork());
                    return;
                } catch (Throwable th) {
                    ((Worker) this.target).q.setException(th);
                    return;
                }
            case 9:
                delegateWork();
                return;
            case 10:
                BillingQueryTask d = (BillingQueryTask) this.target;
                // Puts the client back to connection state 0 and drops its service handle first.
                // The same serviceDisconnected result is then both recorded with the purchase
                // listener and returned through onResult.
                d.client.connectionState = 0;
                d.client.service = null;
                ((PurchaseListener) d.client.listener).recordEvent(BillingErrors.buildEvent(24, 6, BillingConstants.serviceDisconnected));
                d.onResult(BillingConstants.serviceDisconnected);
                return;
            case 11:
                EditDialogFocusListener listener = (EditDialogFocusListener) this.target;
                // Mode 4 asks the dialog window to show the soft keyboard when it gains focus.
                listener.dialog.getWindow().setSoftInputMode(4);
                TextEditDialog dialog = listener.dialog;
                // Only this variant looks up the input method manager and stores it on the dialog.
                // Kinds 12 and 13 read dialog.inputMethodManager without setting it, so for them
                // it must already be set.
                dialog.inputMethodManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
                TextEditDialog dialog2 = listener.dialog;
                // Show flag 2 forces the keyboard open and hide flag 0 adds no hide behaviour; the
                // token comes from the edit field's application window.
                dialog2.inputMethodManager.toggleSoftInputFromWindow(dialog2.textEdit.getApplicationWindowToken(), 2, 0);
                listener.dialog.textEdit.requestFocus();
                listener.dialog.textEdit.setPressed(true);
                EditText textEdit = listener.dialog.textEdit;
                // Putting the selection at the text length places the cursor after the last
                // character; an empty field gives position 0.
                textEdit.setSelection(textEdit.getText().length());
                return;
            case 12:
                // Same steps as kind 11, except that showSoftInput is called first and the manager
                // already stored on the dialog is reused rather than looked up again.
                EditDialogFocusListener listener2 = (EditDialogFocusListener) this.target;
                InputMethodManager imm = (InputMethodManager) listener2.dialog.getContext().getSystemService("input_method");
                EditText editText = listener2.dialog.textEdit;
                // Flag 1 requests an implicit show for the edit field before the forced toggle
                // that follows.
                imm.showSoftInput(editText, 1);
                listener2.dialog.getWindow().setSoftInputMode(4);
                TextEditDialog dialog3 = listener2.dialog;
                dialog3.inputMethodManager.toggleSoftInputFromWindow(dialog3.textEdit.getApplicationWindowToken(), 2, 0);
                listener2.dialog.textEdit.requestFocus();
                listener2.dialog.textEdit.setPressed(true);
                EditText textEdit2 = listener2.dialog.textEdit;
                textEdit2.setSelection(textEdit2.getText().length());
                return;
            case 13:
                // Identical to kind 12, step for step.
                EditDialogFocusListener changeListener = (EditDialogFocusListener) this.target;
                InputMethodManager imm2 = (InputMethodManager) changeListener.dialog.getContext().getSystemService("input_method");
                EditText editText2 = changeListener.dialog.textEdit;
                imm2.showSoftInput(editText2, 1);
                changeListener.dialog.getWindow().setSoftInputMode(4);
                TextEditDialog dialog4 = changeListener.dialog;
                dialog4.inputMethodManager.toggleSoftInputFromWindow(dialog4.textEdit.getApplicationWindowToken(), 2, 0);
                changeListener.dialog.textEdit.requestFocus();
                changeListener.dialog.textEdit.setPressed(true);
                EditText textEdit3 = changeListener.dialog.textEdit;
                textEdit3.setSelection(textEdit3.getText().length());
                return;
            case 14:
                EffectsClickListener listener3 = (EffectsClickListener) this.target;
                // Restores full opacity (255) before the image view is captured into
                // previewBitmap.
                listener3.activity.imageView.setImageAlpha(255);
                EffectsActivity activity = listener3.activity;
                activity.previewBitmap = activity.captureImageView();
                Bitmap previewBitmap = activity.previewBitmap;
                // getDir with mode 0 (private) creates the named directory in app storage if it is
                // missing. The preview is always written under the same file name, so each run
                // overwrites the last one.
                File dir = new ContextWrapper(activity.getApplicationContext()).getDir("Invitation Card Maker", 0);
                File file = new File(dir, "temp_img_.png");
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    // A failure while opening or writing is only printed, and the code still goes
                    // on to start the eraser.
                    previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // imagePath is set to the directory's path, not to the PNG file inside it; that
                // directory path is what the eraser intent carries under image_Uri.
                activity.imagePath = dir.getAbsolutePath();
                try {
                    // open the eraser only while this app is in the foreground
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService("activity")).getRunningTasks(1);
                    // Only the single topmost task is read. An empty list counts as foreground,
                    // and any exception while reading it skips the launch.
                    if (runningTasks.isEmpty() || runningTasks.get(0).topActivity.getPackageName().equals(activity.getPackageName())) {
                        Intent intent = new Intent(activity, Eraser.class);
                        intent.putExtra("image_Uri", activity.imagePath);
                        // The eraser's result comes back to this activity tagged with
                        // eraseRequestCode.
                        activity.startActivityForResult(intent, activity.eraseRequestCode);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // These steps run whether or not the eraser was started, so the button colours are
                // reset and the progress dialog is dismissed in every case.
                activity.eraserButton.setColorFilter(activity.getResources().getColor(R.color.unselected));
                activity.eraserTextView.setTextColor(activity.getResources().getColor(R.color.unselected));
                activity.progressDialog.dismiss();
                return;
            case 15:
                EffectsClickListener listener4 = (EffectsClickListener) this.target;
                listener4.activity.doneButton.setColorFilter(listener4.activity.getResources().getColor(R.color.text_color_black));
                listener4.activity.doneTextView.setTextColor(listener4.activity.getResources().getColor(R.color.text_color_black));
                return;
            case 16:
                ActivityClickListener listener5 = (ActivityClickListener) this.target;
                InvitationActivity activity2 = listener5.activity;
                // The masking and saving run only while the app is in the foreground. On either
                // path, any non-null saving dialog is dismissed and cleared at the end.
                if (!activity2.isAppInBackground(activity2)) {
                    activity2.savedBitmap = activity2.cropView.getCroppedImage();
                    int width = activity2.savedBitmap.getWidth();
                    int height = activity2.savedBitmap.getHeight();
                    System.out.println("width : " + width + "  height : " + height);
                    // The shape mask is stretched to exactly the crop size so that the two bitmaps
                    // line up pixel for pixel. Example: a 200×100 mask over a 600×300 crop is
                    // scaled by 3 on both axes.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(AppState.shapeMask, width, height, true);
                    System.out.println("width mask : " + AppState.shapeMask.getWidth() + "  height mask : " + AppState.shapeMask.getHeight());
                    Bitmap createBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    // Flag 1 turns on anti-aliasing for drawing the mask.
                    Paint paint = new Paint(1);
                    // DST_IN keeps the cropped image, drawn first, only where the mask drawn
                    // second is opaque, scaling its alpha by the mask's alpha, so the result takes
                    // the mask's shape.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(activity2.savedBitmap, 0.0f, 0.0f, (Paint) null);
                    canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);
                    paint.setXfermode(null);
                    // The masked copy replaces the plain crop, and it is this copy that is saved
                    // and layered below.
                    activity2.savedBitmap = createBitmap;
                    // imageCount 0, 1 and 2 map to slots 1, 2 and 3. Any other value saves and
                    // applies nothing, but the crop view is still hidden.
                    switch (InvitationActivity.imageCount) {
                        case 0:
                            activity2.imagePathOne = activity2.saveBitmapToCache(1, activity2.savedBitmap);
                            activity2.addImageLayer(1, activity2.savedBitmap);
                            break;
                        case 1:
                            activity2.imagePathTwo = activity2.saveBitmapToCache(2, activity2.savedBitmap);
                            activity2.addImageLayer(2, activity2.savedBitmap);
                            break;
                        case 2:
                            activity2.imagePathThree = activity2.saveBitmapToCache(3, activity2.savedBitmap);
                            activity2.addImageLayer(3, activity2.savedBitmap);
                            break;
                    }
                    // Visibility 4 hides the crop layout while keeping its space; 0 shows the help
                    // button.
                    listener5.activity.cropLayout.setVisibility(4);
                    listener5.activity.helpButton.setVisibility(0);
                    // A null dialog returns here. When a dialog exists, control leaves the if
                    // block and reaches the shared dismissal below.
                    Dialog savingDialog = listener5.activity.savingDialog;
                    if (savingDialog == null) {
                        return;
                    }
                }
                // Reached from the foreground path with a non-null dialog and directly from the
                // background path. Clearing the field after dismissing means a later run does not
                // dismiss the same dialog again.
                Dialog savingDialog2 = listener5.activity.savingDialog;
                if (savingDialog2 == null) {
                    return;
                }
                savingDialog2.dismiss();
                listener5.activity.savingDialog = null;
                return;
            case 17:
                System.out.println("Hello Done>>> check i" + MainActivity.currentPage);
                ToolbarClickListener listener6 = (ToolbarClickListener) this.target;
                MainActivity activity3 = listener6.activity;
                // Applies the same masking as kind 16 to the main editor's crop. Everything up to
                // sticker creation is skipped when isOtherAppInForeground reports true.
                if (!activity3.isOtherAppInForeground(activity3)) {
                    activity3.pendingBitmap = activity3.cropImageView.getCroppedImage();
                    int width2 = activity3.pendingBitmap.getWidth();
                    int height2 = activity3.pendingBitmap.getHeight();
                    System.out.println("width : " + width2 + "  height : " + height2);
                    Bitmap scaledBitmap2 = Bitmap.createScaledBitmap(AppState.shapeMask, width2, height2, true);
                    System.out.println("width mask : " + AppState.shapeMask.getWidth() + "  height mask : " + AppState.shapeMask.getHeight());
                    Bitmap createBitmap2 = Bitmap.createBitmap(scaledBitmap2.getWidth(), scaledBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(createBitmap2);
                    Paint paint2 = new Paint(1);
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas2.drawBitmap(activity3.pendingBitmap, 0.0f, 0.0f, (Paint) null);
                    canvas2.drawBitmap(scaledBitmap2, 0.0f, 0.0f, paint2);
                    paint2.setXfermode(null);
                    activity3.pendingBitmap = createBitmap2;
                    int index = 0;
                    // Page and slot pick a code of page×10 + slot + 1. Page 1 reads its slot from
                    // widthMarginPx, page 2 from heightMarginPx and page 3 from fontSizeMin.
                    // Example: page 2 with heightMarginPx 1 saves to tempName5 under code 22.
                    int currentPage = MainActivity.currentPage;
                    if (currentPage != 1) {
                        if (currentPage != 2) {
                            if (currentPage == 3) {
                                System.out.println("Hello Done>>> 3");
                                switch (MainActivity.fontSizeMin) {
                                    case 0:
                                        activity3.tempName7 = activity3.saveTempBitmap(31, activity3.pendingBitmap);
                                        index = 31;
                                        break;
                                    case 1:
                                        activity3.tempName8 = activity3.saveTempBitmap(32, activity3.pendingBitmap);
                                        index = 32;
                                        break;
                                    case 2:
                                        activity3.tempName9 = activity3.saveTempBitmap(33, activity3.pendingBitmap);
                                        index = 33;
                                        break;
                                }
                            }
                        } else {
                            System.out.println("Hello Done>>> 2");
                            switch (MainActivity.heightMarginPx) {
                                case 0:
                                    activity3.tempName4 = activity3.saveTempBitmap(21, activity3.pendingBitmap);
                                    index = 21;
                                    break;
                                case 1:
                                    activity3.tempName5 = activity3.saveTempBitmap(22, activity3.pendingBitmap);
                                    index = 22;
                                    break;
                                case 2:
                                    activity3.tempName6 = activity3.saveTempBitmap(23, activity3.pendingBitmap);
                                    index = 23;
                                    break;
                            }
                        }
                    } else {
                        System.out.println("Hello Done>>> 1");
                        switch (MainActivity.widthMarginPx) {
                            case 0:
                                activity3.tempName1 = activity3.saveTempBitmap(11, activity3.pendingBitmap);
                                index = 11;
                                break;
                            case 1:
                                activity3.tempName2 = activity3.saveTempBitmap(12, activity3.pendingBitmap);
                                index = 12;
                                break;
                            case 2:
                                activity3.tempName3 = activity3.saveTempBitmap(13, activity3.pendingBitmap);
                                index = 13;
                                break;
                        }
                    }
                    // index stays 0 when no page or slot matched; then no sticker is added
                    if (index != 0) {
                        MainActivity mainActivity = activity3;
                        Bitmap bitmap = mainActivity.pendingBitmap;
                        System.out.println("@@@@@@@@@@@@FFFf  11:");
                        // Each code picks the file name saved above for that same code, 11 for
                        // tempName1 through 33 for tempName9.
                        if (index == 11) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName1);
                        } else if (index == 12) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName2);
                        } else if (index == 13) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName3);
                        } else if (index == 21) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName4);
                        } else if (index == 22) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName5);
                        } else if (index == 23) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName6);
                        } else if (index == 31) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName7);
                        } else if (index == 32) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName8);
                        } else if (index == 33) {
                            mainActivity.newImageSticker = new StickerView(mainActivity.getApplicationContext(), mainActivity.tempName9);
                        }
                        mainActivity.newImageSticker.setOperationListener(new ActivityOperationListener(mainActivity, mainActivity.newImageSticker, index, 2));
                        // -1 for both sizes is MATCH_PARENT, so the sticker covers the whole page
                        // layout.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                        // The sticker goes into the first visible page layout, checked in the
                        // order 1, 2, 3, and that layout's counter is incremented so the next crop
                        // on it takes the next slot. If no layout is visible, the sticker is not
                        // attached and no counter changes, though it still becomes the active
                        // sticker below.
                        if (mainActivity.pageLayout1.getVisibility() == 0) {
                            mainActivity.pageLayout1.addView(mainActivity.newImageSticker, layoutParams);
                            mainActivity.stickerList.add(mainActivity.newImageSticker);
                            MainActivity.widthMarginPx++;
                        } else if (mainActivity.pageLayout2.getVisibility() == 0) {
                            mainActivity.pageLayout2.addView(mainActivity.newImageSticker, layoutParams);
                            mainActivity.stickerList.add(mainActivity.newImageSticker);
                            MainActivity.heightMarginPx++;
                        } else if (mainActivity.pageLayout3.getVisibility() == 0) {
                            mainActivity.pageLayout3.addView(mainActivity.newImageSticker, layoutParams);
                            mainActivity.stickerList.add(mainActivity.newImageSticker);
                            MainActivity.fontSizeMin++;
                        }
                        // Only one sticker is in edit mode at a time: the previous active sticker
                        // leaves edit mode before the new one becomes active.
                        StickerView stickerView = mainActivity.activeImageSticker;
                        if (stickerView != null) {
                            stickerView.setInEdit(false);
                        }
                        mainActivity.activeImageSticker = mainActivity.newImageSticker;
                        mainActivity.activeImageSticker.setInEdit(true);
                        // After the sticker is built from the saved file name, the in-memory
                        // masked bitmap is set on it directly.
                        mainActivity.newImageSticker.setBitmap(bitmap);
                    }
                    // The crop layout is hidden only on the foreground path. The loading dialog,
                    // if any, is dismissed and cleared on both paths.
                    listener6.activity.cropLayout.setVisibility(4);
                    if (listener6.activity.loadingDialog == null) {
                        return;
                    }
                } else if (listener6.activity.loadingDialog == null) {
                    return;
                }
                listener6.activity.loadingDialog.dismiss();
                listener6.activity.loadingDialog = null;
                return;
            case 18:
                ShareImage activity4 = (ShareImage) this.target;
                activity4.multipleButton.setClickable(true);
                return;
            case 19:
                // Re-enables the same multiple button as kind 18, reached through the listener's
                // image instead of the activity itself.
                ShareClickListener listener7 = (ShareClickListener) this.target;
                listener7.image.multipleButton.setClickable(true);
                return;
            case 20:
                UiTimerTask timerTask = (UiTimerTask) this.target;
                // The scrollingLeft flag holds the direction of travel. While it is set, the view moves
                // left by 3 px until scrollX is 0, then steps right and clears the flag. While it
                // is clear, the view moves right until it can no longer scroll right (direction 66
                // is positive), then steps left and sets the flag.
                if (((ShareImage) timerTask.activity).scrollingLeft) {
                    if (((ShareImage) timerTask.activity).companyAppScrollView.getScrollX() == 0) {
                        ((ShareImage) timerTask.activity).companyAppScrollView.smoothScrollBy(3, 0);
                        ((ShareImage) timerTask.activity).scrollingLeft = false;
                        return;
                    }
                    ((ShareImage) timerTask.activity).companyAppScrollView.smoothScrollBy(-3, 0);
                    return;
                } else if (((ShareImage) timerTask.activity).companyAppScrollView.canScrollHorizontally(66)) {
                    ((ShareImage) timerTask.activity).companyAppScrollView.smoothScrollBy(3, 0);
                    return;
                } else {
                    ((ShareImage) timerTask.activity).companyAppScrollView.smoothScrollBy(-3, 0);
                    ((ShareImage) timerTask.activity).scrollingLeft = true;
                    return;
                }
            case 21:
                // splashActive is cleared before StartActivity is launched, so only the first run
                // that finds the app in the foreground moves on. If the task lookup throws, the
                // app is treated as in the foreground.
                if (AppState.splashActive) {
                    SplashActivity activity5 = (SplashActivity) this.target;
                    // leave the splash screen only while this app is in the foreground
                    boolean inBackground = true;
                    try {
                        List<ActivityManager.RunningTaskInfo> taskList = ((ActivityManager) activity5.getSystemService("activity")).getRunningTasks(1);
                        if (taskList.isEmpty() || taskList.get(0).topActivity.getPackageName().equals(activity5.getPackageName())) {
                            inBackground = false;
                        }
                    } catch (Exception e4) {
                        System.out.println("Splash Exception : " + e4.getMessage());
                        inBackground = false;
                    }
                    // While in the background nothing happens and splashActive stays set, so a
                    // later run can still move on.
                    if (!inBackground) {
                        AppState.splashActive = false;
                        // StartActivity receives where=splash, and finish() removes the splash
                        // screen from the back stack.
                        Intent intent2 = new Intent(activity5, StartActivity.class);
                        intent2.putExtra("where", "splash");
                        activity5.startActivity(intent2);
                        activity5.finish();
                        return;
                    }
                    return;
                }
                return;
            case 22:
                UiTimerTask timerTask2 = (UiTimerTask) this.target;
                // Same ping-pong as kind 20, applied to the start screen's appScrollView.
                // adsEnabled serves as the leftward flag: while it is set, the view steps -3 px
                // until scrollX reaches 0.
                if (((StartActivity) timerTask2.activity).adsEnabled) {
                    if (((StartActivity) timerTask2.activity).appScrollView.getScrollX() == 0) {
                        ((StartActivity) timerTask2.activity).appScrollView.smoothScrollBy(3, 0);
                        ((StartActivity) timerTask2.activity).adsEnabled = false;
                        return;
                    }
                    ((StartActivity) timerTask2.activity).appScrollView.smoothScrollBy(-3, 0);
                    return;
                } else if (((StartActivity) timerTask2.activity).appScrollView.canScrollHorizontally(66)) {
                    ((StartActivity) timerTask2.activity).appScrollView.smoothScrollBy(3, 0);
                    return;
                } else {
                    ((StartActivity) timerTask2.activity).appScrollView.smoothScrollBy(-3, 0);
                    ((StartActivity) timerTask2.activity).adsEnabled = true;
                    return;
                }
            case 23:
                SubscriptionActivity activity6 = (SubscriptionActivity) this.target;
                // Shows the current image and then advances the index modulo the array length, so
                // with three images it runs 0, 1, 2, 0 and so on. An empty array fails on the
                // first lookup.
                activity6.imageView.setImageResource(activity6.planImages[activity6.index]);
                activity6.index = (activity6.index + 1) % activity6.planImages.length;
                // Re-posts this runnable after 2000 ms each time, so the slideshow keeps cycling
                // for as long as the handler keeps running it.
                activity6.handler.postDelayed(this, 2000);
                return;
            case 24:
                com.bumptech.glide.RequestManager requestManager = (com.bumptech.glide.RequestManager) this.target;
                requestManager.glide.registerRequestManager(requestManager);
                return;
            case 25:
                // remove() blocks until a reference is enqueued, and each reference is cleaned as
                // it arrives. An interrupt (at shutdown) is re-flagged on the thread and ends the
                // loop.
                while (true) {
                    try {
                        ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
                        cleaner.cleanup((TrackedReference) cleaner.referenceQueue.remove());
                    } catch (InterruptedException e5) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 26:
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Exception e6) {
                    SafeLog.error("Executor", "Background execution failure.", e6);
                    return;
                }
            case 27:
                AdEventCallback callback = ((AdLoaderHolder) this.target).loader.callback;
                // With no callback set, nobody is told of the failure. A RemoteException from the
                // call is logged instead of propagating.
                if (callback != null) {
                    try {
                        callback.onAdFailedToLoad(1);
                    } catch (RemoteException e7) {
                        ErrorLogger.error("Could not notify onAdFailedToLoad event.", e7);
                    }
                }
                return;
            case 28:
                // Same failure report as kind 27, but the callback is read directly from the stub
                // rather than through a loader.
                AdEventCallback callback2 = ((AdLoaderStub) this.target).adCallback;
                if (callback2 != null) {
                    try {
                        callback2.onAdFailedToLoad(1);
                    } catch (RemoteException e8) {
                        ErrorLogger.error("Could not notify onAdFailedToLoad event.", e8);
                    }
                }
                return;
            default:
                // Reached for every kind outside 0–28. When a completion listener is set, it
                // receives an empty list, and a RemoteException is logged.
                InitializationCompleteRemoteListener completionListener = ((AdCompletionHolder) this.target).completionListener;
                if (completionListener != null) {
                    try {
                        completionListener.onInitializationComplete(Collections.emptyList());
                    } catch (RemoteException e9) {
                        ErrorLogger.error("Could not notify onComplete event.", e9);
                    }
                }
                return;
        }
    }

    /**
     * Reads the invalidated table ids only when the tracker is initialized, a refresh is pending
     * and no transaction is open on the writable database. The database's close lock is held for
     * reading during the read, and the finally block releases it on every path, early returns
     * included.
     */
    private void refreshInvalidation() {
        Lock readLock = ((InvalidationTracker) this.target).database.closeLock.readLock();
        Set set = null;
        try {
            readLock.lock();
            if (!((InvalidationTracker) this.target).ensureInitialized()) {
                return;
            }
            // compareAndSet consumes the pending flag atomically, so of two concurrent runs only
            // one proceeds. The flag stays cleared even if the transaction check below then
            // returns.
            if (!((InvalidationTracker) this.target).pendingRefresh.compareAndSet(true, false)) {
                return;
            }
            // Skips the read while the writable database is inside a transaction; the pending flag
            // was already consumed above.
            if (((SupportDatabase) ((InvalidationTracker) this.target).database.openHelper.getWritableDatabase()).sqliteDatabase.inTransaction()) {
                return;
            }
            // With write-ahead logging, the read and the cleanup inside collectInvalidatedTables
            // share one transaction; an exception skips setTransactionSuccessful, so
            // endTransaction rolls both back. Without write-ahead logging they run directly.
            if (((InvalidationTracker) this.target).database.writeAheadLogging) {
                SupportDatabase writableDatabase = (SupportDatabase) ((InvalidationTracker) this.target).database.openHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    set = collectInvalidatedTables();
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            } else {
                set = collectInvalidatedTables();
            }
        } catch (IllegalStateException | SQLiteException e) {
            // IllegalStateException and SQLiteException are logged here and leave set null, so no
            // observers are checked.
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
        } finally {
            readLock.unlock();
        }
        // Observers are looked at only when at least one table id was collected, and the observer
        // map is read under its own monitor.
        if (set != null && !set.isEmpty()) {
            synchronized (((InvalidationTracker) this.target).observerMap) {
                Iterator it = ((InvalidationTracker) this.target).observerMap.iterator();
                if (it.hasNext()) {
                    ((ObserverWrapper) ((Map.Entry) it.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    /**
     * Collects the column-0 id of every log row flagged invalidated = 1, and the HashSet collapses
     * duplicate ids. The cursor closes in finally even if reading fails. The cleanup statement
     * runs only when some id was found, so a quiet log returns an empty set without any write.
     */
    public final HashSet<Integer> collectInvalidatedTables() {
        HashSet<Integer> hashSet = new HashSet<>();
        Cursor query = ((InvalidationTracker) this.target).database.query(new androidx.appcompat.widget.a0_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (query.moveToNext()) {
                hashSet.add(query.getInt(0));
            }
        } finally {
            query.close();
        }
        if (!hashSet.isEmpty()) {
            ((InvalidationTracker) this.target).cleanupStatement.executeUpdateDelete();
        }
        return hashSet;
    }

    /**
     * Reads the delegate class name from the input data, builds that worker through the factory,
     * loads this worker's spec and checks its constraints. An empty name, a null delegate or a
     * missing spec each end in setFutureFailed at the bottom. Unmet constraints set a RetryResult,
     * and met constraints start the delegate.
     */
    private void delegateWork() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
        String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        // TextUtils.isEmpty treats a null name and an empty one alike.
        if (TextUtils.isEmpty(className)) {
            WorkLogger.get().error(ConstraintTrackingWorker.v, "No worker to delegate to.");
        } else {
            // The created delegate is stored on the worker, so it stays reachable after this
            // method returns.
            constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorker(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.workerParameters);
            if (constraintTrackingWorker.delegate == null) {
                WorkLogger.get().debug(ConstraintTrackingWorker.v, "No worker to delegate to.");
            } else {
                // The spec is looked up by this worker's id string; a null result means no spec is
                // stored for that id.
                WorkSpecRecord workSpec = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext())
                        .workDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                if (workSpec != null) {
                    WorkConstraintTracker workConstraintTracker =
                            new WorkConstraintTracker(
                                    constraintTrackingWorker.getApplicationContext(),
                                    constraintTrackingWorker.getTaskExecutor(),
                                    constraintTrackingWorker);
                    // The tracker is given exactly this one spec, so the check below concerns only
                    // this worker's constraints.
                    workConstraintTracker.replace(Collections.singletonList(workSpec));
                    if (!workConstraintTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                        WorkLogger.get().debug(ConstraintTrackingWorker.v,
                                String.format(
                                        "Constraints not met for delegate %s. Requesting retry.",
                                        className));
                        // With constraints unmet, the future receives a retry result and the
                        // delegate is never started.
                        RetryResult retry = new RetryResult();
                        constraintTrackingWorker.future.set(retry);
                        return;
                    }
                    WorkLogger.get().debug(ConstraintTrackingWorker.v,
                            String.format("Constraints met for delegate %s", className));
                    try {
                        // On success this method sets nothing itself. The listener added here runs
                        // on the background executor once the delegate's future completes.
                        PendingResult future = constraintTrackingWorker.delegate.startWork();
                        future.addListener(
                                new androidx.appcompat.widget.DelayedDispatchRunnable(constraintTrackingWorker, 10, future),
                                constraintTrackingWorker.getBackgroundExecutor());
                    } catch (Throwable t) {
                        WorkLogger.get().debug(ConstraintTrackingWorker.v,
                                String.format("Delegated worker %s threw exception in startWork.",
                                        className), t);
                        // When startWork throws, the choice between retry and the final call is
                        // made under the same monitor that guards areConstraintsUnmet, so the flag cannot
                        // change during the decision.
                        synchronized (constraintTrackingWorker.lock) {
                            if (constraintTrackingWorker.areConstraintsUnmet) {
                                WorkLogger.get().debug(ConstraintTrackingWorker.v,
                                        "Constraints were unmet, Retrying.");
                                RetryResult retry = new RetryResult();
                                constraintTrackingWorker.future.set(retry);
                            } else {
                                constraintTrackingWorker.setFutureFailed();
                            }
                        }
                    }
                    // Both the started path and the catch path return here, skipping the
                    // setFutureFailed at the end.
                    return;
                }
            }
        }
        // Reached when the class name is empty, the factory returned null, or no spec was found.
        constraintTrackingWorker.setFutureFailed();
    }
}
