// Stand-in for MuPDF's Quad, which isn't served: a selected area's upper left (x0, y0) and lower
// right (x1, y1) corners, in pixels.
package com.artifex.mupdf.fitz;

public class Quad {
    public final float x0, y0, x1, y1;

    /**
     * Only two corners here. MuPDF's Quad takes all four, as eight floats.
     */
    public Quad(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }
}
