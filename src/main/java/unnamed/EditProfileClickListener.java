/*
 * Opens the donation-profile editing screen from the profile holder's context when its button is
 * clicked; no extras are passed with the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import id.kubuku.kbk2935086.main.EditDonationProfile;

public class EditProfileClickListener implements View.OnClickListener {
    public final ProfileHolder holder;

    public EditProfileClickListener(ProfileHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ProfileHolder profileHolder = holder;
        Intent cIntent = new Intent(profileHolder.context, EditDonationProfile.class);
        profileHolder.context.startActivity(cIntent);
    }
}
