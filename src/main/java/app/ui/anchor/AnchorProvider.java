/*
 * Contract for supplying an anchor's center point and bounding rectangle.
 */
package app.ui.anchor;

import android.graphics.Point;
import android.graphics.Rect;

public interface AnchorProvider {

    Point getCenter();

    Rect getBounds();
}
