/*
 * Unchecked wrapper that lets checked exceptions such as IOException propagate.
 */
package com.lantavio.common.exception;

/**
 * 应用运行时异常
 */
public class ApplicationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ApplicationException(Throwable cause) {
		super(cause);
	}
}
