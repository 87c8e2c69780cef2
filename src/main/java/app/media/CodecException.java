/*
 * Abstract checked codec exception carrying an integer error code and a microsecond timestamp
 * alongside the message and cause.
 */
package app.media;

public abstract class CodecException extends Exception implements Bundleable {
  public final int errorCode;
  public final long timestampUs;
  
  public CodecException(String message,Throwable cause,int errorCode,long timestampUs){
    super(message,cause);
    this.errorCode=errorCode;
    this.timestampUs=timestampUs;
  }
  
}
