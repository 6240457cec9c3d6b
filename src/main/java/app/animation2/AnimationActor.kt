package app.animation2

/** One thing an [ActorAnimator] drives: told the animated fraction, and when the run starts and ends. */
interface AnimationActor {
    fun update(fraction: Float)

    fun start() {}

    fun end() {}
}
