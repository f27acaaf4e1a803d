package org.jsoup;

/**
 * Abstract with no members, so only its subclasses can be instantiated.
 */
public abstract class d {
}
