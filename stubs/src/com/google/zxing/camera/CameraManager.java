// Stand-in for the capture library's camera (not a camera driver): the preview frame is the picture file named by system property stub.camera.image.
package com.google.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

public final class CameraManager {
    private static final CameraManager cameraManager = new CameraManager();
    private Camera camera;

    public static CameraManager get() {
        return cameraManager;
    }

    public Camera getCamera() {
        if (camera == null) camera = Camera.open();
        return camera;
    }

    /** The current frame, or null when no picture is set. */
    public Bitmap takePicture() {
        String path = System.getProperty("stub.camera.image");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
