/*
 * Declares an empty final class that DistanceUseCaseImpl takes in its constructor.
 */
package com.rentetra.howair.calculation;

public final class Calculator {
}
