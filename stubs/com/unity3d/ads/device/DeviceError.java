// Stand-in for the Unity Ads SDK's device errors (the SDK is not here).
package com.unity3d.ads.device;

public enum DeviceError {
    APPLICATION_CONTEXT_NULL
}
