// Stands in for datatransport's TransportScheduleCallback (b = onSchedule, with the error or null).
package q2;

public interface e_2 {
    void b(Exception error);
}
