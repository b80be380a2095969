// Stand-in for Sketch's image view (not served): a plain ImageView.
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SketchImageView extends ImageView {
    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
