// Stand-in for the IronSource SDK (not served): a user segment.
package com.ironsource.mediationsdk;

/**
 * Empty here, while the real segment has setters.
 */
public class IronSourceSegment {
}
