/*
 * Hosts the motion-area editor: a camera snapshot under a field whose cells mark motion-detection
 * regions. Button taps go to a MotionAreaPresenter, which calls back through the view methods to
 * fill, clear or redraw the field, show the image, or close the screen once a save succeeds. The
 * presenter is bound in onResume and unbound in onPause.
 */
package com.valsavo.client.inewcam.ui.settings.security.motionarea

import android.graphics.Bitmap
import android.os.Bundle

import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage

import kotlinx.android.synthetic.main.activity_motion_area.*

class MotionAreaActivity : BaseActivity(),
        MotionAreaView {

    private lateinit var presenter: MotionAreaPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_motion_area)
        initDefaultToolbar(R.string.alarm_area)
        btnSelectAll.setOnClickListener {
            presenter.selectAllClicked()
        }
        btnClear.setOnClickListener {
            presenter.clearAllClicked()
        }
        // Reads the marked cells from the field at tap time; the screen stays open until the
        // presenter reports that the camera accepted them.
        btnSave.setOnClickListener {
            presenter.saveRegions(motionAreaField.getMdRegionsFromArea())
        }
    }

    override fun showImage(bitmap: Bitmap) {
        areaImg.setImageBitmap(bitmap)
    }

    override fun selectAllMotionArea() {
        motionAreaField.fillAreaFull()
    }

    override fun clearMotionArea() {
        motionAreaField.clearArea()
    }

    override fun motionAreaSaved() {
        finish()
    }

    override fun updateMotionArea(regions: IntArray) {
        motionAreaField.fillAreaFromMdRegions(regions)
    }

    // Reuses the presenter kept in PresentersStorage under this view's id when it is a
    // MotionAreaPresenter, so its relays carry over; otherwise builds one for the camera id from
    // the intent. The !! throws if viewId is null.
    override fun attachPresenter() {
        val viewId = viewId!!
        val presenter = PresentersStorage.getPresenter(viewId)
        if (presenter is MotionAreaPresenter) {
            this.presenter = presenter
        } else {
            val keyCamId = getIntent().getStringExtra(KEY_CAM_ID)
            this.presenter = MotionAreaPresenter(keyCamId)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun getPresenter(): MotionAreaPresenter {
        return presenter
    }

    override fun getContext(): MotionAreaActivity {
        return this
    }

    companion object {

        const val KEY_CAM_ID = "keyCamId"
    }
}
