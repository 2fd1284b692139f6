/*
 * Renders a styled dropdown menu of text options and shows it in a preview driven by local state.
 * The menu itself is stateless: the caller owns the expanded flag and supplies the dismiss and
 * selection callbacks. In the preview, a remembered boolean is flipped by the icon button and
 * cleared by dismissal, and each selection is shown as a long toast.
 */
package selection

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColor
import app.ui.theme.buildStyleHeading
import preview.previewText
import com.lornelix.core.util.toPlainText
import kotlin.collections.listOf

/**
 * Un Menu Despegable reutilizable estilo Een.
 *
 * @param expanded Estado booleano que controla la visibilidad del menú.
 * @param onDismissRequest Callback invocado cuando se hace clic fuera del menú.
 * @param items Lista de textos a mostrar como opciones.
 * @param onSelected Callback invocado con el texto de la opción seleccionada.
 */
@Composable
fun EenDropDownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    items: List<String>,
    onSelected: (String) -> Unit
) {
    // Selecting an item only calls onSelected and does not touch expanded, so whether the menu
    // closes depends on what the caller does with the selection.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(AppColor.BACKGROUND_ITEM)
    ) {
        // One menu item is emitted per string, in list order, so duplicate strings give separate
        // rows that report the same text, and an empty list gives an empty menu.
        items.forEach { itemText ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = itemText,
                        style = MaterialTheme.typography.buildStyleHeading().copy(color = AppColor.PRIMARY)
                    )
                },
                onClick = { onSelected(itemText) }
            )
        }
    }
}

// ==========================================
// CALLBACKS
// ==========================================

private fun toggleExpanded(expanded: MutableState<Boolean>) {
    // Flips the shared flag, so repeated clicks alternate open and closed: false becomes true,
    // then true becomes false.
    expanded.value = !expanded.value
}

/**
 * Always writes false whatever the current value, so a repeated dismiss leaves the menu closed.
 */
private fun dismissMenu(expanded: MutableState<Boolean>) {
    expanded.value = false
}

private fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

// ==========================================
// COMPOSABLE PREVIEW
// ==========================================
@Preview(showBackground = true)
@Composable
fun EenDropDownMenuPreview() {
    val context = LocalContext.current
    // The remembered state survives recomposition, and each write to it recomposes the Box so the
    // menu re-reads expanded.value.
    val expanded = remember { mutableStateOf(false) }

    // The Box parents both the button and the menu, giving the dropdown its anchor position.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Botón que controla el toggle
        IconButton(onClick = remember { { toggleExpanded(expanded) } }) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = "Más opciones")
        }

        // Elementos de ejemplo
        val itemList = listOf(
            LoremIpsum(1).toPlainText(),
            previewText(2),
            previewText(3)
        )

        // The callbacks are remembered so the same lambdas are reused across recompositions, and
        // onSelected is rebuilt only if context changes.
        EenDropDownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { { dismissMenu(expanded) } },
            items = itemList,
            onSelected = remember(context) {
                { text ->
                    showToast(context, text)
                }
            }
        )
    }
}
