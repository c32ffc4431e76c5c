package rabbit;

/**
 * Process-wide DatabaseManager, created at class load and shared.
 */
public abstract class DatabaseHolder {
    public static final DatabaseManager instance = new DatabaseManager();
}
