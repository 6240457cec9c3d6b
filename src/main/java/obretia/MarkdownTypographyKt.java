/*
 * Builds a MarkdownTypography value during composition from seventeen arguments, where each bit
 * set in $default replaces the matching argument with a style derived from MaterialTheme's
 * typography. Several defaults build on values resolved earlier, so the statement order is a
 * dependency order. The two $changed masks reach only the trace call.
 */
package obretia;

import U0.N_2;
import U0.SpanStyle;
import U0.TextStyle;

import markdown.MarkdownTypography;
import markdown.MarkdownTypographyImpl;

import Z.MaterialTheme;

import Z0.FontFamily;
import Z0.FontStyle;
import Z0.FontWeight;

import c0.Composer;
import c0.ComposerKt;

import f1.TextDecoration;

public abstract class MarkdownTypographyKt {
  public static final MarkdownTypography markdownTypography(TextStyle h1, TextStyle h2, TextStyle h3, TextStyle h4, TextStyle h5, TextStyle h6, TextStyle text, TextStyle code, TextStyle quote, TextStyle list, TextStyle table, TextStyle link, TextStyle bold, TextStyle italic, TextStyle codeFontFamily, N_2 codePaddingStyle, TextStyle inlineCode, Composer $composer, int $changed, int $changed1, int $default) {
    $composer.X(-317897474);
    // Bits follow parameter order, from 1 for h1 to 65536 for inlineCode; $default 256 replaces
    // only quote.
    TextStyle resolvedH1 = ($default & 1) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).d()
        : h1;
    TextStyle resolvedH2 = ($default & 2) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).e()
        : h2;
    TextStyle resolvedH3 = ($default & 4) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).f()
        : h3;
    TextStyle resolvedH4 = ($default & 8) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).h()
        : h4;
    TextStyle resolvedH5 = ($default & 16) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).i()
        : h5;
    TextStyle resolvedH6 = ($default & 32) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).m()
        : h6;
    TextStyle resolvedText = ($default & 64) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).a()
        : text;
    // Defaults to a copy of a theme style whose only non-empty override is a FontFamily value; the
    // zero and null copy arguments and the trailing integer must stay aligned with TextStyle.c's
    // parameter list.
    TextStyle resolvedCode = ($default & 128) != 0
        ? TextStyle.c(
        MaterialTheme.a.c($composer, MaterialTheme.b).b(),
        0L, 0L, null, null,
        null, FontFamily.b.b(), null,
        0L, null, null, null,
        0L, null, null, null,
        0, 0, 0L, null, null, null,
        0, 0, null,
        16777183, null
    )
        : code;
    // Copies resolvedText rather than the theme style, so a caller-supplied text style also shapes
    // the default quote; the text step must run first.
    TextStyle resolvedQuote = ($default & 256) != 0
        ? TextStyle.c(
        resolvedText,
        0L, 0L, null, null,
        null, FontFamily.b.b(), null,
        0L, null, null, null,
        0L, null, null, null,
        0, 0, 0L, null, null, null,
        0, 0, null,
        16777183, null
    )
        : quote;
    // The default passes a SpanStyle holding only a FontStyle to the theme style's N method.
    TextStyle resolvedList = ($default & 512) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).b().N(new SpanStyle(
        0L, 0L, null, FontStyle.c(FontStyle.b.a()),
        null, null, null, 0L,
        null, null, null, 0L,
        null, null, null, null,
        65527, null
    ))
        : list;
    TextStyle resolvedTable = ($default & 1024) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).a()
        : table;
    TextStyle resolvedLink = ($default & 2048) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).a()
        : link;
    TextStyle resolvedBold = ($default & 4096) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).a()
        : bold;
    TextStyle resolvedItalic = ($default & 8192) != 0
        ? MaterialTheme.a.c($composer, MaterialTheme.b).a()
        : italic;
    // The default copies a theme style with a FontWeight and a TextDecoration as its only
    // overrides.
    TextStyle resolvedCodeFontFamily = ($default & 16384) != 0
        ? TextStyle.c(
        MaterialTheme.a.c($composer, MaterialTheme.b).a(),
        0L, 0L, FontWeight.b.a(), null,
        null, null, null,
        0L, null, null, null,
        0L, TextDecoration.b.d(), null, null,
        0, 0, 0L, null, null, null,
        0, 0, null,
        16773115, null
    )
        : codeFontFamily;
    // Built from resolvedCodeFontFamily, so it must follow that step; a caller's own
    // codeFontFamily therefore also feeds the default padding.
    N_2 resolvedCodePaddingStyle = ($default & 32768) != 0
        ? new N_2(resolvedCodeFontFamily.P(), null, null, null, 14, null)
        : codePaddingStyle;
    // Falls back to the resolved text style, which may itself be caller-supplied.
    TextStyle resolvedInlineCode = ($default & 65536) != 0 ? resolvedText : inlineCode;
    if (ComposerKt.J()) {
      ComposerKt.S(-317897474, $changed,
          $changed1, "com.mikepenz.markdown.m3.markdownTypography (MarkdownTypography.kt:35)");
    }

    // Arguments are positional and must keep this order to match MarkdownTypographyImpl's
    // constructor.
    MarkdownTypography typography = new MarkdownTypographyImpl(
        resolvedH1, resolvedH2, resolvedH3, resolvedH4,
        resolvedH5, resolvedH6, resolvedText, resolvedCode,
        resolvedQuote, resolvedList, resolvedTable, resolvedLink, resolvedBold, resolvedItalic,
        resolvedCodeFontFamily, resolvedCodePaddingStyle, resolvedInlineCode
    );
    if (ComposerKt.J()) {
      ComposerKt.R();
    }

    $composer.R();
    return typography;
  }
}
