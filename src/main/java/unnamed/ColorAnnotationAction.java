/*
 * Turns a colour chosen in the picker into a saved note plus a markup drawn over the reader's
 * current selection.
 */
package unnamed;

import id.kubuku.kbk2935086.main.ContentReader;

// LOGIKA WARNA ANOTASI
public class ColorAnnotationAction implements ColorAnnotationListener {
    public final ContentReader reader;
    public ColorAnnotationAction(ContentReader reader) {
        this.reader = reader;
    }
    /**
     * One id feeds both the drawn colour and the saved note, so the record and the markup stay
     * matched; note type 1 with markup kind 8 is the same pairing the fixed-colour menu cases use.
     */
    @Override public final void addHighlight(int colorResId, String note) {
        float[] colorComponents = ReaderHelper.getColorComponents(reader.context, colorResId);
        reader.saveNote(ReaderHelper.buildNote(reader.selectionPage, reader.selectedText, note, reader.selectionQuads, 1, colorResId));
        reader.addMarkup(8, colorComponents);
    }
}
