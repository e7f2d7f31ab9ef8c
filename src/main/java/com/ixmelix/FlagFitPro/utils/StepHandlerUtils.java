/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ixmelix.FlagFitPro.utils;

public class StepHandlerUtils {
}
