// Stand-in for the cut-down zxing capture library (not the real client): decodes the camera stand-in's frame with zxing core and hands it to Result().
package com.google.zxing.android;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

public abstract class CaptureActivity extends com.nornenix.android.ui.BaseActivity {

    protected abstract void Result(Result result, Bitmap barcode);

    @Override
    protected void onResume() {
        // Decodes only one frame per resume, while zxing's capture client keeps decoding preview
        // frames until one reads.
        super.onResume();
        Bitmap frame = CameraManager.get().takePicture();
        if (frame == null) return;
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))), frame);
        } catch (NotFoundException e) {
            // nothing readable in this frame: keep scanning
        }
    }
}
