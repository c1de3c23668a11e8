/*
 * Produces a VideoSettingsViewModel from ten values the caller passes at injection time: the
 * camera's naturalId string, its modelId integer and eight video-setting interactors covering
 * comeback position, compression format, night mode, ONVIF, RTSP, color, quality and rotation.
 * invoke fetches each value by its class and throws a DefinitionParameterException on the first
 * absent one. It then passes all ten values to the constructor in the same interleaved order in
 * which it read them. The scope is never used, so every dependency must come from the caller.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.settings.interactor.video.IComebackPositionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IFormatCompressionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.INightModeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IOnvifInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IRTSPInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoColorInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoQualityInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoRotationInteractor
import com.valsavo.client.modules.cameras.settings.ui.video.VideoSettingsViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal class VideoSettingsFactory : Function2<Scope, ParametersHolder, VideoSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoSettingsViewModel {
        // The comeback position interactor is read first because the constructor takes it first,
        // ahead of naturalId.
        val comebackPositionInteractor = params.getOrNull<IComebackPositionInteractor>(IComebackPositionInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IComebackPositionInteractor::class.getFullName()}'")
        // naturalId is the only String requested, so the single String among the parameters is
        // taken as the camera identifier.
        val naturalId = params.getOrNull<String>(String::class) ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        val formatCompressionInteractor = params.getOrNull<IFormatCompressionInteractor>(IFormatCompressionInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IFormatCompressionInteractor::class.getFullName()}'")
        // The boxed Integer class is used because stored parameters are objects, so modelId must
        // arrive as an Int.
        val modelId = params.getOrNull<Int>(Int::class.javaObjectType.kotlin) ?: throw DefinitionParameterException("No value found for type '${Int::class.javaObjectType.kotlin.getFullName()}'")
        val nightModeInteractor = params.getOrNull<INightModeInteractor>(INightModeInteractor::class) ?: throw DefinitionParameterException("No value found for type '${INightModeInteractor::class.getFullName()}'")
        // ONVIF and RTSP have separate interactor types, so both must be supplied even if a camera
        // model uses only one of them.
        val onvifInteractor = params.getOrNull<IOnvifInteractor>(IOnvifInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IOnvifInteractor::class.getFullName()}'")
        val rtspInteractor = params.getOrNull<IRTSPInteractor>(IRTSPInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IRTSPInteractor::class.getFullName()}'")
        val videoColorInteractor = params.getOrNull<IVideoColorInteractor>(IVideoColorInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IVideoColorInteractor::class.getFullName()}'")
        val videoQualityInteractor = params.getOrNull<IVideoQualityInteractor>(IVideoQualityInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IVideoQualityInteractor::class.getFullName()}'")
        // Because lookups stop at the first gap, a caller that omits both night mode and rotation
        // sees only the night mode type in the error.
        val videoRotationInteractor = params.getOrNull<IVideoRotationInteractor>(IVideoRotationInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IVideoRotationInteractor::class.getFullName()}'")
        // The arguments alternate between interactors and identifiers exactly as the constructor
        // declares them, so reordering a lookup is harmless, but reordering an argument here would
        // fail to compile or mix up same-typed interactors.
        return VideoSettingsViewModel(
            comebackPositionInteractor,
            naturalId,
            formatCompressionInteractor,
            modelId,
            nightModeInteractor,
            onvifInteractor,
            rtspInteractor,
            videoColorInteractor,
            videoQualityInteractor,
            videoRotationInteractor,
        )
    }

    companion object {
        /**
         * The factory has no state, so one shared instance is reused for every view model it
         * creates.
         */
        val instance = VideoSettingsFactory()
    }
}
