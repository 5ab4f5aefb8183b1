package com.to.optimizer.battery.common.util;

/**
 * The same helper as DensityUtils, under the name some callers use.
 */
public class PixelUtils extends DensityUtils {
}
