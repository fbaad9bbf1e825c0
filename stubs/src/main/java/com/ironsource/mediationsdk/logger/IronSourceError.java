// Stand-in for the IronSource ads SDK (com.ironsource), which no registry here serves: there is
// no ad network, so ads load once asked and play through at once when shown.
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
