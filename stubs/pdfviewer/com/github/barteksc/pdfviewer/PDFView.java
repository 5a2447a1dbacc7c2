// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer): a scrolling column
// of the document's pages, rendered with android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /** Renders every page off the main thread, then shows them; may be called from any thread. */
        public void load() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<Bitmap> bitmaps = render(file);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            pages.removeAllViews();
                            for (Bitmap bitmap : bitmaps) {
                                ImageView page = new ImageView(getContext());
                                page.setAdjustViewBounds(true);
                                page.setImageBitmap(bitmap);
                                pages.addView(page, new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            }
                        }
                    });
                }
            }, "PDFView-load").start();
        }
    }

    /**
     * Every page is rendered up front as a full-width bitmap with no zoom, whereas the library's
     * PDFView renders page parts on demand with PdfiumCore.
     */
    private List<Bitmap> render(File file) {
        List<Bitmap> out = new ArrayList<>();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    out.add(bitmap);
                }
            }
        } catch (Exception e) {
            Log.e("PDFView", "cannot render " + file, e);
        }
        return out;
    }
}
