package com.ironsource.mediationsdk;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Runnable so the attach can be posted to the thread that owns the layout.
 */
final class AttachBannerRunnable implements Runnable {

    private ISDemandOnlyBannerLayout layout;
    private View view;
    private FrameLayout.LayoutParams params;

    AttachBannerRunnable(ISDemandOnlyBannerLayout layout, View view, FrameLayout.LayoutParams params) {
        this.layout = layout;
        this.view = view;
        this.params = params;
    }

    /**
     * Order matters: the container is emptied first so the new view ends up its only child, and
     * the view is detached from any old parent because Android throws if a view with a parent is
     * added again.
     */
    public void run() {
        // remove all current children from the container
        layout.removeAllViews();

        // remove new child from its old parent (if it has one)
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }

        // add new child to the container
        layout.internalView = view;
        layout.addView(view, 0, params);
    }
}
