package bear;

/**
 * Room DAO of the simul_interp_info table; the queries run through SimulInterpDaoImpl's adapters.
 */
public interface SimulInterpDao {
}
