/* Stand-in for ConvenientBanner 2.0.x (not served by the registry): makes a Holder for each banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    Object createHolder();
}
