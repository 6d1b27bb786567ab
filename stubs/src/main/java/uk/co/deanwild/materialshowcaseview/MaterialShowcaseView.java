// Stand-in for the MaterialShowcaseView library's uk.co.deanwild.materialshowcaseview.MaterialShowcaseView: a plain tinted overlay with a text.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * show() lays a full-window view of the mask colour holding the content text over the activity,
 * after the delay; hide() takes it away. No hole is cut around the target and nothing fades or
 * animates. The overlay is not clickable, so touches reach the views below. Nothing calls back:
 * no listener is offered, as the app registers none.
 */
public class MaterialShowcaseView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable attach;
    private boolean hidden;

    private MaterialShowcaseView(Activity activity, CharSequence contentText, int maskColour) {
        super(activity);
        setBackgroundColor(maskColour);
        TextView text = new TextView(activity);
        text.setText(contentText);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        attach = () -> {
            if (!hidden && getParent() == null) {
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        };
    }

    public void hide() {
        hidden = true;
        handler.removeCallbacks(attach);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence contentText = "";
        private int maskColour = 0xDD000000;
        private long delayMillis;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The stand-in draws no hole around the target: accepted, changes nothing. */
        public Builder setTarget(View target) {
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.contentText = text;
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            this.maskColour = maskColour;
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            this.delayMillis = delayInMillis;
            return this;
        }

        /** The stand-in does not fade: accepted, changes nothing. */
        public Builder setFadeDuration(long fadeDurationInMillis) {
            return this;
        }

        public MaterialShowcaseView show() {
            MaterialShowcaseView view = new MaterialShowcaseView(activity, contentText, maskColour);
            view.handler.postDelayed(view.attach, delayMillis);
            return view;
        }
    }
}
