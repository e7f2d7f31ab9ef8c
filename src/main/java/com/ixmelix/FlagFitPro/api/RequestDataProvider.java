/*
 * Declares an empty public class that holds no state and has no behavior.
 */
package com.ixmelix.FlagFitPro.api;

public class RequestDataProvider {
}
