// Stands in for okhttp3.Response.
package o9;

public class s_2 {
}
