/*
 * Implements many unrelated callback and factory interfaces on one object that stores an integer
 * kind and a single untyped target. Each callback casts target to the type it needs, so an
 * instance only works for the interfaces whose target type matches what it was built with; any
 * other call fails with a ClassCastException. Methods that serve several roles, such as create(),
 * onNativeAdLoaded() and toString(), branch on kind. The font helpers pick the font entry closest
 * to a requested style, copy its bytes to a temporary file, build a Typeface from that file, and
 * record families by native handle in the ConcurrentHashMap target. The other callbacks forward
 * menu and inset events, finish a billing proxy activity, drive webview initialization retries and
 * fill native ad views in two activities.
 */
package adapters;

import activityresult.ActivityResultData;
import activityresult.ResultCallback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.editor.AppState;

import callbacks.ResourceCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.dalladex.weddinginvitation.Eraser;
import com.dalladex.weddinginvitation.MainActivity;
import com.dalladex.weddinginvitation.R;
import com.dalladex.weddinginvitation.StartActivity;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.FutureCallback;
import com.google.android.gms.internal.ads.OverlayEvent;
import com.google.android.gms.internal.play_billing.o1_2;
import com.google.android.gms.internal.play_billing.r_2;

import common.ItemList;
import common.ItemListIterator;

import compat.CompatDelegate;
import compat.DelegatingHandler;
import compat.ColorPickCallback;

import config.FlagRegistry;

import core.AdLoadListener;
import core.AppComponent;
import core.ApplicationProvider;
import core.TempFiles;

import fontprovider.FontInfo;

import fontres.ComponentPair;
import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import fonts.StyleExtractor;
import fonts.TypefaceHelper;

import fragments.FragmentCallback;
import fragments.HostFragment;

import hashing.DigestHolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import layout.CoordinatorParams;

import loaders.ByteConverter;
import loaders.ModelLoader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import loaders.UriFetcherFactory;
import loaders.UriModelLoader;

import logging.ErrorLogger;

import menu.MenuListener;
import menu.MenuModel;
import menu.MenuPresenterListener;

import models.OverlayTracker;
import models.ProductEntry;


import pooling.PooledResource;

import rewinders.Rewinder;

import runtime.AppContext;

import setup.SetupOptions;

import signals.Registry;
import signals.SignalGenerator;

import tasks.SuccessListener;

import text.TextViewHelper;

import util.ObjectPool;
import util.ObjectUtils;

import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewFlags;
import viewcompat.ViewState;
import viewcompat.WindowInsetsState;

public class CompositeCallbackHandler implements MenuPresenterListener, MenuListener, InsetsListener, ResultCallback, NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener, Rewinder, ByteConverter, LoaderFactory, UriFetcherFactory, FactoryPools.Factory, FragmentCallback, FutureCallback, SuccessListener, AdLoadListener {
    /**
     * Selects the behaviour of the methods that serve several roles; only the constructors assign
     * it, and nothing in this class changes it afterwards.
     */
    public int kind;

    /**
     * The one collaborator that every callback casts to its own expected type. setProductList()
     * replaces it after validation, the o1_2 constructor leaves it null, and the int-only
     * constructor decides it by kind.
     */
    public Object target;

    /**
     * Kinds 22 and 29 both end with a null target, because 29 assigns nothing and the field
     * defaults to null. Every other kind gets an empty ConcurrentHashMap, which createFromFamily()
     * fills with native typeface handles.
     */
    public CompositeCallbackHandler(int i) {
        this.kind = i;
        if (i == 22) {
            this.target = null;
        } else if (i == 29) {
        } else {
            this.target = new ConcurrentHashMap();
        }
    }

    /* Picks the entry whose weight and italic flag come closest to the requested style bits. */
    public static Object findBestMatch(Object[] entries, int style, StyleExtractor extractor) {
        // Style bit 1 selects weight 700 instead of 400, and bit 2 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object entry : entries) {
            // Weight distance counts double and an italic mismatch adds only 1, so weight
            // dominates. For style 3 (700, italic), a 600-weight italic entry scores 200, while a
            // 700-weight upright entry scores 1 and wins.
            int score = (Math.abs(extractor.weight(entry) - targetWeight) * 2) + (extractor.isItalic(entry) == italic ? 0 : 1);
            // The strict comparison keeps the earliest of tied entries, and an empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public final Object provide() {
        // Each call asks the wrapped provider for the Application again and builds a new
        // AppComponent around it, so callers get no shared instance from here.
        Application application = (Application) ((ApplicationProvider) this.target).provide();
        return new AppComponent(application);
    }

    @Override
    public final Class dataClass() {
        // Matches convert(), which turns byte arrays into ByteArrayInputStream instances.
        return InputStream.class;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void onResult(Object obj) {
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.target;
        ActivityResultData result = (ActivityResultData) obj;
        Intent intent = result.data;
        // The response code comes from r_2.b applied to the returned intent, which may be null
        // when the activity returned no data.
        int responseCode = r_2.b(intent, "ProxyBillingActivity").b;
        ResultReceiver resultReceiver = proxyBillingActivity.I;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.resultCode;
        // Only a result code other than -1 (Activity.RESULT_OK) or a nonzero response code
        // produces the formatted message passed to r_2.e.
        if (resultCode != -1 || responseCode != 0) {
            r_2.e("ProxyBillingActivity", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", Integer.valueOf(resultCode), Integer.valueOf(responseCode)));
        }
        // Finishing happens on both paths, so the proxy activity closes after a single result.
        proxyBillingActivity.finish();
    }

    @Override
    public final void onSuccess(Object obj) {
        Registry registry = (Registry) obj;
        ErrorLogger.debug("Initialized webview successfully for SDKCore.");
        // Success is recorded only when the flag is on. Setting initialized stops any further
        // retries in onFailure().
        if (((Boolean) FlagRegistry.instance.flags.get(eh.C8)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) this.target;
            // The success event carries the retry count as a decimal string, read before
            // initialized is set.
            com.bumptech.glide.d_2.T(generator.eventSink, generator.eventContext, "sgs", new Pair("sgi_rn", Integer.toString(generator.retryCount.get())));
            ((SignalGenerator) this.target).initialized.set(true);
        }
    }

    @Override
    public final Object create() {
        // Kind 16 unpacks the ComponentPair target into a PooledResource. Every other kind returns
        // a new SHA-256 DigestHolder, so each pooled object gets its own MessageDigest instance.
        switch (this.kind) {
            case 16:
                ComponentPair pair = (ComponentPair) this.target;
                return new PooledResource((ResourceCallback) pair.primary, (ObjectPool) pair.secondary);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 is an algorithm every Java platform must provide, so this unchecked
                    // wrapper is not expected to fire in practice.
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Delegates closing to the compat delegate, which receives only the menu; the
     * allMenusAreClosing argument is not used.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        ((CompatDelegate) this.target).checkCloseActionMenu(menu);
    }

    @Override
    public final Object h() {
        // Rewinds the wrapped buffer to position 0 before returning it, so each reader starts at
        // the first byte. The same buffer instance is returned every time, so two readers share
        // one position.
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcher buildFetcher(Uri uri) {
        // Each Uri gets a new LocalUriFetcher bound to the wrapped ContentResolver.
        return new com.bumptech.glide.load.data.LocalUriFetcher((ContentResolver) this.target, uri, 1);
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        // The static flag is set before openSelectedCard() runs, so that call already sees
        // pageCleared as true.
        AppState.pageCleared = true;
        ((MainActivity) this.target).openSelectedCard();
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // The icon is read once here, and both branches use it.
        NativeAd.Image icon = ad.getIcon();
        // Kind 13 fills the Eraser's frame layout, and every other kind treats target as a
        // StartActivity with its own placeholder.
        switch (this.kind) {
            case 13:
                Eraser eraser = (Eraser) this.target;
                AdLoader eraserAdLoader = eraser.nativeAdLoader;
                boolean loading = false;
                try {
                    // If the loading check throws, loading stays false and the new ad is displayed
                    // anyway.
                    loading = eraserAdLoader.remoteLoader.isLoading();
                } catch (RemoteException e) {
                    ErrorLogger.warn("Failed to check if ad is loading.", e);
                }
                // While the loader still reports loading, this ad is neither stored nor shown, and
                // the loaded flag is cleared.
                if (loading) {
                    ((Eraser) this.target).nativeAdLoaded = false;
                    break;
                }
                // The previous ad's destroy() runs before the new ad replaces it. A RemoteException
                // there is logged and does not stop the swap.
                NativeAd previousAd = ((Eraser) this.target).nativeAd;
                if (previousAd != null) {
                    try {
                        previousAd.remoteAd.destroy();
                    } catch (RemoteException e) {
                        ErrorLogger.error("", e);
                    }
                }
                ((Eraser) this.target).nativeAd = ad;
                FrameLayout frameLayout = (FrameLayout) ((Eraser) this.target).findViewById(R.id.frameLAyout);
                NativeAdView nativeAdView = (NativeAdView) ((Eraser) this.target).getLayoutInflater().inflate(R.layout.ad_unified_layout, (ViewGroup) null);
                // This check follows the assignment above, so it is false only when the delivered
                // ad itself is null.
                if (((Eraser) this.target).nativeAd != null) {
                    // The inflated child views must be registered first, because the
                    // getHeadlineView()-style getters below return only registered views and would
                    // otherwise give null.
                    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
                    // Missing text assets become INVISIBLE (4), which keeps their layout space. A
                    // missing icon becomes GONE (8), which removes its space.
                    if (ad.getBody() == null) {
                        nativeAdView.getBodyView().setVisibility(4);
                    } else {
                        nativeAdView.getBodyView().setVisibility(0);
                        ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
                    }
                    if (ad.getCallToAction() == null) {
                        nativeAdView.getCallToActionView().setVisibility(4);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(0);
                        ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                    }
                    if (icon == null) {
                        nativeAdView.getIconView().setVisibility(8);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                        nativeAdView.getIconView().setVisibility(0);
                    }
                    if (ad.getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(4);
                    } else {
                        nativeAdView.getPriceView().setVisibility(0);
                        ((TextView) nativeAdView.getPriceView()).setText(ad.getPrice());
                    }
                    if (ad.getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(4);
                    } else {
                        nativeAdView.getStoreView().setVisibility(0);
                        ((TextView) nativeAdView.getStoreView()).setText(ad.getStore());
                    }
                    if (ad.getStarRating() == null) {
                        nativeAdView.getStarRatingView().setVisibility(4);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(0);
                    }
                    if (ad.getAdvertiser() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(4);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(0);
                    }
                    // setNativeAd runs only after every asset view is filled, and the frame's
                    // earlier contents are removed before the new view is added.
                    nativeAdView.setNativeAd(ad);
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                    ((Eraser) this.target).nativeAdLoaded = true;
                    break;
                } else {
                    ((Eraser) this.target).nativeAdLoaded = false;
                    break;
                }
            default:
                System.out.println("1 Here");
                AdLoader startAdLoader = ((StartActivity) this.target).adManager;
                boolean startLoading = false;
                try {
                    startLoading = startAdLoader.remoteLoader.isLoading();
                } catch (RemoteException e) {
                    ErrorLogger.warn("Failed to check if ad is loading.", e);
                }
                // Unlike the Eraser branch, a still-loading loader only reveals the card view and
                // leaves the stored ad and the placeholder as they were.
                if (startLoading) {
                    StartActivity startActivity = (StartActivity) this.target;
                    View cardView = startActivity.cardView;
                    if (cardView != null) {
                        cardView.setVisibility(0);
                    }
                    System.out.println("Native ad loading ...");
                    break;
                } else {
                    System.out.println("2 Here");
                    // The field named nativeAdLoader holds the previously shown NativeAd, which is
                    // destroyed before being replaced; a RemoteException there is logged and the
                    // swap continues.
                    NativeAd previousStartAd = ((StartActivity) this.target).nativeAdLoader;
                    if (previousStartAd != null) {
                        try {
                            previousStartAd.remoteAd.destroy();
                        } catch (RemoteException e) {
                            ErrorLogger.error("", e);
                        }
                    }
                    ((StartActivity) this.target).nativeAdLoader = ad;
                    FrameLayout placeholder = (FrameLayout) ((StartActivity) this.target).findViewById(R.id.fl_adplaceholder);
                    if (((StartActivity) this.target).nativeAdLoader != null) {
                        System.out.println("3 Here");
                        View cardView = ((StartActivity) this.target).cardView;
                        if (cardView != null) {
                            cardView.setVisibility(0);
                        }
                        System.out.println("Adview : " + ((StartActivity) this.target).nativeAdView);
                        ((StartActivity) this.target).nativeAdView = null;
                        StartActivity activity = (StartActivity) this.target;
                        activity.nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_layout, (ViewGroup) null);
                        ((StartActivity) this.target).nativeAdView.setMediaView((MediaView) ((StartActivity) this.target).nativeAdView.findViewById(R.id.ad_media));
                        NativeAdView headlineHost = ((StartActivity) this.target).nativeAdView;
                        headlineHost.setHeadlineView(headlineHost.findViewById(R.id.ad_headline));
                        NativeAdView bodyHost = ((StartActivity) this.target).nativeAdView;
                        bodyHost.setBodyView(bodyHost.findViewById(R.id.ad_body));
                        NativeAdView actionHost = ((StartActivity) this.target).nativeAdView;
                        actionHost.setCallToActionView(actionHost.findViewById(R.id.ad_call_to_action));
                        NativeAdView iconHost = ((StartActivity) this.target).nativeAdView;
                        iconHost.setIconView(iconHost.findViewById(R.id.ad_app_icon));
                        NativeAdView priceHost = ((StartActivity) this.target).nativeAdView;
                        priceHost.setPriceView(priceHost.findViewById(R.id.ad_price));
                        NativeAdView starsHost = ((StartActivity) this.target).nativeAdView;
                        starsHost.setStarRatingView(starsHost.findViewById(R.id.ad_stars));
                        NativeAdView storeHost = ((StartActivity) this.target).nativeAdView;
                        storeHost.setStoreView(storeHost.findViewById(R.id.ad_store));
                        NativeAdView advertiserHost = ((StartActivity) this.target).nativeAdView;
                        advertiserHost.setAdvertiserView(advertiserHost.findViewById(R.id.ad_advertiser));
                        ((TextView) ((StartActivity) this.target).nativeAdView.getHeadlineView()).setText(ad.getHeadline());
                        if (ad.getBody() == null) {
                            ((StartActivity) this.target).nativeAdView.getBodyView().setVisibility(4);
                        } else {
                            ((StartActivity) this.target).nativeAdView.getBodyView().setVisibility(0);
                            ((TextView) ((StartActivity) this.target).nativeAdView.getBodyView()).setText(ad.getBody());
                        }
                        if (ad.getCallToAction() == null) {
                            ((StartActivity) this.target).nativeAdView.getCallToActionView().setVisibility(4);
                        } else {
                            ((StartActivity) this.target).nativeAdView.getCallToActionView().setVisibility(0);
                            ((Button) ((StartActivity) this.target).nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                        }
                        // As in the Eraser branch, a missing icon is GONE while the other missing
                        // assets stay INVISIBLE.
                        if (icon == null) {
                            ((StartActivity) this.target).nativeAdView.getIconView().setVisibility(8);
                        } else {
                            ((ImageView) ((StartActivity) this.target).nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                            ((StartActivity) this.target).nativeAdView.getIconView().setVisibility(0);
                        }
                        if (ad.getPrice() == null) {
                            ((StartActivity) this.target).nativeAdView.getPriceView().setVisibility(4);
                        } else {
                            ((StartActivity) this.target).nativeAdView.getPriceView().setVisibility(0);
                            ((TextView) ((StartActivity) this.target).nativeAdView.getPriceView()).setText(ad.getPrice());
                        }
                        if (ad.getStore() == null) {
                            ((StartActivity) this.target).nativeAdView.getStoreView().setVisibility(4);
                        } else {
                            ((StartActivity) this.target).nativeAdView.getStoreView().setVisibility(0);
                            ((TextView) ((StartActivity) this.target).nativeAdView.getStoreView()).setText(ad.getStore());
                        }
                        if (ad.getStarRating() == null) {
                            ((StartActivity) this.target).nativeAdView.getStarRatingView().setVisibility(4);
                        } else {
                            ((RatingBar) ((StartActivity) this.target).nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                            ((StartActivity) this.target).nativeAdView.getStarRatingView().setVisibility(0);
                        }
                        if (ad.getAdvertiser() == null) {
                            ((StartActivity) this.target).nativeAdView.getAdvertiserView().setVisibility(4);
                        } else {
                            ((TextView) ((StartActivity) this.target).nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
                            ((StartActivity) this.target).nativeAdView.getAdvertiserView().setVisibility(0);
                        }
                        ((StartActivity) this.target).nativeAdView.setNativeAd(ad);
                        // Without a placeholder view in the activity, the ad view is populated and
                        // stored on the activity but never attached.
                        if (placeholder != null) {
                            placeholder.removeAllViews();
                            placeholder.addView(((StartActivity) this.target).nativeAdView);
                            break;
                        }
                    } else {
                        System.out.println("Native ad null");
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Creates a Typeface from the font file closest to the requested style and caches it. It then
     * records the family in target under the typeface's native handle, so this only works for
     * instances whose target is the ConcurrentHashMap.
     */
    public Typeface createFromFamily(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
        DelegatingHandler styleExtractor = new DelegatingHandler(4, this);
        FontFileEntry fileEntry = (FontFileEntry) findBestMatch(familyEntry.entries, style, styleExtractor);
        // An empty family makes findBestMatch return null, and the method returns null without
        // caching anything.
        if (fileEntry == null) {
            return null;
        }
        int resourceId = fileEntry.resourceId;
        String fileName = fileEntry.fileName;
        Typeface typeface = TypefaceHelper.impl.createFromResourcesFontFile(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // Only typefaces that were created successfully are cached, keyed by resources,
            // resource id, file name and style.
            String cacheKey = TypefaceHelper.createCacheKey(resources, resourceId, fileName, 0, style);
            TypefaceHelper.cache.put(cacheKey, typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // The native handle is read by reflection from Typeface's private native_instance
                // field. If the field is absent or inaccessible, the error is logged and the
                // handle stays 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A zero handle, from a null typeface or a failed reflection read, skips the mapping.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativeInstance), familyEntry);
        }
        return typeface;
    }

    /**
     * Returns null for an empty array. Otherwise the best style match is opened through the
     * content resolver, and its bytes are turned into a Typeface.
     */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        int length = fonts.length;
        InputStream inputStream = null;
        if (length < 1) {
            return null;
        }
        FontInfo font = findBestInfo(style, fonts);
        try {
            inputStream = context.getContentResolver().openInputStream(font.uri);
            return createFromInputStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            TempFiles.closeQuietly(inputStream);
        }
    }

    /**
     * Typeface.createFromFile needs a path, so the stream is copied into a temporary file first.
     */
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        Typeface typeface;
        File tempFile = TempFiles.createTempFile(context);
        // Without a temporary file the method returns null before reading the stream.
        if (tempFile == null) {
            return null;
        }
        try {
            try {
                // A failed copy yields a null typeface rather than an exception.
                if (TempFiles.copyStream(tempFile, inputStream)) {
                    typeface = Typeface.createFromFile(tempFile.getPath());
                } else {
                    typeface = null;
                }
                // The temporary file is deleted on every exit: after success, after a
                // RuntimeException (which returns null), and before any other Throwable is
                // rethrown.
                tempFile.delete();
                return typeface;
            } catch (RuntimeException unused) {
                tempFile.delete();
                return null;
            }
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    /**
     * Follows the same temporary-file flow as createFromInputStream, but copies the bytes from a
     * resource id instead of a stream.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String fileName, int style) {
        Typeface typeface;
        File tempFile = TempFiles.createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            try {
                if (TempFiles.copyResource(tempFile, resources, resourceId)) {
                    typeface = Typeface.createFromFile(tempFile.getPath());
                } else {
                    typeface = null;
                }
                tempFile.delete();
                return typeface;
            } catch (RuntimeException unused) {
                tempFile.delete();
                return null;
            }
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    public FontInfo findBestInfo(int style, FontInfo[] fonts) {
        // A ColorPickCallback built around this object supplies weight and italic for each
        // FontInfo, and ties resolve to the earliest entry in the array.
        return (FontInfo) findBestMatch(fonts, style, new ColorPickCallback(4, this));
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        Window.Callback callback = ((CompatDelegate) this.target).windowCallback();
        if (callback != null) {
            // 108 is the support action bar feature id
            callback.onMenuOpened(108, menu);
        }
        // Returns true even when there is no window callback, so the submenu open is always
        // reported as handled.
        return true;
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work happens only when the insets differ from the ones stored in y_3; equal insets are
        // returned with no redraw or relayout change.
        if (!ObjectUtils.equal(coordinatorLayout.y_3, insets)) {
            coordinatorLayout.y_3 = insets;
            boolean willDraw = true;
            // z_3 records whether the top inset is positive. The layout keeps drawing if that is
            // true or it has a background; otherwise setWillNotDraw(true) skips its onDraw.
            boolean hasTopInset = insets.topInset() <= 0 ? false : willDraw;
            coordinatorLayout.z_3 = hasTopInset;
            if (!hasTopInset && coordinatorLayout.getBackground() == null) {
                willDraw = false;
            }
            coordinatorLayout.setWillNotDraw(!willDraw);
            InsetsImpl impl = insets.impl;
            // Children are scanned only while the insets are not consumed. The scan stops at a
            // child that fits system windows, has a behavior, and finds the insets consumed.
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap registry = ViewState.registry;
                    if (ViewFlags.fitsSystemWindows(childAt) && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // A layout pass is requested after any change, so children are measured again against
            // the new insets.
            coordinatorLayout.requestLayout();
        }
        // The same insets object is returned whether or not anything changed.
        return insets;
    }

    @Override
    public final Object convert(byte[] bytes) {
        // ByteArrayInputStream reads the array without copying it, so later writes to bytes show
        // through the stream.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final ModelLoader build(MultiLoaderFactory factory) {
        // Each call builds a new UriModelLoader around this object, and the MultiLoaderFactory
        // argument is not used.
        return new UriModelLoader(this);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // The click listener is treated as a ColorPickCallback whose target is a Toolbar, and the
        // Toolbar's menu host supplies the provider list.
        ActionMenuView.OnMenuItemClickListener listener = ((ActionMenuView) this.target).menuItemClickListener;
        if (listener != null) {
            ColorPickCallback callback = (ColorPickCallback) listener;
            CopyOnWriteArrayList providers = (CopyOnWriteArrayList) ((Toolbar) callback.target).menuHostHelper.menuProviders;
            Iterator it = providers.iterator();
            if (it.hasNext()) {
                o1_2.p(it.next());
                throw null;
            }
        }
        // Returns false when there is no listener or the provider list is empty.
        return false;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Every failure is reported and logged, with its message and current retry count, before
        // any retry decision.
        AppContext.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) this.target;
        com.bumptech.glide.d_2.T(generator.eventSink, generator.eventContext, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).retryCount.get())));
        ErrorLogger.error("Failed to initialize webview for loading SDKCore. ", th);
        // A retry needs three things: the eh.C8 flag is on, no success has been recorded, and the
        // count before incrementing is below the integer eh.D8 flag. With a limit of 3, counts 0,
        // 1 and 2 retry, so at most three retries follow the first attempt. The count increments
        // only when the first two checks pass.
        if (((Boolean) FlagRegistry.instance.flags.get(eh.C8)).booleanValue() && !((SignalGenerator) this.target).initialized.get() && ((SignalGenerator) this.target).retryCount.getAndIncrement() < ((Integer) FlagRegistry.instance.flags.get(eh.D8)).intValue()) {
            ((SignalGenerator) this.target).initializeWebView();
        }
    }

    @Override
    public final String toString() {
        // Kind 21 appends the wrapped fragment in braces, and every other kind uses Object's
        // default text.
        switch (this.kind) {
            case 21:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append((HostFragment) this.target);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onMenuDismissed(MenuModel menu) {
        // The dismissal is forwarded only when the action menu view has a builder callback;
        // otherwise it is dropped.
        MenuListener menuListener = ((ActionMenuView) this.target).menuBuilderCallback;
        if (menuListener != null) {
            menuListener.onMenuDismissed(menu);
        }
    }

    /**
     * Rejects an empty list, then collects product types while skipping play_pass_subs. A list may
     * therefore pair play_pass_subs with one other type: [inapp, play_pass_subs] passes, while
     * [inapp, subs] throws.
     */
    public final void setProductList(ItemList products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet();
        ItemListIterator iterator = products.listIterator(0);
        while (iterator.hasNext()) {
            ProductEntry product = (ProductEntry) iterator.next();
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // Target is replaced only after both checks pass, so a rejected list leaves the previous
        // target in place.
        this.target = com.google.android.gms.internal.play_billing.f_2.o(products);
    }

    public final void onOverlayEvent(OverlayEvent event) {
        OverlayTracker tracker = (OverlayTracker) this.target;
        String sessionId = event.sessionId;
        // A non-empty session id is stored only while the eh.V9 flag is off; null or empty ids
        // never overwrite the stored one.
        if (!TextUtils.isEmpty(sessionId)) {
            if (!((Boolean) FlagRegistry.instance.flags.get(eh.V9)).booleanValue()) {
                tracker.sessionId = sessionId;
            }
        }
        int code = event.code;
        String eventName;
        // Codes 8152, 8153 and 8155 reach sendEvent with their names. 8157 clears the session and
        // deactivates the tracker without an event, 8160 to 8162 send a failure event with the
        // code as the error parameter, and any other code sends nothing.
        switch (code) {
            case 8152:
                eventName = "onLMDOverlayOpened";
                break;
            case 8153:
                eventName = "onLMDOverlayClicked";
                break;
            case 8155:
                eventName = "onLMDOverlayClose";
                break;
            case 8157:
                tracker.sessionId = null;
                tracker.session = null;
                tracker.active = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap params = new HashMap();
                params.put("error", String.valueOf(code));
                tracker.sendEventWithParams("onLMDOverlayFailedToOpen", params);
                return;
            default:
                return;
        }
        tracker.sendEvent(eventName);
    }

    /**
     * The general form: the caller supplies both the kind and the target that the matching
     * callbacks will cast.
     */
    public CompositeCallbackHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public CompositeCallbackHandler(Context context, SetupOptions options) {
        this.kind = 5;
        // Kind 5 wraps the context and options in a DelegatingHandler as target.
        this.target = new DelegatingHandler(context, options);
    }

    public CompositeCallbackHandler(Context context, SetupOptions options, int i) {
        // The trailing int is ignored; this delegates to the two-argument form, so it also gets
        // kind 5.
        this(context, options);
    }

    public CompositeCallbackHandler(TextView textView) {
        this.kind = 7;
        // A null view is rejected before any helper is built, so a kind 7 instance always holds a
        // TextViewHelper.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

    public CompositeCallbackHandler(o1_2 helper) {
        // The helper argument is not kept, so target stays null for kind 11.
        this.kind = 11;
    }
}
