/*
 * Concrete animator whose configure block registers actors through the inherited accumulate.
 */
package app.animation2

class AnimationBuilder : ActorAnimator() {

  fun configure(init: ActorScope.() -> Unit) {
    ActorScope(this::accumulate).init()
  }
}
