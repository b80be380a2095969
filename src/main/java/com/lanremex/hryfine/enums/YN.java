/*
 * Two constants, Y and N, used as a yes or no value.
 */
package com.lanremex.hryfine.enums;

public enum YN {
    Y, N
}
