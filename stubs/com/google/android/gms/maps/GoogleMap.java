// Stands in for Google Maps' GoogleMap (com.google.android.gms.maps, from Google Play services'
// maps library, drawn by its renderer): here a blank view with a camera, where each tap gives the
// place under it through a plain equirectangular projection (256 pixels for 360 degrees at zoom 0).
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final View view;
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private OnMapClickListener onMapClickListener;

    @SuppressLint("ClickableViewAccessibility")
    GoogleMap(View view) {
        this.view = view;
        // Every touch is consumed, and each lift, even one ending a drag, counts as a click;
        // unlike Google Maps, gestures never pan or zoom the camera here.
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && onMapClickListener != null) {
                double degreesPerPixel = 360 / (256 * Math.pow(2, cameraPosition.zoom));
                onMapClickListener.onMapClick(new LatLng(
                        cameraPosition.target.latitude - (event.getY() - v.getHeight() / 2f) * degreesPerPixel,
                        cameraPosition.target.longitude + (event.getX() - v.getWidth() / 2f) * degreesPerPixel));
            }
            return true;
        });
    }

    static float zoomFor(double degreesPerPixel) {
        return (float) Math.max(0, Math.min(21, Math.log(360 / (256 * degreesPerPixel)) / Math.log(2)));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition, view.getWidth(), view.getHeight());
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }
}
