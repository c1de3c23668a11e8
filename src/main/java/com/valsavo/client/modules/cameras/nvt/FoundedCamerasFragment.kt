/*
 * Lists the cameras passed in through its arguments and reports the one tapped to the host
 * activity. newInstance stores the list under a private key, and onViewCreated reads it back into
 * a new adapter and wires the item click. A tap builds a GetCameraInfo carrying only the selected
 * camera's endpoint. It passes that, with the list position, to the activity, which onAttach
 * requires to implement FoundedCameraSelectListener.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.valsavo.client.R
import com.valsavo.client.strings.R.string as Strings
import valsavo.tag.homebuilder.Camera
import valsavo.tag.homebuilder.FoundedCamera
import valsavo.tag.homebuilder.GetCameraInfo

class FoundedCamerasFragment : Fragment() {

    private var listener: FoundedCameraSelectListener? = null
    private var adapter: FoundedCameraAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host activity does not implement the
        // listener, so the fragment fails at attach time in any other host.
        listener = context as FoundedCameraSelectListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auto_seach_camera, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The title changes only when the host layout has a toolbar with this id; otherwise the
        // safe calls do nothing.
        activity?.findViewById<Toolbar?>(R.id.toolbar)?.title =
            getString(Strings.searching_camera_complete_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val camerasListView = view.findViewById<ListView>(R.id.cameras_list)
        val cameras = arguments?.getParcelableArrayList<FoundedCamera>(FOUNDED_CAMERAS)

        // The adapter gets its own ArrayList copy of the argument list. The non-null assertion
        // throws if the fragment was created without a list, including through newInstance(null).
        adapter = FoundedCameraAdapter(view.context, ArrayList<FoundedCamera>(cameras!!))

        camerasListView.adapter = adapter

        // The ListView position is used directly as the adapter index, since rows come in list
        // order.
        camerasListView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                adapter?.getItem(position)?.let { selectedCamera ->
                    listener?.onFoundCameraSelected(position, GetCameraInfo().apply {
                        endpoint = selectedCamera.endpoint
                    })
                }
            }
    }

    interface FoundedCameraSelectListener {
        fun onFoundCameraSelected(position: Int, info: GetCameraInfo)
        fun onAddManualCameraCallback(v: View, camera: Camera, room: String)
    }

    companion object {
        private const val FOUNDED_CAMERAS = "foundedCameras"

        fun newInstance(foundedCameras: ArrayList<FoundedCamera>?): FoundedCamerasFragment {
            return FoundedCamerasFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(FOUNDED_CAMERAS, foundedCameras) }
            }
        }
    }
}
