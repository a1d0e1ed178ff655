package com.miladex.visitors.Database;

import java.util.List;

/**
 * Reads and writes exhibition rows (SessionData); ExhibitionDaoImpl implements it.
 */
public interface SessionDao {
    void insertAll(SessionData... entity);

    void update(SessionData exhibition);

    void deleteById(long id);

    SessionData findById(long id);

    SessionData findByName(String name);

    List<SessionData> getAll();

    Long findMaxId();

    // Names the screens use for the queries above.
    default void insert(SessionData exhibition) { insertAll(exhibition); }
    default SessionData getByName(String name) { return findByName(name); }
    default long getLastId() { return findMaxId(); }
    default SessionData getEXB(Long id) { return findById(id); }
}
