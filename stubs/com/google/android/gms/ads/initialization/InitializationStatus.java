// Stand-in for Google Mobile Ads (AdMob): the status that initialisation hands its listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
