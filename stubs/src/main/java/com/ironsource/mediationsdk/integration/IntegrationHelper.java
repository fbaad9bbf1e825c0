// Stand-in for the IronSource ads SDK (com.ironsource), which no registry here serves: there is
// no ad network, so ads load once asked and play through at once when shown.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public final class IntegrationHelper {
    private IntegrationHelper() {
    }

    /** There are no ad network adapters to check. */
    public static void validateIntegration(Activity activity) {
        Log.d("IntegrationHelper", "No ad network adapters are integrated.");
    }
}
