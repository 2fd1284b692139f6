/*
 * Fills a permission-group row from a permission node. It sets a shade background and a trailing
 * arrow, uses the node title as both header and accessibility label, and builds a subtitle from
 * the count of nodes that match the given permissions. It then replaces its layout params with
 * full-width LinearLayout params that carry a 1dp top margin.
 */
package com.lornelix.core.component.row

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import automation.view.localizedText
import com.lornelix.core.R
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.ui.users.permission.PermissionNode

class EenPermissionGroupRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EenTextRow(context, attrs, defStyleAttr) {

    fun bind(
        permissionNode: PermissionNode,
        permissions: Permissions,
        sessionPermissions: Permissions,
        getPermissionsCountSubtitle: (Int, (Int) -> String) -> String,
    ) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.shade))
        setEndIconResource(R.drawable.ic_right_arrow_24)

        setAccessibilityLabel(context.localizedText(permissionNode.titleRes))
        setHeader(context.getString(permissionNode.titleRes))

        // The caller formats the count. It receives context::getString so it can resolve string
        // resources.
        setValue(getPermissionsCountSubtitle(
            permissionNode.countMatchingNodes(permissions, sessionPermissions),
            context::getString,
        ))

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // This converts 1dp to pixels and truncates the result. For example, a density of 2.625
        // gives 2.625, which becomes 2 pixels.
        val pxMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            resources.displayMetrics
        ).toInt()

        params.setMargins(0, pxMargin, 0, 0)
        layoutParams = params
    }
}
