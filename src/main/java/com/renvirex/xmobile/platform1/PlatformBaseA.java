/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.renvirex.xmobile.platform1;

public abstract class PlatformBaseA {
}
