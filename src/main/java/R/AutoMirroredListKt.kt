/*
 * Lazily builds an auto-mirrored 24 by 24 vector image and caches it in the top-level cachedList.
 * The getter returns the cached instance when one is stored; otherwise it draws a single filled
 * path with a PathBuilder, wraps it in an ImageVector, stores it and returns it. The drawing pairs
 * short marks starting at x = 3 with long bars starting at x = 7, placed at the same heights.
 */
package R

import P.Icons
import Q.PathArcs
import Q.PathCircles
import Q.PathCurves

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.q_2
import androidx.compose.ui.unit.dp

/**
 * The null check comes before the build, so the image is built on the first read and again on any
 * later read after cachedList has been set back to null.
 */
public val Icons.AutoMirrored.Outlined.List: ImageVector
    get() {
        if (cachedList != null) {
            return cachedList!!
        }
        // The viewport is 24 by 24, the same as the 24dp default size, so at that size one path
        // unit equals one dp. autoMirror = true lets Compose flip the image horizontally in
        // right-to-left layouts.
        cachedList = ImageVector.Builder(
            name = "AutoMirrored.Outlined.List",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).addPath(
            pathData = PathBuilder().apply {
                k(3.0f, 13.0f);
                h(2.0f);
                t(-2.0f);
                PathArcs.closeSegment(this, 3.0f, 11.0f, 2.0f);
                // The short marks use x = 3 with width 2, and the long bars use x = 7 with width
                // 14. The bands run from y 11 to 13 and from 15 to 17, and there is one more near
                // y = 7.
                PathCurves.openSegment(this, 3.0f, 17.0f, 2.0f, -2.0f);
                PathArcs.closeSegment(this, 3.0f, 15.0f, 2.0f);
                k(3.0f, 9.0f);
                h(2.0f);
                i(5.0f, 7.0f);
                PathArcs.closeSegment(this, 3.0f, 7.0f, 2.0f);
                PathCurves.openSegment(this, 7.0f, 13.0f, 14.0f, -2.0f);
                PathArcs.closeSegment(this, 7.0f, 11.0f, 2.0f);
                PathCurves.openSegment(this, 7.0f, 17.0f, 14.0f, -2.0f);
                PathArcs.closeSegment(this, 7.0f, 15.0f, 2.0f);
                k(7.0f, 7.0f);
                t(2.0f);
                h(14.0f);
                // 21 is 7 + 14, the right edge shared by every long bar.
                PathCircles.closeOutline(this, 21.0f, 7.0f, 7.0f, 7.0f);
                PathCurves.openSegment(this, 3.0f, 13.0f, 2.0f, -2.0f);
                PathArcs.closeSegment(this, 3.0f, 11.0f, 2.0f);
                PathCurves.openSegment(this, 3.0f, 17.0f, 2.0f, -2.0f);
                PathArcs.closeSegment(this, 3.0f, 15.0f, 2.0f);
                k(3.0f, 9.0f);
                h(2.0f);
                i(5.0f, 7.0f);
                PathArcs.closeSegment(this, 3.0f, 7.0f, 2.0f);
                PathCurves.openSegment(this, 7.0f, 13.0f, 14.0f, -2.0f);
                PathArcs.closeSegment(this, 7.0f, 11.0f, 2.0f);
                PathCurves.openSegment(this, 7.0f, 17.0f, 14.0f, -2.0f);
                PathArcs.closeSegment(this, 7.0f, 15.0f, 2.0f);
                k(7.0f, 7.0f);
                t(2.0f);
                h(14.0f);
                PathCircles.closeOutline(this, 21.0f, 7.0f, 7.0f, 7.0f);
            }.a,
            pathFillType = q_2.c(),
            name = "",
            fill = SolidColor(Color.a()),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.c,
            strokeLineJoin = StrokeJoin.e,
            strokeLineMiter = 1.0f
        ).f()
        // The non-null assertion holds because cachedList was assigned just above in this call.
        return cachedList!!
    }

@JvmField
var cachedList: ImageVector? = null
