/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package com.velvania.shopper;

abstract public class AbstractShopperExtension {
}
