package app.widgets;

import java.util.Arrays;
import java.util.List;

/**
 * The label sets of the letter scroll bars: the alphabet one, two or three letters a label.
 */
public enum ScrollBarConfiguration {
    ONE_LETTER("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"),
    TWO_LETTERS("AB", "CD", "EF", "GH", "IJ", "KL", "MN", "OP", "QR", "ST", "UV", "WX", "YZ"),
    THREE_LETTERS("ABC", "DEF", "GHI", "JKL", "MNO", "PQR", "STU", "VWX", "YZ");

    public final List<String> labels;

    ScrollBarConfiguration(String... labels) {
        this.labels = Arrays.asList(labels);
    }
}
