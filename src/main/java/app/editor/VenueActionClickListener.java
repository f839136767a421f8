/*
 * Handles the button clicks of the venue details screen, with action choosing the effect. The
 * actions cover leaving the screen after deleting the cache, showing or dismissing
 * clearPopupLayout and emptying the fields, opening the invitation, and moving the cursor. Actions
 * 6 and 7 swap the details card for a list of titles or messages. They rebuild the RecyclerView
 * adapter from the activity's list on every click.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.weddinginvitation.DetailsOfVenue;
import com.dalladex.weddinginvitation.R;

import java.util.ArrayList;

import model.VenuePreset;

public final class VenueActionClickListener implements View.OnClickListener {
   public final int action;
   public final DetailsOfVenue venue;

   public VenueActionClickListener(DetailsOfVenue venue, int action) {
      this.action = action;
      this.venue = venue;
   }

   @Override
   public final void onClick(View view) {
      // index is shared by actions 6 and 7; only one of them runs per click, so it starts at zero
      // in each.
      int index = 0;
      DetailsOfVenue activity = this.venue;
      switch(this.action) {
      case 0: {
         // Deletes the cache directory between collection requests. A failed deletion is ignored,
         // so the screen still finishes.
         Runtime.getRuntime().runFinalization();
         Runtime.getRuntime().gc();
         int zero = DetailsOfVenue.DEFAULT_VALUE;

         try {
            DetailsOfVenue.deleteRecursively(activity.getCacheDir());
         } catch (Exception e) {
         }

         System.runFinalization();
         Runtime.getRuntime().gc();
         System.gc();
         activity.finish();
         break;
      }
      case 1:
         // Action 2 empties the fields and hides this layout again; action 3 hides it without
         // clearing.
         activity.clearPopupLayout.setVisibility(View.VISIBLE);
         break;
      case 2:
         // Empties all seven text fields and hides clearPopupLayout.
         activity.fromEdit.setText("");
         activity.toEdit.setText("");
         activity.venueEdit.setText("");
         activity.dateEdit.setText("");
         activity.timeEdit.setText("");
         activity.titleEdit.setText("");
         activity.messageEdit.setText("");
         activity.clearPopupLayout.setVisibility(View.INVISIBLE);
         break;
      case 3:
         activity.clearPopupLayout.setVisibility(View.INVISIBLE);
         break;
      case 4:
         // The invitation opens only while the activity does not report itself as in the
         // background.
         if(!activity.isAppInBackground(activity)) {
            activity.openInvitation();
         }
         break;
      case 5:
         activity.messageEdit.setCursorVisible(true);
         break;
      case 6: {
         // Records title as the active field before the list of titles is shown.
         activity.activeField = "title";

         try {
            Object service = activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(service != null) {
               InputMethodManager manager = (InputMethodManager)service;
               // getCurrentFocus() returns null when nothing has focus. The exception that follows
               // is caught, so the list still appears.
               manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
         } catch (Exception e) {
         }

         activity.rootCardDetailsLayout.setVisibility(View.INVISIBLE);
         activity.recyclerView.setVisibility(View.VISIBLE);
         StringBuilder message = new StringBuilder("Category name");
         message.append(AppState.currentCategory);
         System.out.println(message.toString());
         ArrayList titles = activity.titles;
         // One VenuePreset is made per title, each with the first argument 2, in list order; an
         // empty titles list gives an empty adapter.
         VenuePreset[] items = new VenuePreset[titles.size()];

         for(; index < titles.size(); ++index) {
            String title = (String)titles.get(index);
            items[index] = new VenuePreset(2, title);
         }

         // A new adapter and layout manager are set on every click, replacing whatever list was
         // shown before.
         RecyclerView list = activity.findViewById(R.id.recyclerView);
         VenueAdapter adapter = new VenueAdapter(activity, items);
         list.setHasFixedSize(true);
         activity.getApplicationContext();
         LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
         list.setLayoutManager(layoutManager);
         list.setAdapter(adapter);
         break;
      }
      case 7: {
         // If reading DEFAULT_VALUE throws, the labelled break skips hiding the keyboard, but the
         // field switch below still runs.
         hideKeyboard: {
            try {
               int zero = DetailsOfVenue.DEFAULT_VALUE;
            } catch (Exception e) {
               e.printStackTrace();
               break hideKeyboard;
            }

            try {
               InputMethodManager manager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
               if(manager != null) {
                  manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
               }
            } catch (Exception e) {
            }
         }

         // Moves the cursor from the title field to the message field and fills the list from
         // messages instead of titles.
         activity.titleEdit.setCursorVisible(false);
         activity.messageEdit.setCursorVisible(true);
         activity.activeField = "message";
         activity.rootCardDetailsLayout.setVisibility(View.INVISIBLE);
         activity.recyclerView.setVisibility(View.VISIBLE);
         ArrayList messages = activity.messages;
         VenuePreset[] items = new VenuePreset[messages.size()];

         for(; index < messages.size(); ++index) {
            String text = (String)messages.get(index);
            items[index] = new VenuePreset(2, text);
         }

         RecyclerView list = activity.findViewById(R.id.recyclerView);
         VenueAdapter adapter = new VenueAdapter(activity, items);
         list.setHasFixedSize(true);
         activity.getApplicationContext();
         LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
         list.setLayoutManager(layoutManager);
         list.setAdapter(adapter);
         break;
      }
      default:
         // Any other action re-enables the title field and shows its cursor.
         activity.titleEdit.setCursorVisible(true);
         activity.titleEdit.setEnabled(true);
      }

   }
}
