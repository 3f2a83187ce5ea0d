// Stands in for Firebase's HeartBeatInfo user-agent publisher.
package i6;

public interface b_2 {
}
