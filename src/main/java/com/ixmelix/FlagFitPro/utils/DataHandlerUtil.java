/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.ixmelix.FlagFitPro.utils;

public class DataHandlerUtil {
}
