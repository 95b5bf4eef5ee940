/*
 * Ad kinds; a constant's name is the preference key in AdConfigProvider.
 */
package org.jaldalio;

public enum AD_TYPE {
    GW
}
