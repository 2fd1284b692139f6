package retention

import com.lornelix.core.model.device.camera.CameraRetention

/**
 * The days of cloud retention a camera's settings hold; null when retention is unknown or off.
 */
class GetRetentionDaysUseCase {
    operator fun invoke(retention: CameraRetention?): Int? =
        retention?.cloudDays
}
