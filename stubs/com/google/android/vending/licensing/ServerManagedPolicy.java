// Stand-in for ServerManagedPolicy of Google's Play licensing library, which can't be had here
// (see LicenseChecker in this folder): it keeps the server's last answer, obfuscated.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerManagedPolicy {
    private final SharedPreferences preferences;
    private final AESObfuscator obfuscator;

    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
        this.preferences = context.getSharedPreferences("com.google.android.vending.licensing.ServerManagedPolicy", Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
    }

    /**
     * Only the response is kept; the library also stores validity and retry data.
     */
    void processServerResponse(int response) {
        preferences.edit().putString("lastResponse", obfuscator.obfuscate(String.valueOf(response), "lastResponse")).apply();
    }
}
