package unnamed;

import android.content.Context;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

public class ProgressDialogBuilder extends AlertDialog.Builder {
    public final TextView progressText;

    public ProgressDialogBuilder(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        layout.addView(progressText);
        setView(layout);
        setCancelable(false);
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }
}
