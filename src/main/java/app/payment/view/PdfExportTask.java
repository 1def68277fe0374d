/*
 * Renders a fragment's current view into a single-page PDF and saves it to external storage. The
 * file name is built from the current Persian date and the epoch millis. After saving, it shows a
 * message and opens the file. The task is posted with a delay after the fragment's views are
 * filled, so the drawn page includes them. Page export happens only on KitKat or newer, and any
 * failure is caught and printed.
 */
package app.payment.view;

import android.app.Activity;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import com.velvelio.carfriend.persian.R;

import app.util.message.MessageHelper;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;

public class PdfExportTask implements Runnable {
    public final ViolationPrintFragment fragment;

    public PdfExportTask(final ViolationPrintFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Activity activity = fragment.getActivity();
        View v = fragment.getView();

        File folder = new File(Environment.getExternalStorageDirectory(), "//melmevex");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File pdfFile = new File(folder.getPath() + "/khalafi_printable/" + AppUtils.formatDate(AppUtils.toPersianDate(System.currentTimeMillis())) + "_" + System.currentTimeMillis() + ".pdf");
        int count = fragment.items.size();

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // page size is scaled from the view's size and the number of items
                int width = (int) (Math.abs(v.getRight() - v.getLeft()) * 13.875838926174497);
                int height = (int) (v.getBottom() * 13.875838926174497 * count / 200.0);

                PrintAttributes printAttributes = new PrintAttributes.Builder()
                        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                        .setMediaSize(new PrintAttributes.MediaSize("my", "myWH", width, height + width))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .setResolution(new PrintAttributes.Resolution("default", "300_DPI", 150, 150))
                        .build();

                PrintedPdfDocument document = new PrintedPdfDocument(activity, printAttributes);
                PdfDocument.Page page = document.startPage(1);

                // Draws the whole fragment view onto the page canvas as it currently appears.
                v.draw(page.getCanvas());

                document.finishPage(page);

                File pdfFileParent = pdfFile.getParentFile();
                if (!pdfFileParent.isDirectory()) {
                    pdfFileParent.mkdirs();
                }
                if (!pdfFile.getParentFile().isDirectory()) {
                    pdfFile.getParentFile().mkdirs();
                }
                // The try-with-resources closes the stream and the finally block closes the
                // document, even if writing fails.
                try (FileOutputStream out = new FileOutputStream(pdfFile)) {
                    document.writeTo(out);
                } finally {
                    document.close();
                }

                MessageHelper.show(activity.getString(R.string.pdf_for_print_exported));

                AppUtils.openFile(activity, pdfFile);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
