// Stands in for the absent app class GetBytesInReadableFormatUseCase: a byte count as "23 B", "1.5 MB".
package format

class GetBytesInReadableFormatUseCase {
    fun format(bytes: Long): String {
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) { value /= 1024; unit++ }
        return if (unit == 0) "$bytes B" else "%.1f %s".format(value, units[unit])
    }

    operator fun invoke(bytes: Long) = format(bytes)
}
