// Stand-in for MAX's MaxReward (the MAX SDK is not served).
package com.applovin.mediation;

public interface MaxReward {
}
