/*
 * Shows the single-page card templates in a two-column grid and opens the details screen for a
 * chosen card. SingleCardAdapter builds the grid from two string resources: the card count and the
 * output card name. Clicking a card calls openDetailsOfVenue. A locked card goes through
 * unlockAndOpenCard, which needs selectedPosition to hold a valid grid index. That method clears
 * the card's flag in AppState.lockedCards, redraws that cell, opens the details screen and then
 * empties the cache directory. onCreate starts Mobile Ads initialization, and loadRewardedAd1 and
 * loadRewardedAd2 request the two rewarded ad slots.
 */
package com.dalladex.weddinginvitation;

import com.google.android.gms.ads.MobileAds;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ActionRunnable;
import app.editor.AppState;
import app.editor.RewardedAdLoadListener;
import app.editor.SingleCardAdapter;

import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import com.google.android.gms.ads.AdRequest;

public class SinglePageTemplateCategory extends AppCompatActivity {
    public static final  int ZERO =  0;
    public RecyclerView recyclerView;
    public SingleCardAdapter adapter;
    public SinglePageTemplateCategory activity;
    public final String selectedCard = "DesignedCards";
    public int selectedPosition = -1;
    public RewardedAd rewardedAd1, rewardedAd2;

    /**
     * Deletes depth-first and stops at the first child that cannot be removed, leaving the rest in
     * place. For example, with dir/a.txt and dir/sub/b.txt it removes a.txt, then b.txt, then sub,
     * and last dir.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.isDirectory()) {
            // For anything that is not a directory, the result is true only for an existing plain
            // file that delete() actually removed; a null file gives false.
            return file != null && file.isFile() && file.delete();
        }
        // a directory can only be removed once all of its children are gone
        String[] children = file.list();
        for (int i2 = ZERO; i2 < children.length; i2++) {
            if (!deleteRecursive(new File(file, children[i2]))) {
                return false;
            }
        }
        return file.delete();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_single_page_template_category);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity = this;

        // The reward flag starts false each time this screen is created; only unlockAndOpenCard
        // sets it true.
        AppState.rewardUnlocked = false;
        ActionRunnable actionRunnable = new ActionRunnable(1, this);
        MobileAds.initialize(this, actionRunnable);

        this.recyclerView = (RecyclerView) findViewById(R.id.cards_recyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The card count is parsed from a string resource, so that string must hold a decimal
        // integer or onCreate throws NumberFormatException.
        this.adapter = new SingleCardAdapter(this, this, Integer.parseInt(getResources().getString(R.string.singleCardCount)), getResources().getString(R.string.singleOutputCardName));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onResume() {
        // Every cell is rebound on return, so card state changed while another screen was on top
        // shows in the grid.
        SingleCardAdapter singleCardAdapter = this.adapter;
        if (singleCardAdapter != null) {
            singleCardAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    public final void openDetailsOfVenue(int position) {
        Intent intent = new Intent(this, DetailsOfVenue.class);
        // The category extra is "Designed Cards" with a space, while selectedCard holds
        // "DesignedCards" without one; the receiving screen reads both keys.
        intent.putExtra("category", "Designed Cards");
        intent.putExtra("position", position);
        System.out.println("adopkjcjca callIntent------->  "+position);
        System.out.println("!@@@@@@@@@@@@@@#@#@#@@@@@@@@@@@@@@@@@@@@!@!@!@!@!! val:"+position);
        intent.putExtra("selectedCard", this.selectedCard);
        intent.putExtra("typeOfCard", "wedding");
        startActivity(intent);
    }


    public final void unlockAndOpenCard(){
        AppState.rewardUnlocked = true;
        // The lock is cleared before notifyItemChanged so that the redrawn cell sees the new
        // state.
        AppState.lockedCards[this.selectedPosition] = false;
        adapter.notifyItemChanged(this.selectedPosition);
        openDetailsOfVenue(this.selectedPosition);
        // The finalization and GC requests followed by a cache wipe run twice. A runtime exception
        // from either wipe is only logged, and by then the details screen has already been
        // started.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        try {
            deleteRecursive(getCacheDir());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
    /**
     * Each load gets a fresh AdRequest.Builder. The last argument, 0 here and 1 below, tells the two
     * rewarded slots apart.
     */
    public final void loadRewardedAd1() {
        String string = getResources().getString( R.string.rewarded1_id );
        AdRequest.Builder adCallbackFlag = new AdRequest.Builder();
        RewardedAd.load(this, string, new AdRequest(adCallbackFlag), new RewardedAdLoadListener(this, ZERO) );
    }
    public final void loadRewardedAd2() {
        // This reads through the activity field, which onCreate sets, so it works only after
        // onCreate has run.
        String string = activity.getResources().getString( R.string.rewarded2_id );
        AdRequest.Builder adCallbackFlag = new AdRequest.Builder();
        RewardedAd.load(activity, string, new AdRequest(adCallbackFlag), new RewardedAdLoadListener(this, 1) );
    }

}
