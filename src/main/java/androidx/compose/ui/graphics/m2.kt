@file:JvmName("m2")

package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * Angles arrive in radians and are converted because arcTo takes degrees; a sweep of PI becomes
 * 180.
 */
fun Path.a(rect: Rect, startAngleRadians: Float, sweepAngleRadians: Float, forceMoveTo: Boolean) {
    arcTo(rect, degrees(startAngleRadians), degrees(sweepAngleRadians), forceMoveTo)
}

private fun degrees(radians: Float): Float = Math.toDegrees(radians.toDouble()).toFloat()

fun Path.b() {
    reset()
}

// Intentionally does nothing with the matrix.
fun Path.c(matrix: FloatArray) {
}

// Forwards to a.
fun Path.d(rect: Rect, startAngleRadians: Float, sweepAngleRadians: Float, forceMoveTo: Boolean) {
    a(rect, startAngleRadians, sweepAngleRadians, forceMoveTo)
}

// Forwards to b.
fun Path.e() {
    b()
}

// Forwards to c.
fun Path.f(matrix: FloatArray) {
    c(matrix)
}

// Bit 2 of the mask selects the default zero offset; a non-null marker signals an unsupported super call.
@JvmName("g")
fun Path.g(path: Path, offset: Offset, mask: Int, marker: Any?) {
    if (marker != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPath-Uv8p0NA")
    }
    // A mask of 2 or 3 ignores the passed offset and uses Offset.Zero; 0 or 1 keeps it.
    addPath(path, if ((mask and 2) != 0) Offset.Zero else offset)
}
