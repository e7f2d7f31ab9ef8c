package com.ixmelix.FlagFitPro.widget;

import java.util.ArrayList;

/**
 * Age picker data: only the second level is filled, "3" to "100" unpadded, so an age sits at
 * position age - 3. The first and third levels are empty.
 */
public class AgeFortuneLikeProvider extends ListLinkageProvider {

    public AgeFortuneLikeProvider() {
        super(new ArrayList<String>(), numbers(3, 100, false), new ArrayList<String>());
    }
}
