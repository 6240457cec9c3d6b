/*
 * Registers actors that linearly move one view's alpha between two values.
 */
package app.animation2

import android.view.View

class ViewAlphaScope(private val view: View, private val accumulator: (AnimationActor) -> Unit) {

  fun animateAlphaRange(from: Float, to: Float) {

    // With from 1, to 0 and fraction 0.3, alpha becomes 0.7.
    accumulator(toActor { fraction ->
      view.alpha = from + (to - from) * fraction
    })
  }

  fun animateAlphaPair(pair: Pair<Float, Float>) {
    animateAlphaRange(pair.first, pair.second)
  }
}
