// Stand-in for the Android Support Library's FragmentActivity (com.android.support:support-v4,
// not served here), which ACRA 4.9's crash-report dialogs extend and its configuration names:
// AndroidX's FragmentActivity is what the support library's became.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
