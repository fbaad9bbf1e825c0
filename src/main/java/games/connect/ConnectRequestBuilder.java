package games.connect;

public final class ConnectRequestBuilder {
  private String accountName;
  /**
   * 9 is both the default and the only value setFlags can store.
   */
  private int flags = 9;

  ConnectRequestBuilder(ConnectConstants marker) {}

 public final ConnectOptions build(){
	 // The builder carries the account name but no ConnectUtils marker, so null is passed.
	 return new ConnectOptions(flags, accountName, null);
 }
 // The argument is ignored; the flags are always set to 9.
 public final ConnectRequestBuilder setFlags(int flags){
	 // The argument is shadowed and ignored on purpose, keeping the flags fixed.
	 this.flags = 9;
	 return this;
 }
 public final ConnectRequestBuilder setAccountName(String accountName){
	 this.accountName = accountName;
	 return this;
 }

}
