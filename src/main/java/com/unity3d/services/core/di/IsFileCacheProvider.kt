/*
 * Acts as a factory function that builds a new CommonGetIsFileCache on every invoke, pulling its
 * cache repository and diagnostic-event sender from the shared services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class IsFileCacheProvider(
    private val registry: ServicesRegistry
) : () -> GetIsFileCache {
    override fun invoke(): GetIsFileCache {
        // Each cast throws ClassCastException if the registry returns an object of another type
        // for that key.
        return CommonGetIsFileCache(
            registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
