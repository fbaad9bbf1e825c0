package games.connect;

/**
 * Maps time-span codes 0 to 2 to names; any other value throws IllegalArgumentException.
 */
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
		    // 29 is only the starting capacity; the builder grows for longer text.
		    throw new IllegalArgumentException(
		        new StringBuilder(29).append("Unknown time span ").append(timeSpan).toString());
		  }
}
