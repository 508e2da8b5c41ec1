package unnamed;

/**
 * Lets a scrolling container report its current offset and maximum range.
 */
public interface ScrollOffsetProvider extends ScrollableContainer {

    /**
     * @return 获得当前的滚动偏移量
     */
    int computeScrollOffset(int dy);

    /**
     * @return 获取当前的滚动偏移量参考
     */
    int getCurrentScroll();

    /**
     * @return 获得最大的滚动范围
     */
    int getScrollOffsetRange();
}
