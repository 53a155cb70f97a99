// Stand-in for LicenseChecker of Google's Play licensing library, which asks the market's license
// server whether this copy may run. Neither the library nor the server can be had here: this
// stand-in's server refuses every check, so nothing passes it.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;

public class LicenseChecker {
    /** The market, the only installer whose copies the server knows. */
    private static final String MARKET_PACKAGE = "com.android.vending";
    /** The refusal of a copy that the market did not install (MainActivityChild reads 291 so). */
    private static final int NOT_MARKET_MANAGED = 291;
    private static final int NOT_LICENSED = 561;

    private final Context context;
    private final ServerManagedPolicy policy;
    /** The server's answers arrive later on the main thread; onDestroy drops those not yet in. */
    private final Handler handler;

    /**
     * encodedPublicKey is ignored here; the library uses it to verify the server's signed
     * responses.
     */
    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
        this.context = context;
        this.policy = policy;
        this.handler = new Handler(context.getMainLooper());
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        handler.post(() -> {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            // The reason comes from the installer package alone, and no request is sent.
            int reason = MARKET_PACKAGE.equals(installer) ? NOT_LICENSED : NOT_MARKET_MANAGED;
            policy.processServerResponse(reason);
            callback.dontAllow(reason);
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
