/*
 * Produces a PDF in place of PdfDocument's native backend. startPage gives each page a Canvas over
 * a white bitmap of the page's size in points and keeps that bitmap in order. The native finish
 * and close calls do nothing, and nativeWriteTo turns all kept bitmaps into one PDF at once. In
 * that PDF each page shows its bitmap as a single image scaled to fill it.
 */
package com.velvelio.carfriend.run;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for Android's PDF renderer (PdfDocument's native Skia PDF backend, which Robolectric
 * lacks in both graphics modes): each page is drawn on a bitmap of the page's size in points, and
 * writeTo writes a PDF 1.4 file with one page per bitmap, holding it as an image. Registered for
 * every Robolectric run in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    private PdfDocument realDocument;
    /**
     * Bitmaps in the order their pages were started; the list is never cleared, so writeTo
     * includes every page begun on this document.
     */
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // The native calls here ignore the handle, so any value serves.
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // The page starts white, so areas nobody draws on come out as paper, not transparent.
        bitmap.eraseColor(Color.WHITE);
        pages.add(bitmap);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
        // Sets the real document's current page, as its own startPage would, so its bookkeeping
        // sees this page as open.
        ReflectionHelpers.setField(realDocument, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        int first = 3;
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            // Objects 1 and 2 are the catalog and page tree; page i owns three numbers: the page
            // at 3+3i, its content at +1, its image at +2 (page 1 is objects 6–8).
            int w = page.getWidth(), h = page.getHeight(), pageObj = first + 3 * i;
            kids.append(pageObj).append(" 0 R ");
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (pageObj + 2) + " 0 R >> >> /Contents " + (pageObj + 1) + " 0 R >>"));
            // Maps the image's unit square onto the whole page, w by h points.
            objects.add(stream("", ascii("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q")));
            int[] argb = new int[w * h];
            page.getPixels(argb, 0, w, 0, 0, w, h);
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(rgb)) {
                // Only the low 8 bits of each write reach the stream, so these give red, green and
                // blue; alpha is dropped.
                for (int p : argb) {
                    z.write(p >> 16);
                    z.write(p >> 8);
                    z.write(p);
                }
            }
            objects.add(stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb.toByteArray()));
        }
        // Inserted at the front so the list's position plus one matches each object's number.
        objects.add(0, ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(1, ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write(ascii("%PDF-1.4\n"));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // The xref table needs each object's byte offset, taken before its "N 0 obj" header.
            offsets.add(pdf.size());
            pdf.write(ascii((i + 1) + " 0 obj\n"));
            pdf.write(objects.get(i));
            pdf.write(ascii("\nendobj\n"));
        }
        int xref = pdf.size();
        // Entry 0 is the required free head; each entry is exactly 20 bytes. Two pages give 8
        // objects and /Size 9.
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(ascii(table.toString()));
        out.write(pdf.toByteArray());
    }

    private static byte[] stream(String dictionary, byte[] data) throws IOException {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        // Length counts only the raw data, not the newlines around it.
        s.write(ascii("<< " + dictionary + "/Length " + data.length + " >>\nstream\n"));
        s.write(data);
        s.write(ascii("\nendstream"));
        return s.toByteArray();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
