/*
 * Initializes the Adobe Creative SDK foundation and the Facebook SDK when the app process starts
 * and logs app activation with AppEventsLogger. It also hands the Creative SDK its client
 * credentials through the IAviaryClientCredentials methods.
 */
package com.galnotor.pencileffectfree;

import android.app.Application;

import com.adobe.creativesdk.aviary.IAviaryClientCredentials;
import com.adobe.creativesdk.foundation.AdobeCSDKFoundation;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class PhotoSketchAnalyticsApp extends Application implements IAviaryClientCredentials {


    //Creative SDK Integration
    private static final String CREATIVE_SDK_CLIENT_ID = "YOUR_CREATIVE_SDK_CLIENT_ID";
    private static final String CREATIVE_SDK_CLIENT_SECRET = "YOUR_CREATIVE_SDK_CLIENT_SECRET";



    public static int GENERAL_TRACKER = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both SDKs get the application context after super.onCreate, so they are ready before any
        // activity runs.
        AdobeCSDKFoundation.initializeCSDKFoundation(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    @Override
    public String getClientID() {
        return CREATIVE_SDK_CLIENT_ID;
    }

    @Override
    public String getClientSecret() {
        return CREATIVE_SDK_CLIENT_SECRET;
    }

    @Override
    public String getBillingKey() {
        return "";
    }

}
