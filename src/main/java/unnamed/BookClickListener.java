/*
 * Opens the book detail screen when a list row is clicked, starting it from the holder's context
 * and passing the row's book id under the "id_konten" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import id.kubuku.kbk2935086.main.DetailBook;

public class BookClickListener implements View.OnClickListener {
    public final BookListHolder parent;
    public final String bookId;

    public BookClickListener(BookListHolder parent, String bookId) {
        this.parent = parent;
        this.bookId = bookId;
    }

    @Override
    public final void onClick(View v) {
        BookListHolder bookListHolder = parent;
        Intent cIntent = new Intent(bookListHolder.context, DetailBook.class);
        cIntent.putExtra("id_konten", bookId);
        bookListHolder.context.startActivity(cIntent);
    }
}
