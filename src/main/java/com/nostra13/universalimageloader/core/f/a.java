/*
 * Declares an interface with one method that takes no arguments and returns an Android Bitmap.
 */
package com.nostra13.universalimageloader.core.f;

import android.graphics.Bitmap;

public interface a {
    Bitmap a();
}
