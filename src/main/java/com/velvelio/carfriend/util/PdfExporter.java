package com.velvelio.carfriend.util;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import com.velvelio.carfriend.R;
import com.velvelio.ui.toast.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a view, as drawn on screen, as a one-page PDF, and tells where it went.
 */
public final class PdfExporter {

    private PdfExporter() {
    }

    /** The view on one page with the margin (in pixels) round it, written to the file. */
    public static void export(Context context, View view, File file, int margin) {
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(
                view.getWidth() + 2 * margin, view.getHeight() + 2 * margin, 1).create());
        page.getCanvas().translate(margin, margin);
        view.draw(page.getCanvas());
        document.finishPage(page);
        try (OutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            Toaster.show(context.getString(R.string.pdf_saved_value, file.getPath()));
        } catch (IOException e) {
            Toaster.show(context.getString(R.string.pdf_not_saved));
        } finally {
            document.close();
        }
    }
}
