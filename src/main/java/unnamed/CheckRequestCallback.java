package unnamed;

import android.widget.Toast;

import id.kubuku.kbk2935086.main.ContentReader;

import org.json.JSONObject;

public class CheckRequestCallback implements ReaderHelper.ResponseListener {
    public final ContentReader reader;

    public CheckRequestCallback(ContentReader reader) {
        this.reader = reader;
    }

    @Override public void onResponse(JSONObject json) {
        if (json.optInt("code") == 200) {
            // The note is for the text that was checked, whatever is selected now.
            reader.selectedText = reader.pendingText;
            new ColorPickerDialog(reader.context, new ColorAnnotationAction(reader)).create().show();
        } else {
            Toast.makeText(reader.context, json.optString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
}
