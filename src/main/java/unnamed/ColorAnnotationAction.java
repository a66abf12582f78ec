package unnamed;

import com.artifex.mupdf.fitz.Quad;

import id.kubuku.kbk2935086.main.ContentReader;

// LOGIKA WARNA ANOTASI
public class ColorAnnotationAction implements ColorAnnotationListener {
    /**
     * Highlight from the color picker: reads the color's components, saves the note, then draws
     * the markup on the current selection.
     */
    public final ContentReader reader;
    public ColorAnnotationAction(ContentReader reader) {
        this.reader = reader;
    }
    @Override public final void addHighlight(int colorResId, String note) {
        ContentReader contentReader = reader;
        ReaderHelper readerHelper = contentReader.helper;
        ContentReader contentReader2 = contentReader.context;
        readerHelper.getClass();
        // The components come from the chosen color resource, and the same resource id is stored
        // in the note so the saved color matches the drawn one.
        float[] colorComponents = ReaderHelper.getColorComponents(contentReader2, colorResId);
        ContentReader contentReader3 = reader;
        ReaderHelper readerHelper2 = contentReader3.helper;
        int relPage = contentReader3.selectionPage;
        String originalJson = contentReader3.selectedText;
        Quad[] quads = contentReader3.selectionQuads;
        readerHelper2.getClass();
        contentReader3.saveNote(ReaderHelper.buildNote(relPage, originalJson, note, quads, 1, colorResId));
        // Type 8 is the same markup type the fixed-color cases use in the menu listener.
        reader.addMarkup(8, colorComponents);
    }
}
