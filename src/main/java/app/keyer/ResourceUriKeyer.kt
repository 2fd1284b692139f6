package app.keyer

import coil3.Uri
import coil3.request.Options
import coil3.util.I_2

class ResourceUriKeyer : Keyer<Uri> {
    // Resource URIs resolve differently per configuration, so it is part of the key.
    override fun key(data: Uri, options: Options): String? {
        // Any other scheme returns null, so no key is produced and the keyer does not apply.
        return if (data.scheme == "android.resource") {
            return "$data:${I_2.e(options.context.resources.configuration)}"
        } else {
            return null
        }
    }
}
