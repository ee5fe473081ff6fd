/*
 * Holds an integer code and an opaque parameter. A Client matches directives by getCode when
 * removing one, and toString maps codes 1 to 4 onto their keyword strings.
 */
package net.belvetor.mediator.client;

public class Directive {
	private final String VALID_ONLY = "validOnly"; //index id 1
	private final String INVALID_TOO = "invalidToo"; //index 2
	private final String NO_PLAN_CACHE = "noPlanCache"; //index 3
	private final String NO_DATA_CACHE = "noDataCache"; //index 4
	private int code;
	private Object parameter;

	public Directive (int code, Object parameter) {
		this.code = code;
		this.parameter = parameter;
	}

	public int getCode() {
		return code;
	}

	public String toString() {
		switch(this.code) {
			case 1 : return VALID_ONLY;
			case 2 : return INVALID_TOO;
			case 3 : return NO_PLAN_CACHE;
			case 4 : return NO_DATA_CACHE;
			// Any other code, including 0 or a negative one, yields this fallback text instead of
			// an exception.
			default : return "No Valid directive";
		}

	}
}
