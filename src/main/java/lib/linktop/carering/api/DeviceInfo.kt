package lib.linktop.carering.api

/**
 * Device information.
 */
data class DeviceInfo(
    val productColor: Int,
    val productSize: Int,
    val bluetoothAddress: String,
    val firmwareVersion: String,
    val chipMode: Int,
    val generation: Int? = null, // Optional: device generation
    val supportWorkoutMode: Boolean = false // Optional: whether device supports workout mode
)
