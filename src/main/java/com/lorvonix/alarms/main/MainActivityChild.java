/*
 * Runs a Play licensing check shortly after creation and shows a license info dialog once a result
 * has arrived and the activity is started. onCreate posts a task that builds the checker and its
 * callback and starts the check. The callback's outcomes are re-posted through one Handler, which
 * updates the shared flags and calls showLicenseDialogIfReady, as onStart also does. The dialog
 * appears only when both licenseChecked and started are true, so a result that arrives while
 * stopped waits for the next onStart.
 */
package com.lorvonix.alarms.main;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.google.android.vending.licensing.LicenseChecker;

import licensedialog.LicenseInfoDialog;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

/**
 * Main activity that runs a license check when created and shows the license info dialog
 * once the result is known and the activity is started.
 */
public final class MainActivityChild extends BaseActivity {

    public static final Companion Companion = new Companion();

    private static final byte[] SALT = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Built with no Looper argument, so every post runs on the thread that constructed the
     * activity; license results pass through it before any field is changed.
     */
    private final Handler handler = new Handler();
    /**
     * Kept as a field so onPause can remove this same instance if it has not run yet.
     */
    private Runnable licenseCheckTask = () -> initLicenseChecker(this);
    private LicenseChecker licenseChecker;
    private LicenseCheckerCallback callback = null;
    /**
     * A result sets this and showLicenseDialogIfReady clears it, so each result produces at most
     * one dialog.
     */
    private boolean licenseChecked = false;
    private boolean notMarketManaged = false;
    private boolean started = false;

    public static void notifyLicenseResult(MainActivityChild activity, boolean notManagedByMarket) {
        activity.handleLicenseResult(notManagedByMarket);
    }

    public static void reportLicenseMessage(MainActivityChild activity, String result) {
        activity.postMessage(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startLicenseCheck();
    }

    protected final void startLicenseCheck() {
        // Posting instead of calling directly defers the checker setup until after onCreate
        // returns.
        handler.post(licenseCheckTask);
    }

    private void handleLicenseResult(final boolean notManagedByMarket) {
        handler.post(() -> {
            this.licenseChecked = true;
            this.notMarketManaged = notManagedByMarket;
            showLicenseDialogIfReady();
        });
    }

    private void postMessage(String result) {
        handler.post(() -> {
            consumeMessage(result);
        });
    }

    private static void consumeMessage(String result) {
    }

    private static void initLicenseChecker(MainActivityChild mainActivityChild) {
        String deviceId = Settings.Secure.getString(mainActivityChild.getContentResolver(), Settings.Secure.ANDROID_ID);

        mainActivityChild.callback = mainActivityChild.new LicenseCallback();
        // Construct the LicenseChecker with a policy backed by an obfuscator.
        mainActivityChild.licenseChecker = new LicenseChecker(
                mainActivityChild, new ServerManagedPolicy(mainActivityChild,
                new AESObfuscator(SALT, mainActivityChild.getPackageName(), deviceId)),
                "BASE64_PUBLIC_KEY_PLACEHOLDER");

        mainActivityChild.checkLicense();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the posted task never ran, for example when onPause removed it first.
        if (licenseChecker != null) {
            licenseChecker.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a check that is posted but not yet run; a check already under way is not affected
        // here.
        handler.removeCallbacks(licenseCheckTask);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        showLicenseDialogIfReady();
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    public final void checkLicense() {
        // Requires initLicenseChecker to have run, since licenseChecker and callback are assigned
        // only there.
        licenseChecker.checkAccess(callback);
    }

    protected final void showLicenseDialogIfReady() {
        // Example: a denial arrives while stopped, so the flag stays set; the next onStart sets
        // started and shows the dialog.
        if (licenseChecked && started) {
            licenseChecked = false;
            LicenseInfoDialog.newInstance(notMarketManaged)
                    .show(getSupportFragmentManager(), "license_info_dialog");
        }
    }

    private final class LicenseCallback implements LicenseCheckerCallback {
        @Override
        public void allow(int reason) {
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }

            reportLicenseMessage(MainActivityChild.this, "Allow the user access");
        }

        @Override
        public void dontAllow(int reason) {
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }

            reportLicenseMessage(MainActivityChild.this, "Don't allow the user access");

            // Within this class only the denial path calls notifyLicenseResult, and the flag it
            // passes is whether reason equals 291.
            notifyLicenseResult(MainActivityChild.this, reason == 291);
        }

        @Override
        public void applicationError(int errorCode) {
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }
            // For errorCode 3 this yields "Application error: 3".
            String result = String.format("Application error: %1$s", errorCode);

            reportLicenseMessage(MainActivityChild.this, result);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
