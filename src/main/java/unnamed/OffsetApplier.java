package unnamed;

/**
 * Applies a negative offset to an {@link EdgeSizeProvider} by wrapping it in an {@link EdgeSizeOffset}.
 */
public final class OffsetApplier {

  public final OutlineShape source;

  public OffsetApplier(OutlineShape source) {
    this.source = source;
  }

  /**
   * Returns {@code edgeSize} wrapped with a negative offset, or {@code edgeSize} itself if it is an
   * {@link ExemptEdgeSize}.
   */
  public final EdgeSizeProvider applyNegativeOffset(EdgeSizeProvider edgeSize) {
    boolean isEdgeSizeExempt = edgeSize instanceof ExemptEdgeSize;
    if (isEdgeSizeExempt) {
      return edgeSize;
    }
    // For example, an outset of 4 yields an offset of -4 around edgeSize.
    return new EdgeSizeOffset(-source.getOutset(), edgeSize);
  }
}
