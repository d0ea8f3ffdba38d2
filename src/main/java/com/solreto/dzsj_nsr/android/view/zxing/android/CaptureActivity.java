package com.solreto.dzsj_nsr.android.view.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.solreto.dzsj_nsr.android.R;

/**
 * 扫描二维码：解码相机画面，结果以 codedContent 返回
 */
public class CaptureActivity extends Activity {

    /**
     * Callers read the decoded text under this extra key.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private ImageView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the capture screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.capture);
        previewView = (ImageView) findViewById(R.id.preview_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One frame is tried per onResume. With no frame or no code found, the activity stays
        // open.
        Bitmap frame = CameraManager.get().takePicture();
        if (frame != null) {
            previewView.setImageBitmap(frame);
            Result result = decode(frame);
            if (result != null) {
                handleDecode(result);
            }
        }
    }

    private static Result decode(Bitmap frame) {
        int width = frame.getWidth(), height = frame.getHeight();
        // One int per pixel, width × height in total. For 640×480 that is 307200 ints.
        int[] pixels = new int[width * height];
        // The stride equals the width, so the rows are packed with no gap.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // With no hints, MultiFormatReader tries all the formats it supports.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            // No code in the frame gives null rather than an exception.
            return null;
        }
    }

    public void handleDecode(Result rawResult) {
        Intent intent = getIntent();
        // The launch intent is reused as the result, so its original extras come back along with
        // the text.
        intent.putExtra(DECODED_CONTENT_KEY, rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
