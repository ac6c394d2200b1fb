package com.galnotor.pencileffectfree

import androidx.multidex.MultiDexApplication

import com.google.android.gms.ads.MobileAds

class PSApplication : MultiDexApplication() {

    lateinit var appOpenAdManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        // The Mobile Ads SDK is initialised before the app-open manager is created.
        MobileAds.initialize(this)

        // Initialize the AppOpenManager.
        appOpenAdManager = AppOpenManager(this)
    }
}
