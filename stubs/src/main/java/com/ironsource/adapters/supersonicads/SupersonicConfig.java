// Stand-in for the IronSource ads SDK (com.ironsource), which no registry here serves: there is
// no ad network, so ads load once asked and play through at once when shown.
package com.ironsource.adapters.supersonicads;

public final class SupersonicConfig {
    private static final SupersonicConfig config = new SupersonicConfig();

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    /** Callbacks come from this process whichever side is asked for. */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
