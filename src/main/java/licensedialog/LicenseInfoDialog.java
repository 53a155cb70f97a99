/*
 * A dialog fragment whose message is chosen by one boolean argument. newInstance stores it in the
 * fragment's arguments so it survives recreation, and onCreateDialog reads it back.
 */
package licensedialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorvonix.alarms.pro.R;

/**
 * Tells the user that the license was not confirmed. notMarketManaged picks the message for a
 * copy that the market does not manage.
 */
public class LicenseInfoDialog extends DialogFragment {

    public static LicenseInfoDialog newInstance(boolean notMarketManaged) {
        LicenseInfoDialog dialog = new LicenseInfoDialog();
        Bundle args = new Bundle();
        args.putBoolean("notMarketManaged", notMarketManaged);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without newInstance. true picks
        // licenseNotMarketManaged, and false picks licenseNotConfirmed.
        boolean notMarketManaged = requireArguments().getBoolean("notMarketManaged");
        // The OK button has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.licenseInfoTitle)
                .setMessage(notMarketManaged ? R.string.licenseNotMarketManaged : R.string.licenseNotConfirmed)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
