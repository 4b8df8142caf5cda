// Stand-in for the tj SDK's Unity callback (the SDK is not here); none of its members is called.
package com.tj.sdk;

public interface UnityCallback {
}
