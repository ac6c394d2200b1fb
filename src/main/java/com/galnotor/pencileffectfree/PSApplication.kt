package com.galnotor.pencileffectfree

import com.galnotor.pencileffectfree.util.PSModuleInfoUtil
import com.galnotor.pencileffectfree.util.PSPreferenceStore
import com.google.android.gms.ads.MobileAds

class PSApplication : SketchApplication() {

    lateinit var appOpenAdManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        // Every module screen reads its usage info from this map, filled once here.
        PSModuleInfoUtil.initializeAllModuleInfo(this, ArrayList(PSPreferenceStore.MODULE_NAME_TO_KEY.keys))
        // The Mobile Ads SDK is initialised before the app-open manager is created.
        MobileAds.initialize(this)

        // Initialize the AppOpenManager.
        appOpenAdManager = AppOpenManager(this)
    }
}
