package bindings;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.CameraUpdate;
import com.lorvonix.alarms.pro.R;

import app.settings.EventHandler;
import maps.MapController;
import placeeditor.PlaceViewModel;

/**
 * The binding of layout activity_place_editor, as the data-binding compiler makes it: the name
 * (both ways) and the address show the view model's, the SeekBar its radius less 328 and hands its
 * changes to the event handler, and the map controller moves the camera to the view model's
 * camera update when either changes.
 */
public class ActivityPlaceEditorBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final EditText placeName;
    @NonNull
    public final TextView placeAddress;
    @NonNull
    public final SeekBar radiusBar;

    @Nullable
    private PlaceViewModel mViewModel;
    @Nullable
    private EventHandler mEventHandler;
    @Nullable
    private MapController mMapController;
    private CameraUpdate mOldCameraUpdate;
    private MapController mOldMapController;
    private boolean mDirty;

    public ActivityPlaceEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        mapContainer = root.findViewById(R.id.mapContainer);
        placeName = root.findViewById(R.id.placeName);
        placeAddress = root.findViewById(R.id.placeAddress);
        radiusBar = root.findViewById(R.id.radiusBar);
        placeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mViewModel != null) {
                    mViewModel.setName(s.toString());
                }
            }
        });
        radiusBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mEventHandler != null) {
                    mEventHandler.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable PlaceViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public void setEventHandler(@Nullable EventHandler eventHandler) {
        mEventHandler = eventHandler;
        invalidateAll();
    }

    public void setMapController(@Nullable MapController mapController) {
        mMapController = mapController;
        invalidateAll();
    }

    // Variables are set through their setters only: there are no BR ids.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        PlaceViewModel viewModel = mViewModel;
        updateRegistration(0, viewModel);
        if (viewModel == null) {
            return;
        }
        String name = viewModel.getName();
        if (!TextUtils.equals(placeName.getText(), name) && !(name == null && placeName.length() == 0)) {
            placeName.setText(name);
        }
        placeAddress.setText(viewModel.getAddress());
        radiusBar.setProgress(viewModel.getRadius() - 328);
        CameraUpdate cameraUpdate = viewModel.getCameraUpdate();
        if (mMapController != null && cameraUpdate != null
                && (cameraUpdate != mOldCameraUpdate || mMapController != mOldMapController)) {
            mMapController.moveCamera(cameraUpdate);
        }
        mOldCameraUpdate = cameraUpdate;
        mOldMapController = mMapController;
    }
}
