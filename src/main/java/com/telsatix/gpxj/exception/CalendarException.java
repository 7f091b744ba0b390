/*
 * Checked exception that can be made with a detail message or with none.
 */
package com.telsatix.gpxj.exception;

public class CalendarException extends Exception {
	public CalendarException(String msg){
		super(msg);
	}
	public CalendarException(){
		super();
	}
}
