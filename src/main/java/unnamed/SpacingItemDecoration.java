/*
 * Gives every RecyclerView item the same offsets: horizontal on the left and right, vertical on
 * the top and bottom.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int vertical, horizontal;

    public SpacingItemDecoration(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items' offsets add up, so a vertical of 8 leaves 16 between two rows.
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
