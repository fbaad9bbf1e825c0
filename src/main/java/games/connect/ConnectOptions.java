/*
 * Options for the connect API: flags and an optional account name. They are compared by value, so
 * two option sets with the same fields count as equal.
 */
package games.connect;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ConnectOptions implements Api.ApiOptions {

	public final int flags;
	public final String accountName;
	@Override
	public final boolean equals(Object other) {
		
	    if (other == null) {
	      return false;
	    }
	    if (other == this) {
	      return true;
	    }
	    if (!(other instanceof ConnectOptions)) {
	      return false;
	    }
	    ConnectOptions options = (ConnectOptions) other;
	    // Objects.equal treats two null account names as equal, so options built without an
	    // account match each other.
	    return flags == options.flags
	        && Objects.equal(accountName, options.accountName);
	  
	}
	@Override
	public final int hashCode() {
		return Objects.hashCode(flags, accountName);
	}

	ConnectOptions(int flags, String accountName, ConnectUtils utils){
		this.flags = flags;
		this.accountName = accountName;
	}
	public static ConnectRequestBuilder builder(){
		return new ConnectRequestBuilder(null);
	}
}
