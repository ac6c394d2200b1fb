package com.galnotor.pencileffectfree

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Observes both the process lifecycle and every activity, registering itself in init, so it can
 * show an app open ad whenever the app returns to the foreground.
 */
class AppOpenManager(
    private val myApplication: PSApplication
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    private var currentActivity: Activity? = null

    private var isLoadingAd = false
    var isShowingAd = false

    // When set, onStart skips showing the ad because it will be shown manually
    var willShowManually = false
        @JvmName("updateWillShowManually") set

    fun setWillShowManually(willShowManually: Boolean) {
        this.willShowManually = willShowManually
    }

    private var loadTime: Long = 0
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numHours = 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad older than that
        // counts as unavailable even though appOpenAd is still set.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable(adDismissedListener: AdDismissedListener?) {
        // Resets the manual flag so the next onStart shows ads automatically again.
        willShowManually = false
        if (isShowingAd || !isAdAvailable()) {
            Log.d("Photo_Sketch", "Can not show ad.${currentActivity?.localClassName}")
            // A missing ad triggers a load so a later call can show it. fetchAd does nothing if a
            // load is running or an ad is still valid.
            fetchAd()
            adDismissedListener?.onAdDismissed()
            return
        }
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The ad is single use. It must be cleared before fetchAd, or fetchAd would
                    // see an available ad and skip loading.
                    appOpenAd = null
                    isShowingAd = false
                    if (adDismissedListener != null) {
                        adDismissedListener.onAdDismissed()
                    }
                    fetchAd()
                }

                // The listener is still called so the caller can continue. The failed ad is dropped,
                // a new one is requested and isShowingAd stays false.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    if (adDismissedListener != null) {
                        adDismissedListener.onAdDismissed()
                    }
                    fetchAd()
                }

                override fun onAdShowedFullScreenContent() {
                    // Set only once the ad is on screen, and cleared on dismiss.
                    isShowingAd = true
                }
            }
        if (appOpenAd != null) {
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
        }
        val activity = currentActivity
        // Without a current activity nothing is shown, and the listener is called so the caller can continue.
        if (activity != null && appOpenAd != null) {
            appOpenAd!!.show(activity)
        } else {
            adDismissedListener?.onAdDismissed()
        }


    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // ON_START here is the process moving to the foreground, not a single activity starting.
        if (!willShowManually) {
            showAdIfAvailable(null)
        }
        Log.d("Photo_Sketch", "onStart")
    }

    /**
     * Request an ad.
     */
    fun fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loadTime = Date().time
                isLoadingAd = false
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                Log.d("Photo_Sketch", "failed to load")
            }
        }
        val request = adRequest
        // Set before load so repeated fetchAd calls don't start parallel loads. Both load
        // callbacks clear it.
        isLoadingAd = true
        AppOpenAd.load(myApplication, AD_UNIT_ID, request, loadCallback as AppOpenAd.AppOpenAdLoadCallback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        Log.d(
            "Photo_Sketch",
            "onActivityStarted: AppOpenManager : saving reference to the activity : " + activity.localClassName
        )
        // The most recently started or resumed activity is the one the ad is shown on.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(
            "Photo_Sketch",
            "onActivityResumed:  AppOpenManager saving reference to activity : " + activity.localClassName
        )
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        Log.d("Photo_Sketch", "onActivityPaused:  AppOpenManager " + activity.localClassName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        Log.d("Photo_Sketch", "onActivityDestroyed: AppOpenManager " + activity.localClassName)
        // Cleared only when the destroyed activity is the current one.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    interface AdDismissedListener {
        fun onAdDismissed()
    }

    companion object {

        // App open ad unit ID
        private const val AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }

    init {
        // Runs after the property initializers, so the state is ready before any callback arrives.
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
