package rabbit;


import core.AiDatabaseManager;
/**
 * Process-wide AiDatabaseManager, created at class load and shared.
 */
public abstract class DatabaseHolder {
    public static final AiDatabaseManager instance = new AiDatabaseManager();
}
