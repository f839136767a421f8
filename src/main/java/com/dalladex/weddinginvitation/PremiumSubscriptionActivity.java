/*
 * Shows one premium card for sale and runs a one-time in-app purchase for it through a billing
 * client. onCreate reads the card image and number from the launching Intent and checks the stored
 * purchase flag. It wires the back, buy and preview buttons to PremiumClickListener, builds
 * billing clients and starts their connections. It also picks a fixed product JSON by card number
 * and extracts the offer token that launchPurchase later pairs with the first entry of
 * productDetailsList. Purchase state lives in the "PurchasedStorage_Premium" preferences, one key
 * per card, read in onCreate and written by setPurchased.
 */
package com.dalladex.weddinginvitation;

import client.ClientBuilder;

import collections.ListSupport;
import i7.g_2;

import common.BillingStateListener;
import common.PremiumClickListener;

import androidx.appcompat.app.AppCompatActivity;

import connection.ConnectionCallback;

import a3.m_2;
import core.ProductParams;
import a3.c_2;
import a3.h_2;

import a3.e_2;

import app.editor.ProductQueryListener;

import androidx.appcompat.widget.a0_2;

import tasks.PurchaseUpdateHandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumSubscriptionActivity extends AppCompatActivity {

    public ImageButton ig_back;
    public Button buyCardButton, previewCardButton;
    public TextView cardPriceTextView;
    public ImageView cardImageView;
    /**
     * Taken from the "card_no" extra; it selects both the preference key and the product JSON, so
     * both lookups always refer to the same card.
     */
    public int cardNo;
    /**
     * Reassigned in onCreate and again on every onResume, so launchPurchase and onStart always act
     * on the most recently built client.
     */
    public c_2 billingClient;
    /**
     * Created empty in onCreate; launchPurchase reads index 0, so it needs at least one entry
     * before a purchase can start.
     */
    public ArrayList<m_2> productDetailsList;
    public String json;

    public static final int DEFAULT_CARD = 0;

    public final ProductQueryListener purchasesUpdatedListener = new ProductQueryListener(6);

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Stays null until onCreate parses the selected JSON; launchPurchase passes it alongside the
     * product details.
     */
    public String offerToken = null;
    public boolean purchaseCompleted = false;

    @Override
    public final void onBackPressed() {
        // Closes the screen directly, without the default back handling.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics needs the base context, which is attached only once the activity is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_purchase_premium);

        buyCardButton = findViewById(R.id.buyButtonOfCard);
        buyCardButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.disapperadd));
        ig_back = findViewById(R.id.backpage);
        // Must exist before any billing callback or launchPurchase touches it, so it is created
        // early in onCreate.
        productDetailsList = new ArrayList<>();
        cardPriceTextView = findViewById(R.id.cardPrice1);
        cardImageView = (ImageView) findViewById(R.id.cardImage);
        previewCardButton = (Button) findViewById(R.id.previewBtn);

        Intent i = getIntent();
        // -1 is the sentinel for "no image passed", in which case the layout's own image is kept.
        int imageResourceId = i.getIntExtra("image_resource", -1);
        if (imageResourceId != -1) {
            cardImageView.setImageResource(imageResourceId);
        }

        // A missing extra yields 0, which matches none of the numbered branches below and falls
        // into the final else; for example, no extra reads key "premium_card_purchased_0" but
        // loads the card 16 product.
        cardNo = i.getIntExtra("card_no", DEFAULT_CARD);

        // Check purchased state
        SharedPreferences preferences = getSharedPreferences("PurchasedStorage_Premium", MODE_PRIVATE);
        // Key format is "premium_card_purchased_" plus the card number (card 3 gives
        // "premium_card_purchased_3"), the same format setPurchased writes, so both must change
        // together; an absent key reads as false.
        boolean isCardPurchased = preferences.getBoolean("premium_card_purchased_" + cardNo, false);

        // The flag is only logged here; it does not change the buttons or the price view.
        if (isCardPurchased) {
            System.out.println("Card____________@@@@@@@@@@@@%%%%%%%%%% " + cardNo + " is purchased.");
        } else {
            System.out.println("Card____________@@@@@@@@@@@@%%%%%%%%%%  " + cardNo + " is not purchased.");
        }

        // Back button click
        ig_back.setOnClickListener(new PremiumClickListener(this, 0));

        // Buy button
        buyCardButton.setEnabled(true);
        // The second argument picks which action the shared listener class performs: the back, buy
        // and preview buttons pass 0, 1 and 2.
        buyCardButton.setOnClickListener(new PremiumClickListener(this, 1));

        // Preview button
        previewCardButton.setOnClickListener(new PremiumClickListener(this, 2));

        // permitAll turns off StrictMode thread checks for this thread, so disk or network work on
        // it is not flagged.
        final StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);

        // The listener field is assigned twice; the PurchaseUpdateHandler set last is the one held
        // when build() runs.
        ClientBuilder billingClientBuilder = new ClientBuilder(this);
        billingClientBuilder
                .listener = purchasesUpdatedListener;
        billingClientBuilder.enablePendingPurchases();
        billingClientBuilder.listener = new PurchaseUpdateHandler(12, this);
        billingClient = billingClientBuilder.build();
        // The connection result for this first client is delivered to ConnectionCallback, built
        // with code 16 and this activity.
        billingClient.startConnection(new ConnectionCallback(16, this));

        int card_no = cardNo;

        // Cards 1 to 15 each have their own entry; any other value, including 0 or a negative
        // number, gets the card 16 entry. priceAmountMicros is in millionths of the currency unit:
        // 100000000 / 1,000,000 = 100.00, matching formattedPrice.
        if (card_no == 1) {
            json = "{\"productId\":\"muslim_weddding_card_1\",\"type\":\"inapp\",\"title\":\"Wedding card 1 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 1\",\"description\":\"Buy Wedding card for Lifetime\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4LNGM5vpv-UuH8frhH5BU0i87gG5s_-ZwvaD1Iq-h__WkjscLI40nU_fA7Nw7Kxr286TLf5r3Q=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"AarRn8rp+entISHb5i2v7+gue6FBjy6aEmQqWBhA2/7huQXlBMb+sIl4TgA22WpdNBeWxSApo9zX5JKW7ISMWZIocQ==\"}}";
        } else if (card_no == 2) {
            json = "{\"productId\":\"muslim_weddding_card_2\",\"type\":\"inapp\",\"title\":\"Wedding Card 2 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding Card 2\",\"description\":\"Buy Wedding card for lifetime\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4LVNeq_vgnG6QDJc074NoTgd3MeYjvJKMCQ8URVjYG-sjaJhHHFyiRm1z1-ebO7AcRWaZHgr04=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"AarRn8rp+entISHb5i2v7+gue6FBjy6aEmQqWBhA2/7huQXlBMb+sIl4TgA22WpdNBeWxSApo9zX5JKW7ISMWZIocQ==\"}}";
        } else if (card_no == 3) {
            json = "{\"productId\":\"muslim_weddding_card_3\",\"type\":\"inapp\",\"title\":\"Wedding Card 3 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding Card 3\",\"description\":\"Premium Wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4IaegHUVa3Omec6LfnzIjjlZab4aXW_HzUVx3ksrpnhSWMlwolLM9QSF7uaVf5w3HyXAAmnkfw=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"AarRn8rp+entISHb5i2v7+gue6FBjy6aEmQqWBhA2/7huQXlBMb+sIl4TgA22WpdNBeWxSApo9zX5JKW7ISMWZIocQ==\"}}";
        } else if (card_no == 4) {
            json = "{\"productId\":\"muslim_weddding_card_4\",\"type\":\"inapp\",\"title\":\"Wedding card 4 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 4\",\"description\":\"Premium Wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4JP7sQ0ldyy3BsU8FMWxHbUVri0kLMMxv2_qVwaFd4XdHDp-eX0FgG1j67rVaXtOg1n8uqY3rU=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"AarRn8rp+entISHb5i2v7+gue6FBjy6aEmQqWBhA2/7huQXlBMb+sIl4TgA22WpdNBeWxSApo9zX5JKW7ISMWZIocQ==\"}}";
        } else if (card_no == 5) {
            json = "{\"productId\":\"muslim_weddding_card_5\",\"type\":\"inapp\",\"title\":\"Wedding card 5 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 5\",\"description\":\"Premium Wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4LK94zgpCGe6URHKjPqoExh6y4io0g-0KoN9cOpcNqkuajoN9QhPOHmgyJRFUi2dUwKOazCaJs=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"AarRn8rp+entISHb5i2v7+gue6FBjy6aEmQqWBhA2/7huQXlBMb+sIl4TgA22WpdNBeWxSApo9zX5JKW7ISMWZIocQ==\"}}";
        } else if (card_no == 6) {
            json = "{\"productId\":\"muslim_weddding_card_6\",\"type\":\"inapp\",\"title\":\"Wedding card 6 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 6\",\"description\":\"Premium wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4J7yg5l0c2OxXbDFuKaN8VrWC5N0NPqSluJPdDApajR_1jrfRGHbcwlQ8FKkqd0kmqStvpOVNg=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"AarRn8rp+entISHb5i2v7+gue6FBjy6aEmQqWBhA2/7huQXlBMb+sIl4TgA22WpdNBeWxSApo9zX5JKW7ISMWZIocQ==\"}}";
            // Logging only; card 6 otherwise behaves like the other cards.
            System.out.println("@@@@@@@@@@@@@@check_which_screen" + "     others");
        }else if (card_no == 7) {
            // From card 7 on, the Java literal "\\/" puts "\/" into the JSON text, which JSON
            // parsing reads back as "/".
            json = "{\"productId\":\"muslim_weddding_card_7\",\"type\":\"inapp\",\"title\":\"wedding card 7 (Muslim Wedding Card Maker 2024)\",\"name\":\"wedding card 7\",\"description\":\"Buy & Use Premium card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4Imb01UR-L4-V_3K0MuBl7RjcM3riQ2F5qP7mpP76-HAFmQIRsRB4Qap2rKJCChiLOS_qdvQeo=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 8) {
            json = "{\"productId\":\"muslim_weddding_card_8\",\"type\":\"inapp\",\"title\":\"wedding card 8 (Muslim Wedding Card Maker 2024)\",\"name\":\"wedding card 8\",\"description\":\"Buy & use premium wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4L_Ga7KoXTxBmyXmez03QvCWwR7kcORDOgd6PYrtIszJItWuG2OlcFqsev7xdfsu02bvn4ABok=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 9) {
            json = "{\"productId\":\"muslim_weddding_card_9\",\"type\":\"inapp\",\"title\":\"Wedding card 9 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 9\",\"description\":\"Buy & use premium wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4IZvhXYnFO9t977cAWB7oF46ESiINwfzdepulNb8uqdrMBrjcgOckQpLBsttjJFyA80NV1oG10=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 10) {
            json = "{\"productId\":\"muslim_weddding_card_10\",\"type\":\"inapp\",\"title\":\"wedding crad 10 (Muslim Wedding Card Maker 2024)\",\"name\":\"wedding crad 10\",\"description\":\"Buy & use premium wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4IIjeH9HY-GnaOVLdSR9A5xDQOy1MlEMkNnTnn5zlNjzkxsS45rJFDUKBi5F7nIt_WLFYHUxw==\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 11) {
            json = "{\"productId\":\"muslim_weddding_card_11\",\"type\":\"inapp\",\"title\":\"Wedding card 11 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 11\",\"description\":\"Premium Wedding card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4LEBekS_MzaH0Tj-9FpHJycLTteGBLAFgJ878E8_Wzq932M9E_1vccsvWjmWMpTDHMTr-UwdzY=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 12) {
            json = "{\"productId\":\"muslim_weddding_card_12\",\"type\":\"inapp\",\"title\":\"Wedding card 12 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 12\",\"description\":\"Premium Wedding card 12\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4LzTRQKfCuYEUSJ1tDVM94d3nd4dlKZaaCaog5qbB-xIA2svS-_GNF011W-EJTUX6MK7JIySWY=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 13) {
            json = "{\"productId\":\"muslim_weddding_card_13\",\"type\":\"inapp\",\"title\":\"Wedding Card 13 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding Card 13\",\"description\":\"Premium Wedding Card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4J40ZBr_WDCrZxnxnAlOlUnAMWCQ1lHGd1ErKuyXkDigAbTQReg19gb64Vu7lJ4vDAPSGUh5D0=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 14) {
            json = "{\"productId\":\"muslim_weddding_card_14\",\"type\":\"inapp\",\"title\":\"Wedding Card 14 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding Card 14\",\"description\":\"Premium Wedding Card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4JqG4AcbUrS0IwNeSMbN2S34fv9G7YvU1xg-LMAQngT9oPHuaXtMQc2msq_Z9JGqSzpwngDKEE=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else if (card_no == 15) {
            json = "{\"productId\":\"muslim_weddding_card_15\",\"type\":\"inapp\",\"title\":\"Wedding card 15 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding card 15\",\"description\":\"Premium Wedding Card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4J2jFgZTXx6HL6qUZG_SzTCigdgeN24aiXD3t2Qes5cFnu0wjiiYvyKCIbPv6HPz4bZmwPa7g==\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }else{
            json = "{\"productId\":\"muslim_weddding_card_16\",\"type\":\"inapp\",\"title\":\"Wedding Card 16 (Muslim Wedding Card Maker 2024)\",\"name\":\"Wedding Card 16\",\"description\":\"Premium Wedding Card\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4LLSc43XUh9kArbNRs930FQSzLXzKyGeB5DRN8ltlkfdQGG4eFQIaH88TGBkERMjLqGBKns8w0=\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"INR\",\"formattedPrice\":\"₹100.00\",\"offerIdToken\":\"Afjq3G9gf0JQWagFiT4FTmr6na9mUpU39\\/3UIdcHtmU5f2jUlXcmbLxAW9CBRyN7w\\/REa5icxUwMSIYHrkT1Rh6H+Q==\"}}";
        }
        JSONObject productDetails;
        try {
            // Malformed JSON is rethrown unchecked, so onCreate aborts and the activity crashes
            // rather than showing a card without an offer.
            productDetails = new JSONObject(json);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            // Both lookups throw JSONException if the key is absent; it is rethrown the same way,
            // so offerToken is never left null after this block completes.
            JSONObject oneTimePurchaseOfferDetails = productDetails.getJSONObject("oneTimePurchaseOfferDetails");
            offerToken = oneTimePurchaseOfferDetails.getString("offerIdToken");
            System.out.println("@@@@@@@@@@##########################offerIdTokenofferIdToken   " +offerToken);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        System.out.println(offerToken);

        // A second client replaces the billingClient reference; the first client's connection was
        // already started and is not stored anywhere else in this class.
        ClientBuilder billingClientBuilder1 = new ClientBuilder(PremiumSubscriptionActivity.this);
        billingClientBuilder1.enablePendingPurchases();
        billingClientBuilder1.listener = new ProductQueryListener(26);
        billingClient = billingClientBuilder1.build();


        // The new client is also passed to BillingStateListener, along with mode 2, so that
        // listener can work on the same client whose connection it reports.
        billingClient.startConnection(new BillingStateListener(this,2, billingClient));


        System.out.println("@@@card_no______________  " + card_no);
    }

    @Override
    public final void onResume() {
        // Runs after onStart on every resume. On first launch, the client built in onCreate gets
        // startConnection three times (onCreate, onStart, here) before a fresh client replaces it
        // below.
        super.onResume();

        billingClient.startConnection(new ConnectionCallback(16, this));

        ClientBuilder billingClientBuilder1 = new ClientBuilder(PremiumSubscriptionActivity.this);
        billingClientBuilder1.enablePendingPurchases();
        billingClientBuilder1.listener = new ProductQueryListener(26);
        // Each resume builds another client and overwrites the field, so a later onStart connects
        // this newest one.
        billingClient = billingClientBuilder1.build();


        billingClient.startConnection(new BillingStateListener(this,2, billingClient));

    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs after onCreate and on every return from the stopped state, always using whichever
        // client onCreate or the last onResume built.
        billingClient.startConnection(new ConnectionCallback(16, this));

    }

    // -----------------------------------------------
// INTERNET CHECK
// -----------------------------------------------
    public final boolean isNetworkConnected() {
        // Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED; a missing
        // service, a null array or no connected entry gives false.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // SAVE PREMIUM PURCHASE
    public final void setPurchased(int cardNumber, boolean isPurchased) {
        // Uses the same file and key format that onCreate reads; apply() updates the in-memory
        // preferences at once and writes to disk asynchronously.
        SharedPreferences pref = getSharedPreferences("PurchasedStorage_Premium", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("premium_card_purchased_" + cardNumber, isPurchased);
        editor.apply();
    }

    /**
     * Builds the purchase parameters from the first product details and offerToken, then asks the
     * current billingClient to show the purchase flow over the given activity. Any exception is
     * caught and ignored, including the IndexOutOfBoundsException that get(0) throws on an empty
     * list, so in that case no flow starts and nothing is reported.
     */
    public static void launchPurchase(PremiumSubscriptionActivity activity) {
        try {
            // Launching the purchase flow

            a0_2 builder = new a0_2(27, false);
            builder.setProductDetails(activity.productDetailsList.get(0));
            builder.setOfferToken(activity.offerToken);
            ProductParams productDetailsParams = builder.build();
            int listFlag = ListSupport.flag;

            // The wrapped params are copied into a new ArrayList, which becomes the
            // productDetailsParamsList of the flow parameters.
            g_2 productDetailsParamUtils = new g_2(productDetailsParams);
            e_2 i = h_2.newBuilder();
            i.productDetailsParamsList = new ArrayList<>(productDetailsParamUtils);
            h_2 billingFlowParams = i.build();
            // Uses the billingClient current at call time, which onResume may have replaced since
            // onCreate.
            activity.billingClient.launchBillingFlow(activity, billingFlowParams);

        } catch (Exception e) {

        }
    }
}
