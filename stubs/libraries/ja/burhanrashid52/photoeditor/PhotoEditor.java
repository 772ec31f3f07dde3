/*
 * Stand-in for PhotoEditor (ja.burhanrashid52:photoeditor): the editor of a PhotoEditorView. It
 * keeps the text, brush and filter settings it is given; nothing is drawn.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Editing settings for one PhotoEditorView, made by PhotoEditor.Builder.
 */
public class PhotoEditor {

    private final PhotoEditorView parentView;
    private final boolean pinchTextScalable;
    private final Typeface defaultTextTypeface;
    private boolean brushDrawingMode;
    /** True after brushEraser(), until the brush is set again. */
    private boolean eraser;
    private float brushSize;
    private int opacity;
    private int brushColor;
    private PhotoFilter filterEffect;

    private PhotoEditor(Builder builder) {
        this.parentView = builder.parentView;
        this.pinchTextScalable = builder.pinchTextScalable;
        this.defaultTextTypeface = builder.defaultTextTypeface;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        this.eraser = false;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
        this.eraser = false;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        this.eraser = false;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
        this.eraser = false;
    }

    /**
     * The brush then erases instead of drawing.
     */
    public void brushEraser() {
        this.brushDrawingMode = true;
        this.eraser = true;
    }

    public void setFilterEffect(PhotoFilter filterEffect) {
        this.filterEffect = filterEffect;
    }

    /**
     * Collects the text settings of a new editor.
     */
    public static class Builder {

        private final Context context;
        private final PhotoEditorView parentView;
        private boolean pinchTextScalable;
        private Typeface defaultTextTypeface;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public Builder setDefaultTextTypeface(Typeface defaultTextTypeface) {
            this.defaultTextTypeface = defaultTextTypeface;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
