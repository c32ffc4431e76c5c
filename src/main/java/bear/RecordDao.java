package bear;

/**
 * Room DAO of the record_info table; the queries run through RecordDaoImpl's adapters.
 */
public interface RecordDao {
}
