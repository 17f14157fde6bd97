/*
 * This is a single-value enum, and screens pass NONE to ActivityHooks.setupAds.
 */
package com.mivorio.dev453956.app431178;

/**
 * Where a screen places its ad.
 */
public enum AdPosition
{
    NONE
}
