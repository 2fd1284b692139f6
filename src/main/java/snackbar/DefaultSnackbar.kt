// Stands in for the absent app class snackbar.DefaultSnackbar: a plain snackbar over a parent view,
// anchored above another view, whose text is made when it is built. Members: those the callers use.
package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

class DefaultSnackbar(view: View, anchorView: View?, config: Config) :
    BaseSnackbar(view, anchorView, BaseSnackbar.Config(message = { config.text() }, duration = config.duration)) {

    class Config(val text: () -> String, val duration: Int = Snackbar.LENGTH_LONG)
}
