package markdown;

/**
 * Markdown Текст рендереруудын тодорхойлолт
 */
public interface TextRenderer {
  /**
   * Receives the whole content plus start and end offsets into it.
   */
  public String render(Hj.a_2 node, CharSequence content, int state, int startOffset, final int endOffset);
}
