/*
 * Maps a layout id to its generated binding for DataBindingUtil. Only activity_place_editor is
 * known, so every other layout gets null, meaning no binding.
 */
package com.lorvonix.alarms.pro

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import bindings.ActivityPlaceEditorBinding

/** The app's layouts with a binding, as the data-binding compiler lists them for DataBindingUtil. */
class DataBinderMapperImpl : DataBinderMapper() {

    /**
     * The binding is built over the inflated root view, with the optional DataBindingComponent
     * passed through.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.activity_place_editor) ActivityPlaceEditorBinding(component, view) else null

    // No bound layout has a <merge> root or binding tags, and no variable is set by BR id.
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
