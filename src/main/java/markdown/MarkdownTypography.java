package markdown;

import androidx.compose.ui.text.TextStyle;

/**
* Стиль дизайнтай холбоотой төрөл текст.
*/
public interface MarkdownTypography {
  /**
   * Гарчиг 1-ийн текст стиль.
   */
  public TextStyle getH1();

  /**
   * Гарчиг 2-ийн текст стиль.
   */
  public TextStyle getH2();

  /**
   * Гарчиг 3-ийн текст стиль.
   */
  public TextStyle getH3();

  /**
   * Гарчиг 4-ийн текст стиль.
   */
  public TextStyle getH4();

  /**
   * Гарчиг 5-ийн текст стиль.
   */
  public TextStyle getH5();

  /**
   * Гарчиг 6-ийн текст стиль.
   */
  public TextStyle getH6();

  /**
   * Ерөнхий текст стиль.
   */
  public TextStyle getText();

  public TextStyle getCode();

  public TextStyle getQuote();

  public TextStyle getParagraph();

  /**
   * Unlike every other entry, the link style is not a TextStyle, so it cannot be used where one is
   * expected.
   */
  public androidx.compose.ui.text.TextLinkStyles getLink();

  public TextStyle getTable();

  public TextStyle getBullet();

  public TextStyle getSymbol();

  public TextStyle getComment();
}
