// Stand-in for AndroidX's androidx.viewpager2.widget.ViewPager2 (not in AndroidX 1.0): a horizontal RecyclerView that snaps page by page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A FrameLayout holding one RecyclerView with a horizontal LinearLayoutManager and a
 * PagerSnapHelper. The current item changes through setCurrentItem (at once, no smooth scroll)
 * or when a swipe settles on another page; either way the registered callbacks'
 * onPageSelected hears of it. As in AndroidX, the first layout with items reports the current
 * page once.
 */
public final class ViewPager2 extends FrameLayout {
    /** Told when another page becomes the current one. */
    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangeCallback> callbacks = new CopyOnWriteArrayList<>();
    private int currentItem;
    private boolean firstPageReported;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped != null) {
                        select(layoutManager.getPosition(snapped));
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        currentItem = 0;
        firstPageReported = false;
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Clamped to the pages there are; nothing happens without pages. */
    public void setCurrentItem(int item) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, count - 1));
        recyclerView.scrollToPosition(target);
        select(target);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!firstPageReported && itemCount() > 0) {
            firstPageReported = true;
            for (OnPageChangeCallback callback : callbacks) {
                callback.onPageSelected(currentItem);
            }
        }
    }

    private void select(int position) {
        if (position == currentItem) {
            return;
        }
        currentItem = position;
        firstPageReported = true;
        for (OnPageChangeCallback callback : callbacks) {
            callback.onPageSelected(position);
        }
    }

    private int itemCount() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
