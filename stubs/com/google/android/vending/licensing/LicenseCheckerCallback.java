// Stand-in for LicenseCheckerCallback of Google's Play licensing library, which can't be had here
// (see LicenseChecker in this folder).
package com.google.android.vending.licensing;

/** Told the answer of a license check. */
public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
