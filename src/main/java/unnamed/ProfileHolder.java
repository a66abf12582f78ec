package unnamed;

import android.content.Context;
import android.view.View;

import id.kubuku.kbk2935086.R;

public class ProfileHolder {
    public final Context context;

    public ProfileHolder(View header, Context context) {
        this.context = context;
        header.findViewById(R.id.editProfileButton).setOnClickListener(new EditProfileClickListener(this));
    }
}
