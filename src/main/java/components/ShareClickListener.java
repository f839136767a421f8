/*
 * Routes clicks on ShareImage2's buttons by the kind given at construction, reading pdfFlag to
 * choose between the PDF path and the bitmap path for sharing and printing. Printing a bitmap goes
 * through BitmapPrintAdapter. The print framework calls its onLayout first and its onWrite after,
 * so the attributes saved by onLayout are there when the page is drawn.
 */
package components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import com.dalladex.weddinginvitation.PremiumSubscriptionActivity;
import com.dalladex.weddinginvitation.StartActivity;
import com.dalladex.weddinginvitation.ShareImage2;
import com.dalladex.weddinginvitation.SubscriptionActivity;

import java.io.FileOutputStream;

/**
 * Buttons of ShareImage2: 4 opens the PDF, 5 edits again, 6/7 buy the card, 8 shares, 9 prints,
 * 10 goes back to the start screen.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ShareImage2 image;
    public final int kind;

    public ShareClickListener(ShareImage2 image, int kind) {
        this.image = image;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ShareImage2.openPdf(image);
                break;
            case 5:
                image.finish();
                break;
            case 6:
            case 7: {
                // A premium card opens its own purchase screen, any other card the subscription.
                int cardNo = image.getIntent().getIntExtra("premium_cardno", 0);
                Intent intent;
                // A missing extra reads as 0, so such a card, like any number outside 1..16, goes
                // to SubscriptionActivity; card 5 opens PremiumSubscriptionActivity with card_no
                // 5.
                if (cardNo >= 1 && cardNo <= 16) {
                    intent = new Intent(image, PremiumSubscriptionActivity.class).putExtra("card_no", cardNo);
                } else {
                    intent = new Intent(image, SubscriptionActivity.class);
                }
                image.startActivity(intent);
                break;
            }
            case 8:
                // A pdfFlag other than "no" or "yes" shares nothing, but the button below is still
                // disabled.
                if ("no".equals(image.pdfFlag)) {
                    image.ShareImageAll(view);
                } else if ("yes".equals(image.pdfFlag)) {
                    ShareImage2.sharePdf(image);
                }
                // Repeated taps are blocked by making the button unclickable; the Handler, built
                // on the clicking thread's looper, runs DelayedAction kind 12 after 3000 ms.
                image.shareButton.setClickable(false);
                new Handler().postDelayed(new DelayedAction(12, image), 3000L);
                break;
            case 9:
                if ("yes".equals(image.pdfFlag)) {
                    ShareImage2.openPdf(image);
                } else if (image.cardBitmap != null) {
                    PrintManager printManager = (PrintManager) image.getSystemService(Context.PRINT_SERVICE);
                    // Null print attributes let the print dialog start from its defaults.
                    printManager.print("Invitation card", new BitmapPrintAdapter(image, image.cardBitmap), null);
                }
                break;
            case 10:
                // CLEAR_TOP reuses a StartActivity already in the back stack and finishes the
                // screens above it.
                image.startActivity(new Intent(image, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }

    // Prints the card bitmap on one page, fitted inside the page.
    static final class BitmapPrintAdapter extends PrintDocumentAdapter {
        final Context context;
        final Bitmap bitmap;
        /**
         * Set by onLayout and read by onWrite, which builds the PDF with it.
         */
        PrintAttributes attributes;

        BitmapPrintAdapter(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                LayoutResultCallback callback, Bundle extras) {
            attributes = newAttributes;
            // Reports a single photo page and passes true, so the framework treats the content as
            // changed after every layout.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder("card.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).setPageCount(1).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                WriteResultCallback callback) {
            PrintedPdfDocument document = new PrintedPdfDocument(context, attributes);
            android.graphics.pdf.PdfDocument.Page page = document.startPage(0);
            android.graphics.Rect box = page.getInfo().getContentRect();
            // The smaller ratio fits the whole bitmap: a 576x792 content box and a 1080x1920
            // bitmap give min(0.533, 0.4125) = 0.4125, so the card is drawn 445.5x792.
            float scale = Math.min(box.width() / (float) bitmap.getWidth(), box.height() / (float) bitmap.getHeight());
            // Translating before scaling keeps the offset in page units, so the image starts at
            // the content box corner.
            page.getCanvas().translate(box.left, box.top);
            page.getCanvas().scale(scale, scale);
            page.getCanvas().drawBitmap(bitmap, 0, 0, null);
            document.finishPage(page);
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                document.writeTo(out);
                // Reports all pages written, whatever range was asked for.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (Exception e) {
                callback.onWriteFailed(e.toString());
            } finally {
                // The document is closed on success and on failure alike.
                document.close();
            }
        }
    }
}
