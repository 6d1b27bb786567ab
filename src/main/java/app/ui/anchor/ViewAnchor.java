/*
 * Computes an anchor's geometry from an Android View's position in its window. Both methods query
 * the location afresh on each call, so results track the view's current layout rather than a
 * cached snapshot.
 */
package app.ui.anchor;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewAnchor implements AnchorProvider {

    private final View view;

    public ViewAnchor(View view) {
        this.view = view;
    }

    @Override
    public Point getCenter() {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Integer division truncates: a view at x 100 with width 51 gives a center x of 125.
        final int centerX = xy[0] + view.getWidth()/2;
        final int centerY = xy[1] + view.getHeight()/2;
        return new Point(centerX, centerY);
    }

    @Override
    public Rect getBounds() {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Uses measured sizes, whereas getCenter uses laid-out sizes, so the two can disagree
        // before layout completes.
        return new Rect(xy[0], xy[1], xy[0] + view.getMeasuredWidth(), xy[1] + view.getMeasuredHeight());
    }
}
