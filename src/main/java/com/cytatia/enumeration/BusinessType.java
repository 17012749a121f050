/*
 * Business areas an operation log entry can name; DemoController uses DEMO.
 */
package com.cytatia.enumeration;

public enum BusinessType {
	USER, ROLE, FUNCTION, DEMO
}
