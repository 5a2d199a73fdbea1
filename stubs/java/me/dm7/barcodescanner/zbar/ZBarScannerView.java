// Stand-in for the ZBar scanner view (me.dm7.barcodescanner.zbar.ZBarScannerView). Not the real
// library: the served AAR decodes with a native library (libzbarjni/libiconv) that can't load here,
// so this is a plain device stand-in with no camera preview and no decoder. A preview frame given to
// onPreviewFrame carries the decoded code as its bytes (UTF-8), since the device's decoder is out
// of reach. While the camera is started (startCamera() .. stopCamera()) and a result handler is
// set, a non-empty frame becomes a Result that is delivered once to the handler on the main
// thread; as with the real view, the handler must be set again (setResultHandler) for the next
// result.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.nio.charset.StandardCharsets;

public class ZBarScannerView extends FrameLayout implements Camera.PreviewCallback
{
    public interface ResultHandler
    {
        void handleResult(Result rawResult);
    }

    private final Handler _mainHandler = new Handler(Looper.getMainLooper());
    private ResultHandler _resultHandler;
    private volatile boolean _cameraStarted;

    public ZBarScannerView(Context context)
    {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setAutoFocus(boolean state)
    {
    }

    public void setResultHandler(ResultHandler resultHandler)
    {
        _resultHandler = resultHandler;
    }

    public void startCamera()
    {
        _cameraStarted = true;
    }

    public void stopCamera()
    {
        _cameraStarted = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        if (!_cameraStarted || data == null || data.length == 0)
        {
            return;
        }
        final Result result = new Result();
        result.setContents(new String(data, StandardCharsets.UTF_8));
        _mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ResultHandler handler = _resultHandler;
                if (!_cameraStarted || handler == null)
                {
                    return;
                }
                _resultHandler = null;
                handler.handleResult(result);
            }
        });
    }
}
