/*
 * Shows a photo scaled to fit and centred, draws a crop frame over it that the user can move and
 * resize, and converts that frame into source-image pixels. The caller supplies the source pixel
 * size through setImageSize and may lock a ratio through setRatio. Each of these rebuilds the
 * frame once both the view size and the image size are known, and onSizeChanged covers the case
 * where layout happens later. On touch, onTouchEvent asks hitTest for a DragKind, and each move
 * then goes through dragTo, which either translates the frame or calls resizeCrop; both paths end
 * in clampToBounds. All geometry shares cropRect, in view pixels, and the displayed-image area
 * from getImageSize and getImageOffset, which getCropRect uses to map the frame back to image
 * pixels.
 */
package com.landevik.tuanzimojiapp.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * 裁剪工作台：在照片预览上叠加可拖拽的裁剪框。
 *
 * 交互：
 * - 在框内拖动：移动裁剪框
 * - 拖动四个角：缩放
 * - 比例由 [CropRatio] 决定，isFree() 为 true 时不锁定比例
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * 裁剪比例：宽:高。
     * 比例 isFree() 时不锁定比例。
     */
    data class CropRatio(
        val label: String,
        val wRatio: Int,
        val hRatio: Int
    ) {
        /**
         * A zero on either side counts as free, so both CropRatio("Free", 0, 0) and a pair like
         * (3, 0) turn ratio locking off.
         */
        fun isFree(): Boolean = wRatio == 0 || hRatio == 0
        /**
         * Gives width over height as a float; for example, 16:9 gives about 1.78. Free ratios
         * return 0, so callers test ratio > 0 instead of dividing by a zero side.
         */
        fun getAspectRatio(): Float = if (isFree()) 0f else wRatio.toFloat() / hRatio
    }

    /**
     * MOVE translates the frame, each SCALE_ value names the corner being dragged, and NONE means
     * the current gesture leaves the frame alone.
     */
    enum class DragKind { NONE, MOVE, SCALE_LT, SCALE_RT, SCALE_LB, SCALE_RB }

    /**
     * The sizes below are given in dp and multiplied by density, so touch targets and the minimum
     * frame size keep the same physical size on every screen.
     */
    private val density = resources.displayMetrics.density
    private val handleRadius = 14f * density
    private val cornerRadius = 22f * density
    /**
     * Smallest width and height that resizeCrop allows; a move never changes the size.
     */
    private val minSize = 60f * density
    private val strokeWidth = 2f * density

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        this.strokeWidth = this@CropOverlayView.strokeWidth
    }

    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#73000000")
    }

    private val handleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val handleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1D4ED8")
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }

    /** 裁剪框在视图坐标中的位置（浮点；像素） */
    private val cropRect = RectF()
    /** 当前拖拽内容，无拖拽时为 NONE */
    private var dragKind: DragKind = DragKind.NONE
    /** 拖拽开始时的触点位置（视图坐标） */
    private var dragStartX = 0f
    private var dragStartY = 0f
    /** 拖拽开始时的裁剪框位置（用于 MOVE 和 SCALE） */
    private val startRect = RectF()

    /** 原图像素尺寸 */
    private var imageWidth = 0
    /**
     * Zero in either dimension means no image size has been set yet; getImageSize then returns
     * zeros and every geometry method returns early.
     */
    private var imageHeight = 0

    /** 当前裁剪比例 */
    private var cropRatio = CropRatio("Free", 0, 0)

    /** 固定比例时初始裁剪框占显示区的最大比例（0~1） */
    private val fitFraction = 0.85f

    /** 获取裁剪框在原图像素坐标中的矩形，无有效尺寸时返回空矩形 */
    fun getCropRect(): Rect {
        // Subtracts the letterbox offset from each edge, scales by source pixels per view pixel,
        // and clamps the result to the image.
        val imgSize = getImageSize()
        val imgOffset = getImageOffset()
        if (imgSize[0] <= 0 || imgSize[1] <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return Rect()
        }

        // An Int divided by a Float gives a float scale. For a 4000x3000 image shown at 1080x810,
        // scaleX and scaleY are both about 3.704.
        val scaleX = imageWidth / imgSize[0]
        val scaleY = imageHeight / imgSize[1]

        // Example: a frame left edge at view x 108 with offset 0 maps to 108 × 3.704 = 400 source
        // pixels; toInt truncates toward zero.
        val left   = ((cropRect.left   - imgOffset[0]) * scaleX).toInt().coerceAtLeast(0)
        val top    = ((cropRect.top    - imgOffset[1]) * scaleY).toInt().coerceAtLeast(0)
        val right  = ((cropRect.right  - imgOffset[0]) * scaleX).toInt().coerceAtMost(imageWidth)
        val bottom = ((cropRect.bottom - imgOffset[1]) * scaleY).toInt().coerceAtMost(imageHeight)

        // Left is capped at imageWidth - 1 and right is raised to at least left + 1, so the Rect
        // always has width and height of at least one pixel inside the image, even when truncation
        // would collapse it.
        val clampedLeft = left.coerceAtMost(imageWidth - 1)
        val clampedTop = top.coerceAtMost(imageHeight - 1)

        return Rect(
            clampedLeft,
            clampedTop,
            right.coerceAtLeast(clampedLeft + 1),
            bottom.coerceAtLeast(clampedTop + 1)
        )
    }

    /**
     * 设置图片的原始像素尺寸，供后续 [getCropRect] 计算裁剪区使用。
     */
    fun setImageSize(imgW: Int, imgH: Int) {
        imageWidth = imgW
        imageHeight = imgH
        // Before the first layout, width and height are 0, so the reset is left to onSizeChanged.
        if (width > 0 && height > 0) resetCropRect()
    }

    /** 设置裁剪比例，自动重置裁剪框 */
    fun setRatio(ratio: CropRatio) {
        cropRatio = ratio
        // If the view is not laid out yet, resetCropRect returns early because getImageSize
        // reports zeros.
        if (imageWidth > 0 && imageHeight > 0) {
            resetCropRect()
        }
    }

    init {
        // getImageSize reproduces FIT_CENTER letterboxing, so the frame lines up with the picture
        // only while this scale type stays in place.
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // On later size changes, a frame that already exists is kept at the same view coordinates;
        // it is not rescaled to the new layout.
        if (imageWidth > 0 && imageHeight > 0) {
            // 仅在 cropRect 为空或宽高不足 1 像素时重置裁剪框
            if (cropRect.isEmpty || cropRect.width() < 1f || cropRect.height() < 1f) {
                resetCropRect()
            }
        }
    }

    /**
     * 根据当前 ImageView 尺寸和原图比例计算实际显示区域。
     */
    fun getImageSize(): FloatArray {
        val vw = width.toFloat()
        val vh = height.toFloat()
        // Returns zeros when either the view or the image has no size; callers treat zero as
        // "nothing to do".
        if (vw <= 0 || vh <= 0 || imageWidth <= 0 || imageHeight <= 0) return floatArrayOf(0f, 0f)

        val imgAspect = imageWidth.toFloat() / imageHeight
        val viewAspect = vw / vh

        // When the view is relatively wider than the image, height fills the view; otherwise width
        // fills it. Example: a 1080x1920 view has aspect 0.5625, which is below 4000/3000 ≈ 1.333,
        // so the image shows at 1080 × 810.
        return if (viewAspect > imgAspect) {
            floatArrayOf(vh * imgAspect, vh)
        } else {
            floatArrayOf(vw, vw / imgAspect)
        }
    }

    fun getImageOffset(): FloatArray {
        val imgSize = getImageSize()
        // Centres the displayed image. With the example above, the offset is (0, 555). With no
        // image, the offset is half the view size.
        val ox = (width - imgSize[0]) / 2f
        val oy = (height - imgSize[1]) / 2f
        return floatArrayOf(ox, oy)
    }

    /** 重置为居中自动计算的裁剪框 */
    fun resetCropRect() {
        val imgSize = getImageSize()
        val imgOffset = getImageOffset()
        // Without a known view and image size there is nothing to fit, so the current frame is
        // left as it is.
        if (imgSize[0] <= 0 || imgSize[1] <= 0) return

        if (cropRatio.isFree()) {
            // 自由模式：铺满图片显示区
            cropRect.set(
                imgOffset[0],
                imgOffset[1],
                imgOffset[0] + imgSize[0],
                imgOffset[1] + imgSize[1]
            )
        } else {
            // 固定比例：计算可放下的最大尺寸
            val ratio = cropRatio.getAspectRatio()
            // Finds the largest box of the locked ratio that fits the displayed image. Example:
            // 1:1 in 1080x810 gives ch 1080 > 810, so the box becomes 810x810.
            var cw = imgSize[0]
            var ch = cw / ratio
            if (ch > imgSize[1]) {
                ch = imgSize[1]
                cw = ch * ratio
            }

            // Shrinks the box so no side exceeds 85% of the displayed image while keeping the
            // ratio. For 810x810 the caps are 918 and 688.5, so the height cap gives 688.5x688.5.
            val maxW = imgSize[0] * fitFraction
            val maxH = imgSize[1] * fitFraction
            // cw/ch 在前述步骤与比例一致，再按比例收缩到最大可用区域内
            var finalCw = cw
            var finalCh = ch
            if (finalCw > maxW) {
                finalCw = maxW
                finalCh = finalCw / ratio
            }
            if (finalCh > maxH) {
                finalCh = maxH
                finalCw = finalCh * ratio
            }

            // Centres the box in the image area. Example: left = (1080 - 688.5) / 2 = 195.75 and
            // top = 555 + 60.75 = 615.75.
            val left = imgOffset[0] + (imgSize[0] - finalCw) / 2f
            val top = imgOffset[1] + (imgSize[1] - finalCh) / 2f
            cropRect.set(left, top, left + finalCw, top + finalCh)
        }
        invalidate()
    }

    /** 检测点击位置对应的区域（移动、缩放四角、或不在任何区域） */
    fun hitTest(x: Float, y: Float): DragKind {
        // Checks run in order and the first match wins. The larger bottom-right box (1.2 ×
        // cornerRadius) is tested first, so it wins wherever it overlaps another region, and
        // corners are checked before the inside test.
        val right = cropRect.right
        val bottom = cropRect.bottom
        // 右下角缩放按钮：按较大的矩形范围命中检测
        if (abs(x - right) <= cornerRadius * 1.2f &&
            abs(y - bottom) <= cornerRadius * 1.2f) return DragKind.SCALE_RB
        // 其他四角按手柄半径的 1.6 倍矩形范围命中检测
        if (isNearHandle(x, y, cropRect.left,  cropRect.top))    return DragKind.SCALE_LT
        if (isNearHandle(x, y, cropRect.right, cropRect.top))    return DragKind.SCALE_RT
        if (isNearHandle(x, y, cropRect.left,  cropRect.bottom)) return DragKind.SCALE_LB
        if (isNearHandle(x, y, cropRect.right, cropRect.bottom)) return DragKind.SCALE_RB
        if (cropRect.contains(x, y)) return DragKind.MOVE
        return DragKind.NONE
    }

    /** 手柄点击容错范围（半径系数：1.6） */
    fun isNearHandle(x: Float, y: Float, px: Float, py: Float): Boolean {
        // Uses a square tolerance, not a circle: each axis may be off by up to 1.6 × handleRadius,
        // about 22.4 dp.
        val radius = handleRadius * 1.6f
        return abs(x - px) <= radius && abs(y - py) <= radius
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With an empty frame or a disabled view, touches get ordinary ImageView handling.
        if (cropRect.isEmpty || !isEnabled) return super.onTouchEvent(event)

        val x = event.x
        val y = event.y

        when (event.action) {
            // Returning false on a miss means this view receives no further events from the
            // gesture. startRect stores the frame as it was at touch-down for later moves.
            MotionEvent.ACTION_DOWN -> {
                dragStartX = x
                dragStartY = y
                startRect.set(cropRect)
                dragKind = hitTest(x, y)
                return dragKind != DragKind.NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragKind == DragKind.NONE) return false
                dragTo(x, y)
                invalidate()
                return true
            }
            // Ending or cancelling the gesture clears dragKind, so stray moves afterwards do
            // nothing until the next touch-down.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragKind = DragKind.NONE
                return true
            }
        }
        return false
    }

    /** 对拖拽操作的处理（由 onTouchEvent 在 ACTION_MOVE 时调用） */
    fun dragTo(x: Float, y: Float) {
        // Every move is computed from the touch-down point and startRect, not from the previous
        // move, so small errors do not accumulate.
        when (dragKind) {
            DragKind.MOVE -> {
                val dx = x - dragStartX
                val dy = y - dragStartY
                cropRect.set(
                    startRect.left + dx,
                    startRect.top + dy,
                    startRect.right + dx,
                    startRect.bottom + dy
                )
                // A move may push the frame past the image; the clamp then slides it back without
                // changing its size.
                clampToBounds()
            }
            DragKind.SCALE_LT,
            DragKind.SCALE_RT,
            DragKind.SCALE_LB,
            DragKind.SCALE_RB -> {
                resizeCrop(x, y)
            }
            else -> {}
        }
    }

    /**
     * Keeps cropRect inside the displayed image. An oversized side is first narrowed about its
     * centre, and then the frame is shifted in, so after the shift each edge lies within the image
     * area.
     */
    fun clampToBounds() {
        val imgSize = getImageSize()
        val imgOffset = getImageOffset()
        if (imgSize[0] <= 0) return

        val imgRight = imgOffset[0] + imgSize[0]
        val imgBottom = imgOffset[1] + imgSize[1]

        // Shrinking comes before shifting because a frame wider than the image cannot be shifted
        // inside it.
        if (cropRect.width() > imgSize[0]) {
            val cx = (cropRect.left + cropRect.right) / 2f
            cropRect.left = cx - imgSize[0] / 2f
            cropRect.right = cx + imgSize[0] / 2f
        }
        if (cropRect.height() > imgSize[1]) {
            val cy = (cropRect.top + cropRect.bottom) / 2f
            cropRect.top = cy - imgSize[1] / 2f
            cropRect.bottom = cy + imgSize[1] / 2f
        }

        if (cropRect.left < imgOffset[0]) {
            cropRect.offset(imgOffset[0] - cropRect.left, 0f)
        }
        if (cropRect.top < imgOffset[1]) {
            cropRect.offset(0f, imgOffset[1] - cropRect.top)
        }
        if (cropRect.right > imgRight) {
            cropRect.offset(imgRight - cropRect.right, 0f)
        }
        if (cropRect.bottom > imgBottom) {
            cropRect.offset(0f, imgBottom - cropRect.bottom)
        }
    }

    /**
     * Builds the new edges from startRect and the touch point: it moves the dragged corner's
     * edges (with a locked ratio, the height follows the width), applies the minimum size, clips
     * to the image, adjusts to the ratio again, and then clamps.
     */
    fun resizeCrop(x: Float, y: Float) {
        val imgSize = getImageSize()
        val imgOffset = getImageOffset()
        if (imgSize[0] <= 0) return

        val maxLeft = imgOffset[0]
        val maxTop = imgOffset[1]
        val maxRight = imgOffset[0] + imgSize[0]
        val maxBottom = imgOffset[1] + imgSize[1]

        val ratio = if (cropRatio.isFree()) 0f else cropRatio.getAspectRatio()

        // Starting from startRect each time means that edges the gesture does not touch stay
        // exactly where they were at touch-down.
        var newLeft = startRect.left
        var newTop = startRect.top
        var newRight = startRect.right
        var newBottom = startRect.bottom

        when (dragKind) {
            DragKind.SCALE_LT -> {
                if (ratio > 0) {
                    newLeft = x
                    newTop = newBottom - (newRight - newLeft) / ratio
                } else {
                    newLeft = x
                    newTop = y
                }
            }
            DragKind.SCALE_RT -> {
                if (ratio > 0) {
                    newRight = x
                    newTop = newBottom - (newRight - newLeft) / ratio
                } else {
                    newRight = x
                    newTop = y
                }
            }
            DragKind.SCALE_LB -> {
                if (ratio > 0) {
                    newLeft = x
                    newBottom = newTop + (newRight - newLeft) / ratio
                } else {
                    newLeft = x
                    newBottom = y
                }
            }
            DragKind.SCALE_RB -> {
                if (ratio > 0) {
                    // 右下角在固定比例下：按右边增宽，再把下边设为对应高度
                    newRight = x
                    newBottom = newTop + (newRight - newLeft) / ratio
                } else {
                    newRight = x
                    newBottom = y
                }
            }
            else -> {}
        }

        // The minimum is enforced by moving the dragged edge, leaving the opposite edge fixed: for
        // example, a left-side corner moves left to right - minSize.
        if (newRight - newLeft < minSize) {
            when (dragKind) {
                DragKind.SCALE_LT, DragKind.SCALE_LB -> newLeft = newRight - minSize
                else -> newRight = newLeft + minSize
            }
        }
        if (newBottom - newTop < minSize) {
            when (dragKind) {
                DragKind.SCALE_LT, DragKind.SCALE_RT -> newTop = newBottom - minSize
                else -> newBottom = newTop + minSize
            }
        }

        // Clips each edge independently to the displayed image, which can break the ratio set
        // above.
        if (newLeft < maxLeft) newLeft = maxLeft
        if (newTop < maxTop) newTop = maxTop
        if (newRight > maxRight) newRight = maxRight
        if (newBottom > maxBottom) newBottom = maxBottom

        // Restores the ratio after clipping by enlarging whichever side is short for it.
        if (ratio > 0) {
            val curW = newRight - newLeft
            val curH = newBottom - newTop
            if (curW / curH > ratio) {
                val newH = curW / ratio
                if (dragKind == DragKind.SCALE_LT || dragKind == DragKind.SCALE_RT) {
                    newBottom = newTop + newH
                } else {
                    newTop = newBottom - newH
                }
            } else {
                val newW = curH * ratio
                if (dragKind == DragKind.SCALE_LT || dragKind == DragKind.SCALE_LB) {
                    newRight = newLeft + newW
                } else {
                    newLeft = newRight - newW
                }
            }
        }

        // The final clampToBounds handles any growth from the second ratio step that went past the
        // image.
        cropRect.set(newLeft, newTop, newRight, newBottom)
        clampToBounds()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn over the picture until the view is laid out and a frame exists.
        if (width == 0 || height == 0 || cropRect.isEmpty) return

        // The top and bottom bands span the full width, while the left and right bands cover only
        // the frame's height, so the four shaded areas never overlap.
        canvas.drawRect(0f, 0f, width.toFloat(), cropRect.top, shadePaint)
        canvas.drawRect(0f, cropRect.bottom, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, shadePaint)
        canvas.drawRect(cropRect.right, cropRect.top, width.toFloat(), cropRect.bottom, shadePaint)

        canvas.drawRect(cropRect, borderPaint)

        // The four corner handles are drawn after the border so they sit on top of it.
        drawHandle(canvas, cropRect.left,  cropRect.top)
        drawHandle(canvas, cropRect.right, cropRect.top)
        drawHandle(canvas, cropRect.left,  cropRect.bottom)
        drawHandle(canvas, cropRect.right, cropRect.bottom)

        // 右下角额外绘制缩放圆形
        canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, handleFillPaint)
        // The larger bottom-right circle is drawn last, over that corner's small handle, and
        // matches the wider hit area tested first in hitTest.
        canvas.drawCircle(cropRect.right, cropRect.bottom, cornerRadius, handleStrokePaint)
    }

    /**
     * Each handle is a filled circle with a thin outline drawn over it.
     */
    fun drawHandle(canvas: Canvas, x: Float, y: Float) {
        canvas.drawCircle(x, y, handleRadius, handleFillPaint)
        canvas.drawCircle(x, y, handleRadius, handleStrokePaint)
    }
}
