// Stand-in for MAX's MaxError (the MAX SDK is not served).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
