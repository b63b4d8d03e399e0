/*
 * Declares a public final class with no fields or methods.
 */
package com.evvinia.EvviniaClient.Common;

public final class EmptyHolder {

}
