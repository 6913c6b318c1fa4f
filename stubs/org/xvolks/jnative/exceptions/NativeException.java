/*
 * Stand-in for JNative's NativeException (JNative is served by no registry): the error that the
 * reader SDK's calls declare. Used by the EpcSDKDll stand-in beside it.
 */
package org.xvolks.jnative.exceptions;

public class NativeException extends Exception {

	private static final long serialVersionUID = 1L;

	public NativeException(String message, Throwable cause) {
		super(message, cause);
	}
}
