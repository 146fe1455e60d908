/*
 * Draws the cutting lines of a rows x cols grid over the picture shown under it. The picture's
 * pixel size comes from setImageSize, and the lines are laid over the area that a FIT_CENTER
 * ImageView of the same size shows it in, so they match the cells that slicing produces.
 */
package com.landevik.tuanzimojiapp.ui.grid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 宫格预览线：在图片显示区域上绘制 rows x cols 的分割线。
 */
class GridOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    private var rows = 3
    private var cols = 3
    private var imageWidth = 0
    private var imageHeight = 0

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    fun setGrid(rows: Int, cols: Int) {
        this.rows = rows
        this.cols = cols
        invalidate()
    }

    fun setImageSize(imgW: Int, imgH: Int) {
        imageWidth = imgW
        imageHeight = imgH
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) return
        // Same fit as FIT_CENTER: the side that fills the view decides the scale.
        val s = minOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        val w = imageWidth * s
        val h = imageHeight * s
        val left = (width - w) / 2f
        val top = (height - h) / 2f
        canvas.drawRect(left, top, left + w, top + h, linePaint)
        for (c in 1 until cols) {
            val x = left + w * c / cols
            canvas.drawLine(x, top, x, top + h, linePaint)
        }
        for (r in 1 until rows) {
            val y = top + h * r / rows
            canvas.drawLine(left, y, left + w, y, linePaint)
        }
    }
}
