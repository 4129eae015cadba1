// Plain stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer): a renderer is not
// rebuilt here. It takes the document and its settings and shows the document's name.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Swipe settings are only stored and nothing scrolls or turns pages, while the library's view
 * pages through the rendered document on swipes.
 */
public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Uri document;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document != null) {
            String name = document.getLastPathSegment();
            canvas.drawText(name == null ? document.toString() : name, getPaddingLeft(), getPaddingTop() + paint.getTextSize(), paint);
        }
    }

    public class Configurator {
        private final Uri uri;
        private boolean enableSwipe = true;
        private boolean horizontal;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public void load() {
            document = uri;
            swipeEnabled = enableSwipe;
            swipeHorizontal = horizontal;
            invalidate();
        }
    }
}
