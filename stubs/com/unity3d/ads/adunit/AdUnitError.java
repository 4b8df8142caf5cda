// Stand-in for the Unity Ads SDK's ad unit errors (the SDK is not here).
package com.unity3d.ads.adunit;

public enum AdUnitError {
    ADUNIT_NULL
}
