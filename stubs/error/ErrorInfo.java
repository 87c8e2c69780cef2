// Stand-in for the Unity Ads SCAR adapter's signals result (com.unity3d.scar.adapter.common):
// holds the error message of a signal request.
package error;

public final class ErrorInfo {
    public String message;
}
