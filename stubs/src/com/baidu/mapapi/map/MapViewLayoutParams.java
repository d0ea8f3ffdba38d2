// Stand-in for the Baidu map SDK (not the real SDK): places a view on the map at a screen point; a size <= 0 means "wrap content" as in the SDK.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.widget.FrameLayout;

public final class MapViewLayoutParams extends FrameLayout.LayoutParams {
    public enum ELayoutMode { absoluteMode }

    MapViewLayoutParams(int width, int height, Point point) {
        super(width > 0 ? width : WRAP_CONTENT, height > 0 ? height : WRAP_CONTENT);
        // Uses only point.x; the SDK also applies point.y and align.
        if (point != null) {
            leftMargin = point.x;
        }
    }

    public static final class Builder {
        private int width;
        private int height;
        private Point point;

        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, point);
        }
    }
}
