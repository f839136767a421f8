/*
 * Opens text editing on a double tap, in whichever activity hosts the item's DragTouchListener.
 */
package app.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalladex.weddinginvitation.InvitationActivity;
import com.dalladex.weddinginvitation.MainActivity;

public final class TextDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
   public final int tag;
   public final View.OnTouchListener listener;

   public TextDoubleTapListener(View.OnTouchListener listener, int tag) {
      this.tag = tag;
      this.listener = listener;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      View.OnTouchListener touchListener = this.listener;
      // Tag 0 calls showTextInput on an InvitationActivity host. Any other tag treats the host as
      // a MainActivity, fills its dialog with the shared edit text and shows it.
      switch(this.tag) {
      default:
         MainActivity activity = (MainActivity)((DragTouchListener)touchListener).host;
         activity.textEditDialog.showText(MainActivity.editTextView.getText().toString());
         activity.textEditDialog.show();
         break;
      case 0:
         ((InvitationActivity)((DragTouchListener)touchListener).host).showTextInput();
      }

      return super.onDoubleTap(event);
   }
}
