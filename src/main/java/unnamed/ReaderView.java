/*
 * Shows one page of text at a time from an array of spannable strings built from a JSON array. A
 * gesture detector takes every touch. A tap in the left or right third asks the listener for the
 * neighbouring page. A long press selects the pressed line, records its bounds as one Quad and
 * passes its trimmed text to the listener. mark adds spans over that stored range to the current
 * page's string, so marks stay with that page, and every page change clears the range.
 */
package unnamed;

import android.content.Context;
import android.text.*;
import android.text.style.*;
import android.util.AttributeSet;
import android.view.*;
import android.widget.TextView;

import com.artifex.mupdf.fitz.Quad;

import org.json.JSONArray;

// The page view: the text of one page, in place of the PDF renderer's view.
public class ReaderView extends TextView {
    /**
     * May be null; taps and long presses then do nothing.
     */
    public ReaderViewListener2 listener;
    public SpannableString[] pages = new SpannableString[0];
    public int index;
    /**
     * Character range in pages[index] from the last long press; mark spans exactly this range.
     */
    public int selectionStart, selectionEnd;
    public Quad[] quads;
    public final GestureDetector gestures;

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null && e.getX() < getWidth() / 3f) {
                    // Only asks the listener; index is not changed here.
                    listener.setDisplayedPage(index - 1);
                } else if (listener != null && e.getX() > getWidth() * 2 / 3f) {
                    listener.setDisplayedPage(index + 1);
                }
                return true;
            }

            @Override public void onLongPress(MotionEvent e) {
                if (listener == null) {
                    return;
                }
                Layout layout = getLayout();
                // Converts the touch y to layout space: y 30 with top padding 8 and no scroll
                // looks up the line at y 22.
                int line = layout.getLineForVertical((int) e.getY() - getTotalPaddingTop() + getScrollY());
                selectionStart = layout.getLineStart(line);
                selectionEnd = layout.getLineEnd(line);
                quads = new Quad[] {new Quad(layout.getLineLeft(line), layout.getLineTop(line), layout.getLineRight(line), layout.getLineBottom(line))};
                listener.showText(pages[index].subSequence(selectionStart, selectionEnd).toString().trim());
            }
        });
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector without calling super, so TextView's own touch handling
        // never runs.
        return gestures.onTouchEvent(event);
    }

    public void setPages(JSONArray texts) {
        pages = new SpannableString[texts.length()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new SpannableString(texts.optString(i));
        }
        // On an empty array the index check fails and nothing is redrawn.
        setDisplayedViewIndex(0);
    }

    // Paging stops at the first and last page.
    public void setDisplayedViewIndex(int i) {
        if (i >= 0 && i < pages.length) {
            index = i;
            clearSelection();
            refreshKeepZoom();
        }
    }

    public int getDisplayedViewIndex() {
        return index;
    }

    public void moveToNext() {
        setDisplayedViewIndex(index + 1);
    }

    public void moveToPrevious() {
        setDisplayedViewIndex(index - 1);
    }

    public void refreshKeepZoom() {
        // mark calls this after adding spans so the view picks up the page's new markup.
        setText(pages.length == 0 ? "" : pages[index]);
    }

    // The markup types are the PDF annotation types: 8 highlight, 9 underline, 11 strike-out.
    public void mark(int type, int color) {
        // Type 8 gets one background span; any other type gets a text colour plus an underline for
        // 9 or a strikethrough otherwise, so 11 gives strikethrough and coloured text.
        Object[] spans = type == 8 ? new Object[] {new BackgroundColorSpan(color)}
                : new Object[] {type == 9 ? new UnderlineSpan() : new StrikethroughSpan(), new ForegroundColorSpan(color)};
        for (Object span : spans) {
            pages[index].setSpan(span, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        refreshKeepZoom();
    }

    public void clearSelection() {
        selectionStart = selectionEnd = 0;
    }
}
