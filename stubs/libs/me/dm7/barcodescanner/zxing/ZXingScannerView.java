// Stand-in for ZXingScannerView of dm77 barcodescanner (me.dm7.barcodescanner:zxing, not served by the registry).
// It is a camera device, so this is a plain stand-in: a view the scanner screen can lay out, give a ResultHandler
// and start/stop; there is no camera here, so it never delivers a scan result by itself.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The handler is only stored and nothing here calls it, while the library's view passes each
     * decoded barcode to handleResult.
     */
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** The preview area turns dark while the (absent) camera is on. */
    public void startCamera() {
        setBackgroundColor(Color.BLACK);
    }

    public void stopCamera() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
