package com.galnotor.pencileffectfree

import com.google.android.gms.ads.MobileAds

class PSApplication : SketchApplication() {

    lateinit var appOpenAdManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        // The Mobile Ads SDK is initialised before the app-open manager is created.
        MobileAds.initialize(this)

        // Initialize the AppOpenManager.
        appOpenAdManager = AppOpenManager(this)
    }
}
