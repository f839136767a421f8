/*
 * Shows an app open ad whenever the process comes to the foreground, and otherwise keeps one
 * loaded. Activity lifecycle callbacks keep currentActivity pointing at the started or resumed
 * activity. onStart, annotated for the ON_START lifecycle event, shows the cached ad in that
 * activity. It does this only when the AppState flags for editing, saving and an open fullscreen
 * ad are all false, no ad is already showing, and the cached ad is present and fresh. Otherwise it
 * asks for a new ad. loadAd hands an AdLoadListener to the SDK, and CallbackDispatcher receives
 * the full-screen events. The static isShowingAd flag is shared with those callbacks.
 */
package app.editor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dalladex.weddinginvitation.MyApplication;
import com.dalladex.weddinginvitation.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Date;

import logging.ErrorLogger;

/**
 * Loads and shows the app open ad.
 */
public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is overwritten with the R.string.appopenad value each time a manager is
     * constructed.
     */
    public static String adUnitId;
    public AppOpenAd appOpenAd = null;
    public AdLoadListener loadCallback;
    /**
     * Epoch milliseconds of the cached ad's load; isAdAvailable measures the ad's age against it,
     * and it starts at 0.
     */
    public long loadTime = 0;
    public final MyApplication application;
    /**
     * Set on every activity start and resume and cleared on destroy; onStart shows the ad in
     * whatever activity this holds.
     */
    public Activity currentActivity;
    public static boolean isShowingAd = false;

    public AppOpenAdManager(MyApplication application) {
        adUnitId= application.getResources().getString(R.string.appopenad);
        new Handler();
        this.application = application;
        // Registering here lets currentActivity be tracked from the first activity start onward,
        // before any foreground event wants to show an ad.
        application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.t.q.a(this);
    }

    /**
     * Request an ad.
     */
    public final void loadAd() {
        // Do not load an ad while an unused one is still available.
        if (isAdAvailable()) {
            // Skipping the request keeps the fresh cached ad; a stale or null ad falls through and
            // is replaced by a new request.
            return;
        }

        // A new listener is made for each request and holds this manager, so the load result comes
        // back to this instance.
        loadCallback = new AdLoadListener(this);
        AdRequest.Builder flag = new AdRequest.Builder();
        AdRequest adLoaderCallbackPage =
                new AdRequest(
                        (AdRequest.Builder) flag);
        // Loading is asynchronous: this returns at once, and appOpenAd stays as it was until the
        // listener receives a result.
        AppOpenAd.load(application, adUnitId, adLoaderCallbackPage, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public final boolean isAdAvailable() {
        // 14400000 ms is four hours. For example, an ad loaded at time t still counts at t plus 3
        // h 59 min and no longer counts at t plus 4 h. With no ad loaded, the result is false
        // whatever loadTime holds.
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // These empty branches suppress both showing and loading while the app is editing, saving
        // or already showing a fullscreen ad.
        if (AppState.isEditing ) {

        } else if (AppState.isSaving) {

        } else if (AppState.isFullscreenAdOpen) {

        } else {
            System.out.println("^^^^^^^^^^^^^^^ isShowingAd " + isShowingAd);
            System.out.println("^^^^^^^^^^^^^^^ isAdAvailable() " + isAdAvailable());
            // Both conditions must hold; for example, a fresh ad while isShowingAd is true falls
            // to the else branch.
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                // Kind 0 routes full-screen content events back to this manager; it is attached
                // before show so no event is missed.
                CallbackDispatcher fullScreenContentCallback =
                        new CallbackDispatcher(0, this);
                AppOpenAd _appOpenAd = appOpenAd;
                _appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                try {
                    // Calls the remote show directly with the tracked activity wrapped for the
                    // SDK.
                    _appOpenAd.remoteAd.show(ObjectWrapper.wrap(currentActivity), _appOpenAd.contentCallbackHolder);
                } catch (RemoteException e) {
                    // A failed remote call is only logged; appOpenAd stays set, so a later
                    // foreground event can try the same ad again.
                    ErrorLogger.log("#007 Could not call remote method.", e);
                }

            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                System.out.println("^^^^^^^^^^^^^^^ error ");
                // When the only blocker was isShowingAd and the ad is still fresh, loadAd returns
                // without requesting anything.
                loadAd();
            }

        }


        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Also updated on resume, so returning to an activity already started still makes it the
        // target for the ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }
}
