// Stand-in for the IronSource SDK (com.ironsource), which no registry here serves.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The layout a demand-only banner shows in; internalView is the banner's view. */
public class ISDemandOnlyBannerLayout extends FrameLayout {
    View internalView;

    public ISDemandOnlyBannerLayout(Context context) {
        super(context);
    }
}
