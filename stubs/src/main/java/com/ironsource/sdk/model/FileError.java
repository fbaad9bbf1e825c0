// Stand-in for the IronSource SDK (com.ironsource), which no registry here serves.
package com.ironsource.sdk.model;

/** Why a file could not be fetched. */
public final class FileError {
    private final String message;

    public FileError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
