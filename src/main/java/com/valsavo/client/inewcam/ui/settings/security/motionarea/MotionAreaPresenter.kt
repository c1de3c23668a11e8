/*
 * Keeps the motion-detection state for one camera id and passes it to whichever MotionAreaView is
 * bound. On construction it listens to that camera's callback stream, asks the camera for its
 * regions and seeds the image relay with any cached snapshot. Region replies are parsed into a
 * 30-entry array and pushed into a BehaviorRelay. Each bind therefore replays the latest image and
 * regions to the new view. Save replies either close the screen or show an error toast.
 */
package com.valsavo.client.inewcam.ui.settings.security.motionarea

import android.graphics.Bitmap

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamSnapshotRepository
import com.utils.CmdUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class MotionAreaPresenter(val id: String) : BasePresenter<MotionAreaView>() {

    private val imageRelay = BehaviorRelay.create<Bitmap>()
    /**
     * Starts as 30 zeros, so a view bound before the camera answers sees an empty area.
     */
    private val regionsRelay: BehaviorRelay<IntArray> = BehaviorRelay
            .createDefault(IntArray(REGIONS_COUNT) {0})

    /**
     * Looked up on every access, so each command uses the camera's current connection handle.
     */
    private val connection: Int
        get() = INewCamConnectionRepository.getConnection(id)

    /**
     * The callback subscription is made before the region request is sent, so the listener is in
     * place for the reply.
     */
    init {
        subscribeConnection()
        updateRegions()
        val snapshot = INewCamSnapshotRepository.getSnapshot(id)
        if (snapshot != null) {
            imageRelay.accept(snapshot)
        }

    }

    /**
     * The image and region subscriptions are made on each bind and held in
     * viewCompositeDisposable. The connection subscription sits in dataCompositeDisposable
     * instead, so camera replies are still handled while no view is bound.
     */
    override fun bind(view: MotionAreaView) {
        super.bind(view)
        subscribeImage()
        subscribeRegions()
    }

    fun selectAllClicked() {
        view?.selectAllMotionArea()
    }

    fun clearAllClicked() {
        view?.clearMotionArea()
    }

    /**
     * Only sends the command; the outcome arrives later as a 580 callback, handled in
     * subscribeConnection.
     */
    fun saveRegions(regions: IntArray) {
        CmdUtil.CMD_Set_MotionDetect_Region(connection, regions)
    }

    private fun updateRegions() {
        CmdUtil.CMD_Get_MotionDetect_Region(connection)
    }

    private fun subscribeConnection() {
        INewCamConnectionRepository.subscribeCallback(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { callbackData ->
                    when (callbackData.cmd) {
                        // motion detection regions received
                        578 -> {
                            // Each index i is read from the key MdRegion[i]; for example, i = 7
                            // gives "MdRegion[7]". A key missing from the reply leaves that entry
                            // at 0.
                            val regions = IntArray(REGIONS_COUNT)
                            for (i in regions.indices) {
                                if (callbackData.json?.has(MD_REGION_JSON_KEY.replace("%", i.toString())) == true) {
                                    regions[i] = callbackData.json
                                            .getInt(MD_REGION_JSON_KEY.replace("%", i.toString()))
                                }
                            }
                            // Replaces the whole array, so a bound view redraws the field from
                            // this reply.
                            regionsRelay.accept(regions)
                        }

                        // answer to saving the motion detection regions
                        580 -> {
                            // A reply carrying a status key with value 0 counts as success.
                            if (callbackData.json?.has(STATUS_JSON_KEY) == true
                                    && callbackData.json.optInt(STATUS_JSON_KEY, -1) == 0) {
                                view?.motionAreaSaved()
                            } else {
                                view?.showToast(R.string.error_common)
                            }
                        }
                    }
                }
                .addTo(dataCompositeDisposable)
    }

    private fun subscribeImage() {
        imageRelay
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bitmap ->
                    if (bitmap == null) {
                        return@subscribe
                    } else {
                        view?.showImage(bitmap)
                    }
                }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeRegions() {
        // No subscribeOn here: the relay emits on the thread that calls accept, and delivery is
        // moved to the main thread.
        regionsRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { regions ->
                    view?.updateMotionArea(regions)
                }
                .addTo(viewCompositeDisposable)
    }

    companion object {

        private const val MD_REGION_JSON_KEY = "MdRegion[%]"
        private const val STATUS_JSON_KEY = "status"
        private const val REGIONS_COUNT = 30
    }
}
