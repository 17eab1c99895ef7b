// Stand-in for Meta Audience Network: an ad, as its listener sees it.
package com.facebook.ads;

public interface Ad {
}
