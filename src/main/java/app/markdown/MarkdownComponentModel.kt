/*
 * Holds the source text, its parsed node, its typography and extras, which default to an empty
 * persistent map.
 */
package app.markdown

import Ij.a_2
import Y7.F_2
import collections.MarkdownExtras
import collections.emptyPersistentMap

data class MarkdownComponentModel(
        val content: String,
        val node: a_2,
        val typography: F_2,
        val extra: MarkdownExtras = emptyPersistentMap()
)
