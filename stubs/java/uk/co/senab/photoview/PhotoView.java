// Small working replacement for PhotoView 1.x (the served one lacks setRotatable/setToRightAngle): the ImageView PhotoViewAttacher drives.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
