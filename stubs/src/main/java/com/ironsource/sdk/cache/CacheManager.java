// Stand-in for the IronSource SDK (com.ironsource), which no registry here serves.
package com.ironsource.sdk.cache;

/** The cache of files, with the metadata kept about each entry. */
public final class CacheManager {
    MetadataStore metadataStore = new MetadataStore();
}
