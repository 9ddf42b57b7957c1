package cn.sjz.libraty.util;

/**
 * Paging of the lists that load 10 items a page.
 */
public class PageCountUtils {

    private static final int PAGE_SIZE = 10;

    /**
     * The pages already loaded when itemCount items are shown, a part page counting as one:
     * 0 gives 0, 10 gives 1, 11 gives 2.
     */
    public static int getPageCount(int itemCount) {
        return (itemCount + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
