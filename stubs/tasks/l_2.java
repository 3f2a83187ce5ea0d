// Stands in for play-services' Task under its obfuscated name.
package tasks;

public class l_2 extends TaskSource {
}
