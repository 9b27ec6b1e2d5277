package t3;

/**
 * A result handed to app.util.ResultCallback; no member is read.
 */
public class ResultEntry {
}
