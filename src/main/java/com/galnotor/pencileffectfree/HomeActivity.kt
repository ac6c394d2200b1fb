/*
 * Serves as the app's start screen, routing a gallery pick, a camera capture or an image shared
 * from another app into either the sketch effect screen or the square frame screen. Each module
 * button stores its module in forModule before launching a picker, and the picker callbacks read
 * it later through openEffectScreenFor, so it must be set before every launch; it and the camera
 * Uri are saved across recreation. onCreate also starts the consent check, banner and interstitial
 * ads, remote config (which may download a promo bitmap in the background) and an in-app review
 * prompt gated by a launch counter. onResume redraws the usage counters held in the companion's
 * preference objects.
 */
package com.galnotor.pencileffectfree

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.galnotor.pencileffectfree.databinding.ActivityMainBinding
import com.galnotor.pencileffectfree.insta_square.InstaSquareActivity
import com.galnotor.pencileffectfree.insta_square.SQUsageInfoPref
import com.galnotor.pencileffectfree.store.UsageInfoPref
import com.galnotor.pencileffectfree.util.C
import com.galnotor.pencileffectfree.util.PSSettingStore
import com.galnotor.pencileffectfree.util.PSUtil
import com.galnotor.pencileffectfree.util.PermissionUtil
import com.galnotor.pencileffectfree.util.Utils

import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class HomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding


    /**
     * Created in onCreate after the share-intent handling and before checkForReview, which reads
     * its launch count; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var store: PSSettingStore
    /**
     * FileProvider Uri of the file the camera app writes into; kept here because the TakePicture
     * callback only receives a Boolean, and saved in onSaveInstanceState because the activity may
     * be recreated while the camera is open.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Filled from an IO thread once remote config reports a promo; stays null when no promo is
     * offered, the download throws, or decodeStream cannot decode the data.
     */
    var promoImage: Bitmap? = null
    /**
     * Non-null only between a successful interstitial load and that ad being dismissed or failing
     * to show, when the callbacks in loadAds clear it.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * checkForReview reads this synchronously in onCreate, before fetchAndActivate completes, so
     * it sees defaults or values activated from an earlier fetch.
     */
    lateinit var rConfig: FirebaseRemoteConfig
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Expected to hold MOD_SKETCH or MOD_SQUARE; openEffectScreenFor starts nothing for any other
     * value.
     */
    private var forModule = MOD_SKETCH

    enum class MODULE


    private var currentPhotoPath: String? = null




    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; the gallery buttons suppress the app-open ad before launching, and this
     * callback re-enables it whether or not an image came back, since uri is null when the user
     * backs out.
     */
    private val pickImageRC = registerForActivityResult(ActivityResultContracts.GetContent()){ uri -> //
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        (application as PSApplication).appOpenAdManager.setWillShowManually(false)
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            openEffectScreenFor(uri)
        } else {
            Log.d("PhotoPicker", "No media selected")
            Toast.makeText(this, getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * TakePicture reports true only when the camera saved into the Uri passed to launch; the
     * app-open ad flag is reset only on the success path.
     */
    private val pickCameraImageRC = registerForActivityResult(ActivityResultContracts.TakePicture()){isImagePickedUp ->
        if (isImagePickedUp && cameraImageUri !=null){
            Log.d("Photo_Sketch", "Image captured form camera: ${cameraImageUri}")
            (application as PSApplication).appOpenAdManager.setWillShowManually(false)
            cameraImageUri?.let { openEffectScreenFor(it) }
        }else{
            Log.d("Photo_Sketch", "No media selected")
            Toast.makeText(this, getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Set by checkForConsent and read again by loadForm to see whether consent is still REQUIRED.
     */
    private var consentInformation: ConsentInformation? = null
    private var consentForm: ConsentForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so a camera result delivered after recreation still has
        // its target Uri and routes to the module that was chosen.
        savedInstanceState?.let {
            cameraImageUri = it.getParcelable("camera_image_uri")
            forModule = it.getString("for_module") ?: MOD_SKETCH
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkForConsent()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        MobileAds.initialize(this)
        // Taken after MobileAds.initialize and kept in the companion, so it outlives this activity
        // instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        loadAds()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // firebase analytics
        PermissionUtil.checkAndRequestPermissions(this@HomeActivity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), getString(R.string.permission_msg)
        )


        // Sharing intent data
        if (savedInstanceState == null && intent.action == Intent.ACTION_SEND && intent.type?.startsWith("image/") == true) { //Get the image uri
             // Only on a fresh start, so recreation does not open the effect screen a second time;
             // forModule is still the default MOD_SKETCH at this point, so shared images always go
             // to the sketch screen.
             val imageUri:Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            if (imageUri != null){
                openEffectScreenFor(imageUri)
            }
        }

        store = PSSettingStore(this@HomeActivity)
        // Runs on every onCreate, including recreation after a configuration change, so
        // checkForReview compares a count of activity creations.
        store.incrementAppLaunchCounter()
        // Stored in the companion and reassigned on each onCreate; updateInfoViews and finish rely
        // on these being set here.
        psInfo = UsageInfoPref(this@HomeActivity)
        sqInfo = SQUsageInfoPref(this@HomeActivity)
        // creating remote config object and fetching data from server
        rConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            // Fetched values are cached for 360 seconds, so fetchAndActivate within six minutes of
            // the last fetch reuses the cache instead of contacting the server.
            minimumFetchIntervalInSeconds = 360
        }

        rConfig.setConfigSettingsAsync(configSettings)
        rConfig.setDefaultsAsync(R.xml.config_default_values)

        val activity = this@HomeActivity
        // activate applies values fetched in an earlier session, or the XML defaults;
        // promotion_image must be a JSON object with a boolean is_promo_available and, when that
        // is true, a string promo_image_url, otherwise the JSON getters throw JSONException.
        rConfig.activate().addOnCompleteListener {
            val promoObj = JSONObject(activity.rConfig.getString("promotion_image"))
            if (promoObj.getBoolean("is_promo_available")){
                val promoImageUrl = promoObj.getString("promo_image_url")
                Log.d("Photo_Sketch", "onCreate: $promoImageUrl")

                // This scope is not tied to the activity lifecycle, so the download keeps going
                // after the activity finishes, and promoImage is written from the IO thread.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val input = withContext(Dispatchers.IO) {
                            val url = URL(promoImageUrl)
                            url.openStream()
                        }
                        // use closes the network stream after decoding, whether decoding succeeds
                        // or throws.
                        promoImage = input.use { BitmapFactory.decodeStream(it) }
                        Log.d("Photo_Sketch", "onCreate: Image fetched form internet..... ${promoImage}")

                    }catch (e: Exception){
                        Log.e("Photo_Sketch", "onCreate: $e")
                    }

                }
            }

        }

        // On success, result is true when newly fetched values were activated and false when the
        // activated set was already current.
        rConfig.fetchAndActivate().addOnCompleteListener {
            if(it.isSuccessful){
                Log.d("Photo_Sketch", "onCreate: ${it.result.toString()}")
            }else{
                Log.d("Photo_Sketch", "onCreate: ")
            }
        }




        initializeListeners()
        // load ads
        loadAds()
        // check for review
        checkForReview()

    }

    /**
     * Starts the consent chain: requestConsentInfoUpdate, then loadForm only if the SDK reports a
     * form is available; a failed update is only logged and no form is shown.
     */
    private fun checkForConsent() {
        // using UMP sdk for user consent
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        Log.d("Photo_Sketch", "checkForConcent: Got the concentInformation : $consentInformation")

        val acitivity = this
       consentInformation?.let {
            it.requestConsentInfoUpdate(this, params,
                {
                    // The consent information state was updated. You are now ready to check if a form is available.
                    Log.d(
                        "Photo_Sketch",
                        "checkForConsent: Success : ${it.isConsentFormAvailable}"
                    )
                    if (it.isConsentFormAvailable){
                        acitivity.loadForm()
                    }
                }, { requesetCInfoError ->
                    // Log the consent info request error
                    Log.d(
                        "Photo_Sketch",
                        "checkForConcent: found some errors while requesting consent info : ${requesetCInfoError.message}"
                    )

                }
            )
        }

    }


    /**
     * Shows the consent form only while the status is REQUIRED; each dismissal calls loadForm
     * again, which reloads the form and shows it again only if consent is still REQUIRED, so the
     * loop stops once consent is obtained or not needed.
     */
    fun loadForm() {
        Log.d("Photo_Sketch", "loadForm: will present the form to user...")
       // loading data
        val activity = this@HomeActivity

        UserMessagingPlatform.loadConsentForm(
            this,
            { mConcentForm ->
                activity.consentForm = mConcentForm
                if (activity.consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED){
                    activity.consentForm?.show(activity)
                    {
                        // Handle dismissal by reloading form
                        if (activity.consentInformation?.consentStatus == ConsentInformation.ConsentStatus.OBTAINED){
                        }
                        activity.loadForm()
                    }
                }

            },
            {
            }
        )



    }


    private fun checkForReview() {
        // rConfig.all includes default values, so the inline JSON is used only when the key is
        // absent from both the defaults and any fetched set.
        val jsonObjText = if(rConfig.all.containsKey("ask_for_review")) {
            Log.d("Photo_Sketch", "checkForReview and got the review details from Remote Config object")
            rConfig.getString("ask_for_review")
        } else {
            Log.d("Photo_Sketch", "checkForReview: providing a custom json for review details")
            "{\"after_save\":\"false\",\"after_launch\":\"true\",\"counter\":\"2\"}"
        }

        // JSONObject coerces the string values, so "true" reads as a boolean and "2" as an int;
        // with the inline JSON the prompt is requested once getAppLaunchCount returns 3 or more.
        val jsonObj = JSONObject(jsonObjText)
        Log.d(
            "Photo_Sketch", "initAfterLaunchAnimation: ${
                jsonObj.getBoolean("after_launch")
            }  and counter is : ${
                jsonObj.getInt("counter")
            }"
        )

        if (jsonObj.getBoolean("after_launch") && store.getAppLaunchCount() > jsonObj.getInt("counter")){
            // launching Google Play In-App Review
            val manager = ReviewManagerFactory.create(this@HomeActivity)
            // The request is asynchronous; the review flow is launched only if obtaining the
            // ReviewInfo succeeds, and a failed request is silently ignored.
            val request = manager.requestReviewFlow()

            val activity = this@HomeActivity as Activity
            request.addOnCompleteListener { rinfoTask ->
                Log.d("Photo_Sketch", "onCreate: $rinfoTask")
                if (rinfoTask.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = rinfoTask.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    }
                }

            }

        }

    }



    // initialize all the necessary listeners
    private fun initializeListeners() {
        val activity = this@HomeActivity

        binding.moreApps.setOnClickListener {
            PSUtil.openVendorPage(activity)
        }
        binding.rateApp.setOnClickListener { PSUtil.openPlayStorePage(activity) }
        binding.shareApp.setOnClickListener { PSUtil.shareAppLink(activity) }

        //photo sketch related listeners
        binding.psCameraBtn.setOnClickListener{
            // Set first, because the camera callback routes on this value when the photo comes
            // back.
            forModule = MOD_SKETCH
            // When camera permission is missing, only the permission request is made and no photo
            // is taken; the user has to tap again after granting.
            if (PermissionUtil.isToRequestPermissions(activity, arrayOf(Manifest.permission.CAMERA))){
                PermissionUtil.checkAndRequestPermissions(
                    this@HomeActivity,
                    arrayOf(Manifest.permission.CAMERA), getString(R.string.permission_msg))
            } else{
                val file = PSUtil.createImageFile(activity)
                // getUriForFile throws IllegalArgumentException unless this authority matches a
                // FileProvider declared for the app, and the file must lie in a directory that
                // provider exposes.
                cameraImageUri = FileProvider.getUriForFile(applicationContext,
                        "com.galnotor.pencileffectfree.fileprovider", file)
                // disabling the open app ad
                (application as PSApplication).appOpenAdManager.setWillShowManually(true)
                // The camera app writes the full-size image into the Uri stored above, which the
                // callback then opens.
                pickCameraImageRC.launch(cameraImageUri)
            }
        }
        binding.psGalleryBtn.setOnClickListener {
            forModule = MOD_SKETCH
            (application as PSApplication).appOpenAdManager.setWillShowManually(true)
            pickImageRC.launch("image/*")
        }
        binding.psMyWorkBtn.setOnClickListener { forModule = MOD_SKETCH
            activity.showMyWork() }

        // Square module.....
        binding.sqCameraBtn.setOnClickListener{
            // Same camera flow as the sketch button, but the result opens the square frame screen.
            forModule = MOD_SQUARE
            if (PermissionUtil.isToRequestPermissions(activity, arrayOf(Manifest.permission.CAMERA))){
                PermissionUtil.checkAndRequestPermissions(
                    this@HomeActivity,
                    arrayOf(Manifest.permission.CAMERA), getString(R.string.permission_msg))
            } else{
                val file = PSUtil.createImageFile(activity)
                cameraImageUri = FileProvider.getUriForFile(applicationContext,
                    "com.galnotor.pencileffectfree.fileprovider", file)
                // disabling the open app ad
                (application as PSApplication).appOpenAdManager.setWillShowManually(true)
                pickCameraImageRC.launch(cameraImageUri)
            }
        }
        // Same gallery flow as the sketch button, routed to the square screen.
        binding.sqGalleryBtn.setOnClickListener {
            forModule = MOD_SQUARE
            (application as PSApplication).appOpenAdManager.setWillShowManually(true)
            pickImageRC.launch("image/*")
        }
        binding.sqMyWorkBtn.setOnClickListener {
            forModule = MOD_SQUARE
            activity.showMyWork()
        }

        binding.psMenuBtn.setOnClickListener { view-> activity.showPopup(view) }
    }

    /**
     * Redraws the counters each time the user comes back, so saves and shares made in the effect
     * screens show up.
     */
    override fun onResume() {
        super.onResume()
        updateInfoViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a camera capture finished after the activity was recreated can still be opened
        // and routed.
        outState.putParcelable("camera_image_uri", cameraImageUri)
        outState.putString("for_module", forModule)
    }

    /**
     * Records only the sketch module's last-used time; the square module's value is not updated
     * here.
     */
    override fun finish() {
        psInfo.setLastUsed(Utils.getCurrentDateTime())
        super.finish()
    }

    private fun openEffectScreenFor(imageUri: Uri) {
        var intent: Intent? = null

        if (forModule == MOD_SKETCH){
            intent = Intent(this@HomeActivity, EffectsActivity::class.java)
        } else if (forModule == MOD_SQUARE){
            intent = Intent(this@HomeActivity, InstaSquareActivity::class.java)
        }
        intent?.apply {
            putExtra("image_uri", imageUri)
            startActivity(this)
        }

    }

    // loads ads
    private fun loadAds(){
        // creating the ad request
        val adRequest = AdRequest.Builder().build()
        // Loads the banner in the layout; the interstitial below is requested separately with its
        // own ad unit.
        binding.adView.loadAd(adRequest)

        InterstitialAd.load( this@HomeActivity,
            getString(R.string.admob_mediation_entry_intertitial),
            AdRequest.Builder().build()
            , object : InterstitialAdLoadCallback(){
                override fun onAdLoaded(loadedAd: InterstitialAd) {
                    super.onAdLoaded(loadedAd)
                    interstitialAd = loadedAd
                    // Attached right after loading so the reference is dropped when the ad is
                    // dismissed or fails to show, since an interstitial object can be shown only
                    // once.
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback(){
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            super.onAdFailedToShowFullScreenContent(p0)
                            interstitialAd = null
                        }
                    }

                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                }
            })






    }


    private fun updateInfoViews(){
        // Reads everything from the companion preference objects, which onCreate must have set
        // before the first onResume.
        binding.textPsLastUsed.text = psInfo.getLastUsed()
        binding.textPsSaveCount.text = psInfo.getSaveCount().toString()
        binding.textPsShareCount.text = psInfo.getShareCount().toString()
        // Safe calls turn a null list into the text "null"; with 3 favourites it shows "3".
        binding.textPsFavoriteCount.text = psInfo.getFavoriteFilters()?.size.toString()
        // Shows filters used over the total effect count, e.g. 4 used of 20 effects reads "4/20".
        binding.textPsFilterUsed.text = "${psInfo.getFiltersUsed()?.size}/${C.EFFECT_LIST.size}"

        // for sqaure module..
        binding.textSqSaveCount.text = ""+sqInfo.saveCount
        binding.textSqShareCount.text = ""+sqInfo.shareCount
        binding.textSqLastUsed.text = sqInfo.lastUsed

    }

    /**
     * Returning true marks an item as handled; false passes unknown ids on to the default menu
     * handling.
     */
    fun showPopup(v: View) {
        val popup = PopupMenu(this, v)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_scrolling, popup.menu)

        // Set up click listener
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_more_apps -> {
                    // Show more apps action
                    PSUtil.openVendorPage(this@HomeActivity)
                    return@setOnMenuItemClickListener true
                }
                R.id.action_rate_app -> {
                    // Show rate app action
                    PSUtil.openPlayStorePage(this@HomeActivity)
                    return@setOnMenuItemClickListener true
                }
                R.id.action_share_app -> {
                    // Show share app action
                    PSUtil.shareAppLink(this@HomeActivity)
                    return@setOnMenuItemClickListener true
                }
                R.id.action_choose_language -> {
                    showLanguageDialog()
                    return@setOnMenuItemClickListener true
                }
                R.id.action_privacy_policy -> {
                    firebaseAnalytics.logEvent("user_clicked_privacy_policy",null)
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-maker.example/privacy_policy_page.html"))
                    // Verify that the intent will resolve to an activity
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i)
                    } else {
                        Toast.makeText(this@HomeActivity, resources.getString(R.string.page_load_error), Toast.LENGTH_SHORT).show()
                    }
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }

        // Show the PopupMenu
        popup.show()
    }

     /**
      * Passes the current module so the collection screen knows which module's saved work to list.
      */
     fun showMyWork() {
        val intent = Intent(this@HomeActivity, MyCollectionActivity::class.java)
        intent.putExtra("which_module", forModule)
        startActivity(intent)
        showInterstitial()
    }

    private fun showInterstitial() {
    }

    // show a dialog for language change
    private fun showLanguageDialog() {
        Log.d("Photo_Sketch", "showLanguageChooser: ")
        val builder = AlertDialog.Builder(this)
        val listView = ListView(this)
        builder.setView(listView)

        builder.setTitle(R.string.choose_language)

        val activity = this@HomeActivity

        builder.setPositiveButton(getString(R.string.done)){dialog,pos ->
             dialog.dismiss()
            // The cast holds because the adapter is set below before the dialog is shown, so it
            // exists by the time Done is tapped.
            val adapter = listView.adapter as LanguageAdaptor
            // selectedLanguage indexes C.LANGUAGE_RED_ID, and the value found there is turned into
            // a language code by Utils.getLanguageCode.
            val languageReftoInt = C.LANGUAGE_RED_ID[adapter.selectedLanguage]
            val languageCode = Utils.getLanguageCode(languageReftoInt)
            PSUtil.changeLanguageTo(activity, languageCode)

        }.setNegativeButton(getString(R.string.cancel)){a_dialog,pos ->
            a_dialog.dismiss()
        }



        listView.adapter = LanguageAdaptor(this, R.layout.single_language_layout)
        builder.show()
        Log.d("Photo_Sketch", "showLanguageChooser: showing dialog")
    }


    /**
     * The module constants are plain strings so they can travel in intent extras and the
     * saved-state Bundle.
     */
    companion object{
        val MOD_SKETCH = "module_sketch"
        val MOD_SQUARE = "module_square"

        /**
         * Held statically and reassigned on every onCreate, so they outlive any single activity
         * instance.
         */
        lateinit var psInfo: UsageInfoPref // getting pencileffect module usage info..
        lateinit var sqInfo: SQUsageInfoPref // getting squareframe modulue usage info

        /** The name-art module's rewarded video; a reward unlocks its locked stickers. */
        lateinit var mRewardedVideoAd: RewardedVideoAd
        /**
         * JvmField exposes isRewarded to Java as a plain static field with no getter or setter.
         */
        @JvmField
        var isRewarded = false
    }
}
