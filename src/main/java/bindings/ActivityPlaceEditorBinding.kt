/*
 * Keeps the place editor's views in step with a PlaceViewModel and sends user input back. The
 * setters and field changes only mark the binding dirty and request a rebind. executeBindings then
 * copies the name, address and radius into the views and moves the map camera. Input flows the
 * other way through listeners set in init: typed text goes straight into the view model's name,
 * and SeekBar moves go to the event handler.
 */
package bindings

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.settings.EventHandler
import com.google.android.gms.maps.CameraUpdate
import com.lorvonix.alarms.pro.R
import maps.MapController
import placeeditor.PlaceViewModel

/**
 * The binding of layout activity_place_editor, as the data-binding compiler makes it: the name
 * (both ways) and the address show the view model's, the SeekBar its radius less 328 and hands its
 * changes to the event handler, and the map controller moves the camera to the view model's
 * camera update when either changes.
 */
class ActivityPlaceEditorBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    /**
     * Each view must exist in the layout, because a missing id throws a NullPointerException
     * during construction.
     */
    @JvmField val mapContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.mapContainer)!!
    @JvmField val placeName: EditText = root.findViewById<EditText>(R.id.placeName)!!
    @JvmField val placeAddress: TextView = root.findViewById<TextView>(R.id.placeAddress)!!
    @JvmField val radiusBar: SeekBar = root.findViewById<SeekBar>(R.id.radiusBar)!!

    private var mViewModel: PlaceViewModel? = null
    private var mEventHandler: EventHandler? = null
    private var mMapController: MapController? = null
    /**
     * Compared by reference, not by equality: a new CameraUpdate object moves the camera even when
     * it targets the same place.
     */
    private var mOldCameraUpdate: CameraUpdate? = null
    private var mOldMapController: MapController? = null
    private var mDirty = false

    init {
        placeName.doAfterTextChanged { mViewModel?.name = it.toString() }
        radiusBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mEventHandler?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        setRootTag(root)
        invalidateAll()
    }

    fun setViewModel(viewModel: PlaceViewModel?) {
        mViewModel = viewModel
        invalidateAll()
    }

    fun setEventHandler(eventHandler: EventHandler?) {
        mEventHandler = eventHandler
        invalidateAll()
    }

    fun setMapController(mapController: MapController?) {
        mMapController = mapController
        invalidateAll()
    }

    // Variables are set through their setters only: there are no BR ids.
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun invalidateAll() {
        synchronized(this) { mDirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { mDirty = true }
        return true
    }

    override fun executeBindings() {
        // Cleared first, so a change that arrives while these bindings run marks the binding dirty
        // again.
        synchronized(this) { mDirty = false }
        val viewModel = mViewModel
        // Observes the current view model in slot 0, the single slot the constructor reserved,
        // replacing any earlier registration; a null value just unregisters.
        updateRegistration(0, viewModel)
        if (viewModel == null) return
        val name = viewModel.name
        // Skips setText when the shown text already equals the name, with null counted as empty,
        // so a rebind after typing does not reset the cursor.
        if (placeName.text.toString() != (name ?: "")) placeName.setText(name)
        placeAddress.text = viewModel.address
        // The bar starts at 0, so a radius of 328 shows as 0 and 1000 shows as 672. Setting the
        // progress also fires the listener from init, with fromUser false.
        radiusBar.progress = viewModel.radius - 328
        val cameraUpdate = viewModel.cameraUpdate
        val mapController = mMapController
        if (mapController != null && cameraUpdate != null &&
            (cameraUpdate !== mOldCameraUpdate || mapController !== mOldMapController)) {
            mapController.moveCamera(cameraUpdate)
        }
        // Stored even when no move happened, so a null update followed by the earlier update
        // object moves the camera again.
        mOldCameraUpdate = cameraUpdate
        mOldMapController = mapController
    }
}
