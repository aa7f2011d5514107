/*
 * Wraps EdgeEffect's attribute constructor, onPullDistance and getDistance behind one shared
 * instance, so callers reach these calls through a single class.
 */
package edgeeffect

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

// The API 31 edge-effect calls: the stretch effect that tracks its pull distance.
class EdgeEffectApi31 {
    fun create(context: Context, attrs: AttributeSet?): EdgeEffect = EdgeEffect(context, attrs)
    /**
     * Returns the part of the pull the effect consumed, as EdgeEffect.onPullDistance reports it.
     */
    fun onPullDistance(effect: EdgeEffect, delta: Float, displacement: Float): Float =
        effect.onPullDistance(delta, displacement)
    fun getDistance(effect: EdgeEffect): Float = effect.distance

    companion object {
        val instance = EdgeEffectApi31()
    }
}

// The glow EdgeEffect used before API 31.
class GlowEdgeEffect(context: Context) : EdgeEffect(context)
