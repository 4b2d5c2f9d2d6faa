/*
 * A marker type with no fields or methods, so an instance conveys nothing beyond its class.
 */
package com.ixnoza.business.event;

public class VerssionEvent {
}
