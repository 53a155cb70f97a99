package com.lorvonix.alarms.pro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.ActivityPlaceEditorBinding;

/** The app's layouts with a binding, as the data-binding compiler lists them for DataBindingUtil. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_place_editor ? new ActivityPlaceEditorBinding(component, view) : null;
    }

    // No bound layout has a <merge> root.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    // The bound layouts carry no binding tags, and no variable is set by BR id.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
