/*
 * Screen for a camera's motion settings: it shows the setting's name and a loading animation until
 * a snapshot arrives, then redraws its controls from each camera update. Each update with regions
 * sets the shared regions array and rebuilds both the drawn region overlays and the region list.
 * Taps on an overlay, a list row or the add button all end in navigateToEditScreen, which does
 * nothing until the first update with regions has set that array. The sensitivity bar and object
 * size control only show values from the camera and write nothing back.
 */
package com.lornelix.camera_settings.view.motion

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment
import com.lornelix.core.model.camera.motion.MotionRegions
import com.lornelix.core.model.camera.motion.Region
import com.lornelix.core.view.AnimatedImageView

class CameraMotionFragment: BaseCameraSettingsFragment(), RegionView.OnRegionClickListener, MotionRegionsAdapter.OnItemClickListener  {

    companion object {
        const val TAG = "CameraMotionFragment"
    }

    /**
     * Read lazily from the fragment arguments; fromBundle throws if the setting item is absent or
     * null.
     */
    private val args: CameraMotionFragmentArgs by navArgs()

    private lateinit var settingItem : CameraSettingsItem.MotionItem

    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerView: RecyclerView

    /**
     * Assigned only by a camera update that carries regions, and replaced by each later one; it
     * stays unset until then.
     */
    lateinit var regions: Array<Region>

    override fun onCreateView(
        inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {

        // Throws ClassCastException if navigation passed any other kind of settings item.
        settingItem = args.settingItem as CameraSettingsItem.MotionItem

        rootView = inflater.inflate(
            R.layout.fragment_camera_motion, container, false
        )

        rootView.findViewById<TextView>(R.id.text_motion_name).text = settingItem.name

        rootView.findViewById<AnimatedImageView>(R.id.iv_motion_loading).startAnimation()

        rootView.findViewById<ImageView>(R.id.iv_motion_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        rootView.findViewById<TextView>(R.id.btn_motion_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        rootView.findViewById<TextView>(R.id.default_motion_button).setOnClickListener {
            Log.i(TAG, "Default button clicked")
        }

        rootView.findViewById<TextView>(R.id.add_region_button).setOnClickListener {
            Log.i(TAG, "Add region button clicked")

            navigateToEditScreen(null)
        }

        // Any emission, null included, stops and hides the loading animation; only a non-null
        // snapshot replaces the image.
        viewModel.snapshot.observe(viewLifecycleOwner) {
            rootView.findViewById<AnimatedImageView>(R.id.iv_motion_loading).stopAnimation()
            rootView.findViewById<AnimatedImageView>(R.id.iv_motion_loading).alpha = 0f
            if (it != null) {
                rootView.findViewById<ImageView>(R.id.iv_snapshot).setImageBitmap(it.image)
            }
        }

        viewModel.camera.observe(viewLifecycleOwner) {
            if (it != null) {

                val floatSensitivity = it.cameraParameters.cameraActiveSettings
                    .motionSensitivity.current.toFloat()
                // Sensitivity is treated as a fraction and truncated to a percent: 0.5 becomes 50
                // and 0.359 becomes 35.
                val intSensitivity = (floatSensitivity * 100).toInt()

                val motionSizeRatio = it.cameraParameters.cameraActiveSettings.motionSizeRatio.current.toFloat()
                rootView.findViewById<TextView>(R.id.master_sensitivity_text).text = "$intSensitivity%"
                rootView.findViewById<SeekBar>(R.id.master_sensitivity_bar).progress = intSensitivity

                // The listener is replaced on every camera update and only copies the bar's
                // progress into the percent label.
                rootView.findViewById<SeekBar>(R.id.master_sensitivity_bar).setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Update UI elements with the progress value
                        rootView.findViewById<TextView>(R.id.master_sensitivity_text).text = "$progress%"
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        // No action needed
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // No action needed
                    }
                })

                // Exact float comparison: 0.001 selects 0 and 0.01 selects 1, while any other
                // ratio, such as 0.05 or 0.0011, selects 2.
                rootView.findViewById<SegmentedButtonGroup>(R.id.object_size_segment).position = when (motionSizeRatio) {
                    0.001f -> 0
                    0.01f -> 1
                    else -> 2
                }

                // With no regions, the canvas, list and regions array keep whatever an earlier
                // update left.
                val rois = it.cameraParameters.cameraActiveSettings.rois
                if (rois != null ) {
                    regions = rois.regions
                    setCanvas(rois)
                    setList(rootView, rois)
                }
            }
        }

        return rootView
    }

    /**
     * Clears the overlays from any earlier update, then adds one RegionView per region in array
     * order. Each overlay is coloured from the motion_region array at the same index, so that
     * array needs at least as many entries as there are regions. This fragment handles clicks on
     * the overlays.
     */
    private fun setCanvas(motionRegions: MotionRegions) {
        val regions = motionRegions.regions

        val canvasHolder = rootView.findViewById<ConstraintLayout>(R.id.canvas_holder)
        // Walks backwards so removing a child does not shift the positions still to be checked.
        for (j in canvasHolder.childCount - 1 downTo 0) {
            if (canvasHolder.getChildAt(j) is RegionView) {
                canvasHolder.removeViewAt(j)
            }
        }
        for (i in regions.indices) {
            val region = regions[i]
            val regionView: RegionView =
                RegionView(
                    requireContext(),
                    region.verts,
                    resources.getIntArray(R.array.motion_region)[i],
                    this
                )

            // The view id is the region's index in the regions array.
            regionView.id = i
            // Region views from an earlier camera update are removed before these are added.
            rootView.findViewById<ConstraintLayout>(R.id.canvas_holder).addView(regionView)
        }
    }

    /**
     * Runs on every camera update with regions, building a new layout manager and adapter over the
     * current regions, with this fragment handling row clicks.
     */
    private fun setList(rootView: View, motionRegions: MotionRegions) {
        viewManager = LinearLayoutManager(context)
        viewAdapter = MotionRegionsAdapter(motionRegions.regions, this)

        recyclerView = rootView.findViewById<RecyclerView>(R.id.regions_list).apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this.context,
                DividerItemDecoration.VERTICAL,
            )
        )
    }

    /**
     * Canvas taps and list taps lead to the same place; the id is used as an index into regions.
     */
    override fun onRegionClicked(regionId: Int) {
        Log.i(TAG, "click on canvas: $regionId")
        navigateToEditScreen(regionId)
    }

    override fun onItemClicked(regionId: Int) {
        Log.i(TAG, "click on list: $regionId")
        navigateToEditScreen(regionId)
    }


    /**
     * Once regions are loaded, logs the selected region,
     * or the creation of a new one if 'regionId' is null
     */
    private fun navigateToEditScreen(regionId: Int?) {
        // Taps that come before any update with regions, including the add button, are ignored
        // here.
        if (!::regions.isInitialized) {
            return
        }

        // A non-null id must lie in 0 until regions.size, or the lookup throws; null stands for a
        // new region.
        regionId?.let {
            Log.i(TAG, regions[it].toString())
        } ?: run {
            Log.i(TAG, "Create new region")
        }

    }

}
