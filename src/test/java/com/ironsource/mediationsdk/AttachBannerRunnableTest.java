/*
 * Checks that running AttachBannerRunnable moves a banner view out of its current parent and into
 * a banner layout. The run removes any children the layout already had, stores the banner as the
 * layout's internal view and applies the given layout params. A second run with the same banner
 * still leaves only one child.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttachBannerRunnableTest {
    @Test
    public void theBannerBecomesTheLayoutsOnlyChildTakenFromItsOldParent() {
        Context context = RuntimeEnvironment.getApplication();
        ISDemandOnlyBannerLayout layout = new ISDemandOnlyBannerLayout(context);
        // Two placeholder children and an old parent set up what the run has to clear away.
        layout.addView(new View(context));
        layout.addView(new View(context));
        FrameLayout oldParent = new FrameLayout(context);
        View banner = new View(context);
        oldParent.addView(banner);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(320, 50);

        new AttachBannerRunnable(layout, banner, params).run();

        assertEquals(1, layout.getChildCount());
        assertSame(banner, layout.getChildAt(0));
        assertSame(banner, layout.internalView);
        assertSame(params, banner.getLayoutParams());
        assertEquals(0, oldParent.getChildCount());

        // Attached again, it stays the only child.
        new AttachBannerRunnable(layout, banner, params).run();
        assertEquals(1, layout.getChildCount());
    }
}
