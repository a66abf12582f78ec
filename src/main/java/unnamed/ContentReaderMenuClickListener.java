/*
 * Handles the content reader's selection-menu and page buttons through one click listener, with
 * the branch chosen by the action number given at construction. Actions 0 to 9 act on the reader's
 * current selection: a note check request, the colour picker, speech, sharing a quote, and
 * fixed-colour highlights that save a note before drawing their markup. Each of these then
 * dismisses the selection menu. Higher actions clear the selection, stop speech or turn pages, and
 * any number without a case builds the tabbed bottom-sheet menu. All state lives on the reader;
 * the listener only reads and updates its fields.
 */
package unnamed;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import id.kubuku.kbk2935086.R;
import id.kubuku.kbk2935086.main.ContentMenuCallback;
import id.kubuku.kbk2935086.main.ContentReader;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONObject;

final public class ContentReaderMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 14 each have a case, and any other value,
     * negatives included, opens the bottom-sheet menu.
     */
    public final int action;
    public final ContentReader reader;
    public ContentReaderMenuClickListener(ContentReader reader, int action) {
        this.action = action;
        this.reader = reader;
    }

    @Override public final void onClick(View view) {
        switch(action) {
            case 0:
                // A null, empty or whitespace-only selection only shows a toast and sends no
                // request, but the menu is still dismissed below.
                if(reader.selectedText == null || reader.selectedText.trim().isEmpty()) {
                    Toast.makeText(reader.context, R.string.empty_notes, Toast.LENGTH_SHORT).show();
                } else {
                    // Copies the selection into pendingText before the request starts, so the text
                    // survives later changes to selectedText while the check is pending.
                    reader.pendingText = reader.selectedText;
                    reader.progressDialog.show();
                    FormBody requestBody = new FormBody.Builder()
                            .add("type", "check")
                            .add("id_konten", reader.contentId)
                            .add("total", String.valueOf(reader.total))
                            .build();
                    // Posts a "check" request with the content id and the reader's total; the
                    // progress dialog shown above is handed to the helper together with
                    // CheckRequestCallback, which receives the reply.
                    reader.helper.post(reader.checkUrl, requestBody, new CheckRequestCallback(reader), reader.progressDialog);
                }
                reader.selectionMenu.dismiss();
                break;
            case 1:
                new ColorPickerDialog(reader.context, new ColorAnnotationAction(reader)).create().show();
                reader.selectionMenu.dismiss();
                break;
            case 2:
                // Speech starts only once the engine is marked ready; otherwise the tap just
                // closes the menu.
                if(reader.ttsReady) {
                    // Marks this as a one-off reading rather than continuous; QUEUE_FLUSH discards
                    // any speech already queued.
                    reader.ttsContinuous = false;
                    reader.tts.speak(reader.selectedText, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                }
                reader.selectionMenu.dismiss();
                break;
            case 3:
                if(reader.selectedText != null && !reader.selectedText.trim().isEmpty()) {
                    try {
                        // currentPage is stored as text; a non-numeric value throws here and lands
                        // in the catch, which shares the bare selection without the citation
                        // lines.
                        int numPage = Integer.parseInt(reader.currentPage);
                        String pageLabel = null;
                        // Pages before pageOffset get a label from ReaderHelper.pageLabel; later
                        // pages are counted from the offset, so with pageOffset 4, page 10 is
                        // shown as 6.
                        if(numPage < reader.pageOffset) {
                            pageLabel = ReaderHelper.pageLabel(numPage);
                        } else {
                            pageLabel = String.valueOf(numPage - reader.pageOffset);
                        }

                        // getString on bookData throws if "judul" is missing, which also leads to
                        // the plain-text share in the catch.
                        String sendBody = reader.selectedText+"\n\n Kutipan dari: \nAPLIKASI : "+reader.getString(R.string.app_name)+"\nJUDUL : "+reader.bookData.getString("judul")+"\nHALAMAN : "+pageLabel;
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, sendBody);

                        Intent shareIntent = Intent.createChooser(sendIntent, reader.getString(R.string.kutipan));
                        reader.startActivity(shareIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, reader.selectedText);

                        Intent shareIntent = Intent.createChooser(sendIntent, reader.getString(R.string.kutipan));
                        reader.startActivity(shareIntent);
                    }
                }

                reader.selectionMenu.dismiss();
                break;
            case 4:
                // Note type 2 pairs with markup kind 9 here and type 3 with kind 11 in case 5,
                // while cases 6 to 9 all use type 1 with kind 8 and differ only in the colour id.
                float[] yel = ReaderHelper.getColorComponents(reader.context, 2131099718);

                JSONObject notes2 = ReaderHelper.buildNote(reader.selectionPage, reader.selectedText, "", reader.selectionQuads, 2, 2131099718);

                reader.saveNote(notes2);
                reader.addMarkup(9, yel);
                reader.selectionMenu.dismiss();
                break;
            case 5:
                float[] blurs = ReaderHelper.getColorComponents(reader.context, 2131099717);

                JSONObject notes3 = ReaderHelper.buildNote(reader.selectionPage, reader.selectedText, "", reader.selectionQuads, 3, 2131099717);

                reader.saveNote(notes3);
                reader.addMarkup(11, blurs);
                reader.selectionMenu.dismiss();
                break;
            case 6:
                float[] reds = ReaderHelper.getColorComponents(reader.context, 2131099818);

                JSONObject notes4 = ReaderHelper.buildNote(reader.selectionPage, reader.selectedText, "", reader.selectionQuads, 1, 2131099818);

                reader.saveNote(notes4);
                reader.addMarkup(8, reds);
                reader.selectionMenu.dismiss();
                break;
            case 7:
                float[] blues = ReaderHelper.getColorComponents(reader.context, 2131099816);

                JSONObject notes5 = ReaderHelper.buildNote(reader.selectionPage, reader.selectedText, "", reader.selectionQuads, 1, 2131099816);

                reader.saveNote(notes5);
                reader.addMarkup(8, blues);
                reader.selectionMenu.dismiss();
                break;
            case 8:
                float[] blue = ReaderHelper.getColorComponents(reader.context, 2131099815);

                JSONObject notes6 = ReaderHelper.buildNote(reader.selectionPage, reader.selectedText, "", reader.selectionQuads, 1, 2131099815);

                reader.saveNote(notes6);
                reader.addMarkup(8, blue);
                reader.selectionMenu.dismiss();
                break;
            case 9:
                float[] eunder = ReaderHelper.getColorComponents(reader.context, 2131099817);

                JSONObject notes7 = ReaderHelper.buildNote(reader.selectionPage, reader.selectedText, "", reader.selectionQuads, 1, 2131099817);

                reader.saveNote(notes7);
                reader.addMarkup(8, eunder);
                reader.selectionMenu.dismiss();
                break;
            case 10:
                // Clears the selection only; unlike cases 0 to 9, nothing is dismissed here.
                reader.clearSelection();
                break;
            case 11:
                // The selection is cleared first, then the notes view is opened.
                reader.clearSelection();
                reader.openNotes();
                break;
            case 12:
                // The null checks let this run even when speech or its panel was never set up.
                if (reader.tts != null) {
                    reader.tts.stop();
                }
                if (reader.ttsPanel != null) {
                    reader.ttsPanel.setVisibility(View.GONE);
                }
                break;
            case 13:
                // Page turns are skipped while readerView is null.
                if (reader.readerView != null) {
                    reader.readerView.moveToPrevious();
                }
                break;
            case 14:
                if (reader.readerView != null) {
                    reader.readerView.moveToNext();
                }
                break;
            default:
                // A fresh bottom sheet is built on every click; removeAllTabs drops any tabs the
                // layout defined before the four are added in order.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(reader);
                View view1 = reader.getLayoutInflater().inflate(R.layout.bottom_sheet_menu_content, null);
                bottomSheetDialog.setContentView(view1);

                TabLayout tabLayout = view1.findViewById(R.id.tabLayout);
                RecyclerView recyclerView = view1.findViewById(R.id.recyclerMenu);
                TextView emptyText = view1.findViewById(R.id.textEmpty);

                tabLayout.removeAllTabs();
                tabLayout.addTab(tabLayout.newTab().setText(R.string.notes));
                tabLayout.addTab(tabLayout.newTab().setText("Aksi"));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.terakhir_dibaca));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.tersimpan));

                recyclerView.setLayoutManager(new LinearLayoutManager(reader));
                // A one-element array acts as a mutable holder. The refresher must exist before
                // the adapter, yet the adapter's callback needs the refresher, so the refresher
                // gets the array and finds the adapter in slot 0 once it is filled in below.
                ContentReader.MenuAdapter[] menuAdapters = new ContentReader.MenuAdapter[1];
                ContentMenuRefresher refresher = new ContentMenuRefresher(reader, tabLayout, menuAdapters, emptyText, recyclerView);
                menuAdapters[0] = reader.new MenuAdapter(new ArrayList<>(), new ContentMenuCallback(reader, bottomSheetDialog, refresher));
                recyclerView.setAdapter(menuAdapters[0]);

                tabLayout.addOnTabSelectedListener(new MenuTabSelectedListener(reader, refresher));

                // Must run after menuAdapters[0] is set; it fills the list before the sheet
                // appears.
                refresher.run();

                bottomSheetDialog.show();
                break;
        }
    }
}
