// Stand-in for Unity Ads: the options of a show, none here.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
