package common;

public class FilePathUtil {

    public static StringBuilder stringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The suffix carries its own dot: ("a", ".mp3") gives "a.mp3".
     */
    public static String fileNameWithSuffix(String name, String suffix) {
        return name + suffix;
    }
}
