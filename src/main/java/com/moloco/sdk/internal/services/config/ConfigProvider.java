/*
 * Declares no methods, so implementers share only the type.
 */
package com.moloco.sdk.internal.services.config;

public interface ConfigProvider {
}
