package ui.atoms

/**
 * Both fields have defaults, so it can be built with no arguments.
 */
class TintedPainter(
      val painter: L0.s_2? = null,
      val tint: h1.n_2 = h1.n_2.b.a()
)
