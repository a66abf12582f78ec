// Stand-in for MuPDF's Quad (the PDF renderer isn't served): the corners of one selected area, upper
// left (x0, y0) and lower right (x1, y1), in the page view's pixels.
package com.artifex.mupdf.fitz;

public class Quad {
    public final float x0, y0, x1, y1;

    public Quad(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }
}
