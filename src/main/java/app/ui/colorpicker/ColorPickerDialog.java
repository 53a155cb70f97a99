/*
 * Builds the swatch dialog from parallel colors and colorIds arrays kept in the fragment
 * arguments, so they survive fragment recreation. Instances must come from newInstance, because
 * onCreateDialog and onClick both read the arrays back through requireArguments(). Each swatch
 * button carries its array index as its tag, and that index ties a click back to the matching
 * color and id. The grid's column count is worked out from the screen width when the dialog is
 * created.
 */
package app.ui.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.gridlayout.widget.GridLayout;

import com.lorvonix.alarms.pro.R;

import com.lorvonix.tools.DisplayUtils;

import com.lorvonix.tools.DeviceUtils;

/**
 * Shows round color swatches in a grid. A click reports the chosen color and its id, then calls
 * dismiss().
 */
public class ColorPickerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Inflated layout holding the swatch grid; set in onCreateDialog and given to the dialog as
     * its view.
     */
    private View contentView;

    /**
     * Implemented by the host activity to receive the pick when no target fragment is set.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int colorId, int color);
    }

    /**
     * colorIds must be at least as long as colors, because onCreateDialog reads colorIds[i] for
     * every index of colors. A shorter array throws.
     */
    public static ColorPickerDialog newInstance(int[] colors, int[] colorIds, int selectedColorId) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putIntArray("colors", colors);
        args.putIntArray("colorIds", colorIds);
        args.putInt("colorId", selectedColorId);
        colorPickerDialog.setArguments(args);
        return colorPickerDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] colors = requireArguments().getIntArray("colors");
        int[] colorIds = requireArguments().getIntArray("colorIds");
        int selectedColorId = requireArguments().getInt("colorId");
        this.contentView = getActivity().getLayoutInflater().inflate(R.layout.colorPickerDialog, null);
        Context context = this.contentView.getContext();
        // Each swatch is 40dp square with 4dp padding on every side, converted to pixels for the
        // current display.
        int colorSize = DisplayUtils.dpToPx(context, 40);
        int colorMargin = DisplayUtils.dpToPx(context, 4);
        GridLayout colorGrid = this.contentView.findViewById(R.id.colorGrid);
        for (int i = 0; i < colors.length; i++) {
            ImageButton colorItem = new ImageButton(context);
            // The button is added to the grid before its layout params are read, because a view
            // gets layout params only once it has a parent. Read earlier, params would be null and
            // setting params.height would throw.
            colorGrid.addView(colorItem);
            colorItem.setMinimumWidth(colorSize);
            colorItem.setMinimumHeight(colorSize);
            ViewGroup.LayoutParams params = colorItem.getLayoutParams();
            params.height = colorSize;
            params.width = colorSize;
            colorItem.setPadding(colorMargin, colorMargin, colorMargin, colorMargin);
            colorItem.setLayoutParams(params);
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(colors[i]);
            circle.getPaint().setAntiAlias(true);
            // Either branch installs the anti-aliased circle as the swatch background; only the
            // setter used differs.
            if (DeviceUtils.isJellyBeanOrLater()) {
                colorItem.setBackground(circle);
            } else {
                colorItem.setBackgroundDrawable(circle);
            }
            // The mark is chosen by id, not by color, so swatches with equal colors stay distinct.
            // If several ids match, each one is marked; if none match, no swatch is marked.
            if (colorIds[i] == selectedColorId) {
                colorItem.setImageResource(R.drawable.selectedColorMark);
            }
            // Stores the array index, which onClick reads back to look up the color and id.
            colorItem.setTag(i);
            colorItem.setOnClickListener(this);
        }
        Dialog dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.colorPickerTitle).setView(this.contentView).create();
        Point point = DisplayUtils.getScreenSize(getActivity());
        // Example: a 1080px-wide screen at 3x density has 48dp = 144px, and 1080 / 144 = 7 by
        // integer division, minus 2 gives 5 columns. The clamps below keep the result between 1
        // and 7.
        int colCount = (point.x / DisplayUtils.dpToPx(requireContext(), 48)) - 2;
        if (colCount < 1) {
            colCount = 1;
        }
        if (colCount > 7) {
            colCount = 7;
        }
        colorGrid.setColumnCount(colCount);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The tag is the index set in onCreateDialog. The arrays are read again from the arguments
        // rather than kept in fields.
        int tag = (Integer) view.getTag();
        int[] colors = requireArguments().getIntArray("colors");
        int[] colorIds = requireArguments().getIntArray("colorIds");
        // When getTargetFragment() is non-null, it gets result code Activity.RESULT_OK with extras
        // resultColorId and resultColor. Otherwise getActivity() is told only if it implements
        // OnColorSelectedListener.
        if (getTargetFragment() != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("resultColorId", colorIds[tag]);
            returnIntent.putExtra("resultColor", colors[tag]);
            // getTargetRequestCode() returns the code given together with the target fragment, so
            // the target can tell which request this result answers.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
        } else if (getActivity() instanceof OnColorSelectedListener) {
            ((OnColorSelectedListener) getActivity()).onColorSelected(colorIds[tag], colors[tag]);
        }
        dismiss();
    }
}
