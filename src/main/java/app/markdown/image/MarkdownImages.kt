/*
 * Composable that derives a url from node and content, then passes it onward.
 */
package app.markdown.image

import androidx.compose.runtime.Composable

@Composable
fun renderMarkdownImage(
  content: String,
  node: Ij.a_2,
) {
  val imageNode = Z7.c_2.a(node, Hj.c_2.p)
  // A null at either step returns early, so nothing further runs.
  val url = imageNode?.let { Z7.c_2.c(it, content) } ?: return
  R7.p_2.D().current.a(url)
}
