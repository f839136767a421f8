/*
 * Runs on behalf of a ConsentRunnable. Action 0 shuts down the start activity's executor, then
 * builds a native ad loader, keeps it in the activity's adManager field and starts a load. Any
 * other action only shuts the executor down. If adding the listener or setting the options fails,
 * the error is logged and the build and load still go ahead.
 */
package app.editor;

import android.os.RemoteException;

import adclient.AdLoaderDelegate;
import adapters.CompositeCallbackHandler;
import com.dalladex.weddinginvitation.StartActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.OnNativeAdLoadedListenerWrapper;
import logging.ErrorLogger;

public final class AdLoaderRunnable implements Runnable {
   public final int action;
   public final ConsentRunnable holder;

   public AdLoaderRunnable(ConsentRunnable holder, int action) {
      this.action = action;
      this.holder = holder;
   }

   @Override
   public final void run() {
      ConsentRunnable consent = this.holder;
      switch(this.action) {
      case 0:
         consent.activity.executor.shutdown();
         StartActivity activity = consent.activity;
         AdLoader.Builder builder = new AdLoader.Builder(activity, activity.admobNativeId);
         // The delegate is taken from the builder before build(), so the listener and options set
         // through it are in place when the loader is built below.
         AdLoaderDelegate delegate = builder.delegate;
         CompositeCallbackHandler handler = new CompositeCallbackHandler(15, activity);

         try {
            delegate.addNativeAdListener(new OnNativeAdLoadedListenerWrapper(1, handler));
         } catch (RemoteException e) {
            ErrorLogger.log("Failed to add google native ad listener", e);
         }

         builder.withAdListener(new AdLoadFailListener(activity, 1));

         try {
            delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
         } catch (RemoteException e) {
            ErrorLogger.log("Failed to specify native ad options", e);
         }

         // The built loader is kept in the activity's field as well as the local, and that same
         // loader receives the request.
         AdLoader adManager = activity.adManager = builder.build();
         AdRequest.Builder requestBuilder = new AdRequest.Builder();
         adManager.loadAd(new AdRequest(requestBuilder));
         break;
      default:
         consent.activity.executor.shutdown();
      }

   }
}
