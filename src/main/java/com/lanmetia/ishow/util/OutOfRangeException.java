/*
 * Unchecked exception with an optional message, so callers need not declare or catch it.
 */
package com.lanmetia.ishow.util;

public class OutOfRangeException extends RuntimeException {

	private static final long serialVersionUID = -6171968548088501987L;

	public OutOfRangeException() {
		super();
	}

	public OutOfRangeException(String detailMessage) {
		super(detailMessage);
	}

}
