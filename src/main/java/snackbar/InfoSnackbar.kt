// Stands in for the absent app class snackbar.InfoSnackbar: an informational message snackbar,
// shown briefly. Members: those the callers use.
package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

class InfoSnackbar(view: View, message: String) : MessageSnackbar(view, message, Snackbar.LENGTH_SHORT)
