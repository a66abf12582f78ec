/*
 * Receives page-change requests and long-pressed line text from ReaderView.
 */
package unnamed;

public interface ReaderViewListener2 {
    void setDisplayedPage(int pageId);
    void showText(String text);
}
