/*
 * Maps time span codes 0, 1 and 2 to their names; any other value, such as 3, throws
 * IllegalArgumentException.
 */
package games.connect;

public final class TimeSpans {
	 public static String toName(int timeSpan) {
		    switch (timeSpan) {
		      case 0:
		    	  return "DAILY";

		      case 1:
		    	  return "WEEKLY";
		      case 2:
		    	  return "ALL_TIME";
		     
		    }
		    throw new IllegalArgumentException("Unknown time span " + timeSpan);
		  }
}
