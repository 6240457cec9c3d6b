/*
 * Groups markdown content with the flavour, parser and key-value store needed to process it, as a
 * data class.
 */
package markdown

import org.intellij.markdown.flavours.MarkdownFlavourDescriptor as Flavour
import org.intellij.markdown.parser.MarkdownParser as Parser

data class Input(
    val content: String,
    val lookupLinks: Boolean,
    val flavour: Flavour,
    val parser: Parser,
    val referenceLinkHandler: KeyValueStore
)
