/*
 * Forwards reader-view events to the ContentReader: a page id becomes the displayed view index,
 * and text goes to the reader's static showText.
 */
package unnamed;

import id.kubuku.kbk2935086.main.ContentReader;

public class ReaderViewListener implements ReaderViewListener2 {
    public final ContentReader reader;
    public ReaderViewListener(ContentReader reader) {
        this.reader = reader;
    }
    @Override public final void setDisplayedPage(int pageId) {
        reader.readerView.setDisplayedViewIndex(pageId);
    }
    @Override public final void showText(String text) {
        ContentReader.showText(reader, text);
    }
}
