/*
 * Declares an abstract class with no members, so it can only serve as a supertype.
 */
package com.velvania.shopper;

abstract public class AbstractShopperBase {
}
