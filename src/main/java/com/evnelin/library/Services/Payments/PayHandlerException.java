/*
 * Error from a payment handler that carries a publicMessage besides the usual message and cause;
 * constructors that take no publicMessage use a generic unknown-error text.
 */
package com.evnelin.library.Services.Payments;

public class PayHandlerException extends Exception {
	
	public final String publicMessage;
	
	
	public PayHandlerException(String message) {
		this(message, (Throwable) null);
	}
	
	
	public PayHandlerException(String message, Throwable cause) {
		this(message, "An unknown error occurred!", cause);
	}
	
	
	public PayHandlerException(String message, String publicMessage) {
		this(message, publicMessage, null);
	}
	
	
	public PayHandlerException(String message, String publicMessage, Throwable cause) {
		super(message, cause);
		
		this.publicMessage = publicMessage;
	}
	
}
