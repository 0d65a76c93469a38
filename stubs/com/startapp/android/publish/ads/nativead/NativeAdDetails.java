// Stand-in for the StartApp SDK, which is an ad service: its ads never fill here.
package com.startapp.android.publish.ads.nativead;

public interface NativeAdDetails {
}
