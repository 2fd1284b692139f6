/*
 * Draws one motion region as a half-transparent filled polygon with a solid border, and reports
 * touches that land inside it. Vertices are fractions of the view size, and each onDraw scales
 * them to pixels, builds the Path and rebuilds the Polygon used for hit-testing. onTouchEvent
 * relies on that Polygon, so the view must be drawn before it is touched. A press inside the shape
 * sends the view's id to the listener, and a release inside it calls performClick.
 */
package com.lornelix.camera_settings.view.motion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.lornelix.core.R
import com.lornelix.core.model.camera.motion.Vertex

class RegionView : View {
    
    companion object {
        const val TAG = "RegionView"
    }
    
    /**
     * It is lateinit and is assigned only in onDraw, so reading it before the first draw throws.
     */
    private lateinit var polygon: Polygon
    private lateinit var vertices: Array<Vertex>
    private var regionColor: Int = 0
    private var sides: Int = 0
    private var vectorPath: Path = Path()
    private var fillPaint = Paint()
    private var borderPaint = Paint()
    /**
     * These hold the pixel coordinates from the latest draw and are cleared at the start of each
     * onDraw.
     */
    private val polyX = mutableListOf<Int>()
    private val polyY = mutableListOf<Int>()
    private val rectF = RectF()
    private val mainRegion = Region()
    private val verticeColor = Paint()
    private val verticePath = Path()
    private var lastTouchX = 0F
    private var lastTouchY = 0F
    val regionClickListener: OnRegionClickListener

    /**
     * This is the only constructor that sets vertices and colour, and onDraw needs both.
     */
    constructor(context: Context, vertices: Array<Vertex>, regionColor: Int, regionClickListener: OnRegionClickListener) : this(context, regionClickListener) {
        this.vertices = vertices
        this.regionColor = regionColor
    }

    constructor(context: Context, regionClickListener: OnRegionClickListener) : super(context) {
        this.regionClickListener = regionClickListener
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        polyX.clear()
        polyY.clear()

        // For example, a vertex (0.5, 0.25) on a 400×200 view maps to (200, 50). vertices must not
        // be empty, because index 0 is read unconditionally.
        sides = vertices.size
        vectorPath.reset()

        vectorPath.moveTo(vertices[0].x * width, (vertices[0].y * height))
        polyX.add((vertices[0].x * width).toInt())
        polyY.add((vertices[0].y * height).toInt())

        for (i in 1 until vertices.size) {
            vectorPath.lineTo((vertices[i].x * width), (vertices[i].y * height))
            polyX.add((vertices[i].x * width).toInt())
            polyY.add((vertices[i].y * height).toInt())
        }

        vectorPath.close()

        // The paints are reapplied on every draw, so the current regionColor is always used.
        setupColors()

        canvas.drawPath(vectorPath, fillPaint)
        canvas.drawPath(vectorPath, borderPaint)

        val polyXArray = polyX.toTypedArray()
        val polyYArray = polyY.toTypedArray()
        // Hit-testing uses these truncated integer copies rather than the float Path.
        polygon = Polygon(polyXArray, polyYArray, polySides = sides)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        // The touch point is truncated to ints to match the Polygon's integer coordinates.
        if (polygon.contains(event.x.toInt(), event.y.toInt())) {
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The callback receives this view's id, not a position in the vertex list.
                    regionClickListener.onRegionClicked(id)
                    lastTouchX = event.x
                    lastTouchY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    performClick()
                }

                else -> {}
            }
        }

        // Every touch event triggers a redraw, which rebuilds the Path and Polygon.
        invalidate()
        
        // Returning true even for touches outside the shape keeps this view receiving the rest of
        // the gesture, including ACTION_UP.
        return true
    }

    /**
     * Adds the same offset to every vertex, in the same fractional units, and replaces the array.
     */
    private fun updateVertices(x: Float, y: Float) {
        Log.wtf(TAG, "X= $x")
        Log.wtf(TAG, "Y= $y")

        val tempVertices = mutableListOf<Vertex>()
        for (vertice in vertices) {
            tempVertices.add(Vertex(vertice.x + x, vertice.y + y))
        }
        vertices = tempVertices.toTypedArray()
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun setupColors() {
        fillPaint.apply {
            style = Paint.Style.FILL
            color = regionColor
            // A fixed alpha of 128 draws the fill about half opaque, whatever alpha regionColor
            // carries.
            alpha = 128
            isAntiAlias = true
            isDither = true
        }

        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 5f
            color = regionColor
            isAntiAlias = true
            isDither = true
        }
    }

    private fun drawVertices(canvas: Canvas) {
        verticeColor.apply {
            style = Paint.Style.STROKE
            strokeWidth = 5f
            color = ResourcesCompat.getColor(resources, R.color.green, null)
            isAntiAlias = true
            isDither = true
        }
        for (item in vertices) {
            Log.wtf(TAG, item.toString())
            // Draws a 100-pixel square outline around each point, with both coordinates scaled by
            // the view width.
            canvas.drawRect(item.x * width - 50F, item.y * width - 50F, item.x * width + 50F, item.y * width + 50F, verticeColor)
        }
    }

    interface OnRegionClickListener {
        fun onRegionClicked(regionId: Int)
    }

    /**
     * Polygon holds one pixel-space snapshot of the outline, whose polySides entries are read from
     * both arrays.
     */
    inner class Polygon(private val polyX: Array<Int>, private val polyY: Array<Int>, private val polySides: Int) {
        // Even-odd ray casting: counts edge crossings to the left of the point
        fun contains(x: Int, y: Int): Boolean {
            // j starts at the last vertex, so the first edge tested is the closing edge from the
            // last vertex back to vertex 0.
            var j = polySides - 1
            var oddTransitions = false
            for (i in 0 until polySides) {
                // The edge must straddle y, with one end strictly below it and the other at or
                // above it. A vertex lying exactly on y is therefore counted once.
                if (polyY[i] < y && polyY[j] >= y
                    || polyY[j] < y && polyY[i] >= y) {
                    // The edge fraction is computed in floating point so the crossing lies on the
                    // edge itself; the guard above ensures the divisor is nonzero.
                    if (polyX[i] + (y - polyY[i]).toFloat() / (polyY[j] - polyY[i]) * (polyX[j] - polyX[i]) < x) {
                        // For example, edge (0,0)-(10,10) crosses y=5 at x=5. A point at (8,5)
                        // toggles here, while a point at (3,5) does not.
                        oddTransitions = !oddTransitions
                    }
                }
                j = i
            }
            // An odd number of crossings means the point is inside.
            return oddTransitions
        }
    }
}
