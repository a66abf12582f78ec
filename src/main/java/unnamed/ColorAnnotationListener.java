package unnamed;

public interface ColorAnnotationListener {
    void addHighlight(int colorResId, String note);
}
