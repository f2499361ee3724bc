/*
 * Hosts the game's web pages in a WebView and connects them to native services: login or account
 * registration against the server URLs held by ServerConnection, Play billing, push registration,
 * cloud saves through Play Games snapshots, and a native bottom tab menu. Startup runs from
 * onCreate to checkPermissions, and then to startup once the network permissions are granted.
 * startup either logs in with stored credentials or registers a new account. Page scripts call the
 * inner JavaScriptInterface under the name Android, and native code answers by loading javascript:
 * URLs that call androidBridge or viral functions in the page. The fields allowReloadOnResume,
 * selectedMenuItemIndex, backButtonCounter and AsyncGoogleOperationInProgress are shared across
 * these paths and steer reloads on resume, back navigation and overlapping Google calls.
 */
package com.renvirex.xmobile.platform1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.renvirex.xmobile.platform1.logger.NotLoggingTree;
import com.renvirex.xmobile.platform1.logic.SendPaymentInfoToBackend;
import com.renvirex.xmobile.platform1.logic.SendPushId;
import com.renvirex.xmobile.platform1.logic.UpdateDeviceInformation;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import preferences.PreferencesAccess;
import timber.log.Timber;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Owns the WebView, the tab menu model and the billing client, and every native callback in this
 * file runs against this instance's fields.
 */
public class XmobileActivity extends FragmentActivity {

    final static String TAG = "XmobileActivity";
    /**
     * Request code passed to the billing client in launchPurchaseFlow.
     */
    static final int RC_REQUEST = 10001;
    public WebView browser;
    public ConfigReader gameConfig;
    protected XmobileActivity myContext;
    public XmobileTabMenu menu;
    /**
     * When true, onResume reloads the current controller's page with login parameters. startup
     * leaves it true, and the cloud load and save paths switch it off and on around their sign-in
     * flows.
     */
    public boolean allowReloadOnResume;
    /**
     * Mirrors the localAssetsEnabled preference: onCreate reads it and useLocalAssets writes it.
     */
    public boolean localAssetsEnabled;
    protected SharedPreferences sharedPrefs;
    public MyBillingClient payclient;
    /**
     * Index of the highlighted tab. The menu loops treat indices as running from 1. Index 1 also
     * makes the back key leave the activity instead of walking web history.
     */
    protected int selectedMenuItemIndex;
    /**
     * How many entries back in WebView history the next back press jumps. It is reset to 1 by
     * every loadPage or login and raised by 2 after each back navigation.
     */
    protected int backButtonCounter;

    /**
     * Request code for the startup network permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_STARTUP = 33;
    /**
     * Request code for the interactive Google sign-in, matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 833;
    /**
     * Request code for the extra Drive app-folder scope request. A RESULT_OK answer runs
     * loadFromCloud again.
     */
    private static final int RC_REQUEST_SCOPE_PERMISSION = 551;

    /**
     * Name of the one Play Games snapshot used for both loading and saving. loadSnapshot opens it
     * with creation enabled, so the first access creates it.
     */
    private final String mCurrentSaveName = "WarGameSave";
    /**
     * Set to true by onResume right before it reloads the current page.
     */
    public boolean showLoadingIndicatorWithoutDelayOnNextRequest;

    /**
     * Lets only one snapshot load, snapshot save or sign-out run at a time. It is set before the
     * Google task starts and cleared in that task's completion listener. A second call made
     * meanwhile returns without doing anything; it is dropped, not queued.
     */
    private boolean AsyncGoogleOperationInProgress;

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the activity is started; checkForNotificationPermissions launches it. A grant goes
     * straight to push registration. A denial only shows an informational dialog, and this code
     * does not ask again.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    registerForPushNotifications();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(XmobileActivity.this);
                    builder.setMessage("No Notifications will be shown in the app")
                            .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int id) {
                                    di.dismiss();
                                }
                            });
                    builder.create().show();
                }
            });

    /**
     * Reached from onActivityResult after interactive sign-in succeeds, and continues with the
     * cloud load the page asked for.
     */
    public void onSignInSucceeded() {
        Timber.d("Google: Sign-in successful!");
        loadFromCloud();
    }

    /**
     * Answers the page's pending cloud load with an empty string so its callback still fires. It
     * also turns reload on resume back on, which iCloudLoad had turned off.
     */
    public void onSignInFailed() {
        Timber.d("Google: Sign-in failed.");
        browser.loadUrl("javascript:androidBridge._iCloudLoaded('')");
        allowReloadOnResume = true;
    }


    /**
     * Sets defaults before onCreate runs: tab 1 selected, back counter 1, no reload on resume, and
     * no Google operation running.
     */
    public XmobileActivity() {

        allowReloadOnResume = false;
        showLoadingIndicatorWithoutDelayOnNextRequest = false;
        localAssetsEnabled = false;
        selectedMenuItemIndex = 1;
        backButtonCounter = 1;
        AsyncGoogleOperationInProgress = false;
    }

    /**
     * Collects the network permissions not yet granted. With none missing it runs startup
     * directly. Otherwise it requests them, and onRequestPermissionsResult calls this method again
     * once all are granted, so startup is reached only after every check passes.
     */
    private void checkPermissions() {

        List<String> permissionsNeeded = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (permissionsNeeded.isEmpty()) {
            startup();
        } else {
            // toArray fills the presized array, so its length equals the number of missing
            // permissions.
            String[] permArray = new String[permissionsNeeded.size()];
            permArray = permissionsNeeded.toArray(permArray);
            ActivityCompat.requestPermissions(this, permArray, PERMISSIONS_REQUEST_STARTUP);
        }

    }

    /**
     * Starts the interactive Google sign-in with the Games sign-in options plus the Drive
     * app-folder scope. The result arrives in onActivityResult under RC_SIGN_IN.
     */
    private void launchUserSignIn() {
        Timber.d("Launch User Sign In");
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);

        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Makes sure a usable billing client exists and is initialized with the appPublicKey config
     * value. A new client is created when none exists or when checkNotDisposed throws
     * IllegalStateException. An existing client whose billingClient field is set is kept and not
     * initialized again.
     */
    private void setupPayments() {

        if (payclient == null) {
            Timber.d("Creating Paymenthandling.");
            payclient = new MyBillingClient();
        } else {
            try {
                payclient.checkNotDisposed();
                // A billing-service disconnect drops the client; it is set up again here.
                if (payclient.billingClient != null) return;
            } catch (IllegalStateException e) {
                Timber.d("Creating Paymenthandling.");
                payclient = new MyBillingClient();
            }
        }
        // Reached for a newly created client, or for an existing one whose billingClient is null.
        payclient.initialize(gameConfig.getConfigValue("appPublicKey"), this);
    }

    /**
     * Shown when a startup permission is denied. Retry runs checkPermissions again; cancel sends
     * the user to the home screen in a new, cleared task.
     */
    private void showPermissionAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All these Permissions are required to use this App. Do you want to continue?")
                .setPositiveButton(R.string.not_connected_try_again, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int id) {
                        di.cancel();
                        checkPermissions();
                    }
                }).setNegativeButton(R.string.not_connected_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int id) {
                        Timber.e("Time to Quit!");
                        di.cancel();
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(startMain);
                        startActivity(startMain);

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Tries Google sign-in without UI, using the same options as launchUserSignIn. Success goes
     * straight to loadFromCloud, and any failure falls back to interactive sign-in.
     */
    private void signInSilently() {
        Timber.d("Launch Silent Sign In");
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);


        signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            loadFromCloud();
                        } else {
                            launchUserSignIn();
                        }
                    }
                });


    }

    /**
     * Signs out of the Games sign-in client. While another guarded Google operation is running,
     * the call is dropped rather than queued.
     */
    private void signOut() {
        if (AsyncGoogleOperationInProgress) {
            return;
        }
        AsyncGoogleOperationInProgress = true;

        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        AsyncGoogleOperationInProgress = false;
                    }
                });
    }

    /**
     * Writes data into the opened snapshot and commits it with desc as its description. The
     * outcome reaches the page through androidBridge._iCloudSaved with true or false. When the
     * snapshot or its contents are missing, it reports false and returns null.
     */
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot,
                                                 byte[] data, String desc) {

        // Set the data payload for the snapshot
        if (snapshot == null || snapshot.getSnapshotContents() == null) {
            Timber.e("No valid Snapshot for Saving provided.");
            browser.loadUrl("javascript:androidBridge._iCloudSaved(" + false + ")");
            return null;
        }

        // The bytes must be in the snapshot contents before commitAndClose, which commits them and
        // closes the snapshot.
        snapshot.getSnapshotContents().writeBytes(data);

        // Save the snapshot.
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setDescription(desc)
                .build();

        // Uses the last signed-in account, which saveToCloud has already checked is present before
        // this runs.
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(this, GoogleSignIn.getLastSignedInAccount(myContext));
        return snapshotsClient.commitAndClose(snapshot, metadataChange)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        Timber.e("Error while saving Snapshot." + exception.getMessage());
                        browser.loadUrl("javascript:androidBridge._iCloudSaved(" + false + ")");
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
                    @Override
                    public void onSuccess(SnapshotMetadata snapshotMetadata) {
                        Timber.d("Successfully saved Snapshot.");
                        browser.loadUrl("javascript:androidBridge._iCloudSaved(" + true + ")");
                    }
                });

    }

    /**
     * Acts only from API level TIRAMISU up, where posting notifications needs a runtime
     * permission. On older levels nothing happens here, so this path does not reach
     * registerForPushNotifications.
     */
    protected void checkForNotificationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                registerForPushNotifications();
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Confirms a purchase with the server. Two strings taken from the purchase are URL-encoded
     * into the data and signature parameters of /payment/confirm, and login parameters are added.
     * SendPaymentInfoToBackend then sends it, having been given the /shop URL with login
     * parameters.
     */
    public void consumePremiumPurchase(Purchase p) {

        String baseurl = getBaseUrl();
        String url = baseurl + "/payment/confirm?type=android&data=" + URLEncoder.encode(p.a()) + "&signature=" + URLEncoder.encode(p.d());

        url = addLoginParamatersToUrl(url);
        SendPaymentInfoToBackend sendtask = new SendPaymentInfoToBackend(this, addLoginParamatersToUrl(baseurl + "/shop"));
        sendtask.sendPaymentStuffToBackend(url);
    }

    /**
     * Runs IntegrityCheckAsyncHttpRequest for this activity; login starts one before each lobby
     * login.
     */
    public void doIntegrityTest() {
        IntegrityCheckAsyncHttpRequest integritycheck = new IntegrityCheckAsyncHttpRequest(this);
            integritycheck.execute();
    }

    /**
     * Returns the installed package's versionName, or "?" when the package lookup throws
     * NameNotFoundException.
     */
    public String getAppVersion() {
        String version = "?";
        try {
            String packageName = getPackageName();
            PackageInfo pinfo = getPackageManager().getPackageInfo(packageName, 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public String getBaseUrl() {
        return ServerConnection.getBaseUrl();
    }

    /**
     * Takes the text between the base URL's following slash and the next ? or / in the WebView's
     * current URL. With base B, B/quest?x=1 gives quest and B/player/list gives player. A null or
     * empty URL gives home, and so does a URL with no match, such as B/quest with no ? or / after
     * the segment.
     */
    public String getCurrentControllerName() {

        String url = browser.getUrl();
        if (null == url || url.equals("")) {
            return "home";
        }


        String regexp = getBaseUrl() + "/(.*?)[\\?/]";
        Pattern pattern = Pattern.compile(regexp);
        Matcher m = pattern.matcher(url);
        if (m.find()) {
            return m.group(1);
        } else {
            return "home";
        }

    }

    public String getLobbyUrl() {
        return ServerConnection.getLobbyUrl();
    }

    /**
     * Builds the query string used for device registration and updates. It holds the store type,
     * the URL-encoded model, the locale, an optional serial, an optional Android ID and the app
     * version. The result looks like type=android&device=...&locale=...&v=..., and only the model
     * value is passed through URLEncoder.
     */
    public String getRegistrationParameters() {
        String params;
        Identifikation id = new Identifikation(this);

        ConfigReader conf = new ConfigReader(this, "xmobile.config", "debug.config");

        // Any isAmazonApp value other than the string 1 selects the android type.
        if (conf.getConfigValue("isAmazonApp").equals("1")) {
            params = "type=amazon";
        } else {
            params = "type=android";
        }
        params += "&device=" + URLEncoder.encode(id.getModel());
        params += "&locale=" + id.getLocale();


        // Each credential parameter is added only when Identifikation returns a non-null value for
        // it.
        if (null != id.getSerial()) {
            params += "&credentials[android_serial]=" + id.getSerial();
        }
        if (null != id.getAndroidId()) {
            params += "&credentials[android_androidid]=" + id.getAndroidId();
        }

        params += "&v=" + getAppVersion();

        return params;
    }

    /**
     * Shorthand that adds login parameters with append set to false.
     */
    public String addLoginParamatersToUrl(String url) {
        return addLoginParamatersToUrl(url, false);
    }

    public String addLoginParamatersToUrl(String url, boolean append) {
        return ServerConnection.addLoginParametersToUrl(url, append);
    }

    /**
     * Binds the layout's browser view and configures it: a transparent background over the splash
     * drawable, XmobileWebViewClient for navigation, JavaScript and DOM storage on, and pop-up
     * windows, plugins, multiple windows and zoom off. It must run after setContentView, because
     * findViewById needs the inflated layout.
     */
    public void initWebview() {

        // Initialize Webview.
        browser = findViewById(R.id.browser);
        browser.setBackgroundColor(0x00000000);
        browser.setBackgroundResource(R.drawable.splashscreen);
        browser.setWebViewClient(new XmobileWebViewClient(this));

        WebSettings webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        int sdkVersion = Build.VERSION.SDK_INT;

        // Remote WebView debugging is enabled only when the app is built debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            browser.setWebContentsDebuggingEnabled(true);
        }


        // getInsetsController exists only from API level R, so older devices skip showing the
        // system bars here.
        if (sdkVersion >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
        }

        // onResume sets FLAG_LAYOUT_NO_LIMITS, and any touch on the page clears it again.
        // Returning false leaves the touch event to the WebView, so the page still receives it.
        browser.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Un-Hide the System Bar
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                return false;
            }
        });
    }

    /**
     * Does nothing while no billing client exists, for example before setupPayments has run.
     */
    public void launchPurchaseFlow(String itemcode) {
        if (payclient != null) {
            payclient.launchPurchaseFlow(this, itemcode, RC_REQUEST);
        }
    }

    /**
     * Loads the saved game and hands it to the page through androidBridge._iCloudLoaded. Without a
     * signed-in account it starts interactive sign-in. Without the Drive app-folder scope it
     * requests that scope and returns, and onActivityResult calls this method again on RESULT_OK.
     * Without the games scope it only logs.
     */
    void loadFromCloud() {

        if (GoogleSignIn.getLastSignedInAccount(myContext) != null) {

            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(myContext), Drive.SCOPE_APPFOLDER)) {
                Timber.d("No Permissions: Drive.SCOPE_APPFOLDER");
                // Request Drive Permission
                GoogleSignIn.requestPermissions(
                        this,
                        RC_REQUEST_SCOPE_PERMISSION,
                        GoogleSignIn.getLastSignedInAccount(myContext),
                        Drive.SCOPE_APPFOLDER);
                return;
            }

            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(myContext), Games.SCOPE_GAMES_LITE)) {
                Timber.e("Error: no Permission to access Games-Scope, even after login");
                return;
            }


            // Set before the busy check, so reload on resume is turned back on even when this call
            // is dropped as overlapping.
            allowReloadOnResume = true;

            if (AsyncGoogleOperationInProgress) {
                return;
            }
            AsyncGoogleOperationInProgress = true;

            // The account was checked above, so loadSnapshot reaches its open call and returns a
            // task rather than null.
            Task<Snapshot> snapshotTask = loadSnapshot();

            snapshotTask.addOnCompleteListener(new OnCompleteListener<Snapshot>() {
                @Override
                public void onComplete(Task<Snapshot> task) {
                    // Cleared first, so every completion path, including the early return below,
                    // releases the guard.
                    AsyncGoogleOperationInProgress = false;

                    // Handle exceptions
                    if (task.getException() instanceof IllegalStateException) {
                        Timber.e("Error while reading Snapshot. --> IllegalStateException: %s", task.getException().getMessage());
                    } else if (task.isSuccessful()) {
                        Snapshot snap = task.getResult();
                        if (snap == null) {
                            Timber.e("Error while reading Snapshot. --> Null given");
                        } else {
                            byte[] savedData;
                            try {
                                savedData = snap.getSnapshotContents().readFully();
                                // Decoded with the platform default charset, matching getBytes in
                                // saveToCloud. jsStringLiteral escapes the text so it reaches the
                                // page as a single quoted string argument.
                                String d = new String(savedData);

                                browser.loadUrl("javascript:androidBridge._iCloudLoaded(" + jsStringLiteral(d) + ")");
                                return;
                            } catch (IOException e) {
                                Timber.e("Error while reading the received Snapshot. " + e.getMessage());
                            }

                        }
                        // Reached for a null snapshot or a read error, so the page still gets its
                        // callback, with an empty string.
                        browser.loadUrl("javascript:androidBridge._iCloudLoaded('')");

                    } else {
                        // When opening failed, the failure listener in loadSnapshot has already
                        // answered the page, so this branch only logs.
                        Timber.e("Error while reading Snapshot. --> Task not completed");
                    }
                }
            });

        } else {
            launchUserSignIn();
        }
    }

    /**
     * Loads the base URL plus cname, a path starting with / such as /home, and passes logUserIn as
     * the append flag for the login parameters. It resets the back counter so the next back press
     * starts one step back. It is skipped while browser is null.
     */
    public void loadPage(String cname, boolean logUserIn) {

        if (browser != null) {
            Timber.d("loading page started: " + cname + " / " + logUserIn);

            String url = getBaseUrl() + cname;
            url = addLoginParamatersToUrl(url, logUserIn);
            browser.loadUrl(url);
            Timber.d("loading page finished: %s", url);

            backButtonCounter = 1;
        }

    }

    /**
     * Opens the save snapshot, creating it when absent and letting the most recently modified
     * version win on conflict, then maps the result to the Snapshot itself. Without a signed-in
     * account it starts interactive sign-in and returns null, so callers check the account first.
     */
    Task<Snapshot> loadSnapshot() {

        // Try opening snapshot from google
        GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(myContext);
        if ((acc == null) || (GoogleSignIn.getLastSignedInAccount(myContext) == null)) {
            launchUserSignIn();
            return null;
        }

        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(this, acc);
        int conflictPolicy = SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED;
        Task<SnapshotsClient.DataOrConflict<Snapshot>> task =
                snapshotsClient.open(mCurrentSaveName, true, conflictPolicy);

        // The failure listener is attached to the open task itself, so a failed open answers the
        // page with an empty load result before the mapped task completes.
        return task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Timber.e("Error while opening Snapshot." + exception.getMessage());
                browser.loadUrl("javascript:androidBridge._iCloudLoaded('')");

            }
        }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Snapshot>() {
            @Override
            public Snapshot then(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {

                // getResult throws when the open failed, which fails the returned task too.
                // getData can be null when the result is a conflict, and both callers treat that
                // as a missing snapshot.
                return task.getResult().getData();

            }
        });


    }

    /**
     * Works like loadPage but uses the lobby URL with login parameters appended. It starts an
     * integrity check first.
     */
    public void login(String cname) {

        if (browser != null) {
            doIntegrityTest();
            Timber.d("loading LOGIN page started: " + cname + " / " + true);
            String url = getLobbyUrl() + cname;
            url = addLoginParamatersToUrl(url, true);
            browser.loadUrl(url);
            Timber.d("loading LOGIN page finished: %s", url);
            backButtonCounter = 1;
        }

    }

    /**
     * Handles the interactive sign-in and the Drive scope request. A failed sign-in that has a
     * resolution starts it, with the status code as request code, and returns. If starting it
     * throws, or there is no resolution, the error is logged and onSignInFailed answers the page.
     * A null result is only logged, so the page gets no callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);

        if (requestCode == RC_SIGN_IN) {
            Timber.d("RC_SIGN_IN!");


            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result != null && result.isSuccess()) {
                Timber.d("Google Play Games Login succeeded!");
                onSignInSucceeded();
            } else if (result != null) {
                if (result.getStatus().hasResolution()) {
                    try {
                        Timber.d("trying Resolution");
                        result.getStatus().startResolutionForResult(this, result.getStatus().getStatusCode());
                        return;
                    } catch (Exception e) {
                        Timber.d("Could not find resolution for getStatus " + result.getStatus().getStatusCode() + "! Error: " + e.getMessage());
                    }

                }
                Timber.d("Google Error " + result.getStatus().getStatusMessage() + ", " + result.getStatus().getStatusCode() + ", " + result.getStatus().hasResolution());
                Timber.d("Google Error " + GoogleSignInStatusCodes.getStatusCodeString(result.getStatus().getStatusCode()));

                onSignInFailed();
            } else {
                Timber.e("Google Play Games Login returned null!");
            }
        } else if (requestCode == RC_REQUEST_SCOPE_PERMISSION) {
            // Any result other than RESULT_OK leaves the page's cloud load unanswered here.
            if (resultCode == RESULT_OK) {
                loadFromCloud();
            }
        }
    }

    /**
     * Lets the system handle back while tab 1 is selected or the WebView has no history. Otherwise
     * it loads an older history entry as a new URL marked with isBackButton=1 instead of calling
     * goBack.
     */
    @Override
    public void onBackPressed() {

        if (selectedMenuItemIndex == 1 || !browser.canGoBack()) {
            super.onBackPressed();
            return;
        }

        WebBackForwardList backForwardList = browser.copyBackForwardList();
        if (backForwardList.getCurrentIndex() > 0) {

            // Example: with history A, B, C, C current at index 2 and a counter of 1, the target
            // is 1, so B is loaded and becomes entry 3. The counter then becomes 3, so the next
            // press targets 3 minus 3, which is 0, or A.
            int targetIndex = backForwardList.getCurrentIndex() - backButtonCounter;

            String url = null;

            if (targetIndex >= 0 && targetIndex < backForwardList.getSize()) {
                WebHistoryItem item = backForwardList.getItemAtIndex(targetIndex);
                if (item != null)
                    url = item.getUrl();
            }

            // Falls back to the entry just before the current one. currentIndex is above 0 here,
            // so that index exists.
            if (url == null || url.isEmpty())
                url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();
            if (url != null && !url.isEmpty()) {
                // The marker is added only once, with a separator chosen by whether a query
                // exists. B/quest becomes B/quest?isBackButton=1, and B/quest?x=1 becomes
                // B/quest?x=1&isBackButton=1.
                if (!url.contains("isBackButton"))
                    url += ((url.contains("?")) ? "&" : "?") + "isBackButton=1";
                browser.loadUrl(url);
                Timber.d(url);
                // Raised by 2 because each back press adds one history entry, and the next press
                // must also reach one entry further back than this one.
                backButtonCounter += 2;
            }
        }
    }

    /**
     * Plants the logging tree, reads the config and preferences, and picks the right-to-left or
     * normal layout from the language. It sizes the view to the display and sets up the WebView
     * with its JavaScript bridge named Android. It builds the five-item tab menu, hidden at first,
     * and finally starts the permission check that leads to startup.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Timber.plant(new NotLoggingTree());

        gameConfig = new ConfigReader(this, "xmobile.config", "debug.config");

        myContext = this;
        sharedPrefs = PreferencesAccess.getSharedPreferences(this);

        // determine locale
        Configuration screenSize = getResources().getConfiguration();
        View v;

        // determine screen size
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The content view is given the full display width and height in pixels, as measured here.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels);

        final String COUNTRY_ARAB = "ar";
        // Only the language code ar switches to the right-to-left menu layout.
        if (screenSize.locale.getLanguage().equals(COUNTRY_ARAB)) {
            v = getLayoutInflater().inflate(R.layout.main_with_rtlmenu, null);

        } else {
            v = getLayoutInflater().inflate(R.layout.main_with_menu, null);

        }

        // Must come before initWebview, which looks up the browser view in this layout.
        setContentView(v, params);
        initWebview();


        /** allow communication from Javascript to Java */
        browser.addJavascriptInterface(new JavaScriptInterface(), "Android");

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            public void onSelectionStart(WebView view) {
            }
        };
        browser.setWebChromeClient(mWebChromeClient);

        /** Tab Menu */
        this.menu = new XmobileTabMenu();
        // Each item pairs a page path with the label, layout, image, normal and active drawables,
        // and badge view ids that updateNavigationMenu uses.
        this.menu.addMenuItem(new XmobileMenuItem("/home", R.string.menu_home, R.id.menu_start, R.id.menu_start_image, R.drawable.index, R.drawable.index_active, R.id.menu_start_badge));
        this.menu.addMenuItem(new XmobileMenuItem("/quest", R.string.menu_quest, R.id.menu_quest, R.id.menu_quest_image, R.drawable.quest, R.drawable.quest_active, R.id.menu_quest_badge));
        this.menu.addMenuItem(new XmobileMenuItem("/fight", R.string.menu_attack, R.id.menu_attack, R.id.menu_attack_image, R.drawable.fight, R.drawable.fight_active, R.id.menu_attack_badge));
        this.menu.addMenuItem(new XmobileMenuItem("/enhancement", R.string.menu_enhance, R.id.menu_enhance, R.id.menu_enhance_image, R.drawable.enhancement, R.drawable.enhancement_active, R.id.menu_enhance_badge));
        this.menu.addMenuItem(new XmobileMenuItem("/more", R.string.menu_more, R.id.menu_more, R.id.menu_more_image, R.drawable.more, R.drawable.more_active, R.id.menu_more_badge));

        // Only items 3 and 4 get a disabled drawable here. updateNavigationMenu shows the disabled
        // look only for items that have one.
        this.menu.getItemAtIndex(3).setImageDisabledDrawable(R.drawable.fight_disabled);
        this.menu.getItemAtIndex(4).setImageDisabledDrawable(R.drawable.enhancement_disabled);

        // Stays hidden until the page sends m=1 through updateMenu.
        this.menu.setVisible(false);

        localAssetsEnabled = sharedPrefs.getBoolean("localAssetsEnabled", false);
        // Runs last, because startup uses the sharedPrefs, gameConfig and browser set above.
        checkPermissions();

    }

    /**
     * Drops the billing client reference; setupPayments creates a new client when it is next
     * called with payclient null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.d("Destroying helper.");

        if (payclient != null) {
            payclient = null;
        }
    }

    /**
     * On the menu key, loads the URL of item 5 unless the isTestApp config value is the string
     * true. The key event is passed on to the superclass either way.
     */
    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ConfigReader conf = new ConfigReader(this, "xmobile.config", "debug.config");
            if (!conf.getConfigValue("isTestApp").equals("true"))
                loadPage(menu.getItemAtIndex(5).getUrl(), false); // show more page
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each time the activity pauses with an install id and access salt set, sends a logout request
     * for those credentials without waiting for the response.
     */
    @Override
    protected void onPause() {

        if (ServerConnection.getInstallId() != null && ServerConnection.getAccessSalt() != null) {

            String url = getBaseUrl() + "/player/logout";
            url = addLoginParamatersToUrl(url);
            AsyncHttpRequest asyncRequest = new AsyncHttpRequest();
            asyncRequest.execute(url);
        }

        super.onPause();
    }

    /**
     * For the startup request, any denied permission shows the alert. If all are granted,
     * checkPermissions runs again and this time reaches startup. Empty results, as from an
     * interrupted request, do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted;
        if (requestCode == PERMISSIONS_REQUEST_STARTUP && grantResults.length > 0) {
            isGranted = true;
            // Indexes grantResults by the permissions array, because the two arrays run in
            // parallel.
            for (int i = 0; i <= permissions.length - 1; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionAlert();
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                checkPermissions();
            }
        }
    }

    /**
     * Re-applies the no-limits window flag and ensures billing is set up. When allowed, it reloads
     * the current controller's page. It clears the app's notifications, then either creates the
     * billing client or calls into the existing one.
     */
    @Override
    protected void onResume() {

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        super.onResume();

        setupPayments();

        try {
            // The reload path uses getCurrentControllerName, so an unrecognized URL reloads as
            // /home. Any exception here replaces this activity with the connection error screen.
            if (allowReloadOnResume) {
                Timber.d("Resuming... gonna load last remembered page: %s", getCurrentControllerName());
                showLoadingIndicatorWithoutDelayOnNextRequest = true;
                loadPage("/" + getCurrentControllerName(), true);
            }
        } catch (Exception e) {
            showNotConnectedDialog();
        }
        //clean all notifications
        NotificationManager notificationManager = (NotificationManager) this
                .getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted.
            notificationManager.cancelAll();
        }

        if (payclient == null) {
            setupPayments();
        } else {
            payclient.billingClient.e("inapp", payclient);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fetches a Firebase installation token, forcing a refresh, and sends it to the lobby as an
     * UpdatePushId action with login parameters. The pushIdSent preference is set to an empty
     * string before SendPushId runs. A null token, or a RuntimeException thrown by getResult, is
     * only logged.
     */
    protected void registerForPushNotifications() {
        // Initialize Firebase
        FirebaseApp.initializeApp(this);

        FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(task -> {
                    try {
                        String refreshedToken = task.getResult().getToken();
                        if (refreshedToken != null) {
                            Timber.d("Firebase id login: Refreshed token: %s", refreshedToken);
                            String url = "?action=UpdatePushId&type=android_fcm&pushId=" + refreshedToken;
                            url = ServerConnection.addLoginParamatersToUrl(ServerConnection.getLobbyUrl() + url);

                            Timber.i("Sending android_fcm push id to backend: " + url);
                            SharedPreferences sharedPref = PreferencesAccess.getSharedPreferences(myContext);
                            sharedPref.edit().putString("pushIdSent", "").apply();
                            SendPushId task2 = new SendPushId(refreshedToken, sharedPref);

                            task2.sendIdToBackend(url);
                        } else {
                            Timber.d("Firebase id login: Token not available");
                        }
                    } catch (RuntimeException e) {
                        Timber.d("Error getting refresh token, skipping:" + e.getMessage());
                    }
                });
    }

    /**
     * Starts RegisterLobbyAccountAsyncTask for this activity; startup calls this when no stored
     * credentials exist.
     */
    public void registerNewAccount() {
        RegisterLobbyAccountAsyncTask newAccountRequest = new RegisterLobbyAccountAsyncTask(this);
        newAccountRequest.execute();
    }

    /**
     * Saves data as the snapshot payload through loadSnapshot and writeSnapshot, and reports
     * through androidBridge._iCloudSaved. Without a signed-in account it starts interactive
     * sign-in. A missing scope only logs and gives the page no callback; loadFromCloud is where
     * the Drive scope gets requested.
     */
    void saveToCloud(String data) {


        Timber.d("Google: save to cloud: " + data);

        if (GoogleSignIn.getLastSignedInAccount(myContext) != null) {


            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(myContext), Drive.SCOPE_APPFOLDER)) {
                Timber.e("Error: no Permission for SCOPE_APPFOLDER. This should have been fixed in loadcloud. Maybe Permission wasn't granted?");
                return;
            }

            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(myContext), Games.SCOPE_GAMES_LITE)) {
                Timber.e("Error: no Permission to access Games-Scope for Saving, even after login");
                return;
            }


            // Set before the busy check, as in loadFromCloud, so a dropped save still turns reload
            // on resume back on.
            allowReloadOnResume = true;

            if (AsyncGoogleOperationInProgress) {
                return;
            }
            AsyncGoogleOperationInProgress = true;

            Task<Snapshot> snapshotTask = loadSnapshot();

            snapshotTask.addOnCompleteListener(new OnCompleteListener<Snapshot>() {
                @Override
                public void onComplete(Task<Snapshot> task) {


                    // A failed open, or a null snapshot, counts as no snapshot and is reported to
                    // the page as false.
                    Snapshot snapshot = task.isSuccessful() ? task.getResult() : null;
                    AsyncGoogleOperationInProgress = false;

                    if (snapshot == null) {
                        Timber.e("Error while reading Snapshot for Saving. --> Null given");
                        browser.loadUrl("javascript:androidBridge._iCloudSaved(" + false + ")");
                    } else {
                        String d = data;

                        // Encoded with the platform default charset, matching the decode in
                        // loadFromCloud.
                        byte[] dataToSave = d.getBytes();
                        writeSnapshot(snapshot, dataToSave, "War Game");
                    }
                }


            });

        } else {
            launchUserSignIn();
        }
    }

    /**
     * The clicked view's tag holds the item index as text, and a non-numeric tag throws
     * NumberFormatException. A disabled item keeps the current selection and page, but the menu is
     * redrawn either way.
     */
    public void selectMenuItem(View view) {
        int menuId = Integer.valueOf((String) view.getTag());
        if (!this.menu.getItemAtIndex(menuId).isDisabled()) {
            this.selectedMenuItemIndex = menuId;
            loadPage(menu.getItemAtIndex(menuId).getUrl(), false);
        }
        updateNavigationMenu();

    }

    public void setSelectedMenuItemIndex(int selectedMenuItemIndex) {
        this.selectedMenuItemIndex = selectedMenuItemIndex;
    }

    /**
     * Replaces this activity with the connection error screen.
     */
    public void showNotConnectedDialog() {
        startActivity(new Intent(this, XmobileConnectionErrorActivity.class));
        finish();
    }

    /**
     * With both deviceId and accessSalt stored as non-empty, it pushes them into ServerConnection,
     * logs in at /home, asks for notification permission and sends device information. Otherwise
     * it registers a new account. Either way it then sets up billing, selects tab 1 and leaves
     * allowReloadOnResume true.
     */
    public void startup() {
        // If we have no access we do create a new account
        allowReloadOnResume = true;
        String currentDeviceToken = sharedPrefs.getString("deviceId", "");
        String accessSalt = sharedPrefs.getString("accessSalt", "");

        if (!currentDeviceToken.equals("") && !accessSalt.equals("")) {
            Timber.d("We have installId and Salt... logging in!");
            ServerConnection.setInstallId(currentDeviceToken);
            ServerConnection.setAccessSalt(accessSalt);
            login("/home");
            allowReloadOnResume = false;
            checkForNotificationPermissions();

            updateDeviceInformation(sharedPrefs);

        } else {
            Timber.d("No installId and Salt... going to register new account!");
            registerNewAccount();
        }
        setupPayments();

        setSelectedMenuItemIndex(1);
        allowReloadOnResume = true;
    }

    /**
     * Sends the registration parameters to the lobby as an UpdateDeviceInformation action with
     * login parameters. UpdateDeviceInformation receives the activity's own sharedPrefs field.
     */
    public void updateDeviceInformation(SharedPreferences sharedPrefs) {

        String parameters = getRegistrationParameters();
        UpdateDeviceInformation update = new UpdateDeviceInformation(parameters, this.sharedPrefs);

        String url = getLobbyUrl() + "?action=UpdateDeviceInformation&" + parameters;
        url = addLoginParamatersToUrl(url);

        Timber.d("update Device information url: %s", url);

        update.processUpdate(url);
    }

    /**
     * Applies the menu model to the views. A hidden menu removes the bar and the browser's bottom
     * margin. A visible menu shows the bar, reserves a bottom margin for it and restyles every
     * item.
     */
    public void updateNavigationMenu() {
        final View menuLayout = findViewById(R.id.menu);
        final View browserLayout = findViewById(R.id.browserLayout);
        // if menu invisible
        if (!this.menu.isVisible()) {
            menuLayout.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams bparams = new ViewGroup.MarginLayoutParams(browserLayout.getLayoutParams());
            bparams.setMargins(0, 0, 0, 0);
            browserLayout.setLayoutParams(new RelativeLayout.LayoutParams(bparams));


        } else {
            menuLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams bparams = new ViewGroup.MarginLayoutParams(browserLayout.getLayoutParams());
            // A 50 dp margin in pixels, rounded to nearest: at density 0.75, 37.5 plus 0.5 gives
            // 38.
            bparams.setMargins(0, 0, 0, (int) (50 * getResources().getDisplayMetrics().density + 0.5f));
            browserLayout.setLayoutParams(new RelativeLayout.LayoutParams(bparams));

            // Indices run from 1 to getSize, matching selectedMenuItemIndex and the tags read in
            // selectMenuItem.
            for (int i = 1; i <= this.menu.getSize(); i++) {
                final LinearLayout itemLayout = findViewById(this.menu.getItemAtIndex(i).getLayoutId());
                final ImageView imageLayout = findViewById(this.menu.getItemAtIndex(i).getImageLayoutId());
                // The item's label is taken as the second child of its layout.
                final TextView textlabel = (TextView) itemLayout.getChildAt(1);
                final TextView textLayout = findViewById(this.menu.getItemAtIndex(i).getBadgeNumberTextview());
                // Selection wins over disabled, so a selected item gets the highlight and active
                // image even when disabled.
                if (this.selectedMenuItemIndex == i) {
                    itemLayout.setBackgroundResource(R.drawable.back_highlight);
                    imageLayout.setImageDrawable(getResources().getDrawable(this.menu.getItemAtIndex(i).getImageActiveDrawable()));
                    textlabel.setTextColor(Color.LTGRAY);
                } else if (this.menu.getItemAtIndex(i).isDisabled() && this.menu.getItemAtIndex(i).hasDisabledDrawable()) {
                    itemLayout.setBackgroundResource(0);    //transparent
                    imageLayout.setImageDrawable(getResources().getDrawable(this.menu.getItemAtIndex(i).getImageDisabledDrawable()));
                    textlabel.setTextColor(Color.DKGRAY);
                } else {
                    itemLayout.setBackgroundResource(0);    //transparent
                    imageLayout.setImageDrawable(getResources().getDrawable(this.menu.getItemAtIndex(i).getImageDrawable()));
                    textlabel.setTextColor(Color.LTGRAY);
                }

                // The badge is shown only for counts above 0.
                if (this.menu.getItemAtIndex(i).getBadgeNumber() > 0) {
                    textLayout.setVisibility(View.VISIBLE);
                    textLayout.setText(String.valueOf(this.menu.getItemAtIndex(i).getBadgeNumber()));
                } else {
                    textLayout.setVisibility(View.GONE);
                }
                itemLayout.invalidate();
            }
        }

    }

    /**
     * Calls viral.reward in the page with the escaped reward id. It is posted to the UI thread
     * because it is called from JavaScript interface methods, which run off that thread, and
     * WebView calls belong on the UI thread.
     */
    public void viralJavascriptCallback(final String rewardId) {
        Timber.d("javascript:viral.reward('" + rewardId + "')");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                browser.loadUrl("javascript:viral.reward(" + jsStringLiteral(rewardId) + ")");
            }
        });
    }

    private static String jsStringLiteral(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // OR-ing with 0x10000 forces five hex digits, and dropping the first leaves four
                // zero-padded ones. A space, 0x20, gives 10020 and then 0020.
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * An inner class that exposes some functions
     * JavaScript can call from an Android object
     */
    public class JavaScriptInterface {

        /**
         * Reports only whether an access_token preference is stored, not its value.
         */
        @JavascriptInterface
        public boolean facebookId() {
            String fbToken = sharedPrefs.getString("access_token", null);
            if (fbToken != null)
                return true;

            return false;
        }

        @JavascriptInterface
        public void forceSignOut() {
            // signOut drops this call while another guarded Google operation runs.
            signOut();
        }

        /**
         * True when a Google account from an earlier sign-in is cached; no scopes are checked.
         */
        @JavascriptInterface
        public boolean iCloudIsActive() {
            Timber.d("iCloudIsActive called");

            return GoogleSignIn.getLastSignedInAccount(myContext) != null;

        }

        @JavascriptInterface
        public void iCloudLoad() {
            // Keeps onResume from reloading the page while the sign-in flow runs; loadFromCloud or
            // onSignInFailed turns it back on. Silent sign-in then falls back to interactive
            // sign-in and ends in loadFromCloud.
            allowReloadOnResume = false;
            signInSilently();
        }

        @JavascriptInterface
        public void iCloudSave(final String data) {
            // Same reset as iCloudLoad; the outcome reaches the page through
            // androidBridge._iCloudSaved.
            allowReloadOnResume = false;
            saveToCloud(data);
        }

        @JavascriptInterface
        public void overwriteConfigValue(String name, String value) {
            Timber.d("overwriteConfigValue: key: " + name + " value: " + value);
            // Sets the override on a new ConfigReader built over the same two config files used
            // elsewhere in this class.
            ConfigReader conf = new ConfigReader(myContext, "xmobile.config", "debug.config");
            conf.setConfigValueOverwrite(name, value);
        }

        @JavascriptInterface
        public void registerNewAccount() {
            Timber.w("Registering New Account!");

            // Clears the stored and in-memory credentials, then reruns the permission check. That
            // check reaches startup, which finds both values empty and registers a new account.
            sharedPrefs.edit().putString("deviceId", "").commit();
            ServerConnection.setInstallId("");

            sharedPrefs.edit().putString("accessSalt", "").commit();
            ServerConnection.setAccessSalt("");

            checkPermissions();
        }

        @JavascriptInterface
        public void sendEmail(String subject, String body, String rewardId) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Subject and body arrive Base64-encoded and are decoded with the platform charset;
            // invalid Base64 makes decode throw IllegalArgumentException. The reward callback
            // fires right after the chooser starts, without waiting for an email to be sent.
            intent.putExtra(Intent.EXTRA_TEXT, new String(android.util.Base64.decode(body, android.util.Base64.DEFAULT)));
            intent.putExtra(Intent.EXTRA_SUBJECT, new String(android.util.Base64.decode(subject, android.util.Base64.DEFAULT)));
            intent.setType("message/rfc822");
            Intent chooserIntent = Intent.createChooser(intent, "Choose Email Client");
            startActivity(chooserIntent);
            viralJavascriptCallback(rewardId);
        }

        @JavascriptInterface
        public void sendSms(String message, String rewardId) {
            // here sms_body is your message

            Intent sms_intent = new Intent(Intent.ACTION_VIEW);
            // The sms: URI with no number opens an SMS app with the decoded text as sms_body. The
            // reward callback fires without waiting for a message to be sent.
            sms_intent.setData(Uri.parse("sms:"));
            sms_intent.putExtra("sms_body", new String(android.util.Base64.decode(message, android.util.Base64.DEFAULT)));
            startActivity(sms_intent);
            viralJavascriptCallback(rewardId);

        }

        @JavascriptInterface
        public void changeBaseUrl(String newBaseUrl) {
            Timber.d("changeBaseUrl: %s ", newBaseUrl);
            // Only URLs that XmobileWebViewClient.isServerUrl accepts are used. The switch and
            // reload run on the UI thread because interface calls arrive on another thread.
            if (!XmobileWebViewClient.isServerUrl(newBaseUrl)) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ServerConnection.setBaseUrl(newBaseUrl);
                    loadPage("/" + getCurrentControllerName(), true);
                }
            });
        }

        @JavascriptInterface
        public void throwAwaySessionCookies() {
            Timber.d("throwAwaySessionCookies");
            // Clears all cookies on the UI thread, and reloads the current controller with login
            // parameters only after removal reports back.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CookieManager.getInstance().
                            removeAllCookies(new ValueCallback<Boolean>() {
                                @Override
                                public void onReceiveValue(Boolean value) {
                                    Timber.d("Cookie removed: %s", value);
                                    loadPage("/" + getCurrentControllerName(), true);
                                }
                            });
                }
            });
        }

        /**
         * Set menu-specific stuff, such as showing disabled, current item.
         *
         * @param d Contains the menu-config, as the short string "m=0". (m = complete state, mi = item with index i)
         */
        @JavascriptInterface
        public void updateMenu(String d) {


            // m=0 hides and m=1 shows the whole menu; with neither present, visibility stays as it
            // was.
            if (d.contains("m=0")) {
                XmobileActivity.this.menu.setVisible(false);
            } else if (d.contains("m=1")) {
                XmobileActivity.this.menu.setVisible(true);
            }

            // mN=0 disables and mN=1 enables item N, and items not mentioned keep their state. For
            // m=1;m3=0 the menu is shown and item 3 disabled.
            for (int i = 1; i <= XmobileActivity.this.menu.getSize(); i++) {
                if (d.contains("m" + i + "=0")) {
                    XmobileActivity.this.menu.getItemAtIndex(i).setDisabled(true);
                } else if (d.contains("m" + i + "=1")) {
                    XmobileActivity.this.menu.getItemAtIndex(i).setDisabled(false);
                }
            }

            for (int i = 1; i <= XmobileActivity.this.menu.getSize(); i++) {
                if (d.contains("badge" + i + "=")) {
                    int pos = d.indexOf("badge" + i + "=");
                    // The skip length is badge plus one character plus =, so one-digit indices are
                    // read. For badge2=14;nav=3 the rest is 14;nav=3, and splitting at the first
                    // non-digit gives 14. No digits leave an empty string, and Integer.valueOf
                    // throws NumberFormatException.
                    String badge = d.substring(pos + "badge?=".length()).split("\\D", 2)[0];

                    XmobileActivity.this.menu.getItemAtIndex(i).setBadgeNumber(Integer.valueOf(badge));
                }
            }

            if (d.contains("nav=")) {
                int pos = d.indexOf("nav=");
                // Only the one character after nav= is read, so nav=3 selects tab 3, and a
                // non-digit there throws NumberFormatException. The menu is not redrawn here.
                String navRef = d.substring(pos + "nav=".length(), pos + "nav=".length() + 1);
                int newIndex = Integer.valueOf(navRef);
                XmobileActivity.this.selectedMenuItemIndex = newIndex;

            }
        }


        @JavascriptInterface
        public  void useLocalAssets(boolean state) {
            // Updates the field and stores the choice, so onCreate restores it on the next launch.
            XmobileActivity.this.localAssetsEnabled = state;
            sharedPrefs.edit().putBoolean("localAssetsEnabled", state).commit();
        }
    }
}
