/*
 * Kinds of operation a log entry records; DemoController uses SAVE.
 */
package com.cytatia.enumeration;

public enum OperateType {
	SAVE, UPDATE, DELETE
}
