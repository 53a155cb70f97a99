/*
 * Lets the user choose a place on a map together with a radius and a name, and returns them to the
 * calling activity. onCreate binds a PlaceViewModel to the layout and seeds it from intent extras.
 * A new place instead starts at latitude 0, longitude 0 after a permission request. The map then
 * loads asynchronously; once ready, its controller is bound after layout, and map taps move the
 * chosen location and camera while the seek bar sets the radius. Choosing OK packs location,
 * radius and name into the result intent under the same keys the extras use.
 */
package com.lorvonix.alarms.main.tabinplace.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import base.BaseToolbarActivity;

import bindings.ActivityPlaceEditorBinding;

import camera.CameraHelper;

import com.lorvonix.tools.DeviceUtils;

import localization.LocaleUtils;

import maps.MapController;
import maps.OnMapReadyCallback;

import permissions.PermissionRequester;

import placeeditor.MapInitializer;
import placeeditor.PlaceViewModel;

import com.lorvonix.alarms.pro.R;

import app.settings.EventHandler;

public class PlaceEditorActivity extends BaseToolbarActivity
        implements OnMapReadyCallback, SeekBar.OnSeekBarChangeListener {

    private PlaceViewModel viewModel;
    private ActivityPlaceEditorBinding binding;
    private EventHandler eventHandler;
    private MapController mapController;

    private void loadIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            if (extras.containsKey("radius")) {
                viewModel.setRadius(extras.getInt("radius"));
            }
            if (extras.containsKey("name")) {
                viewModel.setName(extras.getString("name"));
            }
        }

        // If we are editing an already existing Place.
        // Put the marker and camera there.
        if (extras != null && extras.containsKey("latitude") && extras.containsKey("longitude")) {
            // Only both coordinates together mark an existing place; the radius was read first so
            // the zoom below uses it.
            double latitude = extras.getDouble("latitude");
            double longitude = extras.getDouble("longitude");

            LatLng latLng = new LatLng(latitude, longitude);
            viewModel.setLocation(latLng);
            // The view spans 1.5 times the radius: a radius of 400 gives (int) (400 * 1.5f) = 600.
            viewModel.setCameraUpdate(CameraHelper.createCameraUpdate(latLng, (int) (viewModel.getRadius() * 1.5f)));


        } else{

            // Granted or denied, the location starts at latitude 0, longitude 0 with the default
            // camera update.
            new PermissionRequester(PlaceEditorActivity.this, this, new PermissionRequester.Callback() {
                @Override
                public void onGranted() {
                    LatLng latLng = new LatLng(0, 0);
                    viewModel.setLocation(latLng);
                    viewModel.setCameraUpdate(CameraHelper.createCameraUpdate(latLng));
                }

                @Override
                public void onDenied() {
                    LatLng latLng = new LatLng(0, 0);
                    viewModel.setLocation(latLng);
                    viewModel.setCameraUpdate(CameraHelper.createCameraUpdate(latLng));
                }
            });
        }
    }

    private void updateLocation(LatLng latLng) {
        viewModel.setLocation(latLng);
        // mapController is set in onMapReady, which also registers the only caller of this method.
        mapController.moveCamera(CameraHelper.createCameraUpdate(latLng));
    }

    private Intent buildResultIntent() {
        Intent intent = new Intent();
        // Keys match those read in loadIntentExtras, so the returned intent can seed a later edit.
        intent.putExtra("latitude", viewModel.getLocation().latitude);
        intent.putExtra("longitude", viewModel.getLocation().longitude);
        intent.putExtra("radius", viewModel.getRadius());
        intent.putExtra("name", viewModel.getName());
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventHandler = new EventHandler(this);

        // Use the Data Binding library
        binding = DataBindingUtil.setContentView(this, R.layout.activity_place_editor);

        // The Geocoder uses the locale chosen by LocaleUtils.
        viewModel = new PlaceViewModel(new Geocoder(this, LocaleUtils.getLocale()));

        binding.setViewModel(viewModel);
        binding.setEventHandler(eventHandler);
        binding.setLifecycleOwner(this);
        // mapController is still null here; onMapReady assigns it and binds it again after layout.
        binding.setMapController(mapController);

        // Must follow the creation of viewModel, since it writes radius, name, location and camera
        // into it.
        loadIntentExtras();

        setSupportActionBar(findViewById(R.id.toolbar));

        // display the up button
        ActionBar actionBar = getSupportActionBar();
        // This action bar comes from the toolbar set just above; the cancel icon replaces the
        // usual up arrow.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_cancel);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapId);

        MapInitializer.initialize();
        mapFragment.getMapAsync(this);

        Toast.makeText(PlaceEditorActivity.this, getString(R.string.swipe_avoid_gestures), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home_page_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the OK item sets a result, yet every item, OK included, still goes on to the
        // superclass handler.
        if (id == R.id.action_ok) {
            setResult(Activity.RESULT_OK, buildResultIntent());
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives a radius of 328, and progress 172 gives 500.
        viewModel.setRadius(328 + progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onMapReady(MapController mapController) {
        this.mapController = mapController;

        // Bind the map controller once the map container has been laid out.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself on the first layout pass makes the binding happen once; the
                // older removal method serves releases before Jelly Bean.
                if (DeviceUtils.isJellyBeanOrLater()) {
                    binding.mapContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    binding.mapContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                binding.setMapController(PlaceEditorActivity.this.mapController);
            }
        };

        binding.mapContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);


        // Each map tap sets the chosen location and recentres the camera on it.
        mapController.setOnMapClickListener(latLng -> updateLocation(latLng));
    }
}
