/*
 * Paints a laid-out view tree into a PNG with Java2D. writePng fills a white canvas, loads a
 * fallback TrueType font from the class path and hands both to paint. paint walks the tree
 * depth-first, filling each visible view's solid background and drawing each TextView's text glyph
 * by glyph, then recurses into children at offsets built from the parent's origin.
 */
package testsupport

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Writes a PNG of a laid-out view tree: each shown view's background colour and each text (or
 * hint) at its place. Painted with the JDK, so it works where Robolectric draws no pixels.
 */
fun View.writePng(file: File) {
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
    g.color = Color.WHITE
    g.fillRect(0, 0, width, height)
    val font = View::class.java.classLoader!!.getResourceAsStream("fonts/DroidSansFallback.ttf")!!
        .use { Font.createFont(Font.TRUETYPE_FONT, it) }
    paint(g, font, 0, 0)
    file.parentFile.mkdirs()
    ImageIO.write(image, "png", file)
}

private fun View.paint(g: Graphics2D, font: Font, x: Int, y: Int) {
    // Returning before the recursion below also skips every child of a hidden or gone view.
    if (visibility != View.VISIBLE) return
    val color = when (val bg = background) {
        is ColorDrawable -> bg.color
        is GradientDrawable -> bg.color?.defaultColor
        else -> null
    }
    if (color != null) {
        g.color = Color(color, true)
        g.fillRect(x, y, width, height)
    }
    if (this is TextView) {
        val shown = text.ifEmpty { hint ?: "" }
        val fonts = listOf(Font(Font.SANS_SERIF, Font.PLAIN, 1), font).map { it.deriveFont(textSize) }
        // Each character takes the JDK sans-serif font when it can display it, otherwise the
        // bundled font, so Latin and CJK text can mix in one line.
        val glyphs = shown.map { c -> (fonts.firstOrNull { it.canDisplay(c) } ?: fonts[1]) to c.toString() }
        // free goes negative when the text is wider than the view, which shifts centred text left
        // of the view's edge.
        val free = width - glyphs.sumOf { (f, c) -> g.getFontMetrics(f).stringWidth(c) }
        var left = x + when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> free / 2
            // For example, width 200, text width 120 and right padding 10 give free 80 and a left
            // offset of 70.
            Gravity.RIGHT, Gravity.END -> free - paddingRight
            else -> paddingLeft
        }
        val metrics = g.getFontMetrics(fonts[1])
        g.color = Color(if (text.isEmpty()) currentHintTextColor else currentTextColor, true)
        for ((f, c) in glyphs) {
            g.font = f
            // The baseline centres the bundled font's ascent and descent in the view's height, for
            // every glyph whatever font draws it.
            g.drawString(c, left, y + (height + metrics.ascent - metrics.descent) / 2)
            left += g.getFontMetrics(f).stringWidth(c)
        }
    }
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).let {
        // A child's origin is the parent's origin plus the child's left and top, minus the
        // parent's scroll.
        it.paint(g, font, x + it.left - scrollX, y + it.top - scrollY)
    }
}
