package pages;

/**
 * One row of the 3-page editor's rearrange list.
 */
public final class PageItem {

    public final String title;

    public PageItem(String title) {
        this.title = title;
    }
}
