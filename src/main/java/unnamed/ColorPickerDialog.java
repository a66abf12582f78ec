package unnamed;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import id.kubuku.kbk2935086.R;

public class ColorPickerDialog extends AlertDialog.Builder {
    // In the order of the pilihan_warna labels.
    public static final int[] COLORS = {R.color.stabilo_kuning, R.color.stabilo_biru, R.color.garis_bawah_merah};

    public ColorPickerDialog(Context context, ColorAnnotationListener listener) {
        super(context);
        EditText noteField = new EditText(context);
        setTitle(R.string.notes);
        setView(noteField);
        setItems(R.array.pilihan_warna, (dialog, which) -> listener.addHighlight(COLORS[which], noteField.getText().toString()));
    }
}
