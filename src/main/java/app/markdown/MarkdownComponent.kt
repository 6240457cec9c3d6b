/*
 * Renders a markdown model to a string and assembles a set of block parsers. Rendering hands the
 * model's node and content to MarkdownNodes.textInNode. The parser builder takes one parser per
 * block kind plus an optional emphasis parser, each with a default factory, and packs them into
 * one set.
 */
package app.markdown

import Si.q_2
import Si.r_2
import markdown.nodes.MarkdownNodes

/**
 * Public entry point that delegates to the private renderNode below.
 */
fun MarkdownComponentModel.render(): String {
    return this.renderNode()
}

private fun MarkdownComponentModel.renderNode(): String {
    return MarkdownNodes.textInNode(node, content)
}

/**
 * Any parser can be overridden by a named argument, and the default factory runs again on each
 * call for every argument left out.
 */
fun createParsers(
        text: q_2 = ParserDefaults.text(),
        eol: q_2 = ParserDefaults.eol(),
        codeFence: q_2 = ParserDefaults.codeFence(),
        codeBlock: q_2 = ParserDefaults.codeBlock(),
        heading1: q_2 = ParserDefaults.heading1(),
        heading2: q_2 = ParserDefaults.heading2(),
        heading3: q_2 = ParserDefaults.heading3(),
        heading4: q_2 = ParserDefaults.heading4(),
        heading5: q_2 = ParserDefaults.heading5(),
        heading6: q_2 = ParserDefaults.heading6(),
        setextHeading1: q_2 = ParserDefaults.setextHeading1(),
        setextHeading2: q_2 = ParserDefaults.setextHeading2(),
        blockQuote: q_2 = ParserDefaults.blockQuote(),
        paragraph: q_2 = ParserDefaults.paragraph(),
        orderedList: q_2 = ParserDefaults.orderedList(),
        unorderedList: q_2 = ParserDefaults.unorderedList(),
        image: q_2 = ParserDefaults.image(),
        linkDefinition: q_2 = LinkDefinitionDefaults.linkDefinition(),
        horizontalRule: q_2 = ParserDefaults.horizontalRule(),
        table: q_2 = ParserDefaults.table(),
        checkbox: q_2 = ParserDefaults.checkbox(),
        // May be null; passed on unchecked.
        emphasis: r_2? = ParserDefaults.emphasis()
): BlockParserSet {
    // Arguments map one to one by name onto DefaultBlockParserSet, while callers see only the
    // BlockParserSet type.
    return DefaultBlockParserSet(
            text = text,
            eol = eol,
            codeFence = codeFence,
            codeBlock = codeBlock,
            heading1 = heading1,
            heading2 = heading2,
            heading3 = heading3,
            heading4 = heading4,
            heading5 = heading5,
            heading6 = heading6,
            setextHeading1 = setextHeading1,
            setextHeading2 = setextHeading2,
            blockQuote = blockQuote,
            paragraph = paragraph,
            orderedList = orderedList,
            unorderedList = unorderedList,
            image = image,
            linkDefinition = linkDefinition,
            horizontalRule = horizontalRule,
            table = table,
            checkbox = checkbox,
            emphasis = emphasis
    )
}
