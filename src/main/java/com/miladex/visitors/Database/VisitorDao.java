/*
 * Declares the reads and writes on stored VisitorRecord rows, plus default methods that forward
 * other names to them, so callers using either naming reach the same abstract method. Every lookup
 * returns a list, getByVisitorId included, so a caller must handle an empty list rather than a
 * single missing record. Update methods take the uid together with the new String values, and
 * several put uid between two Strings, so argument order must follow each signature exactly.
 */
package com.miladex.visitors.Database;

import java.util.List;

/**
 * Contract for reading and changing VisitorRecord entries. Every update method here names its
 * target by the record's uid.
 */
public
interface VisitorDao {

    List<VisitorRecord> getAll();

    List<VisitorRecord> findByExhibitionId(final long exhibitionId);

    /**
     * reminder, start and end are all Strings; getPendingReminders passes them through in this
     * same order.
     */
    List<VisitorRecord> findDueReminders(final String reminder, final String start,
                                         final String end);

    List<VisitorRecord> findAll();

    List<VisitorRecord> findBySync(final String sync);

    List<VisitorRecord> findByReminder(final String reminder);

    List<VisitorRecord> findDuplicates();

    void updateBackLinkAndSync(final String linkTwo, final long uid, final String sync);

    void updateFrontLink(final String link, final long uid);

    void updateFrontLinkAndSync(final String link, final long uid, final String sync);

    void updateReminderTime(final long uid, final String reminderTime, final String reminder);

    void updateReminderFlag(final long uid, final String reminder);

    void deleteById(final long uid);

    void insertAll(final VisitorRecord... visitorRecords);

    void insert(final VisitorRecord visitorRecord);

    void delete(final VisitorRecord visitorRecord);

    void update(final VisitorRecord visitorRecord);

    List<VisitorRecord> getByVisitorId(final Long uid);

    // Names the screens and services use for the queries above.
    default List<VisitorRecord> getByExhibitionId(long exhibitionId) { return findByExhibitionId(exhibitionId); }
    /**
     * Unboxing a null exhibitionId here throws NullPointerException before the query runs; the
     * same holds for the Long uid in both updateReminder overloads.
     */
    default List<VisitorRecord> getVisitorsByExhibition(Long exhibitionId) { return findByExhibitionId(exhibitionId); }
    default List<VisitorRecord> getAllByCategoryId(long exhibitionId) { return findByExhibitionId(exhibitionId); }
    default List<VisitorRecord> getAllRecords() { return getAll(); }
    default List<VisitorRecord> getByStatus(String reminder) { return findByReminder(reminder); }
    default List<VisitorRecord> getReminder(String reminder) { return findByReminder(reminder); }
    default List<VisitorRecord> getPendingReminders(String reminder, String start, String end) { return findDueReminders(reminder, start, end); }
    /**
     * The int uid widens to long for deleteById; updateReminderStatus widens the same way for
     * updateReminderFlag.
     */
    default void deleteByUid(int uid) { deleteById(uid); }
    default void updateReminder(Long uid, String reminder) { updateReminderFlag(uid, reminder); }
    default void updateReminderStatus(int uid, String reminder) { updateReminderFlag(uid, reminder); }
    /**
     * Three arguments select this overload, which sets the time and the flag together; the
     * two-argument updateReminder changes only the flag.
     */
    default void updateReminder(Long uid, String reminderTime, String reminder) { updateReminderTime(uid, reminderTime, reminder); }
}
