// Stand-in for the AdMob SDK (Google Mobile Ads), which is an ad service: its ads never fill here.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
