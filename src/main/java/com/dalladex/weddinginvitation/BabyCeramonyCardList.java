/*
 * Shows a two-column grid of cards, asks for confirmation before leaving, and opens
 * InvitationActivity for the selected card. The grid is built once in onCreate and fully redrawn
 * on every onResume. openInvitation and the back dialog's confirm action both set
 * AppState.cardFlowActive. openInvitation reads selectedPosition, so a card index has to be stored
 * there before it is called.
 */
package com.dalladex.weddinginvitation;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.ads.AdRequest;

import compat.DialogParams;
import androidx.appcompat.app.AppCompatActivity;


import common.DialogBuilder;

import app.editor.AppState;
import components.CardListAdapter;
import components.InterstitialLoadHandler;
import components.InvitationDatabase;

public class BabyCeramonyCardList extends AppCompatActivity {

    public RecyclerView cardRecyclerView;
    public InterstitialAd adSlot, backupAdSlot;
    public FirebaseAnalytics firebaseAnalytics;
    public CardListAdapter cardAdapter;
    public int selectedPosition = -1;

    /**
     * Static, so it takes the activity as a parameter. It loads an interstitial using the ad unit
     * ID from R.string.interstitial, and the load result goes to InterstitialLoadHandler along
     * with the button.
     */
    public static void showAd(BabyCeramonyCardList activity, CircleButton myImageViewButton) {
        String AdID = activity.getResources().getString(R.string.interstitial);
        AdRequest.Builder adRequest = new AdRequest.Builder(16);
        InterstitialAd.load(activity, AdID, new AdRequest(adRequest), new InterstitialLoadHandler(activity, myImageViewButton, 0));
    }

    @Override
    public final void onBackPressed() {
        // Construct an AlertDialog
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;

        // Set the message to show in the dialog
        params.message = " Do you want to go back?";
        // Not cancelable, so the dialog can only be closed through its buttons.
        params.cancelable = false;

        // Set the positive button
        params.positiveText = "Yes";
        // The shared flag is set before finish(), so it is already true when this screen closes.
        params.positiveListener = (dialog, which) -> {
            AppState.cardFlowActive = true;
            dialog.dismiss();
            finish();
        };

        // Set the negative button
        builder.setNegativeButton("No", null);

        // Show the dialog
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics needs the base context, which is attached only once the activity is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_baby_ceramony);

        cardRecyclerView = findViewById(R.id.cardView);

        // The database object is built only for its construction; no reference to it is kept.
        new InvitationDatabase(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        RecyclerView recyclerView = this.cardRecyclerView;
        recyclerView.setLayoutManager(gridLayoutManager);
        this.cardAdapter = new CardListAdapter(this, this, 0);
        this.cardRecyclerView.setAdapter(this.cardAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-attaching the adapter and notifying it rebinds every card, so the grid matches shared
        // state that changed while the activity was paused.
        cardRecyclerView.setAdapter(cardAdapter);
        cardAdapter.notifyDataSetChanged();

    }

    /**
     * Clears the selected card's entry in AppState.cardFlags and redraws only that item, then
     * opens the invitation screen.
     */
    public final void openInvitation() {
        AppState.cardFlowActive = true;
        AppState.cardFlags[selectedPosition] = false;
        cardAdapter.notifyItemChanged(selectedPosition);
        // Every text field is sent as "a"; only position, category_name and typeOfCard carry
        // distinct values.
        Intent intent = new Intent(this, InvitationActivity.class);
        intent.putExtra("Title", "a");
        intent.putExtra("Message", "a");
        intent.putExtra("From", "a");
        intent.putExtra("To", "a");
        intent.putExtra("Venue", "a");
        intent.putExtra("Date", "a");
        intent.putExtra("Time", "a");
        intent.putExtra("position", selectedPosition);
        intent.putExtra("category_name", "Designed Cards");
        intent.putExtra("selectedCard", "a");
        intent.putExtra("typeOfCard", "wedding");

        startActivity(intent);

    }

}
